// Plain stand-in for the billing library's client implementation (minified c.a.a.a.l): holds the
// state BillingHelper reads; no billing service is ever bound here, so it never becomes ready.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class l extends d {
    /** Connection state: 0 idle, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent with requests. */
    public String b;
    public final c.a.a.a.c_2 d;
    public final Context e;
    public int f;
    public int g;
    public c_2 i;
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean n;
    public boolean p;
    public ResultReceiver r;

    private ExecutorService executor;
    private Handler handler;

    public l(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, v listener) {
        Context appContext = context.getApplicationContext();
        e = appContext != null ? appContext : context;
        d = new c.a.a.a.c_2(e, listener);
        a = 0;
        b = "stand-in";
        f = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
    }

    /** Ready: connected, with a service connection. */
    public boolean b() {
        return a == 2 && i != null;
    }

    /**
     * Runs the task on a background thread; if it has not finished after the time limit it is
     * cancelled and onTimeout runs. Returns null when the task cannot be queued.
     */
    public Future<?> a(Callable<?> task, long timeoutMs, Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
            handler = new Handler(Looper.getMainLooper());
        }
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (Exception ex) {
            c.a.a.b.a_2.c("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                c.a.a.b.a_2.c("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    /** The result for a task that could not run. */
    public s a() {
        return a == 0 || a == 3 ? t.m : t.i;
    }

    /** Hands a result to the purchases listener. */
    public void a(s result) {
        d.b.a.a(result, null);
    }

    /** A reply Bundle for a request that found no billing service. */
    Bundle noService() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", t.m.a);
        bundle.putString("DEBUG_MESSAGE", t.m.b);
        return bundle;
    }

    /** The connection to the billing service; there is no billing interface to talk to here. */
    public class c_2 implements ServiceConnection {
        private final q listener;

        /** The second argument is unused (the project passes null). */
        public c_2(q listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 0;
            c.a.a.b.a_2.b("BillingClient", "Billing service unavailable on device.");
            listener.a(t.c_4);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
        }
    }
}
