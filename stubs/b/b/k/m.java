// Stand-in for the minified support-library alert dialog b.b.k.m and its builder m.a_2, built on
// android.app.AlertDialog; the builder's params are filled field by field by the caller.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class m extends AlertDialog {

    m(Context context) {
        super(context);
    }

    public static class a_2 {
        public AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public m a() {
            m dialog = new m(context);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.k);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.l, a.n);
            dialog.setCancelable(a.r);
            return dialog;
        }
    }
}
