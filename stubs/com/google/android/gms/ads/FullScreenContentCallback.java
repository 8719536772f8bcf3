// Stand-in for the ads SDK's full-screen content callback (minified d.b.b.a.a.l): a() dismissed, b() failed to show.
package d.b.b.a.a;

public abstract class l {
    public void a() {
    }

    public void b(m error) {
    }
}
