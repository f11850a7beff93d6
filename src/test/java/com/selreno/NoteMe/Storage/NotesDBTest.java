/*
 * NotesDBTest checks that notes written through the NotesDB singleton read back with every column
 * intact, survive a reopen, and that a pre-existing notes table of another shape is refused when
 * the database opens. reset() clears the singleton before each test so every test opens the
 * database afresh.
 */
package com.selreno.NoteMe.Storage;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import b.v.a.f;
import db.notes.NoteDao;
import db.notes.NoteDaoImpl;
import model.note.Note;

@RunWith(RobolectricTestRunner.class)
public class NotesDBTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Without this, a database object held from an earlier test would be reused instead of
        // being opened again.
        NotesDB.instance = null;
    }

    NoteDao dao() {
        return NotesDB.getInstance(ctx).getNoteDao();
    }

    Note insert(String title) {
        Note n = new Note();
        n.title = title;
        return insert(ctx, n);
    }

    /** Stores a note as NoteDetails.saveNote() does, for tests that need rows to start from. */
    public static Note insert(Context ctx, Note n) {
        NoteDaoImpl d = (NoteDaoImpl) NotesDB.getInstance(ctx).getNoteDao();
        // The adapter's shared statement is taken. Its release below frees the lock only when it
        // is the cached statement, so a later acquire can reuse the cached statement.
        f s = d.__insertionAdapterOfNote.a();
        d.__insertionAdapterOfNote.a(s, n);
        // The row id returned by the insert becomes noteId, so later update and delete calls match
        // this row.
        n.noteId = ((b.v.a.g.e) s).c.executeInsert();
        d.__insertionAdapterOfNote.a(s);
        return n;
    }

    /**
     * Lists every column, nulls included, so comparing two strings compares whole rows.
     */
    static String all(Note n) {
        return Arrays.asList(n.noteId, n.title, n.description, n.date, n.reminderDate, n.bgColor, n.titleFontColor,
                n.descFontColor, n.typeFace, n.editMode, n.checked, n.lockMode, n.reminderMode, n.lockPin).toString();
    }

    /**
     * The assertions expect getAll to return a before b, the order in which they were inserted.
     */
    String rows() {
        String s = "";
        for (Note n : dao().getAll()) s += all(n);
        return s;
    }

    @Test
    public void updateAndDeleteReadBackEveryColumn() {
        Note a = insert("A"), b = insert("B");
        assertEquals(all(a) + all(b), rows());
        a.title = null;
        a.description = "d";
        a.reminderDate = "1 May 2030 10:00 AM";
        a.bgColor = 0xFF112233;
        a.titleFontColor = 0xFF445566;
        a.descFontColor = 0xFF778899;
        a.typeFace = Typeface.BOLD_ITALIC;
        a.editMode = null;
        a.checked = true;
        a.lockMode = null;
        a.reminderMode = true;
        a.lockPin = "12345";
        dao().update(a);
        assertEquals(all(a) + all(b), rows());
        // Only lockMode changes from null to true here, so this update is checked on a single
        // column.
        a.lockMode = true;
        dao().update(a);
        assertEquals(all(a) + all(b), rows());
        dao().delete(a);
        assertEquals(all(b), rows());
    }

    @Test
    public void reopenedFileKeepsNotes() {
        Note a = insert("Kept");
        // The next dao() call builds a new database object over the same file, so the row must
        // come from disk.
        NotesDB.instance = null;
        assertEquals(all(a), rows());
    }

    @Test
    public void foreignNotesTableIsRejected() {
        // The file is made before NotesDB opens it, so the open finds existing tables with no
        // schema version. The schema check then throws instead of creating the table.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("notesDb"), null);
        db.execSQL("CREATE TABLE notes (idColumn INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT)");
        db.close();
        try {
            dao().getAll();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("Expected") && e.getMessage().contains("Found"));
        }
    }
}
