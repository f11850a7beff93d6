// Stand-in for the billing library's purchase (minified c.a.a.a.u): the original JSON a, its signature b
// and the parsed JSON c_4; nested a_2 is a purchases query result.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class u {
    public final String a;
    public final String b;
    public final JSONObject c_4;

    public u(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c_4 = new JSONObject(json);
    }

    /** 1 purchased, 2 pending (purchaseState 4). */
    public int a() {
        return c_4.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    /** The purchase token. */
    public String b() {
        return c_4.optString("token", c_4.optString("purchaseToken"));
    }

    /** The product id. */
    public String c() {
        return c_4.optString("productId");
    }

    public static class a_2 {
        public final List<u> a;
        public final s b;

        public a_2(s result, List<u> purchases) {
            a = purchases;
            b = result;
        }
    }
}
