/*
 * Binds the grams-or-ratio toggle: both radio buttons are checked from the current mode, and each
 * tap is forwarded to a delegate, which decides what changes.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.RadioButton;

import obnevo.com.obnevo.R;

/** The choice between entering a goal by grams or by ratio (list_item_byratio). */
public class ByRatioViewHolder {

    private final RadioButton mByGramsButton;
    private final RadioButton mByRatioButton;

    public ByRatioViewHolder(View cellView) {
        mByGramsButton = cellView.findViewById(R.id.byGramsButton);
        mByRatioButton = cellView.findViewById(R.id.byRatioButton);
    }

    public void configure(boolean showingInputByGrams, final ByRatioViewHolderDelegate delegate) {
        mByGramsButton.setChecked(showingInputByGrams);
        mByRatioButton.setChecked(!showingInputByGrams);
        // Each configure replaces both listeners, so a reused cell reports only to the delegate
        // passed last.
        mByGramsButton.setOnClickListener(v -> delegate.tappedToShowByGrams());
        mByRatioButton.setOnClickListener(v -> delegate.tappedToShowByRatio());
    }
}
