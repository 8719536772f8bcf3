// Stand-in for Room's RoomSQLiteQuery (minified name c.w.l): a query and its bound arguments.
package c.w;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

public class l {
    public final String a;
    final Object[] b;

    l(String a, int count) {
        this.a = a;
        b = new Object[count];
    }

    public static l c(String sql, int count) {
        return new l(sql, count);
    }

    public void q(int index) {
        b[index - 1] = null;
    }

    public void j(int index, String value) {
        b[index - 1] = value;
    }

    public void A(int index, long value) {
        b[index - 1] = value;
    }

    public void e(SQLiteProgram program) {
        for (int i = 0; i < b.length; i++) {
            if (b[i] == null) {
                program.bindNull(i + 1);
            } else if (b[i] instanceof Long) {
                program.bindLong(i + 1, (Long) b[i]);
            } else {
                program.bindString(i + 1, (String) b[i]);
            }
        }
    }

    public void f() {
        Arrays.fill(b, null);
    }
}
