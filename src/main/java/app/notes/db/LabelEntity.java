/*
 * Row holder that NoteDao_Impl.getAllLabels fills; it keeps no cdate.
 */
package app.notes.db;

public class LabelEntity {

    public int seq;

    public String name;

    public String color;

}
