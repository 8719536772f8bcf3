// Stand-in for Room's RoomOpenHelper (minified name c.w.k): creates, checks and opens the schema.
package c.w;

import android.database.Cursor;

public class k extends c.y.a.c_2.a_2 {
    final c_2 h;
    final a_2 i;
    final String j, l;
    boolean m;

    public k(c_2 h, a_2 i, String j, String l) {
        super(i.a);
        this.h = h;
        this.i = i;
        this.j = j;
        this.l = l;
    }

    @Override
    public void b(c.y.a.b_2 db) {
        i.a(db);
        i.c(db);
        m = true;
    }

    @Override
    public void c(c.y.a.b_2 db, int from, int to) {
        if (h.k) {
            throw new IllegalStateException("No migration from version " + from + " to " + to);
        }
        i.b(db);
        b(db);
    }

    @Override
    public void d(c.y.a.b_2 db) {
        if (!m) {
            String hash = null;
            Cursor cursor = db.a.rawQuery("SELECT identity_hash FROM room_master_table", null);
            if (cursor.moveToFirst()) {
                hash = cursor.getString(0);
            }
            cursor.close();
            if (!j.equals(hash) && !l.equals(hash)) {
                throw new IllegalStateException("Database identity hash mismatch: " + hash);
            }
            b_2 result = i.g(db);
            if (!result.a) {
                throw new IllegalStateException("Database schema mismatch: " + result.b);
            }
        }
        i.d(db);
    }

    public abstract static class a_2 {
        public final int a;

        public a_2(int a) {
            this.a = a;
        }

        public abstract void a(c.y.a.b_2 db);

        public abstract void b(c.y.a.b_2 db);

        public abstract void c(c.y.a.b_2 db);

        public abstract void d(c.y.a.b_2 db);

        public abstract void e(c.y.a.b_2 db);

        public abstract void f(c.y.a.b_2 db);

        public abstract k.b_2 g(c.y.a.b_2 db);
    }

    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean a, String b) {
            this.a = a;
            this.b = b;
        }
    }
}
