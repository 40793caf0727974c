/*
 * Extends the shared input row with a title that shows the nutrient's name in its color and a
 * bottom border that can be hidden; the value field itself is set up by InputViewHolder's
 * configure.
 */
package obnevo.com.obnevo.Activities.NutriGoals;

import android.view.View;
import android.widget.TextView;

import obnevo.com.obnevo.Custom_Views.ListViews.InputViewHolder;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A nutrient's goal, edited in place beside the nutrient's name (list_item_input_nutrient). */
public class InputViewHolderNutrient extends InputViewHolder {

    private final TextView mTitleLabel;
    private final View mBottomBorder;

    public InputViewHolderNutrient(View cellView) {
        super(cellView);
        mTitleLabel = cellView.findViewById(R.id.title_label);
        mTitleLabel.setTypeface(MMPFont.regularFont());
        mBottomBorder = cellView.findViewById(R.id.bottom_border);
    }

    public void configure(Nutrition.NutrientType type, String value, InputHolderDelegate delegate) {
        mTitleLabel.setText(type.toString());
        mTitleLabel.setTextColor(obnevo.com.obnevo.MyApplication.getAppColor(Nutrition.colorForNutrientType(type)));
        configure(value, "0", delegate);
    }

    /** As configure, with the names of all but the main nutrients shortened. */
    public void configureAbbreviateNonMajor(Nutrition.NutrientType type, String value, InputHolderDelegate delegate) {
        // The full configure runs first and then its title is replaced, so the abbreviation must
        // come after it.
        configure(type, value, delegate);
        if (!type.isMainNutrient()) mTitleLabel.setText(type.abbreviation());
    }

    public void showBottomBorder(boolean show) {
        // INVISIBLE keeps the border's space, so rows stay the same height with or without it.
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
