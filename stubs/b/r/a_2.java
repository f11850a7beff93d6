// Stand-in for the minified preference helper b.r.a_2: a(Context) returns the app's default
// SharedPreferences.
package b.r;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class a_2 {

    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
