// Stand-in for the minified open-helper factory b.v.a.g.c_2: makes a b.v.a.c_2 on the framework's
// SQLiteOpenHelper, which opens the named file in the app's databases folder and runs the b.t.i callback.
package b.v.a.g;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import b.t.i;

public class c_2 {
    public b.v.a.c_2 a(b.v.a.c_2.b_2 configuration) {
        return new Helper(configuration);
    }

    private static final class Helper extends SQLiteOpenHelper implements b.v.a.c_2 {
        private final i callback;
        private a_2 database;

        Helper(b.v.a.c_2.b_2 configuration) {
            super(configuration.a, configuration.b, null, configuration.c.a());
            this.callback = configuration.c;
        }

        // One wrapper per opened SQLiteDatabase.
        private a_2 wrap(SQLiteDatabase db) {
            if (database == null || database.b != db) {
                database = new a_2(db);
            }
            return database;
        }

        public b.v.a.b_2 a() {
            return wrap(getWritableDatabase());
        }

        public void a(boolean writeAheadLoggingEnabled) {
            setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.a(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.a(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.b(wrap(db));
        }
    }
}
