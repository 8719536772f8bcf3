package d.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play Billing's client implementation: state a (0 idle,
 * 1 connecting, 2 connected, 3 closed), bound store f, connection g. Tasks run at once on the
 * calling thread; their results are posted to the main looper.
 */
public class f_2 extends e_2 {
    public int a;
    public final String b = "stand-in";
    public final f0 d_4;
    public final Context e;
    public BillingStore f;
    public z g;
    public boolean k;
    public ExecutorService u_2;
    private final Handler h = new Handler(Looper.getMainLooper());

    /**
     * enablePending and the last argument are ignored here.
     */
    public f_2(boolean enablePending, Context context, m listener, Object unused) {
        e = context;
        d_4 = new f0(context, listener);
    }

    @Override
    public boolean a() {
        return a == 2 && f != null;
    }

    public Handler c() {
        return h;
    }

    public i e() {
        return a0.l;
    }

    public Future<?> g(Callable<?> task, long timeout, Runnable onTimeout, Handler handler) {
        if (u_2 == null) {
            u_2 = new AbstractExecutorService() {
                boolean down;
                public void execute(Runnable r) { if (down) throw new RejectedExecutionException(); r.run(); }
                public void shutdown() { down = true; }
                public List<Runnable> shutdownNow() { down = true; return new ArrayList<>(); }
                public boolean isShutdown() { return down; }
                public boolean isTerminated() { return down; }
                public boolean awaitTermination(long t, TimeUnit unit) { return true; }
            };
        }
        try {
            Future<?> future = u_2.submit(task);
            // submit has already run the task, so the future is done when this check runs and
            // onTimeout never fires, unlike a real background call that can time out.
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (Exception ex) {
            d.b.b.a.h.i.u.f("BillingClient", "Async task failed", ex);
            return null;
        }
    }
}
