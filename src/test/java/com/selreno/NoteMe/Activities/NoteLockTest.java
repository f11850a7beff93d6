/*
 * Tests locking a note from NoteDetails and unlocking it with NoteUnlocker. With PIN locking, the
 * lock item starts NoteLocker with request 3; the pin it returns is stored and the note is handed
 * back as locked. With an enrolled fingerprint, the lock toggles directly in the database and the
 * item's title switches between Lock and Unlock. NoteUnlocker must reject a wrong pin and pass the
 * right one on to NoteDetails.
 */
package com.selreno.NoteMe.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selreno.NoteMe.App;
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
import org.robolectric.shadows.ShadowToast;

import model.note.Note;

@RunWith(RobolectricTestRunner.class)
public class NoteLockTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        NotesDB.instance = null;
    }

    NoteDetails open() {
        // Inserts one unlocked note and opens it as a stored note; row() reads that single row
        // back.
        Note n = new Note();
        n.title = "Diary";
        NotesDBTest.insert(ctx, n);
        return Robolectric.buildActivity(NoteDetails.class, new Intent(ctx, NoteDetails.class).putExtra("NoteDetails", n)).setup().get();
    }

    static MenuItem lockItem(Activity a) {
        // Idles so the item's title reflects the latest lock change.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.lock);
    }

    Note row() {
        return NotesDB.getInstance(ctx).getNoteDao().getAll().get(0);
    }

    static void enter(Activity a, String pin) {
        ((EditText) a.findViewById(R.id.pin)).setText(pin);
        a.findViewById(R.id.lockButton).performClick();
    }

    @Test
    public void lockByPin() {
        NoteDetails d = open();
        d.onOptionsItemSelected(lockItem(d));
        IntentForResult r = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(NoteLocker.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(3, r.requestCode);
        NoteLocker l = Robolectric.buildActivity(NoteLocker.class, r.intent).setup().get();
        // Surrounding spaces are trimmed, so " 1234 " counts as 4 digits and is refused with a red
        // hint, while " 12345 " is returned as "12345".
        enter(l, "  1234 ");
        TextView guide = l.findViewById(R.id.guideText);
        assertEquals("Please Enter 5 Digits or More", guide.getText().toString());
        assertEquals(Color.RED, guide.getCurrentTextColor());
        assertFalse(l.isFinishing());
        enter(l, " 12345 ");
        assertTrue(l.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        assertEquals("12345", shadowOf(l).getResultIntent().getStringExtra("SavedPin"));

        // Passing the result back by hand is what makes NoteDetails store lockMode and the pin and
        // set its own RESULT_OK.
        shadowOf(d).receiveResult(r.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertTrue(row().lockMode);
        assertEquals("12345", row().lockPin);
        assertEquals("Unlock", lockItem(d).getTitle());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertTrue(((Note) shadowOf(d).getResultIntent().getParcelableExtra("EditedNote")).lockMode);
    }

    @Test
    public void fingerprintLocksAtOnceAndUnlockClears() {
        ShadowFingerprintManager fp = Shadow.extract(ctx.getSystemService(FingerprintManager.class));
        fp.setIsHardwareDetected(true);
        fp.setHasEnrolledFingerprints(true);
        ((App) ctx).onCreate(); // the app starts on a device with an enrolled fingerprint
        // Because the App start above chose Fingerprint, the lock item starts no activity and
        // locks the row at once.
        NoteDetails d = open();
        d.onOptionsItemSelected(lockItem(d));
        assertNull(shadowOf(d).getNextStartedActivityForResult());
        assertTrue(row().lockMode);
        MenuItem item = lockItem(d);
        assertEquals("Unlock", item.getTitle());
        // Selecting Unlock clears lockMode directly, again without any activity.
        d.onOptionsItemSelected(item);
        assertFalse(row().lockMode);
        assertEquals("Lock", lockItem(d).getTitle());
    }

    @Test
    public void unlockerNeedsRightPin() {
        Note n = new Note();
        n.noteId = 7;
        n.lockMode = true;
        n.lockPin = "12345";
        NoteUnlocker u = Robolectric.buildActivity(NoteUnlocker.class, new Intent(ctx, NoteUnlocker.class).putExtra("ClickedNote", n)).setup().get();
        // 12344 differs only in the last digit: a toast appears, nothing is started and the screen
        // stays open.
        enter(u, "12344");
        assertEquals("Wrong Pin", ShadowToast.getTextOfLatestToast());
        assertFalse(u.isFinishing());
        assertNull(shadowOf(u).getNextStartedActivity());
        enter(u, " 12345 ");
        assertEquals("Access Granted", ShadowToast.getTextOfLatestToast());
        Intent i = shadowOf(u).getNextStartedActivity();
        assertEquals(NoteDetails.class.getName(), i.getComponent().getClassName());
        assertEquals(7, ((Note) i.getParcelableExtra("NoteDetails")).noteId);
        // FLAG_ACTIVITY_FORWARD_RESULT is the only flag, so NoteDetails' result goes to whoever
        // started the unlocker.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, i.getFlags());
        assertTrue(u.isFinishing());
    }
}
