/*
 * Tests MainActivity through its real launch intent and the screens it starts. One test creates
 * and deletes a note through NoteDetails, checking the list after each result, and another checks
 * how a tap is routed for each lock state and fingerprint setup. Results are passed back by hand
 * with receiveResult, because Robolectric does not deliver them by itself. Each test starts with
 * the NotesDB instance cleared.
 */
package com.selreno.NoteMe.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;

import com.selreno.NoteMe.R;
import com.selreno.NoteMe.Storage.NotesDB;
import com.selreno.NoteMe.Storage.NotesDBTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowFingerprintManager;

import model.note.Note;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        NotesDB.instance = null;
    }

    MainActivity launch() {
        // Resolving the launcher intent also checks the manifest: the package's launch activity
        // must be MainActivity.
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage("com.selreno.NoteMe");
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    static NoteDetails details(Intent i) {
        NoteDetails d = Robolectric.buildActivity(NoteDetails.class, i).setup().get();
        // Runs the tasks posted to the main looper during setup before the screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    static void select(NoteDetails d, int id) {
        d.onOptionsItemSelected(((Toolbar) d.findViewById(R.id.toolbar)).getMenu().findItem(id));
    }

    /**
     * Types a title and a fixed description, saves with the toolbar item, then presses back. As
     * createdNoteJoinsListAndDeletedLeavesIt shows, this leaves RESULT_OK with the note under
     * "EditedNote".
     */
    static NoteDetails saveNew(Intent i, String title) {
        NoteDetails d = details(i);
        ((EditText) d.findViewById(R.id.details_title)).setText(title);
        ((EditText) d.findViewById(R.id.details_description)).setText("milk");
        select(d, R.id.saveBtn);
        d.onBackPressed();
        return d;
    }

    static String titles(MainActivity m) {
        ListAdapter a = m.notesList.getAdapter();
        String s = "";
        // Each adapter item is followed by ";", so two notes read "A;B;" and an empty list reads
        // "".
        for (int i = 0; i < a.getCount(); i++) s += a.getItem(i) + ";";
        return s;
    }

    static void result(MainActivity m, Activity from, IntentForResult r) {
        // Forwards the child's result code and intent to MainActivity under the request it was
        // started with, as the system would.
        shadowOf(m).receiveResult(r.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    Note insert(String title, boolean locked) {
        Note n = new Note();
        n.title = title;
        n.lockMode = locked;
        // Every inserted note gets the same 5-digit pin, a length NoteLocker accepts.
        n.lockPin = "12345";
        return NotesDBTest.insert(ctx, n);
    }

    static long opened(MainActivity m, int pos, String key, Class<?> screen) {
        // A negative pos skips the tap, for the case where something else, such as the fingerprint
        // callback, has already started the screen.
        if (pos >= 0) m.notesList.performItemClick(null, pos, 0);
        // Takes the next intent started for a result, checks its target screen and returns the id
        // of the note carried under key.
        Intent i = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return ((Note) i.getParcelableExtra(key)).noteId;
    }

    @Test
    public void startCreatesChannelAndListsStoredNotes() {
        // The channel already exists before MainActivity is launched, so it is created when the
        // application starts.
        assertNotNull(ctx.getSystemService(NotificationManager.class).getNotificationChannel("channel1"));
        // The note is saved through NoteDetails before MainActivity exists, which shows that the
        // launch reads rows already in the database.
        saveNew(new Intent(ctx, NoteDetails.class), "Shopping");
        assertEquals("Shopping;", titles(launch()));
    }

    @Test
    public void createdNoteJoinsListAndDeletedLeavesIt() {
        MainActivity m = launch();
        assertEquals("", titles(m));
        m.findViewById(R.id.addNote).performClick();
        IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(NoteDetails.class.getName(), r.intent.getComponent().getClassName());
        // The add button passes no extras, which NoteDetails treats as a new note.
        assertNull(r.intent.getExtras());
        NoteDetails d = saveNew(r.intent, "Shopping");
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals("Shopping", ((Note) shadowOf(d).getResultIntent().getParcelableExtra("EditedNote")).title);
        result(m, d, r);
        assertEquals("Shopping;", titles(m));

        m.notesList.performItemClick(null, 0, 0);
        r = shadowOf(m).getNextStartedActivityForResult();
        d = details(r.intent);
        select(d, R.id.delete);
        // 5 is the result code for a delete, and MainActivity reloads on it like on any other
        // code.
        assertEquals(5, shadowOf(d).getResultCode());
        result(m, d, r);
        assertEquals("", titles(m));
    }

    @Test
    public void tapOpensNoteByLockState() {
        // The rows list in insert order, so Open is at position 0 and Locked at position 1.
        long open = insert("Open", false).noteId, locked = insert("Locked", true).noteId;
        ShadowFingerprintManager fp = Shadow.extract(ctx.getSystemService(FingerprintManager.class));
        // A sensor with no enrolled finger still gives Pin.
        fp.setIsHardwareDetected(true);
        MainActivity m = launch();
        assertEquals("Pin", MainActivity.lockMethod);
        assertEquals(open, opened(m, 0, "NoteDetails", NoteDetails.class));
        assertEquals(locked, opened(m, 1, "ClickedNote", NoteUnlocker.class));

        // After enrolling a finger and relaunching, lockMethod changes, because onCreate runs
        // findLockMethod again.
        fp.setHasEnrolledFingerprints(true);
        m = launch();
        assertEquals("Fingerprint", MainActivity.lockMethod);
        m.notesList.performItemClick(null, 1, 0);
        // Nothing is started until the scan succeeds.
        assertNull(shadowOf(m).getNextStartedActivityForResult());
        ((ShadowFingerprintManager) Shadow.extract(m.fingerprintManager)).authenticationSucceeds();
        assertEquals(locked, opened(m, -1, "NoteDetails", NoteDetails.class));
    }
}
