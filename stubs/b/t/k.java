// Stand-in for the minified Room shared statement b.t.k: compiles its SQL c() on the database and hands out
// the cached statement c while the lock a is free, a fresh one otherwise.
package b.t;

import b.v.a.f;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class k {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile f c;
    private final h database;

    public k(h database) {
        this.database = database;
    }

    public abstract String c();

    public f a() {
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = database.a(c());
            }
            return c;
        }
        return database.a(c());
    }

    public void a(f statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
