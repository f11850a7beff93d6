/*
 * Asks for a PIN and returns it with RESULT_OK under the SavedPin extra, trimmed of surrounding
 * whitespace. An entry shorter than five characters keeps the screen open and turns the hint red.
 */
package com.selreno.NoteMe.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.n;

import com.selreno.NoteMe.R;

/**
 * Leaving with back sets no result, so the caller receives a cancel and the note stays unlocked.
 */
public class NoteLocker extends n {

    public EditText pinEditText;
    public Button lockButton;
    public TextView guideTextView;
    public String pin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_locker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        guideTextView = findViewById(R.id.guideText);
        pinEditText = findViewById(R.id.pin);
        lockButton = findViewById(R.id.lockButton);

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pin = pinEditText.getText().toString().trim();
                // The length is counted after trimming, so " 1234 " counts as 4 characters and is
                // rejected.
                if(pin.length() < 5){
                    guideTextView.setText("Please Enter 5 Digits or More");
                    guideTextView.setTextColor(Color.RED);
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("SavedPin", pin);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
