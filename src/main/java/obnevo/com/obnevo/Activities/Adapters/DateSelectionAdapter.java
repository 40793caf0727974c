package obnevo.com.obnevo.Activities.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import obnevo.com.obnevo.R;

/** The tracked dates to choose from, one row each. */
public class DateSelectionAdapter extends ArrayAdapter<String> {

    public DateSelectionAdapter(Context context, String[] dates) {
        super(context, R.layout.simple_list_item, R.id.title_label, dates);
    }
}
