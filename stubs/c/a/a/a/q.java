// Stand-in for the billing library's setup-finished listener type (minified c.a.a.a.q).
package c.a.a.a;

public interface q {
    void a(s billingResult);
}
