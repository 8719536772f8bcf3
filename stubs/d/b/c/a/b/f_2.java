// Stand-in for the HTTP client's file content: a type and a local file.
package d.b.c.a.b;

import java.io.File;

public class f_2 {
    public final String type;
    public final File file;

    public f_2(String type, File file) { this.type = type; this.file = file; }
}
