// Stand-in for the ads SDK's initialization-thread flags: a background, b second executor.
package d.b.b.a.h.a;

public class pq {
    public static final cp a = new cp(false), b = new cp(false);
}
