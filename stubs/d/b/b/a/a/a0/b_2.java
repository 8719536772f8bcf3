// Stand-in for the ads SDK's initialization status (minified d.b.b.a.a.a0.b_2).
package d.b.b.a.a.a0;

public class b_2 {
}
