// Stand-in for the ads SDK's executors.
package d.b.b.a.h.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class na0 {
    public static final Executor a = Executors.newCachedThreadPool(), b = Executors.newSingleThreadExecutor();
}
