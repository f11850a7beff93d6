// Stand-in for the billing library's logger (minified c.a.a.b.a_2) on android.util.Log: b/c log info
// and warnings, and the two Bundle readers give a reply's response code and debug message.
package c.a.a.b;

import android.os.Bundle;
import android.util.Log;

public class a_2 {
    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The reply's response code: 0 when absent, 6 (error) for a null Bundle. */
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            c(tag, "Unexpected null bundle received!");
            return 6;
        }
        if (!bundle.containsKey("RESPONSE_CODE")) {
            return 0;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The reply's debug message, or "". */
    public static String a(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
