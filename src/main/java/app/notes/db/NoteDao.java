/*
 * Declares the storage operations for notes, labels, the label_set links between them and typed
 * set_info values, each backed in NoteDao_Impl by one SQL statement. Write methods take plain
 * column values rather than entity objects. Reads return NoteEntity, LabelEntity or NoteLabel
 * lists, a count or a single string.
 */
package app.notes.db;

import java.util.List;

public interface NoteDao {

    void insertLabel(String name, String color, long cdate);

    void insertLabelSet(long seqNote, long seqLabel);

    long insertNote(String title, String content, int status, long udate, long cdate);

    void updateLabel(int seq, String color, String name);

    void updateNote(String title, String content, int status, long udate, long seq);

    void updateNoteStatus(long seq, int status);

    void deleteNote(Long seq);

    void deleteLabel(int seq);

    void deleteLabelSetByNote(long seqNote);

    /**
     * sortKey, sortType and statusFilter are compared with string codes inside the SQL, never used
     * as column names.
     */
    List<NoteEntity> searchNotes(String keyword, String sortKey, String sortType, String statusFilter);

    List<NoteEntity> searchNotesByLabel(String keyword, String sortKey, String sortType, String statusFilter, int labelSeq);

    List<NoteEntity> getNoteById(Long seq);

    List<LabelEntity> getAllLabels();

    List<NoteLabel> getLabelsById(int seq);

    List<NoteLabel> getLabelsOfNote(long noteSeq);

    int countNotes();

    void insertSetInfo(int type, String value);

    String getSetValue(int type);

    void deleteSetInfo(int type);

}
