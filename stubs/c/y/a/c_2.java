// Stand-in for SupportSQLiteOpenHelper (minified name c.y.a.c_2), with its callback a_2,
// configuration b_2 and factory c_3: one database file through android's SQLiteOpenHelper.
package c.y.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class c_2 extends SQLiteOpenHelper {
    final a_2 a;
    c.y.a.b_2 w;

    public c_2(b_2 config) {
        super(config.a, config.d ? new File(config.a.getNoBackupFilesDir(), config.b).getPath() : config.b, null, config.c.a);
        a = config.c;
    }

    c.y.a.b_2 w(SQLiteDatabase db) {
        if (w == null || w.a != db) {
            w = new c.y.a.b_2(db);
        }
        return w;
    }

    public c.y.a.b_2 e() {
        return w(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        a.b(w(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to) {
        a.c(w(db), from, to);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int from, int to) {
        a.c(w(db), from, to);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        a.d(w(db));
    }

    public abstract static class a_2 {
        public final int a;

        public a_2(int a) {
            this.a = a;
        }

        public abstract void b(c.y.a.b_2 db);

        public abstract void c(c.y.a.b_2 db, int from, int to);

        public abstract void d(c.y.a.b_2 db);
    }

    public static class b_2 {
        final Context a;
        final String b;
        final a_2 c;
        final boolean d;

        // d: keep the file in the no-backup directory
        public b_2(Context a, String b, a_2 c, boolean d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }

    public interface c_3 {
        c_2 a(b_2 config);
    }
}
