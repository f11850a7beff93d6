// Stand-in for the billing library's acknowledge params (minified c.a.a.a.a_2): developer payload a
// and purchase token b.
package c.a.a.a;

public class a_2 {
    public String a;
    public String b;

    /** The argument is unused (the project passes null). */
    public a_2(Object unused) {
    }

    /** The purchase token. */
    public String a() {
        return b;
    }
}
