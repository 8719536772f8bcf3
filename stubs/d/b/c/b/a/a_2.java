// Stand-in for the Drive service: keeps each account's files in a local folder,
// <system property drive.root, default java.io.tmpdir/drive>/<account name>/, as <id> (content) and <id>.properties (metadata).
package d.b.c.b.a;

import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers Drive-style create, list, download and delete calls from local files, reached through
 * dir(), instead of the web service. Unlike Drive, queries accept only and-joined terms of the
 * form 'x' in parents, field = 'v' or field != 'v', the spaces setting is ignored, and page tokens
 * are plain offsets into pages of five.
 */
public class a_2 {
    public static final int PAGE_SIZE = 5;
    public static final String CONSENT = "com.google.android.gms.auth.api.signin.CONSENT";
    static final Pattern TERM = Pattern.compile("'([^']*)' in parents|(\\w+) (!?=) '?([^']*?)'?", Pattern.CASE_INSENSITIVE);
    public final d.b.c.a.a.a.a.a.a.a_2 credential;

    public a_2(a_3 builder) { credential = builder.c; }

    public static class a_3 {
        public final d.b.c.a.a.a.a.a.a.a_2 c;
        public String g;

        public a_3(d.b.c.a.b.f0.e_2 transport, d.b.c.a.c.j.a_2 jsonFactory, d.b.c.a.a.a.a.a.a.a_2 credential) { c = credential; }
    }

    File dir() throws IOException {
        // Consent is asked only when no account name is set, not after any real token check.
        if (credential.c == null) throw new d.b.c.a.a.a.a.a.a.d_2(new Intent(CONSENT));
        File home = new File(System.getProperty("drive.root", new File(System.getProperty("java.io.tmpdir"), "drive").getPath()), credential.c);
        if (!home.isDirectory() && !home.mkdirs()) throw new IOException("cannot create " + home);
        return home;
    }

    static boolean matches(String q, Properties p) {
        for (String t : q.trim().split("\\s+and\\s+")) {
            Matcher m = TERM.matcher(t.trim());
            if (!m.matches()) throw new IllegalArgumentException("Invalid query: " + t);
            if (m.group(1) != null ? !Arrays.asList(p.getProperty("parents").split(",")).contains(m.group(1))
                    : p.getProperty(m.group(2), "").equals(m.group(4)) != m.group(3).equals("=")) return false;
        }
        return true;
    }

    public class b_2 {
        public class a_3 extends d.b.c.a.a.d.c_2<d.b.c.b.a.c.b_2> {
            final d.b.c.b.a.c.b_2 meta;
            final d.b.c.a.b.f_2 content;

            public a_3(d.b.c.b.a.c.b_2 meta) { this(meta, null); }
            public a_3(d.b.c.b.a.c.b_2 meta, d.b.c.a.b.f_2 content) { this.meta = meta; this.content = content; }

            public d.b.c.b.a.c.b_2 e() throws IOException {
                File home = dir();
                String id = UUID.randomUUID().toString().replace("-", "");
                if (content != null) Files.copy(content.file.toPath(), new File(home, id).toPath());
                String type = meta.mimeType != null ? meta.mimeType : content != null ? content.type : "";
                Properties p = new Properties();
                p.setProperty("name", meta.name == null ? "" : meta.name);
                p.setProperty("mimeType", type);
                p.setProperty("parents", meta.parents == null ? "" : String.join(",", meta.parents));
                p.setProperty("trashed", "false");
                try (OutputStream out = new FileOutputStream(new File(home, id + ".properties"))) { p.store(out, null); }
                d.b.c.b.a.c.b_2 file = new d.b.c.b.a.c.b_2().k(meta.name).j(type).l(meta.parents);
                file.id = id;
                return file;
            }
        }

        public class d_2 extends d.b.c.a.a.d.c_2<d.b.c.b.a.c.c_2> {
            String q = "", pageToken;

            public d_2 o(String q) { this.q = q; return this; }
            public d_2 p(String spaces) { return this; }
            public d_2 n(String pageToken) { this.pageToken = pageToken; return this; }

            public d.b.c.b.a.c.c_2 e() throws IOException {
                File home = dir();
                String[] names = home.list((f, n) -> n.endsWith(".properties"));
                Arrays.sort(names);
                List<d.b.c.b.a.c.b_2> hits = new ArrayList<>();
                for (String n : names) {
                    Properties p = new Properties();
                    try (InputStream in = new FileInputStream(new File(home, n))) { p.load(in); }
                    if (!q.isEmpty() && !matches(q, p)) continue;
                    d.b.c.b.a.c.b_2 file = new d.b.c.b.a.c.b_2().k(p.getProperty("name")).j(p.getProperty("mimeType"))
                            .l(Arrays.asList(p.getProperty("parents").split(",")));
                    file.id = n.substring(0, n.length() - 11);
                    hits.add(file);
                }
                int from = pageToken == null ? 0 : Integer.parseInt(pageToken), to = Math.min(from + PAGE_SIZE, hits.size());
                return new d.b.c.b.a.c.c_2(hits.subList(from, to), to < hits.size() ? String.valueOf(to) : null);
            }
        }

        public class c_2 {
            final String fileId;

            public c_2(String fileId) { this.fileId = fileId; }
            public void o(OutputStream out) throws IOException { Files.copy(new File(dir(), fileId).toPath(), out); }
        }

        public class b_3 extends d.b.c.a.a.d.c_2<Void> {
            final String fileId;

            public b_3(String fileId) { this.fileId = fileId; }

            public Void e() throws IOException {
                File home = dir();
                // A missing file fails with NoSuchFileException, not the HTTP 404 error Drive
                // gives.
                Files.delete(new File(home, fileId + ".properties").toPath());
                Files.deleteIfExists(new File(home, fileId).toPath());
                return null;
            }
        }
    }
}
