/*
 * Provides one lazily built database object for the app. The first getInstance call checks its
 * inputs, assembles a configuration with a fixed file name, finds the concrete subclass by the
 * _Impl naming rule through reflection, hands it the configuration and caches it in a static
 * field. Later calls return the cached object without using their context argument, and callers
 * reach note data through getNoteDao on it.
 */
package com.selreno.NoteMe.Storage;

import android.content.Context;

import b.t.h;
import db.notes.NoteDao;

import java.util.concurrent.Executor;

public abstract class NotesDB extends h {

    /**
     * Stays null until a getInstance call reaches its last assignment; any exception thrown
     * earlier leaves it unset, so the next call starts over.
     */
    public static NotesDB instance;
    private static final String DB_FILE_NAME = "notesDb";

    public static NotesDB getInstance(Context context)
    {
        if (instance == null)
        {
            // The name is a constant, so this only trips if DB_FILE_NAME is edited to a blank
            // value, failing before anything is built.
            if (DB_FILE_NAME.trim().length() == 0)
            {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            h.b_2 journalMode = h.b_2.AUTOMATIC;
            h.c_2 migrationContainer = new h.c_2();
            // Checked before the context is first used in the configuration below, so a null
            // context fails here with this message.
            if (context == null)
            {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Executor ioExecutor = b.c.a.a.a_2.d;
            b.v.a.g.c_2 openHelperFactory = new b.v.a.g.c_2();
            // The same executor is passed for both executor slots of the configuration.
            b.t.a_2 configuration = new b.t.a_2(context, DB_FILE_NAME, openHelperFactory, migrationContainer, null, true,
                    journalMode.a(context), ioExecutor, ioExecutor, false, true, false, null);

            // the generated implementation is looked up by name: <class>_Impl in the same package
            String packageName = NotesDB.class.getPackage().getName();
            String canonicalName = NotesDB.class.getCanonicalName();
            // The implementation is named after the class's name within its package, with dots
            // turned into underscores. Example: com.selreno.NoteMe.Storage.NotesDB gives
            // NotesDB_Impl, and a nested Outer.Inner would give Outer_Inner_Impl.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                    + "_Impl";
            Object implInstance;
            try
            {
                // Class.forName with newInstance needs a public no-argument constructor on the
                // implementation; each checked reflective failure is rethrown as an unchecked
                // RuntimeException naming the class.
                implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
            }
            catch (ClassNotFoundException e)
            {
                throw new RuntimeException("cannot find implementation for " + NotesDB.class.getCanonicalName() + ". "
                        + implName + " does not exist");
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException("Cannot access the constructor" + NotesDB.class.getCanonicalName());
            }
            catch (InstantiationException e)
            {
                throw new RuntimeException("Failed to create an instance of " + NotesDB.class.getCanonicalName());
            }
            // The object gets the configuration before it is stored in the static field, so it is
            // cached only after configuration has run.
            h database = (h) implInstance;
            database.b(configuration);
            instance = (NotesDB) database;
        }

        return instance;
    }

    /**
     * Implemented by NotesDB_Impl, which creates its NoteDaoImpl once and hands out that same
     * object afterwards.
     */
    public abstract NoteDao getNoteDao();


}
