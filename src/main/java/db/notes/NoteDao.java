package db.notes;

import java.util.List;

import model.note.Note;

/**
 * The note operations NoteDaoImpl implements; inserting goes through its insertion adapter.
 */
public interface NoteDao {
    void update(Note note);

    void delete(Note note);

    List<Note> getAll();
}
