// Stand-in for the Drive client's file list page: files and the next page token.
package d.b.c.b.a.c;

import java.util.List;

public class c_2 {
    public final List<b_2> files;
    public final String nextPageToken;

    public c_2(List<b_2> files, String nextPageToken) { this.files = files; this.nextPageToken = nextPageToken; }
    public List<b_2> h() { return files; }
    public String i() { return nextPageToken; }
}
