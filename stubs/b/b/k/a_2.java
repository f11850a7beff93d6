// Stand-in for the minified support-library action bar b.b.k.a_2, wrapping the framework's
// android.app.ActionBar.
package b.b.k;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/**
 * Each method hands its argument unchanged to one framework ActionBar setter.
 */
public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void d(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }

    public void c(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }
}
