// Stand-in for the minified framework database wrapper b.v.a.g.a_2: the SQLiteDatabase b behind b.v.a.b_2.
package b.v.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import b.v.a.b_2;
import b.v.a.f;

/**
 * Queries go to rawQuery with no bind arguments; transactions map one-to-one.
 */
public class a_2 implements b_2 {
    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase database) {
        this.b = database;
    }

    public Cursor a(String sql) {
        return b.rawQuery(sql, null);
    }

    public void a() {
        b.beginTransaction();
    }

    public void b() {
        b.setTransactionSuccessful();
    }

    public void c() {
        b.endTransaction();
    }

    public f d(String sql) {
        return new e(b.compileStatement(sql));
    }
}
