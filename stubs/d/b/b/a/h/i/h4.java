package d.b.b.a.h.i;

/** Stand-in for Play Billing's internal constants (minified d.b.b.a.h.i.h4). */
public class h4 {
    public static final h p = new h();
}
