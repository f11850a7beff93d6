// Stand-in for the minified Room query b.t.j: the SQL of a query run through h.a(j).
package b.t;

public class j {
    final String sql;

    private j(String sql) {
        this.sql = sql;
    }

    // The project binds no arguments, so argCount is not kept.
    public static j a(String sql, int argCount) {
        return new j(sql);
    }

    // Nothing is pooled, so releasing has nothing to give back.
    public void b() {
    }
}
