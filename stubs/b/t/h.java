// Stand-in for the minified Room database class b.t.h: owns the open helper, runs transactions and queries
// on the framework's SQLiteDatabase through it, and holds the journal-mode enum and migration container.
package b.t;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

public abstract class h {
    private b.v.a.c_2 openHelper;
    private boolean allowMainThreadQueries;

    // The journal mode asked for; a(Context) resolves AUTOMATIC for the device.
    public enum b_2 {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING;

        public b_2 a(Context context) {
            if (this != AUTOMATIC) {
                return this;
            }
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return manager != null && !manager.isLowRamDevice() ? WRITE_AHEAD_LOGGING : TRUNCATE;
        }
    }

    // The migration container; the project registers no migrations, so it holds none.
    public static class c_2 {
    }

    public abstract b.v.a.c_2 a(a_2 configuration);

    public abstract f d();

    public void b(a_2 configuration) {
        openHelper = a(configuration);
        openHelper.a(configuration.journalMode == b_2.WRITE_AHEAD_LOGGING);
        allowMainThreadQueries = configuration.allowMainThreadQueries;
    }

    // Refuses to touch the database from the main thread unless the configuration allows it.
    public void b() {
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void c() {
        openHelper.a().a();
    }

    public void k() {
        openHelper.a().b();
    }

    public void e() {
        openHelper.a().c();
    }

    public Cursor a(j query) {
        return openHelper.a().a(query.sql);
    }

    // Compiles a statement on the open database, for the adapters.
    b.v.a.f a(String sql) {
        return openHelper.a().d(sql);
    }
}
