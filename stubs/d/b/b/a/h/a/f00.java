// Stand-in for the ads SDK's mediation adapter registry: no adapters here.
package d.b.b.a.h.a;

public class f00 {
}
