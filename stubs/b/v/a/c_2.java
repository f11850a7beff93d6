// Stand-in for the minified SQLite open helper type b.v.a.c_2 and its configuration b_2 (context, file
// name, open callback); b.v.a.g.c_2 makes one on the framework's SQLiteOpenHelper.
package b.v.a;

import android.content.Context;

import b.t.i;

public interface c_2 {
    // The database opened for writing, created or checked by the callback on first use.
    b.v.a.b_2 a();

    void a(boolean writeAheadLoggingEnabled);

    class b_2 {
        public final Context a;
        public final String b;
        public final i c;

        public b_2(Context context, String name, i callback) {
            this.a = context;
            this.b = name;
            this.c = callback;
        }
    }
}
