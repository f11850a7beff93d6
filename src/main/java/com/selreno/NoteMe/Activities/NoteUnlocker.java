/*
 * Gates a note behind its PIN. The screen reads the note passed in the launching intent under
 * "ClickedNote", and each button press compares the trimmed typed text with that note's lockPin.
 * On a match it opens NoteDetails with the same note under "NoteDetails" and closes itself;
 * otherwise it shows a "Wrong Pin" toast and stays open for another try.
 */
package com.selreno.NoteMe.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.n;

import com.selreno.NoteMe.R;
import model.note.Note;

public class NoteUnlocker extends n {

    public Button lockButton;
    public EditText pinInput;
    public Note clickedNote;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note_unlocker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        TextView guide = findViewById(R.id.guideText);
        pinInput = findViewById(R.id.pin);
        lockButton = findViewById(R.id.lockButton);
        // The note must arrive as a parcelable extra; it is read once here and the same object is
        // reused by every click.
        clickedNote = getIntent().getExtras().getParcelable("ClickedNote");

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = pinInput.getText().toString().trim();
                // Trimming lets spaces typed around the PIN still match, e.g. " 1234 " becomes
                // "1234" before the comparison.
                if (pin.equals(clickedNote.lockPin)) {
                    //launch and detail
                    Toast.makeText(getApplicationContext(),"Access Granted",Toast.LENGTH_SHORT).show();
                    Intent detailIntent = new Intent(NoteUnlocker.this, NoteDetails.class);
                    detailIntent.putExtra("NoteDetails", clickedNote);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes any result NoteDetails sets back to
                    // whoever started this screen, which matters because finish() below removes
                    // this screen.
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(detailIntent);
                    finish();
                }
                else
                    Toast.makeText(NoteUnlocker.this, "Wrong Pin", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
