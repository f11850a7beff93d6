// Stand-in for the minified Room delete/update adapter b.t.b_2: binds one entity to its statement and runs it.
package b.t;

import b.v.a.f;

public abstract class b_2 extends k {
    public b_2(h database) {
        super(database);
    }

    public abstract void a(f statement, Object entity);

    public void a(Object entity) {
        f statement = a();
        try {
            a(statement, entity);
            statement.b();
        } finally {
            a(statement);
        }
    }
}
