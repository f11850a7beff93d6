// Plain stand-in for the billing library's owned purchases query task (minified c.a.a.a.p): with no
// billing service bound, it answers the disconnected result and no purchase list.
package c.a.a.a;

import java.util.concurrent.Callable;

public class p implements Callable<u.a_2> {
    public p(l client, String skuType) {
    }

    @Override
    public u.a_2 call() {
        return new u.a_2(t.m, null);
    }
}
