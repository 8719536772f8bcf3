/*
 * Row holder that NoteDao_Impl's note queries fill; it has no udate field.
 */
package app.notes.db;

public class NoteEntity {

    public int seq;

    public String title;

    public String content;

    public int status;

    public long cdate;

}
