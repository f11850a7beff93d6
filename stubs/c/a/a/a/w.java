// Stand-in for the billing library's SKU details (minified c.a.a.a.w): the details JSON b.
package c.a.a.a;

import org.json.JSONObject;

public class w {
    public JSONObject b;
}
