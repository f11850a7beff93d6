// Stand-in for the minified Room invalidation tracker b.t.f: nothing in the project observes table
// changes, so it only takes the arguments NotesDB_Impl.d() passes.
package b.t;

import java.util.Map;
import java.util.Set;

public class f {
    public f(h database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
