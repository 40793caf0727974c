/*
 * Loads the MMNote for the date extra and shows its text in one field. On Save it copies the field
 * back, stores the note, returns RESULT_OK to the caller and closes.
 */
package obnevo.com.obnevo.Notes;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import obnevo.com.obnevo.Data.MMNote;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** The note of the day it is given ("d", "MM-dd-yyyy"): shown, edited, and kept on Save. */
public class NotesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));

        // The same date string keys the note, titles the bar and is passed back to saveNote, so
        // all three stay about one day.
        final String date = getIntent().getStringExtra("d");
        final MMNote note = new MMNote(date);
        Toolbar toolbar = findViewById(R.id.topToolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        setTitle(date + " Notes");

        final EditText noteField = findViewById(R.id.noteField);
        noteField.setText(note.getNote());
        // Edits reach the note only here. Leaving any other way stores nothing, and the caller
        // gets the default RESULT_CANCELED.
        findViewById(R.id.saveButton).setOnClickListener(v -> {
            note.setNote(noteField.getText().toString());
            note.saveNote(date, -1);
            setResult(RESULT_OK);
            finish();
        });
    }
}
