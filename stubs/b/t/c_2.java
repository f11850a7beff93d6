// Stand-in for the minified Room insertion adapter b.t.c_2: a shared statement with a row binder; the
// project (NoteDetails.saveNote) acquires, binds, runs and releases it itself.
package b.t;

import b.v.a.f;

public abstract class c_2 extends k {
    public c_2(h database) {
        super(database);
    }

    public abstract void a(f statement, Object entity);
}
