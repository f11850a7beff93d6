/*
 * Supplies the concrete database behind NotesDB. Its a(configuration) method builds an open
 * callback carrying the notes table schema, then asks the factory stored in the configuration for
 * a helper made from the context, the name and that callback. The callback's methods create the
 * notes and bookkeeping tables, drop the notes table, remove leftover triggers with a fixed
 * prefix, and compare the table found on disk with the expected schema, throwing when they differ.
 * d() returns an object naming the single notes table, and getNoteDao lazily creates one
 * NoteDaoImpl shared by every caller.
 */
package com.selreno.NoteMe.Storage;

import android.content.Context;
import android.database.Cursor;

import b.t.f;
import b.t.i;
import db.notes.NoteDao;
import db.notes.NoteDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotesDB_Impl extends NotesDB {
  /**
   * Volatile so that the unlocked first check in getNoteDao sees a NoteDaoImpl fully written by
   * another thread.
   */
  public volatile NoteDao _noteDao;

  @Override
  public b.v.a.c_2 a(b.t.a_2 configuration) {
    // Each callback method casts its handle to b.v.a.g.a_2 to reach its field b, on which raw SQL
    // runs through execSQL.
    final i _openCallback = new i(configuration, new i.a_2(1) {
      @Override
      public void a(b.v.a.b_2 _db) {
        ((b.v.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`idColumn` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `date` TEXT, `reminderDate` TEXT, `noteBgColor` INTEGER NOT NULL, `noteTitleFontColor` INTEGER NOT NULL, `noteDescFontColor` INTEGER NOT NULL, `noteTypeFace` INTEGER NOT NULL, `editeMode` INTEGER, `checked` INTEGER, `lockMode` INTEGER, `reminderMode` INTEGER, `LockPin` TEXT)");
        ((b.v.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.v.a.g.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0920b696242014654b3c693f4774cc7')");
      }

      // Drops only the notes table; the bookkeeping table created next to it in a is left in
      // place.
      @Override
      public void b(b.v.a.b_2 _db) {
        ((b.v.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `notes`");
      }

      @Override
      public void c(b.v.a.b_2 _db) {
      }

      // Trigger names are collected first and dropped afterwards, so the cursor over sqlite_master
      // is closed before the schema changes.
      @Override
      public void d(b.v.a.b_2 _db) {
        List<String> _existingTriggers = new ArrayList<String>();
        final b.v.a.g.a_2 _frameworkDb = (b.v.a.g.a_2) _db;
        Cursor cursor = _frameworkDb.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (cursor.moveToNext()) {
            _existingTriggers.add(cursor.getString(0));
          }
        } finally {
          cursor.close();
        }
        for (String _curName : _existingTriggers) {
          // Only triggers whose names begin with room_fts_content_sync_ are removed; every other
          // trigger is kept.
          if (_curName.startsWith("room_fts_content_sync_")) {
            _frameworkDb.b.execSQL("DROP TRIGGER IF EXISTS " + _curName);
          }
        }
      }

      @Override
      public void e(b.v.a.b_2 _db) {
        // Expected schema, one entry per column: name, type, whether NOT NULL, and primary key
        // position (1 for idColumn, 0 for the rest), matching the CREATE TABLE statement in a; the
        // capacity 14 equals the column count.
        final HashMap<String, b.t.n.a_2.a_3> _columnsNotes = new HashMap<String, b.t.n.a_2.a_3>(14);
        _columnsNotes.put("idColumn", new b.t.n.a_2.a_3("idColumn", "INTEGER", true, 1));
        _columnsNotes.put("title", new b.t.n.a_2.a_3("title", "TEXT", false, 0));
        _columnsNotes.put("description", new b.t.n.a_2.a_3("description", "TEXT", false, 0));
        _columnsNotes.put("date", new b.t.n.a_2.a_3("date", "TEXT", false, 0));
        _columnsNotes.put("reminderDate", new b.t.n.a_2.a_3("reminderDate", "TEXT", false, 0));
        _columnsNotes.put("noteBgColor", new b.t.n.a_2.a_3("noteBgColor", "INTEGER", true, 0));
        _columnsNotes.put("noteTitleFontColor", new b.t.n.a_2.a_3("noteTitleFontColor", "INTEGER", true, 0));
        _columnsNotes.put("noteDescFontColor", new b.t.n.a_2.a_3("noteDescFontColor", "INTEGER", true, 0));
        _columnsNotes.put("noteTypeFace", new b.t.n.a_2.a_3("noteTypeFace", "INTEGER", true, 0));
        _columnsNotes.put("editeMode", new b.t.n.a_2.a_3("editeMode", "INTEGER", false, 0));
        _columnsNotes.put("checked", new b.t.n.a_2.a_3("checked", "INTEGER", false, 0));
        _columnsNotes.put("lockMode", new b.t.n.a_2.a_3("lockMode", "INTEGER", false, 0));
        _columnsNotes.put("reminderMode", new b.t.n.a_2.a_3("reminderMode", "INTEGER", false, 0));
        _columnsNotes.put("LockPin", new b.t.n.a_2.a_3("LockPin", "TEXT", false, 0));
        // Both sets are empty because the notes table declares no foreign keys and no indices.
        final HashSet<b.t.n.a_2.b_2> _foreignKeysNotes = new HashSet<b.t.n.a_2.b_2>(0);
        final HashSet<b.t.n.a_2.d> _indicesNotes = new HashSet<b.t.n.a_2.d>(0);
        final b.t.n.a_2 _infoNotes = new b.t.n.a_2("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);

        // read the columns of the table as it exists in the database
        final b.v.a.g.a_2 _frameworkDb = (b.v.a.g.a_2) _db;
        Cursor _columnCursor = _frameworkDb.a("PRAGMA table_info(`" + "notes" + "`)");
        final Map<String, b.t.n.a_2.a_3> _existingColumns = new HashMap<String, b.t.n.a_2.a_3>();
        try {
          // Column positions are looked up only when the cursor has columns; with none, the map
          // stays empty and the comparison below sees no columns.
          if (_columnCursor.getColumnCount() > 0) {
            int _nameIndex = _columnCursor.getColumnIndex("name");
            int _typeIndex = _columnCursor.getColumnIndex("type");
            int _notNullIndex = _columnCursor.getColumnIndex("notnull");
            int _pkIndex = _columnCursor.getColumnIndex("pk");
            while (_columnCursor.moveToNext()) {
              String _name = _columnCursor.getString(_nameIndex);
              String _type = _columnCursor.getString(_typeIndex);
              // SQLite reports notnull as 0 or 1, turned into a boolean here, and pk as the
              // 1-based position in the primary key, 0 for columns outside it.
              boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
              int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
              _existingColumns.put(_name, new b.t.n.a_2.a_3(_name, _type, _notNull, _primaryKeyPosition));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // read the foreign keys, grouping the column mappings of each key by its id
        final Set<b.t.n.a_2.b_2> _existingForeignKeys = new HashSet<b.t.n.a_2.b_2>();
        Cursor _foreignKeyCursor = _frameworkDb.a("PRAGMA foreign_key_list(`" + "notes" + "`)");
        try {
          int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          // The column mappings are read from this cursor in one pass before the loop, which is
          // why the loop repositions the cursor by index with moveToPosition.
          List<b.t.n.a_2.c_2> _mappings = b.t.n.a_2.a(_foreignKeyCursor);
          int _count = _foreignKeyCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeyCursor.moveToPosition(_position);
            // foreign_key_list gives one row per column of a key, with seq counting from 0; a
            // two-column key with id 3 has rows seq 0 and seq 1, and only the seq 0 row builds an
            // entry, whose column lists collect every mapping with b equal to 3.
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              int _id = _foreignKeyCursor.getInt(_idIndex);
              List<String> _fromColumns = new ArrayList<String>();
              List<String> _toColumns = new ArrayList<String>();
              for (b.t.n.a_2.c_2 _mapping : _mappings) {
                if (_mapping.b == _id) {
                  _fromColumns.add(_mapping.d);
                  _toColumns.add(_mapping.e);
                }
              }
              _existingForeignKeys.add(new b.t.n.a_2.b_2(_foreignKeyCursor.getString(_tableIndex),
                      _foreignKeyCursor.getString(_onDeleteIndex), _foreignKeyCursor.getString(_onUpdateIndex),
                      _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // read the indices; left null when they cannot all be read
        Cursor _indexCursor = _frameworkDb.a("PRAGMA index_list(`" + "notes" + "`)");
        Set<b.t.n.a_2.d> _existingIndices = null;
        try {
          int _nameIndex = _indexCursor.getColumnIndex("name");
          int _originIndex = _indexCursor.getColumnIndex("origin");
          int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          // If any of the three expected columns is missing, the index set stays null rather than
          // empty.
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            Set<b.t.n.a_2.d> _readIndices = new HashSet<b.t.n.a_2.d>();
            boolean _allRead = true;
            while (_indexCursor.moveToNext()) {
              // Only indices with origin c, made by CREATE INDEX, are compared; those SQLite
              // creates for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              b.t.n.a_2.d _index = b.t.n.a_2.a(_frameworkDb, _indexCursor.getString(_nameIndex),
                      _indexCursor.getInt(_uniqueIndex) == 1);
              // One index that cannot be read stops the loop and leaves the set null, so a partial
              // list is never used.
              if (_index == null) {
                _allRead = false;
                break;
              }
              _readIndices.add(_index);
            }
            if (_allRead) {
              _existingIndices = _readIndices;
            }
          }
        } finally {
          _indexCursor.close();
        }

        final b.t.n.a_2 _existingNotes = new b.t.n.a_2("notes", _existingColumns, _existingForeignKeys, _existingIndices);
        // Any difference found by equals throws, with both the expected and the found description
        // in the message.
        if (! _infoNotes.equals(_existingNotes)) {
          throw new IllegalStateException("Migration didn't properly handle notes(com.selreno.NoteMe.Model.Note).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
      }
    }, "d0920b696242014654b3c693f4774cc7", "1cec24d8488bf2b753672fad6e280391");
    Context _context = configuration.b;
    String _name = configuration.c;
    // The context taken from the configuration is checked before the helper configuration is built
    // from it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.v.a.c_2.b_2 _sqCfg = new b.v.a.c_2.b_2(_context, _name, _openCallback);
    // The factory is cast to b.v.a.g.c_2, the same type NotesDB.getInstance places in the
    // configuration.
    return ((b.v.a.g.c_2) configuration.a).a(_sqCfg);
  }

  @Override
  public f d() {
    // Both maps are empty, and "notes" is the only table name passed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f(this, _shadowTablesMap, _viewTables, "notes");
  }

  @Override
  public NoteDao getNoteDao() {
    // Double-checked locking: the fast path returns without a lock, and the check is repeated
    // inside the lock so two racing callers still share one NoteDaoImpl.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        return _noteDao;
      }
    }
  }
}
