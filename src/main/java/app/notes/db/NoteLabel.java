/*
 * Label row holder with a text seq, filled by getLabelsById and getLabelsOfNote.
 */
package app.notes.db;

public class NoteLabel {

    public String seq;

    public String name;

    public String color;

}
