// Plain stand-in for the billing library's SKU details query task (minified c.a.a.a.f): with no
// billing service bound, it reports the disconnected result to its listener.
package c.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class f implements Callable<Void> {
    private final x listener;

    public f(l client, String skuType, List<String> skus, x listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(t.m, null);
        return null;
    }
}
