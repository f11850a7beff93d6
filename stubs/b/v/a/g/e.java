// Stand-in for the minified framework statement wrapper b.v.a.g.e: the SQLiteStatement c behind b.v.a.f.
package b.v.a.g;

import android.database.sqlite.SQLiteStatement;

import b.v.a.f;

public class e implements f {
    public final SQLiteStatement c;

    public e(SQLiteStatement statement) {
        this.c = statement;
    }

    public void a(int index) {
        c.bindNull(index);
    }

    public void a(int index, long value) {
        c.bindLong(index, value);
    }

    public void a(int index, String value) {
        c.bindString(index, value);
    }

    public int b() {
        return c.executeUpdateDelete();
    }
}
