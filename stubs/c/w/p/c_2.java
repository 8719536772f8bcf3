// Stand-in for Room's TableInfo (minified name c.w.p.c_2): a table's columns and indexes, read or expected.
package c.w.p;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class c_2 {
    public final String a;
    public final Map<String, a_2> b;
    public final Set<b_2> d;
    public final Set<d_2> e;

    public c_2(String a, Map<String, a_2> b, Set<b_2> d, Set<d_2> e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }

    public static c_2 a(c.y.a.b_2 db, String table) {
        Map<String, a_2> columns = new HashMap<>();
        Cursor cursor = db.a.rawQuery("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", new String[]{table});
        while (cursor.moveToNext()) {
            columns.put(cursor.getString(0), new a_2(cursor.getString(0), cursor.getString(1), cursor.getInt(2) != 0, cursor.getInt(3), cursor.getString(4), 2));
        }
        cursor.close();
        Set<d_2> indices = new HashSet<>();
        cursor = db.a.rawQuery("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", new String[]{table});
        while (cursor.moveToNext()) {
            List<String> names = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            Cursor info = db.a.rawQuery("SELECT name, \"desc\" FROM pragma_index_xinfo(?) WHERE key = 1 ORDER BY seqno", new String[]{cursor.getString(0)});
            while (info.moveToNext()) {
                names.add(info.getString(0));
                orders.add(info.getInt(1) != 0 ? "DESC" : "ASC");
            }
            info.close();
            indices.add(new d_2(cursor.getString(0), cursor.getInt(1) != 0, names, orders));
        }
        cursor.close();
        return new c_2(table, columns, new HashSet<>(), indices);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && a.equals(((c_2) o).a) && b.equals(((c_2) o).b) && d.equals(((c_2) o).d) && e.equals(((c_2) o).e);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, d, e);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + a + "', columns=" + b + ", foreignKeys=" + d + ", indices=" + e + "}";
    }

    public static class a_2 {
        public final String a, b, e;
        public final boolean c;
        public final int d, f;

        public a_2(String a, String b, boolean c, int d, String e, int f) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 x = (a_2) o;
            return a.equals(x.a) && b.equalsIgnoreCase(x.b) && c == x.c && d == x.d && Objects.equals(e, x.e);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b.toUpperCase(), c, d, e);
        }

        @Override
        public String toString() {
            return "Column{name='" + a + "', type='" + b + "', notNull=" + c + ", primaryKeyPosition=" + d + ", defaultValue='" + e + "'}";
        }
    }

    // Foreign keys: the app's tables have none.
    public static class b_2 {
    }

    public static class d_2 {
        public final String a;
        public final boolean b;
        public final List<String> d, e;

        public d_2(String a, boolean b, List<String> d, List<String> e) {
            this.a = a;
            this.b = b;
            this.d = d;
            this.e = e;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof d_2 && a.equals(((d_2) o).a) && b == ((d_2) o).b && d.equals(((d_2) o).d) && e.equals(((d_2) o).e);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b, d, e);
        }

        @Override
        public String toString() {
            return "Index{name='" + a + "', unique=" + b + ", columns=" + d + ", orders=" + e + "}";
        }
    }
}
