// Stand-in for the ads SDK's ad error (minified d.b.b.a.a.m).
package d.b.b.a.a;

public class m {
}
