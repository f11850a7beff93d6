// Stand-in for the billing library's table of fixed results (minified c.a.a.a.t): the response codes
// and debug messages BillingHelper reports.
package c.a.a.a;

/**
 * Fixed billing results, each built once at class load by the helper a, which sets a response code
 * and message on a fresh s builder.
 */
public class t {
    public static final s b = a(-2, "Client does not support acknowledging purchases.");
    public static final s c_4 = a(3, "Billing service unavailable on device.");
    public static final s d = a(5, "Client is already in the process of connecting to billing service.");
    public static final s f = a(5, "SKU type can't be empty.");
    public static final s g = a(-2, "Client does not support extra params.");
    public static final s h = a(5, "Invalid purchase token.");
    public static final s i = a(6, "An internal error occurred.");
    public static final s j = a(5, "SKU can't be null.");
    public static final s k = a(5, "SKU type can't be null.");
    public static final s l = a(0, "");
    public static final s m = a(-1, "Service disconnected.");
    public static final s n = a(-3, "Timeout communicating with service.");
    public static final s o = a(-2, "Client does not support subscriptions.");
    public static final s p = a(-2, "Client does not support subscriptions update.");

    private static s a(int responseCode, String debugMessage) {
        s.b_2 builder = s.a();
        builder.a = responseCode;
        builder.b = debugMessage;
        return builder.a();
    }
}
