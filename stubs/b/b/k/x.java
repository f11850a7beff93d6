// Stand-in for the minified cursor helper b.b.k.x the DAO calls: the index of a column by name.
package b.b.k;

import android.database.Cursor;

public final class x {
    public static int a(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
