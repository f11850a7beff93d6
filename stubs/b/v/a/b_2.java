// Stand-in for the minified SQLite database type b.v.a.b_2 handed to the Room delegate; b.v.a.g.a_2
// implements it on the framework's SQLiteDatabase.
package b.v.a;

import android.database.Cursor;

public interface b_2 {
    Cursor a(String sql);

    // Begins a transaction.
    void a();

    // Marks the current transaction successful.
    void b();

    // Ends the current transaction, committing it only when marked successful.
    void c();

    // Compiles a statement.
    f d(String sql);
}
