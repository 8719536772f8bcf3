// Stand-in for Room's DBUtil (minified name c.w.p.b_2): runs queries and the foreign-key check.
package c.w.p;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

import c.w.j;
import c.w.l;

public class b_2 {
    public static void a(c.y.a.b_2 db) {
        Cursor cursor = db.a.rawQuery("PRAGMA foreign_key_check", null);
        try {
            if (cursor.moveToFirst()) {
                throw new IllegalStateException("Foreign key violation in table " + cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    public static Cursor b(j db, l query, boolean copy, CancellationSignal signal) {
        return db.m().a.rawQueryWithFactory((sqlDb, driver, table, program) -> {
            query.e(program);
            return new SQLiteCursor(driver, table, program);
        }, query.a, null, null, signal);
    }
}
