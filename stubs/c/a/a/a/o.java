// Plain stand-in for the billing library's plain buy intent task (minified c.a.a.a.o): with no billing
// service bound, it answers a Bundle carrying the disconnected result.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    private final l client;

    public o(l client, String productId, String skuType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.noService();
    }
}
