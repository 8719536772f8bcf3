package d.b.b.a.h.i;

/** Stand-in for a Play Billing internal value type; h4.p is one. */
public class h {
}
