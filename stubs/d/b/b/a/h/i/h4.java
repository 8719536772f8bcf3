package d.b.b.a.h.i;

/** Stand-in for Play Billing's internal constants. */
public class h4 {
    public static final h p = new h();
}
