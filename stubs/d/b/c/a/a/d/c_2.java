// Stand-in for the client's request base: e() runs the request.
package d.b.c.a.a.d;

import java.io.IOException;

public abstract class c_2<T> {
    public c_2<T> m(String fields) { return this; }
    public abstract T e() throws IOException;
}
