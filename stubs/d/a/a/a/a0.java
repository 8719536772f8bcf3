package d.a.a.a;

/** Stand-in for Play Billing's fixed results. */
public class a0 {
    public static final i b = new i(-2); // feature not supported
    public static final i c = new i(3); // billing unavailable
    public static final i d = new i(5); // already connecting
    public static final i g = new i(5); // bad product type
    public static final i i = new i(5); // bad purchase token
    public static final i k = new i(0); // ok
    public static final i l = new i(-1); // disconnected or closed
    public static final i m = new i(-3); // timeout
}
