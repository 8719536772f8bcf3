// Stand-in for the JSON factory (minified d.b.c.a.c.j.a_2): a plain value, the Drive stand-in is local.
package d.b.c.a.c.j;

public class a_2 {
}
