/*
 * Wraps a form row's title and value views, looked up once from the row, and sets both in the
 * regular font. A tap on the value goes to the listener passed in, so editing happens outside this
 * class. configure shows plain text, while configureForNutrientInput shows a nutrient's amount
 * either as entered text or only as a hint. The other setters change the colour, alignment,
 * masking and layout of the same two labels.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A field of a form: its title and the value entered, or a placeholder while there is none. */
public class DefaultInputListView {

    private final View mParentView;
    public TextView titleLabel;
    private final TextView mValueLabel;
    private final View mBottomBorder;

    public DefaultInputListView(View parentView, View.OnClickListener valueListener) {
        mParentView = parentView.findViewById(R.id.parentView);
        titleLabel = parentView.findViewById(R.id.title_label);
        titleLabel.setTypeface(MMPFont.regularFont());
        mValueLabel = parentView.findViewById(R.id.input_value);
        mValueLabel.setTypeface(MMPFont.regularFont());
        mBottomBorder = parentView.findViewById(R.id.bottom_border);
        // With a null listener the value gets no click handler.
        if (valueListener != null) mValueLabel.setOnClickListener(valueListener);
    }

    public void configure(String title, String value) {
        titleLabel.setText(title);
        mValueLabel.setText(value);
    }

    /** A nutrient's value once it was entered; until then the food's value as a placeholder. */
    public void configureForNutrientInput(Nutrition.NutrientType type, Float value, boolean edited, Food food) {
        titleLabel.setText(type.toString() + " (" + type.unit() + ")");
        // The amount is written with at most two decimals and no trailing zeros, so 12.50 shows as
        // 12.5 and 3.0 as 3. A null amount becomes an empty string.
        String shown = value == null ? "" : new DecimalFormat("0.##").format(value);
        // Until the field is edited, its text stays empty and the figure shows only as the grey
        // hint below. For example, an unedited 40 gives text "" and hint 40.
        mValueLabel.setText(edited ? shown : "");
        // With no amount at all the hint falls back to 0.
        mValueLabel.setHint(shown.length() > 0 ? shown : "0");
    }

    /** Shows the value as dots, for a password. */
    public void inputIsSecure(boolean secure) {
        // A null transformation shows the text as typed again.
        mValueLabel.setTransformationMethod(secure ? PasswordTransformationMethod.getInstance() : null);
    }

    public void setInputPlaceholderColor(int color) {
        mValueLabel.setHintTextColor(color);
    }

    public void setTextAlignment(int alignment) {
        titleLabel.setTextAlignment(alignment);
    }

    public void setInputPlaceholder(String placeholder) {
        mValueLabel.setHint(placeholder);
    }

    public void setInputTextAlignment(int gravity) {
        mValueLabel.setGravity(gravity);
    }

    /** Gives the title the room the value does not need. */
    public void expandLabel() {
        // With width 0 and weight 2, the parent LinearLayout sizes the title by its weight rather
        // than its text, so it takes a share of the row's spare width.
        titleLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
    }

    public void showBottomBorder(boolean show) {
        mBottomBorder.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackgroundColor(int color) {
        mParentView.setBackgroundColor(color);
    }
}
