// Stand-in for the billing library's buy flow params (minified c.a.a.a.r): details a, SKU to replace b,
// account id c, VR flag d, proration mode e, developer id f.
package c.a.a.a;

public class r {
    public w a;
    public String b;
    public String c;
    public boolean d;
    public int e;
    public String f;
}
