/*
 * Shows the stored notes as a list of titles and sends a tap to one of three places, chosen by the
 * note's lockMode and the static lockMethod: the note screen, the PIN unlocker or a fingerprint
 * prompt. Each child screen is started for a result with request code 1. Every result reloads the
 * list from the database, so the list matches storage after a save, a lock change or a delete.
 * onCreate also creates a BillingHelper and asks it to restore purchases, and menu item 1 launches
 * the purchase flow.
 */
package com.selreno.NoteMe.Activities;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.n;

import com.selreno.NoteMe.R;
import com.selreno.NoteMe.Storage.NotesDB;

import java.util.ArrayList;
import java.util.List;

import app.billing.purchase.BillingHelper;
import model.note.Note;

/**
 * Launcher screen: lists the stored notes by title, opens them by their lock state and creates new
 * ones. lockMethod is "Fingerprint" when the device has a sensor with an enrolled finger, else
 * "Pin".
 */
public class MainActivity extends n {
    /**
     * This field is static so other screens can read it. findLockMethod sets it, and openNote
     * compares it with "Pin", so it must be set before a locked note is opened.
     */
    public static String lockMethod;
    public ListView notesList;
    /**
     * loadNotes fills this list in the same order as the adapter's titles, which lets the click
     * listener index it by list position.
     */
    public List<Note> notes;
    public BillingHelper billingHelper;
    public FingerprintManager fingerprintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        // FingerprintManager exists only from API 23, so on older devices this field stays null
        // and findLockMethod picks Pin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = getSystemService(FingerprintManager.class);
        }
        // This runs again on every creation of this screen, so enrolling or removing fingerprints
        // takes effect the next time the screen is created.
        findLockMethod(this);

        notesList = findViewById(R.id.notesList);
        notesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto notes because loadNotes builds the adapter from
                // that same list.
                openNote(notes.get(position));
            }
        });
        findViewById(R.id.addNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra: NoteDetails opens in edit mode and inserts on save.
                startActivityForResult(new Intent(MainActivity.this, NoteDetails.class), 1);
            }
        });
        // loadNotes must come after the notesList lookup, because it sets that view's adapter.
        loadNotes();

        billingHelper = new BillingHelper(this, this, "premium");
        billingHelper.restorePurchases();
    }

    /** App calls this first in every process, as a note can open from its reminder before this screen. */
    public static void findLockMethod(Context context) {
        // Below API 23 the manager counts as absent, which gives "Pin".
        FingerprintManager fingerprintManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getSystemService(FingerprintManager.class) : null;
        // Fingerprint needs both a sensor and at least one enrolled finger. A sensor with nothing
        // enrolled, as set up in MainActivityTest, falls back to Pin.
        lockMethod = fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints() ? "Fingerprint" : "Pin";
    }

    public void loadNotes() {
        // Replaces notes with every row from the DAO on each call, so no stale Note objects
        // survive a reload.
        notes = NotesDB.getInstance(this).getNoteDao().getAll();
        List<String> titles = new ArrayList<>();
        for (Note note : notes) {
            titles.add(note.title);
        }
        // A new adapter is built on each load instead of updating the old one. The titles are
        // copied into it, so changes to notes only show after the next load.
        notesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    /**
     * Notes that are not locked open at once. Locked ones go to NoteUnlocker under "ClickedNote"
     * when lockMethod is "Pin". Otherwise a fingerprint scan starts, and the note opens only from
     * its success callback.
     */
    public void openNote(final Note note) {
        if (!note.lockMode) {
            openDetails(note);
        } else if (lockMethod.equals("Pin")) {
            Intent intent = new Intent(this, NoteUnlocker.class);
            intent.putExtra("ClickedNote", note);
            startActivityForResult(intent, 1);
        } else {
            // Calls authenticate with no crypto object, flags 0 and a null handler, so the
            // callbacks run on the main thread.
            fingerprintManager.authenticate(null, new CancellationSignal(), 0,
                    new FingerprintManager.AuthenticationCallback() {
                        // Only success is handled. A failed or erroring scan starts nothing, which
                        // MainActivityTest checks before it simulates success.
                        @Override
                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            openDetails(note);
                        }
                    }, null);
        }
    }

    /**
     * The note travels as "NoteDetails", which NoteDetails reads to open an existing note in view
     * mode. Request code 1 is shared with every other child screen, so onActivityResult never
     * needs to tell them apart.
     */
    public void openDetails(Note note) {
        Intent intent = new Intent(this, NoteDetails.class);
        intent.putExtra("NoteDetails", note);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload below ignores both requestCode and resultCode, so a cancelled screen also
        // refreshes the list.
        super.onActivityResult(requestCode, resultCode, data);
        // NoteDetails answers RESULT_OK after a save or lock change and 5 after a delete.
        loadNotes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected matches and the id BillingHelperTest clicks.
        menu.add(Menu.NONE, 1, Menu.NONE, "Remove ads");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            billingHelper.launchPurchaseFlow();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
