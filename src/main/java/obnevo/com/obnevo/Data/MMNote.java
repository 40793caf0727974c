/*
 * A text note keyed by date and uniqueID in mm_note; uniqueID -1 marks the day note, and other IDs
 * identify other notes, such as a meal order in Meal.getNote. Constructors either take text
 * directly or load it through initialize. saveNote inserts a row and, on success, queues the note
 * for sync. mSaved records whether the text is the stored one.
 */
package obnevo.com.obnevo.Data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Extensions.CursorHelper;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.Sync_Manager.SyncManager;
import obnevo.com.obnevo.Sync_Manager.SyncProtocol;

import org.json.JSONObject;

public class MMNote implements SyncProtocol {

    public String mTitle;
    private String mNote;
    private Integer mUniqueID;
    private String mDate;
    /**
     * True after a successful load or insert; setNote resets it.
     */
    private Boolean mSaved = false;
    /**
     * The uniqueID used for a whole-day note.
     */
    private final static int DayNoteUniqueID = -1;

    public MMNote(String title, String note, String date, Integer uniqueID) {
        mTitle = title;
        mNote = note;
        mDate = date;
        mUniqueID = uniqueID;
    }

    /**
     * Loads the day note with the caller's handler, which must already be open and stays open.
     */
    public MMNote(String date, MMDBHandler mHandler) {
        mUniqueID = DayNoteUniqueID;
        mDate = date;
        initialize(mDate, mUniqueID, mHandler);
    }

    /**
     * Opens its own handler for the load and closes it afterwards.
     */
    public MMNote(String date) {
        mUniqueID = DayNoteUniqueID;
        mDate = date;
        MMDBHandler mHandler = new MMDBHandler(MyApplication.getAppContext());
        mHandler.open();
        
        initialize(mDate, mUniqueID, mHandler);
        mHandler.close();
    }

    public MMNote(String date, Integer uniqueID, MMDBHandler mHandler) {
        mUniqueID = uniqueID;
        mDate = date;
        initialize(mDate, mUniqueID, mHandler);
    }

    /**
     * Checks only date, uniqueID and note; title is not required.
     */
    public static Boolean hasRequiredKeys(JSONObject json) {
        return json.has("date") && json.has("uniqueID") && json.has("note");
    }

    @Override
    public String associatedClassName() {
        return "My_Macros.MMNote";
    }

    public String getNote() {
        return mNote;
    }

    /**
     * Title always becomes date plus " Notes". Only the first matching row is read; with no row
     * the note is empty and mSaved keeps its prior value. A null date becomes the text 'null' in
     * the query.
     */
    public void initialize(String date, Integer uniqueID, MMDBHandler mHandler) {
        mTitle = date + " Notes";
        String escapedDate = date == null ? null : date.replace("'", "''");
        Cursor cur = mHandler.executeQuery("SELECT note FROM mm_note WHERE date = '" + escapedDate + "' AND uniqueID = " + uniqueID);

        if (cur.moveToNext()) {
            mNote = CursorHelper.getString(cur, "note");
            mSaved = true;
        } else {
            mNote = "";
        }
        cur.close();
    }

    /**
     * Stores under the given date and ID rather than mDate and mUniqueID, and queues for sync only
     * when insert succeeds.
     */
    public void saveNote(String dateString, Integer uniqueID) {
        MMDBHandler mHandler = new MMDBHandler(MyApplication.getAppContext());
        mHandler.open();
        ContentValues content = new ContentValues();
        content.put("date", dateString);
        content.put("uniqueID", uniqueID);
        content.put("note", mNote);
        if (mHandler.insert("mm_note", content)) {
            mSaved = true;
            SyncManager.getSharedInstance().addToSyncQueue(this, MyApplication.getAppContext());
        }
        mHandler.close();
    }
    
    public void setNote(String note) {
        mNote = note;

        // Once the user changes the note, set saved to false.
        mSaved = false;
    }
    
    /* SYNC PROTOCOL */

    public Map<String, Object> toDictionary() {
        // Carries title, text, ID and date; mSaved is not included.
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("title", mTitle);
        map.put("note", mNote);
        map.put("uniqueID", mUniqueID);
        map.put("date", mDate);

        return map;
    }
}
