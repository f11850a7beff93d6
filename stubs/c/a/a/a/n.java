// Plain stand-in for the billing library's buy intent task for a replacement (minified c.a.a.a.n):
// with no billing service bound, it answers a Bundle carrying the disconnected result.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class n implements Callable<Bundle> {
    private final l client;

    public n(l client, r params, String productId) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.noService();
    }
}
