// Stand-in for the JSON factory: a plain value, the Drive stand-in is local.
package d.b.c.a.c.j;

public class a_2 {
}
