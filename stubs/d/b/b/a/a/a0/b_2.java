// Stand-in for the ads SDK's initialization status.
package d.b.b.a.a.a0;

public class b_2 {
}
