/*
 * Shows one note for viewing or editing and writes it back through the note DAO. onCreate either
 * fills the views from a Note parcelled in the launching intent, which keeps the view-mode menu
 * and the update path, or starts a blank Note with the edit-mode menu and the insert path;
 * optionsMode and saveMode hold these choices, and onPrepareOptionsMenu rereads optionsMode each
 * time enterEditMode or enterViewMode invalidates the menu. saveNote copies the views' text,
 * colours and description style into the shared note, and the modified and saved flags let
 * onBackPressed decide whether to return the note to the caller or ask through the discard dialog.
 * A date dialog followed by a time dialog fills reminderCalendar and schedules an alarm broadcast
 * that carries the note; locking is done here or through a PIN returned by NoteLocker.
 */
package com.selreno.NoteMe.Activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import b.b.k.m;
import b.b.k.n;
import b.t.c_2;
import b.v.a.f;
import b.v.a.g.e;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selreno.NoteMe.AlertReceiver;
import com.selreno.NoteMe.R;
import com.selreno.NoteMe.Storage.NotesDB;
import db.notes.NoteDao;
import db.notes.NoteDaoImpl;
import model.note.Note;
import ui.colorpicker.ColorPickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NoteDetails extends n {
    public ImageButton fontColorButton;
    public EditText titleEditText;
    public EditText descriptionEditText;
    public Note note;
    public ImageButton fontItalicButton;
    public ImageButton fontBoldButton;
    public LinearLayout noteBackground;
    public LinearLayout bottomMenu;
    /**
     * Set by focus on either text field, by any font button and by the edit action; only the save
     * action clears it, so later edits make back open the discard dialog again.
     */
    public boolean modified;
    /**
     * Set only by the save action and cleared by onBackPressed once the note has been returned, so
     * a saved-then-untouched note is handed back exactly once.
     */
    public boolean saved;
    public TimePickerDialog timePickerDialog;
    public DatePickerDialog datePickerDialog;
    public Calendar reminderCalendar;
    public Button alarmButton;
    public NoteDao noteDao;
    public ColorPickerDialog fontPickerDialog;
    public ColorPickerDialog backgroundPickerDialog;
    /**
     * Read from the AppMode preference with 523 as the default; the ad loads only for 523, so it
     * shows unless a different value was stored.
     */
    public int appMode;
    public AdView adView;
    public AdListener adListener;
    /**
     * 6 shows the edit and share actions, 5 shows the save and background actions;
     * onPrepareOptionsMenu changes nothing for any other value.
     */
    public int optionsMode = 6;
    /**
     * 8 makes saveNote update the existing row, and onCreate switches it to 7 for a new note so
     * saveNote inserts instead; any other value saves nothing.
     */
    public int saveMode = 8;

    /**
     * Shared by the three font buttons. Bold and italic each toggle their own button and rebuild
     * the description typeface from the other style the text already has, so the two combine: with
     * italic on, pressing bold gives BOLD_ITALIC and pressing it again goes back to ITALIC. Only
     * the description is restyled; the title keeps its typeface.
     */
    public View.OnClickListener fontStyleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.font_bold:
                    // The current style is read before anything changes, so the other half of the
                    // combination comes from the text itself rather than from the other button's
                    // state.
                    boolean isItalicForBold = descriptionEditText.getTypeface().isItalic();
                    if (!view.isSelected()) {
                        view.setSelected(true);
                        if (isItalicForBold) {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
                        } else {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.BOLD);
                        }
                    } else if (view.isSelected()) {
                        view.setSelected(false);
                        if (isItalicForBold) {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
                        } else {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
                        }
                    }
                    break;

                case R.id.font_italic:
                    boolean isBoldForItalic = descriptionEditText.getTypeface().isBold();

                    if (!view.isSelected()) {
                        view.setSelected(true);
                        if (isBoldForItalic) {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
                        } else {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);

                        }
                    } else {
                        view.setSelected(false);
                        if (isBoldForItalic) {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.BOLD);
                        } else {
                            descriptionEditText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
                        }
                    }
                    break;

                case R.id.font_color:
                    showFontColorPicker();
                    break;
            }
            // Every press, including one that only opens the colour picker, switches to the edit
            // menu and marks the note modified, even if the picker is then cancelled.
            enterEditMode();
            modified = true;
        }
    };

    /**
     * Finds the alarm by building a PendingIntent with the same request code 1 and AlertReceiver
     * target as scheduleReminder; extras are ignored when intents are matched, so the bundle does
     * not have to be rebuilt. reminderMode is cleared only in memory, and the stored note changes
     * on its next save.
     */
    public static void cancelReminder(NoteDetails activity) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(activity, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 1, intent, 0);

        alarmManager.cancel(pendingIntent);
        activity.note.reminderMode = false;
        activity.alarmButton.setText("Add reminder");
    }

    /**
     * Copies the title, description, reminder label, both text colours, the background colour and
     * the description style from the views into note, then persists it according to saveMode. When
     * both fields are empty nothing is copied or written, so a blank new note is never stored. The
     * cast expects noteBackground to have a ColorDrawable background.
     */
    public void saveNote() {
        String title = titleEditText.getText().toString();
        String description = descriptionEditText.getText().toString();
        // The button label doubles as the stored reminder date, for example the date text followed
        // by " 02:05 PM", and it is copied only while reminderMode is set.
        String reminderDate = alarmButton.getText().toString();
        int titleColor = titleEditText.getCurrentTextColor();
        int descColor = descriptionEditText.getCurrentTextColor();
        ColorDrawable backgroundDrawable = (ColorDrawable) noteBackground.getBackground();
        int bgColor = backgroundDrawable.getColor();
        int typeface = Typeface.NORMAL;
        // If getTypeface returns null the call throws, and the style stays NORMAL.
        try {
            typeface = descriptionEditText.getTypeface().getStyle();
        } catch (Exception e) {
        }
        if (!isInputEmpty()) {
            note.title = title;
            note.description = description;
            note.bgColor = bgColor;
            note.titleFontColor = titleColor;
            note.descFontColor = descColor;
            note.typeFace = typeface;
            if (note.reminderMode)
                note.reminderDate = reminderDate;
            if (saveMode == 8) {
                noteDao.update(note);
            } else if (saveMode == 7) {
                // insert the new note inside a database transaction
                NoteDaoImpl dao = (NoteDaoImpl) noteDao;
                dao.__db.b();
                dao.__db.c();
                try {
                    c_2 insertionAdapter = dao.__insertionAdapterOfNote;
                    f statement = insertionAdapter.a();
                    try {
                        insertionAdapter.a(statement, note);
                        // The value from executeInsert is stored as noteId so that later updates,
                        // lock changes and deletes on this note address the inserted row.
                        note.noteId = ((e) statement).c.executeInsert();
                    } catch (Throwable error) {
                        insertionAdapter.a(statement);
                        throw error;
                    }
                    if (statement == insertionAdapter.c) {
                        insertionAdapter.a.set(false);
                    }
                    dao.__db.k();
                } finally {
                    dao.__db.e();
                }
            }
        }
    }

    /**
     * The order matters: setupDateTimePickers must run before the alarm button can be tapped,
     * because the tap shows datePickerDialog, and note must be set before the menu is first
     * prepared, because onPrepareOptionsMenu reads note.lockMode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_details);
        appMode = b.r.a_2.a(this).getInt("AppMode", 523);
        // display advertisement
        adView = findViewById(R.id.adView);
        if (appMode == 523) {
            // The listener is attached before loading so that the failure and loaded callbacks can
            // hide or show the view.
            adView.setAdListener(createAdListener());
            AdRequest adRequest = new AdRequest.Builder().build();
            // loading AdView
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        // setting up the view
        Toolbar toolbar = findViewById(R.id.toolbar);
        bottomMenu = findViewById(R.id.bottom_menu);
        a(toolbar);
        b.b.k.a_2 actionBar = m();
        actionBar.d(true);
        actionBar.c(true);
        actionBar.a((CharSequence) null);

        titleEditText = findViewById(R.id.details_title);
        descriptionEditText = findViewById(R.id.details_description);
        alarmButton = findViewById(R.id.alarm_date);
        noteBackground = findViewById(R.id.noteBackground);
        fontColorButton = findViewById(R.id.font_color);
        fontItalicButton = findViewById(R.id.font_italic);
        fontBoldButton = findViewById(R.id.font_bold);

        fontColorButton.setOnClickListener(fontStyleClickListener);
        fontItalicButton.setOnClickListener(fontStyleClickListener);
        fontBoldButton.setOnClickListener(fontStyleClickListener);

        noteDao = NotesDB.getInstance(this).getNoteDao();

        // The presence of the NoteDetails extra decides the mode: an existing note keeps the
        // default view menu and update save, otherwise the activity starts in the edit menu with
        // insert save.
        if (getIntent().hasExtra("NoteDetails")) {
            note = getIntent().getParcelableExtra("NoteDetails");
            titleEditText.setText(note.title);
            titleEditText.setTextColor(note.titleFontColor);
            descriptionEditText.setText(note.description);
            if (note.reminderMode)
                alarmButton.setText(note.reminderDate);
            // The stored style is applied to the text, and the buttons' selected states below
            // mirror it so the toggles start from what is shown; for example a stored BOLD_ITALIC
            // selects both buttons.
            descriptionEditText.setTypeface(Typeface.defaultFromStyle(note.typeFace));
            descriptionEditText.setTextColor(note.descFontColor);
            noteBackground.setBackgroundColor(note.bgColor);
            if (note.typeFace == Typeface.BOLD)
                fontBoldButton.setSelected(true);
            if (note.typeFace == Typeface.ITALIC)
                fontItalicButton.setSelected(true);
            if (note.typeFace == Typeface.BOLD_ITALIC) {
                fontItalicButton.setSelected(true);
                fontBoldButton.setSelected(true);
            }
            // editing the status bar

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // This flag need to be set before calling setStatusBarColor
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int backgroundColor = note.bgColor;
                // A white background keeps the theme's status bar and toolbar; any other colour is
                // darkened by blending in 30% black, so pure red 0xFFFF0000 becomes 0xFFB20000 for
                // the bars.
                if (backgroundColor != Color.WHITE) {
                    int setColor = ColorUtils.blendARGB(backgroundColor, Color.BLACK, 0.3f);
                    ColorDrawable colorDrawable
                            = new ColorDrawable(setColor);
                    window.setStatusBarColor(setColor);
                    // change toolbar background
                    toolbar.setBackground(colorDrawable);
                    bottomMenu.setBackgroundColor(setColor);
                }
            }
        } else {
            // invalidateOptionsMenu makes the menu reread optionsMode, so a new note opens with
            // the save and background actions.
            saveMode = 7;
            optionsMode = 5;
            invalidateOptionsMenu();
            note = new Note();
        }

        // Focusing either field enters edit mode and marks the note modified; only the description
        // enables bold and italic, because only its typeface is styled. The title case has no
        // break outside its if, so a title losing focus falls into the description case, where
        // hasFocus is false and nothing happens.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                switch (view.getId()) {
                    case R.id.details_title:
                        if (hasFocus) {
                            enterEditMode();
                            fontBoldButton.setEnabled(false);
                            fontItalicButton.setEnabled(false);
                            modified = true;

                            break;
                        }
                    case R.id.details_description:
                        if (hasFocus) {
                            enterEditMode();
                            fontBoldButton.setEnabled(true);
                            fontItalicButton.setEnabled(true);
                            modified = true;
                            break;
                        }
                }
            }
        };

        titleEditText.setOnFocusChangeListener(focusListener);
        descriptionEditText.setOnFocusChangeListener(focusListener);

        setupDateTimePickers();

        // A tap starts the reminder chain: the date dialog, whose callback opens the time dialog,
        // whose callback schedules the alarm.
        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePickerDialog.show();
                enterEditMode();
            }
        });
        // called to delete reminder
        alarmButton.setOnLongClickListener(new View.OnLongClickListener() {
            public m dialog;

            @Override
            public boolean onLongClick(View view) {
                // Builds a confirmation dialog by setting the builder's parameter fields directly.
                // Ok runs cancelReminder and close dismisses the stored dialog field, which is
                // assigned before show so it is set by the time the button is pressed. Returning
                // true consumes the long press, so the tap listener does not also open the date
                // dialog.
                m.a_2 builder = new m.a_2(NoteDetails.this);
                AlertController.b_2 params = builder.a;
                params.f = "";
                params.h = "Remove reminder";
                params.r = true;
                params.i = "ok";
                params.k = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelReminder(NoteDetails.this);
                    }
                };
                params.l = "close";
                params.n = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                };
                dialog = builder.a();
                dialog.show();
                return true;
            }
        });
    }

    /**
     * Checks the note's stored fields rather than the views, so it reflects the last save or load
     * and ignores unsaved edits; title and description must be non-null.
     */
    public Boolean isNoteEmpty() {
        String title = note.title;
        String desc = note.description;
        if (title.isEmpty() && desc.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Colours come from the font_picker_colors array. A selectedColor of 0 counts as no choice, so
     * OK then only closes the dialog; otherwise the colour goes to the focused field.
     */
    public void showFontColorPicker() {
        int[] fontColors = getResources().getIntArray(R.array.font_picker_colors);
        fontPickerDialog = new ColorPickerDialog(this, fontColors);
        fontPickerDialog.show();
        fontPickerDialog.colorAdapter.checkColor = -1;
        fontPickerDialog.titleView.setText("Font Color");
        fontPickerDialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedColor = fontPickerDialog.colorAdapter.selectedColor;
                if (selectedColor != 0) {
                    setFocusedTextColor(selectedColor);
                }
                fontPickerDialog.dismiss();
            }
        });
        fontPickerDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontPickerDialog.dismiss();
            }
        });
    }

    /**
     * Wraps the note in a bundle under MyBundle so the broadcast carries it, then sets an
     * RTC_WAKEUP alarm at cal's time. The past check reads the reminderCalendar field, which is
     * the same object the time callback passes as cal. A time before now resets the label and
     * leaves reminderMode unchanged.
     */
    public void scheduleReminder(Calendar cal) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(NoteDetails.this, AlertReceiver.class);
        // packaging the note
        Bundle bundle = new Bundle();
        bundle.putParcelable("NoteDetails", note);
        intent.putExtra("MyBundle", bundle);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(NoteDetails.this, 1, intent, 0);

        if (reminderCalendar.before(Calendar.getInstance())) {
            Toast.makeText(this, "Date isn't in the future, Reminder Canceled", Toast.LENGTH_SHORT).show();
            alarmButton.setText("Add reminder");
        } else {
            // API 23 and later use setExactAndAllowWhileIdle so the alarm can fire in Doze, 19 to
            // 22 use setExact, and older versions use set, which was exact there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                        pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                        pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                        pendingIntent);
            }
            // Set only when an alarm was scheduled; saveNote copies the label into reminderDate
            // only while this is true, so the note has to be saved afterwards for the reminder
            // text to be stored.
            note.reminderMode = true;
        }
    }

    /**
     * The title gets the colour only while it has focus; in every other case the description does.
     */
    public void setFocusedTextColor(int color) {
        EditText targetView = (titleEditText.isFocused()) ? titleEditText : descriptionEditText;
        targetView.setTextColor(color);
    }

    /**
     * The bars switch at once to the new colour blended with 30% black, while the note background
     * fades from the old colour to the new over 200 ms; ArgbEvaluator interpolates each channel,
     * so halfway from white to black is a mid grey. Unlike onCreate, this darkens the bars even
     * for white.
     */
    public void animateBackgroundColor(final int newColor) {
        ColorDrawable backgroundDrawable = (ColorDrawable) noteBackground.getBackground();
        int oldColor = backgroundDrawable.getColor();
        // editing the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // This flag need to be set before calling setStatusBarColor
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int setColor = ColorUtils.blendARGB(newColor, Color.BLACK, 0.3f);
            ColorDrawable colorDrawable
                    = new ColorDrawable(setColor);
            window.setStatusBarColor(setColor);
            // change toolbar background
            m().a(colorDrawable);
            bottomMenu.setBackgroundColor(setColor);
        }
        // animating the background drawable
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldColor, newColor);
        colorAnimation.setDuration(200);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                noteBackground.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
    }

    /**
     * Request code 3 is the NoteLocker launch. On RESULT_OK the returned PIN locks the note, which
     * is updated at once and handed back as EditedNote; a cancelled locker leaves the note
     * unlocked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            note.lockMode = true;
            note.lockPin = data.getStringExtra("SavedPin");
            noteDao.update(note);
            invalidateOptionsMenu();
            Intent intent = new Intent();
            intent.putExtra("EditedNote", note);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * After a save with no later change and non-empty fields, the note is returned as EditedNote
     * and the activity closes. Any modification opens the discard dialog and keeps the activity
     * open. Otherwise it closes, and any result set earlier, such as by a lock change, stays.
     */
    @Override
    public void onBackPressed() {
        if (saved && !isInputEmpty() && !modified) {
            Intent intent = new Intent();
            intent.putExtra("EditedNote", note);
            setResult(RESULT_OK, intent);
            saved = false;
        } else if ((!saved && modified) || modified) {
            showDiscardDialog();
            return;
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.note_option_menu, menu);
        return true;
    }

    /**
     * Runs after each invalidateOptionsMenu: the lock title follows note.lockMode and the four
     * action items follow optionsMode.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem lockNote = menu.findItem(R.id.lock);
        MenuItem saveNote = menu.findItem(R.id.saveBtn);
        MenuItem editNote = menu.findItem(R.id.editBtn);
        MenuItem shareNote = menu.findItem(R.id.shareBtn);
        MenuItem changeBg = menu.findItem(R.id.bgBtn);
        if (note.lockMode) {
            lockNote.setTitle("Unlock");
        } else if (!note.lockMode) {
            lockNote.setTitle("Lock");
        }
        if (optionsMode == 6) {
            saveNote.setVisible(false);
            changeBg.setVisible(false);
            editNote.setVisible(true);
            shareNote.setVisible(true);
        } else if (optionsMode == 5) {
            editNote.setVisible(false);
            shareNote.setVisible(false);
            saveNote.setVisible(true);
            changeBg.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean q() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.lock:
                // With the Pin method, locking completes in onActivityResult once NoteLocker
                // returns; with Fingerprint it locks at once, and any other method value does
                // nothing. Unlocking needs no check here.
                if (!note.lockMode) {
                    if (MainActivity.lockMethod.equals("Pin")) {
                        Intent intent = new Intent(NoteDetails.this, NoteLocker.class);
                        startActivityForResult(intent, 3);
                    } else if (MainActivity.lockMethod.equals("Fingerprint")) {
                        note.lockMode = true;
                        noteDao.update(note);
                        Intent intent = new Intent();
                        intent.putExtra("EditedNote", note);
                        setResult(RESULT_OK, intent);
                        invalidateOptionsMenu();
                    }
                } else {
                    note.lockMode = false;
                    noteDao.update(note);
                    Intent intent = new Intent();
                    intent.putExtra("EditedNote", note);
                    setResult(RESULT_OK, intent);
                    invalidateOptionsMenu();
                }
                return true;
            case R.id.shareBtn:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, note.description);
                shareIntent.putExtra(android.content.Intent.EXTRA_TITLE, note.title);
                startActivity(Intent.createChooser(shareIntent, "Share to"));
                return true;
            case R.id.saveBtn:
                // Focus is cleared after saving so that the next tap on a field fires the focus
                // listener again and re-enters edit mode; this case breaks to the superclass
                // instead of returning true.
                enterViewMode();
                saveNote();
                saved = true;
                modified = false;
                View v = getCurrentFocus();
                if (v != null)
                    v.clearFocus();

                break;
            case R.id.editBtn:
                enterEditMode();
                // Places the cursor at the end of the description so editing continues from the
                // existing text.
                descriptionEditText.requestFocus();
                descriptionEditText.setSelection(descriptionEditText.getText().length());
                modified = true;
                return true;

            case R.id.delete:
                // Finishes with result code 5 and no note extra, unlike the other exits, which use
                // RESULT_OK with EditedNote.
                noteDao.delete(note);
                setResult(5, new Intent());
                finish();
                return true;

            case R.id.bgBtn:
                showBackgroundPicker();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both dialogs open on the date and time captured when the activity was created, and both
     * write into reminderCalendar. The date callback replaces the label with the formatted date
     * and then opens the time dialog; the time callback sets the hour and minute, zeroes the
     * seconds, appends the time and schedules the alarm.
     */
    public void setupDateTimePickers() {
        reminderCalendar = Calendar.getInstance();
        final int day = reminderCalendar.get(Calendar.DATE);
        final int month = reminderCalendar.get(Calendar.MONTH);
        final int year = reminderCalendar.get(Calendar.YEAR);
        final int hour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        final int min = reminderCalendar.get(Calendar.MINUTE);

        datePickerDialog = new DatePickerDialog(
                NoteDetails.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                reminderCalendar.set(Calendar.YEAR, year);
                reminderCalendar.set(Calendar.MONTH, monthOfYear);
                reminderCalendar.set(Calendar.DATE, dayOfMonth);
                alarmButton.setText(DateFormat.getDateInstance().format(reminderCalendar.getTime()));
                if (timePickerDialog != null)
                    timePickerDialog.show();
            }
        }, year, month, day);


        timePickerDialog = new TimePickerDialog(
                NoteDetails.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int min) {

                reminderCalendar.set(Calendar.HOUR_OF_DAY, hour);
                reminderCalendar.set(Calendar.MINUTE, min);
                reminderCalendar.set(Calendar.SECOND, 0);
                // hh is the 12-hour field that goes with the AM/PM marker: 2:05 in the afternoon
                // shows as "02:05 PM".
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                // The date step's setText resets the label, so each pass appends exactly one time;
                // cancelling the time dialog leaves only the date shown and schedules no alarm.
                alarmButton.append(" " + sdf.format(reminderCalendar.getTime()));
                scheduleReminder(reminderCalendar);
            }

        }, hour, min, android.text.format.DateFormat.is24HourFormat(this));
    }

    /**
     * Keeps the ad view hidden when loading fails and shows it once an ad loads; the listener is
     * also kept in adListener.
     */
    public AdListener createAdListener() {
        adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        };
        return adListener;
    }

    /**
     * Reads the live fields, so it reflects unsaved edits; the input counts as empty only when
     * both are empty strings, and whitespace counts as content.
     */
    public Boolean isInputEmpty() {
        String title = titleEditText.getText().toString();
        String desc = descriptionEditText.getText().toString();
        if (title.isEmpty() && desc.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Cancel keeps editing. Discard closes without saving but returns the note as last saved or
     * loaded unless its stored fields are both empty. Save writes the fields and returns the note,
     * or, when both fields are empty, only closes the dialog and shows a toast.
     */
    public void showDiscardDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.getWindow().setDimAmount(0.2f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.AlertDialogAnimation);
        Button cancelButton = dialog.findViewById(R.id.cancelBtn);
        Button backwardButton = dialog.findViewById(R.id.discardBtn);
        Button saveButton = dialog.findViewById(R.id.saveBtn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNoteEmpty checks the stored note, not the fields, so the discarded edits play
                // no part in the choice.
                if (!isNoteEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("EditedNote", note);
                    setResult(RESULT_OK, intent);
                }
                dialog.dismiss();
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInputEmpty()) {
                    saveNote();
                    Intent intent = new Intent();
                    intent.putExtra("EditedNote", note);
                    setResult(RESULT_OK, intent);
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                    Toast.makeText(NoteDetails.this, "Nothing to save", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * A chosen colour only animates the view; it reaches the note on the next saveNote, which
     * reads the view's colour. A selection of 0 just closes the dialog.
     */
    public void showBackgroundPicker() {
        int[] backgroundColors = getResources().getIntArray(R.array.background_picker_colors);
        backgroundPickerDialog = new ColorPickerDialog(this, backgroundColors);
        backgroundPickerDialog.show();
        backgroundPickerDialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedColor = backgroundPickerDialog.colorAdapter.selectedColor;
                if (selectedColor != 0) {
                    animateBackgroundColor(selectedColor);
                }
                backgroundPickerDialog.dismiss();
            }
        });
        backgroundPickerDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundPickerDialog.dismiss();
            }
        });
    }

    /**
     * Only switches the menu set; marking the note modified is left to the callers.
     */
    public void enterEditMode() {
        optionsMode = 5;
        invalidateOptionsMenu();
    }

    public void enterViewMode() {
        optionsMode = 6;
        invalidateOptionsMenu();
    }
}
