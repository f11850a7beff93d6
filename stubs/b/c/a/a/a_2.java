// Stand-in for the minified task-executor holder b.c.a.a.a_2: d is the shared background (IO) executor.
package b.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a_2 {
    public static final Executor d = Executors.newCachedThreadPool();
}
