package obnevo.com.obnevo.Activities.Settings;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultHeaderListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultImageListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultToggleListView;
import obnevo.com.obnevo.Data.MMAppNutriManager;
import obnevo.com.obnevo.Data.Nutrition;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class AppNutriSetingsActivity extends AppCompatActivity {

    /**
     * Adapter for the settings list: each TableRowItem's view ID picks the row layout and holder,
     * and rows are built only from the array given here.
     */
    private class AppNutriSettingsAdapter extends BaseAdapter {

        private final TableRowItem[] rowItems;

        public AppNutriSettingsAdapter(TableRowItem[] rowItems) {
            super();
            this.rowItems = rowItems;
        }

        @Override
        public int getCount() {
            return rowItems.length;
        }

        @Override
        public Object getItem(int position) {
            return rowItems[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TableRowItem rowItem = rowItems[position];

            // getViewItemID() must not be null, since equals is called on it. An ID that matches
            // none of these branches is drawn as a spacer row.
            if (rowItem.getViewItemID().equals(TableRowItem.ItemIDHeader)) {

                // A recycled view may come from a different kind of row, so it is reused only when
                // its tag holds the matching holder type. Otherwise a new view is inflated.
                if (convertView == null || !(convertView.getTag() instanceof DefaultHeaderListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout_2.default_header_list_item, null);
                    DefaultHeaderListView viewHolder = new DefaultHeaderListView(convertView, null);
                    convertView.setTag(viewHolder);
                }

                // Styling here runs on every bind, not only when the view is created, so a reused
                // header always gets the same look.
                DefaultHeaderListView holder = (DefaultHeaderListView) convertView.getTag();
                holder.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                holder.smallStyle();
                holder.hideHintButton();

                // Header rows must carry a String object; anything else throws ClassCastException.
                holder.configure((String) rowItem.getObject());
            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDDefaultSmall)) {

                // default list item
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout_2.default_list_item, null);
                    DefaultListView viewHolder = new DefaultListView(convertView);
                    viewHolder.setBackgroundColor(Color.WHITE);
                    viewHolder.showBottomBorder(true);
                    convertView.setTag(viewHolder);
                }

                DefaultListView holder = (DefaultListView) convertView.getTag();
                // The small and normal rows share the DefaultListView holder, so a recycled view
                // may carry the other row's text size (14 vs 18). The size is therefore set on
                // every bind.
                holder.setTextSize(14);
                // This label is fixed and ignores the row's object.
                holder.configure("Logout (Beta)");
            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDDefault)) {

                // default list item
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout_2.default_list_item, null);
                    DefaultListView viewHolder = new DefaultListView(convertView);
                    viewHolder.setBackgroundColor(Color.WHITE);
                    viewHolder.showBottomBorder(true);
                    convertView.setTag(viewHolder);
                }

                DefaultListView holder = (DefaultListView) convertView.getTag();
                holder.setTextSize(18);

                // Only this exact string shows the reload label; any other object shows the
                // preferred water unit instead.
                if (rowItem.getObject() instanceof String && rowItem.getObject().equals("Reload Macros Inc. Foods")) {
                    holder.configure("Reload Macros Inc. Foods");
                } else {
                    holder.configure(MMWater.getPreferredUnit().toString());
                }

                holder.showDisclosure();
            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDDefaultImage)) {
                if (convertView == null || !(convertView.getTag() instanceof DefaultImageListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout_2.default_image_list_view, null);
                    DefaultImageListView viewHolder = new DefaultImageListView(convertView);
                    viewHolder.setBackgroundColor(Color.WHITE);
                    viewHolder.showBottomBorder(true);
                    convertView.setTag(viewHolder);
                }

                DefaultImageListView holder = (DefaultImageListView) convertView.getTag();

                // Image rows must carry a Nutrition.NutrientType, or this cast throws.
                holder.configure((Nutrition.NutrientType) rowItem.getObject());
                holder.titleLabel.setTypeface(MMPFont.regularFont());
                holder.showDisclosure();

            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDFooter)) {

                // default footer list item
                if (convertView == null || !(convertView.getTag() instanceof DefaultFooterTextListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout_2.default_footer_text_list_item, null);
                    DefaultFooterTextListView viewHolder = new DefaultFooterTextListView(convertView);
                    viewHolder.setSmallStyle();
                    viewHolder.setTypeFace(MMPFont.regularFont());
                    viewHolder.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                    convertView.setTag(viewHolder);
                }

                DefaultFooterTextListView holder = (DefaultFooterTextListView) convertView.getTag();
                holder.configure((String) rowItem.getObject());

            } else if (rowItem.getViewItemID().equals(TableRowItem.ItemIDSwitch)) {
                if (convertView == null || !(convertView.getTag() instanceof DefaultToggleListView)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout_2.default_toggle_list_view, null);
                    // The listener is attached once, when the view is created, and writes the
                    // toggle state straight to MMAppNutriManager on each change.
                    DefaultToggleListView viewHolder = new DefaultToggleListView(convertView, (compoundButton, b) -> {
                        MMAppNutriManager.setShowNetCarbs(compoundButton.isChecked());
                    });
                    convertView.setTag(viewHolder);
                }

                DefaultToggleListView holder = (DefaultToggleListView) convertView.getTag();
                holder.setBackgroundColor(MyApplication.getAppColor(R.color.white));
                // The stored setting is read again on every bind, so a recycled toggle shows the
                // current value rather than the old row's state.
                holder.configure("Show Net Carbs", MMAppNutriManager.isShowingNetCarbs());
                holder.showBottomBorder(true);

            } else {
                // The spacer background is set only when the view is created, since nothing varies
                // per spacer row.
                if (convertView == null || !(convertView.getTag() instanceof SpacerViewHolder)) {
                    convertView = LayoutInflater.from(AppNutriSetingsActivity.this).inflate(R.layout_2.spacer_list_item, null);
                    SpacerViewHolder viewHolder = new SpacerViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    viewHolder.setSpacerBackgroundColor(MyApplication.getAppColor(R.color.white));
                }
            }

            return convertView;
        }
    }
}
