// Stand-in for the billing library's SKU details listener type (minified c.a.a.a.x).
package c.a.a.a;

import java.util.List;

public interface x {
    void a(s billingResult, List<w> skuDetailsList);
}
