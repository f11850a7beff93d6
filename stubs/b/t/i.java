// Stand-in for the minified Room open callback b.t.i: creates, checks and stamps the notes database
// through its delegate i.a_2 when the framework open helper creates, upgrades or opens the file.
package b.t;

import android.database.Cursor;

public class i {
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    // The schema work of one database version: a creates the tables, b drops them, c runs after
    // creation, d runs before a migration, e checks the schema and throws on a mismatch.
    public abstract static class a_2 {
        final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(b.v.a.b_2 db);

        public abstract void b(b.v.a.b_2 db);

        public abstract void c(b.v.a.b_2 db);

        public abstract void d(b.v.a.b_2 db);

        public abstract void e(b.v.a.b_2 db);
    }

    // The configuration carries no migrations the callback could use, so it is not kept.
    public i(b.t.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    // The schema version to open the file at.
    public int a() {
        return delegate.version;
    }

    // A file with no schema version: create the tables; if it already held tables, they must match.
    public void a(b.v.a.g.a_2 db) {
        boolean empty;
        Cursor cursor = db.a("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");
        try {
            empty = cursor.moveToFirst() && cursor.getInt(0) == 0;
        } finally {
            cursor.close();
        }
        delegate.a(db);
        if (!empty) {
            delegate.e(db);
        }
        writeIdentity(db);
        delegate.c(db);
    }

    // No migrations are registered, so any upgrade from an older version is refused.
    public void a(b.v.a.g.a_2 db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " was required but not found.");
    }

    // An existing file: its identity row must hold one of the two hashes; without the row, the
    // tables are checked and the row is written.
    public void b(b.v.a.g.a_2 db) {
        boolean hasIdentityTable;
        Cursor cursor = db.a("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'");
        try {
            hasIdentityTable = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        if (hasIdentityTable) {
            String hash = null;
            cursor = db.a("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
            try {
                if (cursor.moveToFirst()) {
                    hash = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
            if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed"
                        + " schema but forgot to update the version number. You can simply fix this by increasing"
                        + " the version number.");
            }
        } else {
            delegate.e(db);
            writeIdentity(db);
        }
    }

    private void writeIdentity(b.v.a.g.a_2 db) {
        db.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[] {identityHash});
    }
}
