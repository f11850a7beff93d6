/*
 * Tests the note screen NoteDetails. It covers switching between edit and view mode, saving new
 * and stored rows, font style and colour, and the background picker. It also covers reminders and
 * their notification, sharing, deleting, the discard prompt on back and up, and whether the ad
 * shows for each AppMode. The helpers open the screen with no intent for a new note, or with a
 * note under "NoteDetails" for a stored one. They idle the main looper around each step so that
 * posted work, such as menu updates, has run before every check. only() asserts that the database
 * holds exactly one row.
 */
package com.selreno.NoteMe.Activities;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.graphics.Typeface.BOLD_ITALIC;
import static android.graphics.Typeface.ITALIC;
import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toolbar;

import androidx.core.graphics.ColorUtils;

import com.selreno.NoteMe.R;
import com.selreno.NoteMe.Storage.NotesDB;

import model.note.Note;
import ui.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// NATIVE: real Typeface styles, and windows in touch mode as on a device (no focus given at start)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteDetailsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        NotesDB.instance = null;
    }

    @Test
    public void newNoteSaveSwitchesToViewModeAndInsertsRow() {
        NoteDetails a = fresh();
        // A new note opens in edit mode: save and background are visible and edit is hidden.
        assertTrue(shown(a, R.id.saveBtn) && shown(a, R.id.bgBtn) && !shown(a, R.id.editBtn));
        a.titleEditText.setText("Shop");
        a.descriptionEditText.setText("milk");
        menu(a, R.id.saveBtn);
        // After saving, the menu switches to view mode: edit and share are shown, save and
        // background are hidden.
        assertTrue(shown(a, R.id.editBtn) && shown(a, R.id.shareBtn));
        assertFalse(shown(a, R.id.saveBtn) || shown(a, R.id.bgBtn));
        Note n = only();
        assertEquals("Shop milk", n.title + " " + n.description);
        // A new note stores these defaults: a white background, the fields' current text colours
        // and typeFace 0, which is Typeface.NORMAL.
        assertEquals(0xFFFFFFFF, n.bgColor);
        assertEquals(a.titleEditText.getCurrentTextColor(), n.titleFontColor);
        assertEquals(a.descriptionEditText.getCurrentTextColor(), n.descFontColor);
        assertEquals(0, n.typeFace);
        // The date is today's date in dd MMM yyyy form.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), n.date);
        // The screen keeps the id of the inserted row, so the second save below updates that row
        // instead of adding one; only() would fail on two rows.
        assertEquals(n.noteId, a.note.noteId);
        menu(a, R.id.editBtn);
        a.descriptionEditText.append(" and eggs");
        menu(a, R.id.saveBtn);
        assertEquals("milk and eggs", only().description);
    }

    @Test
    public void existingNoteOpensInViewModeAndEditUpdatesRow() {
        NoteDetails a = open(stored());
        assertEquals("Some text", a.descriptionEditText.getText().toString());
        assertTrue(shown(a, R.id.editBtn) && !shown(a, R.id.saveBtn));
        menu(a, R.id.editBtn);
        assertTrue(shown(a, R.id.saveBtn) && a.descriptionEditText.isFocused());
        // Edit mode focuses the description and puts the cursor at its end. "Some text" has 9
        // characters, so the selection starts at 9.
        assertEquals(9, a.descriptionEditText.getSelectionStart());
        a.descriptionEditText.append(" more");
        menu(a, R.id.saveBtn);
        assertEquals("Some text more", only().description);
    }

    @Test
    public void boldAndItalicCombineAndAreStored() {
        NoteDetails a = fresh();
        // The style buttons act on the description, so focus goes there first.
        a.descriptionEditText.requestFocus();
        a.fontItalicButton.performClick();
        assertEquals(ITALIC, style(a));
        a.fontBoldButton.performClick();
        // Bold and italic combine: ITALIC plus bold gives BOLD_ITALIC, and a second bold click
        // returns to ITALIC.
        assertEquals(BOLD_ITALIC, style(a));
        a.fontBoldButton.performClick();
        assertEquals(ITALIC, style(a));
        a.titleEditText.requestFocus();
        // While the title is focused, both style buttons are disabled.
        assertFalse(a.fontBoldButton.isEnabled() || a.fontItalicButton.isEnabled());
        a.descriptionEditText.requestFocus();
        assertTrue(a.fontBoldButton.isEnabled() && a.fontItalicButton.isEnabled());
        // Turning bold back on before saving stores BOLD_ITALIC, which is 3, in typeFace.
        a.fontBoldButton.performClick();
        a.descriptionEditText.setText("x");
        menu(a, R.id.saveBtn);
        assertEquals(BOLD_ITALIC, only().typeFace);
        NoteDetails b = open(only());
        // Reopening the row selects both toggles again and restores the description's style.
        assertTrue(b.fontBoldButton.isSelected() && b.fontItalicButton.isSelected());
        assertEquals(BOLD_ITALIC, style(b));
    }

    @Test
    public void fontColourPickerColoursFocusedField() {
        NoteDetails a = open(stored());
        int[] colors = ctx.getResources().getIntArray(R.array.font_picker_colors);
        int title = a.titleEditText.getCurrentTextColor();
        ColorPickerDialog d = fontPicker(a);
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals("Font Color", d.titleView.getText().toString());
        assertArrayEquals(colors, d.colorAdapter.colors);
        // circle(d, 1) is the second swatch in the grid. Its check icon toggles on each click, so
        // the third click leaves it selected.
        View c = circle(d, 1), check = c.findViewById(R.id.checkIcon);
        c.performClick();
        assertEquals(VISIBLE, check.getVisibility());
        c.performClick();
        assertEquals(GONE, check.getVisibility());
        c.performClick();
        // With no field focused, OK colours the description and leaves the title's colour as it
        // was.
        d.okButton.performClick();
        assertFalse(d.isShowing());
        assertEquals(colors[1], a.descriptionEditText.getCurrentTextColor());
        assertEquals(title, a.titleEditText.getCurrentTextColor());
        a.titleEditText.requestFocus();
        // Focusing the title changes the target, so swatch 2 now colours the title.
        d = fontPicker(a);
        circle(d, 2).performClick();
        d.okButton.performClick();
        assertEquals(colors[2], a.titleEditText.getCurrentTextColor());
        d = fontPicker(a);
        circle(d, 3).performClick();
        // Cancel throws away the pick of swatch 3. OK on a reopened picker with no new pick
        // changes nothing, so the fields keep colours 2 and 1.
        d.cancelButton.performClick();
        fontPicker(a).okButton.performClick();
        assertEquals(colors[2], a.titleEditText.getCurrentTextColor());
        assertEquals(colors[1], a.descriptionEditText.getCurrentTextColor());
    }

    @Test
    public void backgroundPickerFadesAndDarkensBarsAndIsSaved() {
        NoteDetails a = fresh();
        a.titleEditText.setText("Sky");
        menu(a, R.id.bgBtn);
        ColorPickerDialog d = a.backgroundPickerDialog;
        int[] colors = ctx.getResources().getIntArray(R.array.background_picker_colors);
        assertTrue(d.isShowing());
        assertArrayEquals(colors, d.colorAdapter.colors);
        circle(d, 3).performClick();
        d.okButton.performClick();
        // Advancing 300 ms of main-looper time lets the timed bar update finish before the colours
        // are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // The bars use the background blended 30% toward black, which leaves each channel at about
        // 70%; a channel of 128 ends near 90.
        int dark = ColorUtils.blendARGB(colors[3], 0xFF000000, 0.3f);
        assertEquals(colors[3], color(a.noteBackground));
        assertBars(a, dark);
        menu(a, R.id.saveBtn);
        assertEquals(colors[3], only().bgColor);
        // Reopening the saved row darkens the bars in the same way.
        assertBars(open(only()), dark);
    }

    @Test
    public void reminderSchedulesAlarmWhoseNotificationOpensNote() {
        NoteDetails a = open(stored());
        Calendar c = future();
        remind(a, c);
        // The button shows the locale's date format followed by a 12-hour time.
        assertEquals(DateFormat.getDateInstance().format(c.getTime()) + " "
                + new SimpleDateFormat("hh:mm a").format(c.getTime()), a.alarmButton.getText().toString());
        ShadowAlarmManager.ScheduledAlarm al = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, al.type);
        // The alarm is exact: RTC_WAKEUP with no window.
        assertEquals(0, al.getWindowLengthMs());
        // The times are compared in whole minutes, because c still carries the current seconds and
        // milliseconds, which the date and time pickers cannot set.
        assertEquals(c.getTimeInMillis() / 60000, al.triggerAtTime / 60000);
        alarms().fireAlarm(al);
        idle();
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("channel1", n.getChannelId());
        assertEquals("Note Reminder", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("your note is waiting you", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's back stack starts with MainActivity and has NoteDetails on top, so
        // going back from the reminder lands on the list.
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(NoteDetails.class.getName(), stack[1].getComponent().getClassName());
        NoteDetails fromReminder = open(stack[1]);
        assertEquals("Title", fromReminder.titleEditText.getText().toString());
        // MainActivity has not run in this process: Lock still knows the lock method (no fingerprint: Pin)
        menu(fromReminder, R.id.lock);
        IntentForResult locker = shadowOf(fromReminder).getNextStartedActivityForResult();
        assertEquals(NoteLocker.class.getName(), locker.intent.getComponent().getClassName());
        // Request code 3 is the lock request that NoteLockTest also sees.
        assertEquals(3, locker.requestCode);
    }

    @Test
    public void pastReminderIsRefused() {
        NoteDetails a = open(stored());
        Calendar c = future();
        // Going two years back from next year gives last year, a date in the past.
        c.add(YEAR, -2);
        remind(a, c);
        assertEquals("Date isn't in the future, Reminder Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("Add reminder", a.alarmButton.getText().toString());
        assertNull(alarms().peekNextScheduledAlarm());
        // Saving after the refusal must not store reminderMode as on.
        menu(a, R.id.saveBtn);
        assertFalse("refused reminder saved as active", only().reminderMode);
    }

    @Test
    public void longPressRemovesReminderOnOkOnly() {
        NoteDetails a = open(stored());
        remind(a, future());
        a.alarmButton.performLongClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove reminder", shadowOf(d).getMessage().toString());
        // The negative button only closes the dialog, and the alarm stays scheduled.
        d.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertNotNull(alarms().peekNextScheduledAlarm());
        a.alarmButton.performLongClick();
        // The positive button cancels the alarm and resets the button text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("Add reminder", a.alarmButton.getText().toString());
    }

    @Test
    public void shareStartsChooserWithNote() {
        NoteDetails a = open(stored());
        menu(a, R.id.shareBtn);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps an ACTION_SEND intent carrying the description as text and the title
        // under EXTRA_TITLE.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Some text", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void deleteRemovesRowAndCloses() {
        NoteDetails a = fresh();
        a.titleEditText.setText("Gone");
        menu(a, R.id.saveBtn);
        // Delete right after a save removes the row, sets result code 5 and finishes the screen.
        menu(a, R.id.delete);
        assertTrue(rows().isEmpty());
        assertEquals(5, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAfterSaveReturnsEditedNote() {
        NoteDetails a = fresh();
        a.titleEditText.setText("Kept");
        menu(a, R.id.saveBtn);
        // Back with nothing unsaved finishes at once and returns the saved note.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Kept", ((Note) shadowOf(a).getResultIntent().getParcelableExtra("EditedNote")).title);
    }

    @Test
    public void backOrUpWhenModifiedAsksToDiscard() {
        NoteDetails a = open(stored());
        menu(a, R.id.editBtn);
        a.descriptionEditText.setText("changed");
        // Back with unsaved edits shows the discard dialog instead of finishing, and its cancel
        // button only closes that dialog.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.cancelBtn).performClick();
        assertFalse(d.isShowing() || a.isFinishing());
        Toolbar bar = a.findViewById(R.id.toolbar);
        // Finds the toolbar's up button by matching its content description with the navigation
        // one, then clicks it. Up opens the same dialog.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof ImageButton && bar.getNavigationContentDescription().equals(v.getContentDescription())) {
                v.performClick();
            }
        }
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Discard finishes with the note as it was stored, not the edited text, and the row is
        // unchanged.
        d.findViewById(R.id.discardBtn).performClick();
        assertTrue(a.isFinishing());
        assertEquals("Some text", ((Note) shadowOf(a).getResultIntent().getParcelableExtra("EditedNote")).description);
        assertEquals("Some text", only().description);
        NoteDetails b = fresh();
        // A new note with typed text also prompts on back. Discarding it returns RESULT_CANCELED,
        // since no saved note exists to return.
        b.descriptionEditText.requestFocus();
        b.descriptionEditText.setText("draft");
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.discardBtn).performClick();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }

    @Test
    public void discardDialogSaveSavesUnlessEmpty() {
        NoteDetails a = open(stored());
        menu(a, R.id.editBtn);
        a.descriptionEditText.setText("changed");
        a.onBackPressed();
        // The dialog's save stores the edit, finishes and returns RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn).performClick();
        assertTrue(a.isFinishing());
        assertEquals("changed", only().description);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        NoteDetails b = fresh();
        // On an untouched new note, the dialog's save is refused with a toast and the screen stays
        // open.
        b.titleEditText.requestFocus();
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveBtn).performClick();
        assertEquals("Nothing to save", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
        // Only the row saved from the first screen remains.
        assertEquals(1, rows().size());
    }

    @Test
    public void adLoadsInMode523AndIsGoneIn599() {
        NoteDetails a = fresh();
        // With no AppMode stored, the ad shows. The value 599 written below applies to the screen
        // opened after it.
        assertEquals(VISIBLE, a.adView.getVisibility());
        assertEquals("Ad", a.adView.getText().toString());
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("AppMode", 599).commit();
        assertEquals(GONE, fresh().adView.getVisibility());
    }

    private NoteDetails open(Intent intent) {
        // setup runs create, start and resume, then idle runs the work they posted.
        NoteDetails a = Robolectric.buildActivity(NoteDetails.class, intent).setup().get();
        idle();
        return a;
    }

    private NoteDetails fresh() {
        // The cast picks the Intent overload. A null intent carries no "NoteDetails" extra, which
        // means a new note.
        return open((Intent) null);
    }

    private NoteDetails open(Note n) {
        return open(new Intent().putExtra("NoteDetails", n));
    }

    private Note stored() {
        // Calls saveNote directly instead of using the menu, which leaves one row titled "Title"
        // with the description "Some text".
        NoteDetails a = fresh();
        a.titleEditText.setText("Title");
        a.descriptionEditText.setText("Some text");
        a.saveNote();
        return only();
    }

    private List<Note> rows() {
        return NotesDB.getInstance(ctx).getNoteDao().getAll();
    }

    private Note only() {
        List<Note> rows = rows();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static boolean shown(Activity a, int id) {
        // Idles first so the menu reflects the latest mode change.
        idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible();
    }

    private static void menu(Activity a, int id) {
        // Idles on both sides so that earlier posted work and the work this item posts have both
        // run.
        idle();
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id));
        idle();
    }

    private static int style(NoteDetails a) {
        return a.descriptionEditText.getTypeface().getStyle();
    }

    private static int color(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static void assertBars(NoteDetails a, int c) {
        // The status bar, toolbar and bottom menu must all share the darkened colour.
        assertEquals(c, a.getWindow().getStatusBarColor());
        assertEquals(c, color(a.findViewById(R.id.toolbar)));
        assertEquals(c, color(a.bottomMenu));
    }

    private static ColorPickerDialog fontPicker(NoteDetails a) {
        a.fontColorButton.performClick();
        idle();
        assertTrue(a.fontPickerDialog.isShowing());
        return a.fontPickerDialog;
    }

    private static View circle(Dialog d, int i) {
        // The grid's children are in position order; idling first lets the grid lay them out.
        idle();
        GridView g = d.findViewById(R.id.color_grid);
        return g.getChildAt(i).findViewById(R.id.colorCircle);
    }

    private static Calendar future() {
        // Next year at 10:30 local time, which is always ahead of now.
        Calendar c = Calendar.getInstance();
        c.add(YEAR, 1);
        c.set(HOUR_OF_DAY, 10);
        c.set(MINUTE, 30);
        return c;
    }

    private static void remind(NoteDetails a, Calendar c) {
        // Drives the date dialog and then the time dialog that the alarm button chains, accepting
        // each with its positive button.
        a.alarmButton.performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(YEAR), c.get(MONTH), c.get(DATE));
        date.getButton(BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(HOUR_OF_DAY), c.get(MINUTE));
        time.getButton(BUTTON_POSITIVE).performClick();
        idle();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    }
}
