// Stand-in for SupportSQLiteDatabase (minified name c.y.a.b_2): wraps an android SQLiteDatabase.
package c.y.a;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    public final SQLiteDatabase a;

    public b_2(SQLiteDatabase a) {
        this.a = a;
    }

    public void i(String sql) {
        a.execSQL(sql);
    }
}
