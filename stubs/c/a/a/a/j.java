// Plain stand-in for the billing library's acknowledge task (minified c.a.a.a.j): with no billing
// service bound, it reports the disconnected result to its listener.
package c.a.a.a;

import java.util.concurrent.Callable;

public class j implements Callable<Void> {
    private final b_2 listener;

    public j(l client, a_2 params, b_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(t.m);
        return null;
    }
}
