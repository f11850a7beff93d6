// Stand-in for the billing library's acknowledge listener type (minified c.a.a.a.b_2).
package c.a.a.a;

public interface b_2 {
    void a(s billingResult);
}
