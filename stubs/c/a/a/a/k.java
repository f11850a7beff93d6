// Plain stand-in for the billing library's acknowledge timeout callback (minified c.a.a.a.k): reports
// the timeout result to its listener.
package c.a.a.a;

public class k implements Runnable {
    private final b_2 listener;

    public k(l client, b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n);
    }
}
