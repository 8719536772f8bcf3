// Stand-in for Room's Migration (minified name c.w.o.b_2); the app supplies none.
package c.w.o;

public abstract class b_2 {
}
