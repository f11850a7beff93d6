/*
 * Maps Note objects to rows of the notes table and back, through statement objects built once in
 * the constructor around the shared handle __db. Each adapter supplies its SQL from c() and binds
 * one Note's fields in a(f, Object). delete and update hand a note to an adapter between __db.c()
 * and __db.k(), with __db.e() in a finally block. getAll runs a fixed SELECT and rebuilds each row
 * as a new Note. Writing and reading share one column order and one Boolean encoding: null stays
 * NULL, true is 1 and false is 0.
 */
package db.notes;

import android.database.Cursor;

import b.b.k.x;
import b.t.b_2;
import b.t.c_2;
import b.t.h;
import b.t.j;
import b.t.k;
import b.v.a.f;

import java.util.ArrayList;
import java.util.List;

import model.note.Note;

public final class NoteDaoImpl implements NoteDao {
  public final h __db;

  /**
   * Uses INSERT OR REPLACE, so a note that collides with an existing row on a unique column
   * replaces that row instead of failing.
   */
  public final c_2 __insertionAdapterOfNote;

  public final b_2 __deletionAdapterOfNote;

  public final b_2 __updateAdapterOfNote;

  public NoteDaoImpl(h __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new c_2(__db) {
      @Override
      public String c() {
        // In SQLite, nullif(?, 0) sends a noteId of 0 as NULL and any other id as given. The
        // placeholder order here must match the indexes bound in a(f, Object).
        return "INSERT OR REPLACE INTO `notes`(`idColumn`,`title`,`description`,`date`,`reminderDate`,`noteBgColor`,`noteTitleFontColor`,`noteDescFontColor`,`noteTypeFace`,`editeMode`,`checked`,`lockMode`,`reminderMode`,`LockPin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, Object o) {
        // Binds in column order: 1 is the id, 2 to 5 are strings that take the one-argument
        // a(index) form when null, 6 to 9 are ints, 10 to 13 are Booleans and 14 is the pin.
        final Note value = (Note) o;
        stmt.a(1, value.noteId);
        if (value.title == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.title);
        }
        if (value.description == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.description);
        }
        if (value.date == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.date);
        }
        if (value.reminderDate == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.reminderDate);
        }
        stmt.a(6, value.bgColor);
        stmt.a(7, value.titleFontColor);
        stmt.a(8, value.descFontColor);
        stmt.a(9, value.typeFace);
        final Integer _tmp;
        // A null flag takes the one-argument branch, true becomes 1 and false becomes 0. For
        // example, editMode = Boolean.FALSE binds 0 at index 10.
        _tmp = value.editMode == null ? null : (value.editMode ? 1 : 0);
        if (_tmp == null) {
          stmt.a(10);
        } else {
          stmt.a(10, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.checked == null ? null : (value.checked ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.a(11);
        } else {
          stmt.a(11, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.lockMode == null ? null : (value.lockMode ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.a(12);
        } else {
          stmt.a(12, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.reminderMode == null ? null : (value.reminderMode ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.a(13);
        } else {
          stmt.a(13, _tmp_3);
        }
        if (value.lockPin == null) {
          stmt.a(14);
        } else {
          stmt.a(14, value.lockPin);
        }
      }
    };
    this.__deletionAdapterOfNote = new b_2(__db) {
      @Override
      public String c() {
        // Matches only on idColumn, so only the Note's noteId matters here.
        return "DELETE FROM `notes` WHERE `idColumn` = ?";
      }

      @Override
      public void a(f stmt, Object o) {
        stmt.a(1, ((Note) o).noteId);
      }
    };
    this.__updateAdapterOfNote = new b_2(__db) {
      @Override
      public String c() {
        // Index 1 and index 15 both bind value.noteId, so the row keeps its id. With OR REPLACE,
        // an update that collides on a unique column replaces the other row instead of failing.
        return "UPDATE OR REPLACE `notes` SET `idColumn` = ?,`title` = ?,`description` = ?,`date` = ?,`reminderDate` = ?,`noteBgColor` = ?,`noteTitleFontColor` = ?,`noteDescFontColor` = ?,`noteTypeFace` = ?,`editeMode` = ?,`checked` = ?,`lockMode` = ?,`reminderMode` = ?,`LockPin` = ? WHERE `idColumn` = ?";
      }

      @Override
      public void a(f stmt, Object o) {
        final Note value = (Note) o;
        stmt.a(1, value.noteId);
        if (value.title == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.title);
        }
        if (value.description == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.description);
        }
        if (value.date == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.date);
        }
        if (value.reminderDate == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.reminderDate);
        }
        stmt.a(6, value.bgColor);
        stmt.a(7, value.titleFontColor);
        stmt.a(8, value.descFontColor);
        stmt.a(9, value.typeFace);
        final Integer _tmp;
        _tmp = value.editMode == null ? null : (value.editMode ? 1 : 0);
        if (_tmp == null) {
          stmt.a(10);
        } else {
          stmt.a(10, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.checked == null ? null : (value.checked ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.a(11);
        } else {
          stmt.a(11, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.lockMode == null ? null : (value.lockMode ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.a(12);
        } else {
          stmt.a(12, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.reminderMode == null ? null : (value.reminderMode ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.a(13);
        } else {
          stmt.a(13, _tmp_3);
        }
        if (value.lockPin == null) {
          stmt.a(14);
        } else {
          stmt.a(14, value.lockPin);
        }
        // This is the WHERE key. An unbound SQLite parameter is NULL, and idColumn = NULL matches
        // no row.
        stmt.a(15, value.noteId);
      }
    };
    new k(__db) {
      @Override
      public String c() {
        return "DELETE FROM notes WHERE idColumn = ?";
      }
    };
  }

  public void delete(final Note note) {
    // The adapter call comes after __db.b() and __db.c(). __db.k() runs only if that call returns
    // normally, and __db.e() in finally runs either way. update follows the same pattern.
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfNote.a(note);
      __db.k();
    } finally {
      __db.e();
    }
  }

  public void update(final Note note) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfNote.a(note);
      __db.k();
    } finally {
      __db.e();
    }
  }

  public List<Note> getAll() {
    final String _sql = "SELECT * FROM notes";
    final j _statement = j.a(_sql, 0);
    __db.b();
    final Cursor _cursor = __db.a(_statement);
    try {
      // Each column name is resolved to a position once before the loop, and those positions are
      // reused for every row.
      final int _cursorIndexOfNoteId = x.a(_cursor, "idColumn");
      final int _cursorIndexOfTitle = x.a(_cursor, "title");
      final int _cursorIndexOfDescription = x.a(_cursor, "description");
      final int _cursorIndexOfDate = x.a(_cursor, "date");
      final int _cursorIndexOfReminderDate = x.a(_cursor, "reminderDate");
      final int _cursorIndexOfBgColor = x.a(_cursor, "noteBgColor");
      final int _cursorIndexOfTitleFontColor = x.a(_cursor, "noteTitleFontColor");
      final int _cursorIndexOfDescFontColor = x.a(_cursor, "noteDescFontColor");
      final int _cursorIndexOfTypeFace = x.a(_cursor, "noteTypeFace");
      final int _cursorIndexOfEditMode = x.a(_cursor, "editeMode");
      final int _cursorIndexOfChecked = x.a(_cursor, "checked");
      final int _cursorIndexOfLockMode = x.a(_cursor, "lockMode");
      final int _cursorIndexOfReminderMode = x.a(_cursor, "reminderMode");
      final int _cursorIndexOfLockPin = x.a(_cursor, "LockPin");
      // getCount presizes the list. An empty table yields an empty list, not null.
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        // getString returns null for a NULL cell, so the text fields and the pin can come back
        // null even though Note gives them non-null defaults.
        _item.noteId = _cursor.getLong(_cursorIndexOfNoteId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.reminderDate = _cursor.getString(_cursorIndexOfReminderDate);
        _item.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
        _item.titleFontColor = _cursor.getInt(_cursorIndexOfTitleFontColor);
        _item.descFontColor = _cursor.getInt(_cursorIndexOfDescFontColor);
        _item.typeFace = _cursor.getInt(_cursorIndexOfTypeFace);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEditMode)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEditMode);
        }
        // This reverses the binding: NULL gives null, 0 gives false and any other integer gives
        // true, so a stored 2 reads as true.
        _item.editMode = _tmp == null ? null : _tmp != 0;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfChecked)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfChecked);
        }
        _item.checked = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLockMode)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfLockMode);
        }
        _item.lockMode = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReminderMode)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfReminderMode);
        }
        _item.reminderMode = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.lockPin = _cursor.getString(_cursorIndexOfLockPin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws: the cursor is closed first, then _statement.b() is
      // called.
      _cursor.close();
      _statement.b();
    }
  }
}
