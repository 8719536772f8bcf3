// Stand-in for the ads SDK's initialization-complete listener.
package d.b.b.a.a.a0;

public interface c_2 {
    void a(b_2 initializationStatus);
}
