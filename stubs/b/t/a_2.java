// Stand-in for the minified Room database configuration b.t.a_2: what NotesDB hands to h.b(a_2).
package b.t;

import android.content.Context;

import b.v.a.g.c_2;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class a_2 {
    public final c_2 a;
    public final Context b;
    public final String c;
    final boolean allowMainThreadQueries;
    final h.b_2 journalMode;

    // Callbacks, executors, multi-instance invalidation and the migration flags are taken but unused:
    // the project has no callbacks, runs nothing off the main thread and has no migrations.
    public a_2(Context context, String name, c_2 openHelperFactory, h.c_2 migrationContainer, List<Object> callbacks,
               boolean allowMainThreadQueries, h.b_2 journalMode, Executor queryExecutor, Executor transactionExecutor,
               boolean multiInstanceInvalidation, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
               Set<Integer> migrationNotRequiredFrom) {
        this.a = openHelperFactory;
        this.b = context;
        this.c = name;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
    }
}
