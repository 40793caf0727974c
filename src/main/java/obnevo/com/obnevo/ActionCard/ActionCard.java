/*
 * Builds and shows a bottom sheet of tappable choices. A caller inflates the sheet with
 * getBottomSheetDialog, fills it through one of the styleView overloads, then hands it to showCard
 * with a BottomSheetDialog. The string and pair overloads only turn their input into
 * ActionCardItem rows for the third overload, which does the drawing. Each row reports its own
 * position in the given items to the delegate.
 */
package obnevo.com.obnevo.ActionCard;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/**
 * A bottom sheet of choices: a title and one row a choice. Tapping a row tells the delegate its
 * index; the caller closes the sheet.
 */
public class ActionCard {

    /**
     * Implemented by the screen that opened the sheet; index is the tapped row's position in the
     * items passed to styleView, and sender is the row's view.
     */
    public interface ActionCardDelegate {
        void itemTapped(Object sender, int index);
    }

    public static View getBottomSheetDialog(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.action_card, null);
    }

    /**
     * Each row built here gets a null subtitle, so its subtitle line is hidden.
     */
    public static void styleView(Context context, View sheet, String title, String subtitle, String[] items, ActionCardDelegate delegate) {
        ActionCardItem[] cardItems = new ActionCardItem[items.length];
        for (int i = 0; i < items.length; i++) cardItems[i] = new ActionCardItem(items[i], null);
        styleView(context, sheet, title, subtitle, cardItems, delegate);
    }

    /** Rows of a key with its count, such as a search filter's values. */
    public static void styleView(Context context, View sheet, String title, String subtitle, ArrayList<Pair<String, Integer>> items, ActionCardDelegate delegate) {
        ActionCardItem[] cardItems = new ActionCardItem[items.size()];
        // A pair ("Beef", 3) becomes the row title "Beef (3)".
        for (int i = 0; i < cardItems.length; i++) cardItems[i] = new ActionCardItem(items.get(i).first + " (" + items.get(i).second + ")", null);
        styleView(context, sheet, title, subtitle, cardItems, delegate);
    }

    public static void styleView(Context context, View sheet, String title, String subtitle, ActionCardItem[] items, ActionCardDelegate delegate) {
        TextView titleLabel = sheet.findViewById(R.id.action_card_title);
        titleLabel.setText(title);
        titleLabel.setTypeface(MMPFont.semiBoldFont());
        LinearLayout rows = sheet.findViewById(R.id.action_card_rows);
        // Clearing first lets the same sheet be styled again without the new rows piling up under
        // the old ones.
        rows.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            View row = LayoutInflater.from(context).inflate(R.layout.action_card_row, rows, false);
            TextView rowTitle = row.findViewById(R.id.action_card_row_title);
            rowTitle.setText(items[i].mTitle);
            rowTitle.setTypeface(MMPFont.regularFont());
            TextView rowSubtitle = row.findViewById(R.id.action_card_row_subtitle);
            rowSubtitle.setText(items[i].mSubtitle);
            // GONE rather than INVISIBLE, so a row without a subtitle takes no space for it.
            rowSubtitle.setVisibility(items[i].mSubtitle == null ? View.GONE : View.VISIBLE);
            // The lambda cannot capture the changing loop variable, so each row keeps its own
            // final copy of its index.
            final int index = i;
            row.setOnClickListener(v -> delegate.itemTapped(v, index));
            rows.addView(row);
        }
    }

    public static void showCard(BottomSheetDialog dialog, View sheet) {
        // A View can have only one parent, and setContentView fails on a sheet still attached to
        // an earlier dialog, so it is detached first; this lets one sheet be shown more than once.
        if (sheet.getParent() != null) ((ViewGroup) sheet.getParent()).removeView(sheet);
        dialog.setContentView(sheet);
        dialog.show();
    }
}
