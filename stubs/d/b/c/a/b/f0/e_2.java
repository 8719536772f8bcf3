// Stand-in for the HTTP client's transport: a plain value, the Drive stand-in is local.
package d.b.c.a.b.f0;

public class e_2 {
}
