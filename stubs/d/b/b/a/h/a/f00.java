// Stand-in for the ads SDK's mediation adapter registry (minified d.b.b.a.h.a.f00): no adapters here.
package d.b.b.a.h.a;

public class f00 {
}
