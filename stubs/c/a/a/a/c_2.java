// Stand-in for the billing library's broadcast manager (minified c.a.a.a.c_2): context a and the
// purchases-updated receiver b, which carries the purchases listener a and a registered flag b.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class c_2 {
    public final Context a;
    public final b_2 b;

    public c_2(Context context, v listener) {
        a = context;
        b = new b_2(listener);
    }

    public static class b_2 extends BroadcastReceiver {
        public final v a;
        public boolean b;

        public b_2(v listener) {
            a = listener;
        }

        /** Hands the broadcast's response code to the listener (no purchases are read here). */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            s.b_2 builder = s.a();
            builder.a = c.a.a.b.a_2.b(extras, "BillingBroadcastManager");
            builder.b = c.a.a.b.a_2.a(extras, "BillingBroadcastManager");
            a.a(builder.a(), null);
        }
    }
}
