// Stand-in for Room's SharedSQLiteStatement (minified name c.w.n): compiles its c() SQL on loan.
package c.w;

public abstract class n {
    final j b;

    public n(j b) {
        this.b = b;
    }

    public abstract String c();

    public c.y.a.f_2 a() {
        return new c.y.a.f_2(b.m().a.compileStatement(c()));
    }

    public void d(c.y.a.f_2 statement) {
        statement.a.close();
    }
}
