// Stand-in for the string joiner: field a is its separator.
package d.b.d.a;

public class c_2 {
    public final String a;

    public c_2(String a) { this.a = a; }
}
