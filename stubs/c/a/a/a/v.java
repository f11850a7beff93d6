// Stand-in for the billing library's purchases-updated listener type (minified c.a.a.a.v).
package c.a.a.a;

import java.util.List;

public interface v {
    void a(s billingResult, List<u> purchases);
}
