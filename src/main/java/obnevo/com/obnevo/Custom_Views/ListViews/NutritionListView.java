/*
 * Holds a nutrient row's name, amount, colour bar and border, found once in the view. configure
 * writes the amount with its unit, which it looks up from the nutrient's name. The goal overload
 * calls configure and then appends the goal. styleForType colours the bar separately, so the
 * caller must call both.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

/** A nutrient's row: its name, the amount (against its goal, when given), and a bar in the nutrient's colour. */
public class NutritionListView {

    /**
     * Formats with at most one decimal and no trailing zero, so 12.34 shows as 12.3 and 5.0 as 5.
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("0.#");

    public View relativeParent;
    private final TextView mNameLabel;
    private final TextView mValueLabel;
    private final View mColorBar;
    private final View mBottomBorder;

    public NutritionListView(View parentView) {
        relativeParent = parentView.findViewById(R.id.parentView);
        mNameLabel = parentView.findViewById(R.id.title_label);
        mValueLabel = parentView.findViewById(R.id.value_label);
        mColorBar = parentView.findViewById(R.id.color_bar);
        mBottomBorder = parentView.findViewById(R.id.bottom_border);
    }

    /** A macro is shown bold, the others in the regular weight. */
    public void configure(String name, Float value, boolean isMacro, Context context) {
        Typeface font = isMacro ? MMPFont.semiBoldFont() : MMPFont.regularFont();
        mNameLabel.setTypeface(font);
        mValueLabel.setTypeface(font);
        mNameLabel.setText(name);
        // The unit comes from the type whose name matches. When no type matches, the amount shows
        // without a unit.
        Nutrition.NutrientType type = Nutrition.NutrientType.getAssociatedType(name);
        // A null amount shows as 0, followed by the unit when there is one.
        mValueLabel.setText(FORMAT.format(value == null ? 0f : value) + (type == null ? "" : " " + type.unit()));
    }

    /** As configure, with the amount shown against the goal. */
    public void configure(String name, Float value, Float goal, boolean isMacro, Context context) {
        configure(name, value, isMacro, context);
        // Appends to the text that the first call set. For example, if the unit were g, 45.2 g
        // becomes 45.2 g / 150.
        mValueLabel.setText(mValueLabel.getText() + " / " + FORMAT.format(goal));
    }

    public void styleForType(Nutrition.NutrientType type) {
        mColorBar.setBackgroundColor(MyApplication.getAppColor(Nutrition.colorForNutrientType(type)));
    }

    public void setBackgroundColor(int color) {
        relativeParent.setBackgroundColor(color);
    }

    public void showBottomBorder(boolean show) {
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
