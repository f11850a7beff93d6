// Plain stand-in for the billing library's buy intent task with extra params (minified c.a.a.a.m):
// with no billing service bound, it answers a Bundle carrying the disconnected result.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    private final l client;

    public m(l client, int apiVersion, String productId, String skuType, Bundle extraParams) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.noService();
    }
}
