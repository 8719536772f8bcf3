// Stand-in for Room's RoomDatabase (minified name c.w.j), on android.database.sqlite.
package c.w;

import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class j {
    public c.y.a.b_2 a;
    public List<b_2> f;
    c_2 p;
    c.y.a.c_2 r;

    public void l(c_2 config) {
        p = config;
        f = config.d;
        r = f(config);
        r.setWriteAheadLoggingEnabled(config.j);
    }

    public abstract c.y.a.c_2 f(c_2 config);

    public abstract h e();

    public abstract List<c.w.o.b_2> h(Map<Class<? extends c.w.o.a_2>, c.w.o.a_2> autoMigrations);

    public abstract Set<Class<? extends c.w.o.a_2>> i();

    public abstract Map<Class<?>, List<Class<?>>> j();

    // No observers in this app, so nothing is tracked per open.
    public void n(c.y.a.b_2 db) {
    }

    public c.y.a.b_2 m() {
        return r.e();
    }

    public void b() {
        if (!p.h && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void c() {
        m().a.beginTransaction();
    }

    public void q() {
        m().a.setTransactionSuccessful();
    }

    public void g() {
        m().a.endTransaction();
    }

    public boolean o() {
        return a != null && a.a.isOpen();
    }

    public void d() {
        r.close();
    }

    public static class a_2 {
        final Context a;
        final Class<?> e;
        final String g;
        public List<b_2> d_4;
        // h: main-thread queries allowed, j: write-ahead log, k: refuse a file of another version
        public boolean h, j, k;

        public a_2(Context a, Class<?> e, String g) {
            this.a = a;
            this.e = e;
            this.g = g;
        }

        public j b() {
            try {
                j db = (j) Class.forName(e.getName() + "_Impl").getDeclaredConstructor().newInstance();
                db.l(new c_2(c.y.a.c_2::new, a, g, d_4, h, j, k));
                return db;
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create " + e.getName() + "_Impl", ex);
            }
        }
    }

    public static class b_2 {
        public void a(c.y.a.b_2 db) {
        }

        public void b(c.y.a.b_2 db) {
        }
    }
}
