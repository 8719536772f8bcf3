// Stand-in for SupportSQLiteStatement (minified name c.y.a.f_2): wraps an android SQLiteStatement.
package c.y.a;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    public final SQLiteStatement a;

    public f_2(SQLiteStatement a) {
        this.a = a;
    }

    public void q(int index) {
        a.bindNull(index);
    }

    public void j(int index, String value) {
        a.bindString(index, value);
    }

    public void A(int index, long value) {
        a.bindLong(index, value);
    }

    public long M() {
        return a.executeInsert();
    }

    public int l() {
        return a.executeUpdateDelete();
    }
}
