/*
 * Holds one note's text, dates, colors, font choice, four nullable Boolean flags and a pin, and
 * moves them through an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order and types, because the reader takes values back purely by position.
 */
package model.note;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Note implements Parcelable {
    public String date="";


    public String reminderDate  = "";

    public long noteId;
    public String title="";
    public String description="";
    public int bgColor;
    public int titleFontColor;
    public int descFontColor;
    public int typeFace;
    /**
     * The flags are boxed so they can be null. Their defaults are false, but a parcel or a
     * database row can leave them null.
     */
    public Boolean editMode = false;
    public Boolean checked = false;
    public Boolean lockMode = false;
    public Boolean reminderMode = false;
    public String lockPin = "none";

    public void check(){
        checked = true;
    }
    public void uncheck(){
        checked = false;
    }

    public Note(){
        // Stamps the creation day as text in the pattern dd MMM yyyy using the default locale.
        // reminderDate stays empty.
        Date currentTime = Calendar.getInstance().getTime();
        date = new SimpleDateFormat("dd MMM yyyy").format(currentTime);

    }

    public Note(Parcel parcel){
        noteId = parcel.readLong();
        title = parcel.readString();
        description = parcel.readString();
        date = parcel.readString();
        reminderDate = parcel.readString();
        bgColor = parcel.readInt();
        titleFontColor = parcel.readInt();
        descFontColor = parcel.readInt();
        typeFace = parcel.readInt();
        Byte tmpEditMode = parcel.readByte();
        // A byte of 0 means null, 1 means true and any other value means false, so the 2 written
        // for false reads back as false.
        editMode = tmpEditMode == 0 ? null : tmpEditMode == 1;
        Byte tmpChecked = parcel.readByte();
        checked = tmpChecked == 0 ? null : tmpChecked == 1;
        Byte tmpLockMode = parcel.readByte();
        lockMode = tmpLockMode == 0 ? null : tmpLockMode == 1;
        Byte tmpReminderMode = parcel.readByte();
        reminderMode = tmpReminderMode == 0 ? null : tmpReminderMode == 1;
        lockPin = parcel.readString();
    }

    /*Parcelable part of the Note class*/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.noteId);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.date);
        parcel.writeString(this.reminderDate);
        parcel.writeInt(this.bgColor);
        parcel.writeInt(this.titleFontColor);
        parcel.writeInt(this.descFontColor);
        parcel.writeInt(this.typeFace);
        // Each flag is written as a three-way code: null writes 0, true writes 1 and false writes
        // 2. This lets null survive the round trip instead of collapsing to false.
        parcel.writeByte((byte) (editMode == null ? 0 : editMode ? 1 : 2));
        parcel.writeByte((byte) (checked == null ? 0 : checked ? 1 : 2));
        parcel.writeByte((byte) (lockMode == null ? 0 : lockMode ? 1 : 2));
        parcel.writeByte((byte) (reminderMode == null ? 0 : reminderMode ? 1 : 2));
        // Written last, so the constructor must read it last.
        parcel.writeString(this.lockPin);

    }

    /**
     * A Creator is used to instantiate the parcelable, passing a parcel that has your data in it.
     * */

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel parcel) {
            return new Note(parcel);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
