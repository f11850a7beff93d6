// Stand-in for the minified support-library activity the screens extend as b.b.k.n, built on
// android.app.Activity: a(Toolbar) sets the action bar, m() returns it, q() handles the up arrow.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class n extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 m() {
        return new a_2(getActionBar());
    }

    public boolean q() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        // The toolbar's up arrow arrives here, and goes on to q(), which screens may override.
        return q();
    }
}
