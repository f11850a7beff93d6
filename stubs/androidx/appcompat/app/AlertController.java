// Stand-in for appcompat's AlertController, holding only its params class b_2 (title, message,
// buttons, cancelable) that the b.b.k.m builder reads.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public boolean r = true;
    }
}
