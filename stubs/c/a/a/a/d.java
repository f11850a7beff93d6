// Stand-in for the billing library's abstract client (minified c.a.a.a.d); the implementation is l.
package c.a.a.a;

public abstract class d {
}
