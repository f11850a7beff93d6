// Plain stand-in for the billing library's SKU details timeout callback (minified c.a.a.a.g): reports
// the timeout result to its listener.
package c.a.a.a;

public class g implements Runnable {
    private final x listener;

    public g(l client, x listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n, null);
    }
}
