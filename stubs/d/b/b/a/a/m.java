// Stand-in for the ads SDK's ad error.
package d.b.b.a.a;

public class m {
}
