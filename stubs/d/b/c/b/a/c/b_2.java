// Stand-in for the Drive client's file metadata: id, name, mimeType, parents.
package d.b.c.b.a.c;

import java.util.List;

public class b_2 {
    public String id, name, mimeType;
    public List<String> parents;

    public b_2 k(String name) { this.name = name; return this; }
    public b_2 l(List<String> parents) { this.parents = parents; return this; }
    public b_2 j(String mimeType) { this.mimeType = mimeType; return this; }
    public String h() { return id; }
    public String i() { return name; }
}
