/*
 * Holds the two radio buttons of the gender row. configure checks one of them from the given value
 * and makes each button report its choice to the delegate.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.view.View;
import android.widget.RadioButton;

import obnevo.com.obnevo.R;

/** Male or female, as two choices (gender_list_item); the delegate hears each change. */
public class GenderListView {

    public interface GenderListViewDelegate {
        void genderChanged(Boolean male);
    }

    private final RadioButton mMaleButton;
    private final RadioButton mFemaleButton;

    public GenderListView(View cellView) {
        mMaleButton = cellView.findViewById(R.id.maleButton);
        mFemaleButton = cellView.findViewById(R.id.femaleButton);
    }

    public void configure(Boolean male, final GenderListViewDelegate delegate) {
        mMaleButton.setOnClickListener(null);
        mFemaleButton.setOnClickListener(null);
        // Both buttons are set explicitly, so exactly one is checked even when the row is reused.
        // After that, each tap reports true for male or false for female.
        mMaleButton.setChecked(male);
        mFemaleButton.setChecked(!male);
        mMaleButton.setOnClickListener(v -> delegate.genderChanged(true));
        mFemaleButton.setOnClickListener(v -> delegate.genderChanged(false));
    }
}
