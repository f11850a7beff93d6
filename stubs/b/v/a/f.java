// Stand-in for the minified SQLite statement type b.v.a.f: binds arguments and runs an update or delete.
package b.v.a;

public interface f {
    void a(int index);

    void a(int index, long value);

    void a(int index, String value);

    // Runs an UPDATE or DELETE and returns the number of rows changed.
    int b();
}
