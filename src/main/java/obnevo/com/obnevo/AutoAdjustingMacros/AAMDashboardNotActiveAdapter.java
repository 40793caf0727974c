/*
 * Supplies a fixed two-row list for the dashboard when auto adjusting macros is off: a spacer row,
 * then an empty-state card whose button opens the auto adjusting questionnaire through
 * MealContainerActivity. Rows are recycled by checking which holder is stored in the view tag.
 */
package obnevo.com.obnevo.AutoAdjustingMacros;

import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Custom_Views.ListViews.EmptyDataListView;
import obnevo.com.obnevo.LeftSideMenu.MealContainerActivity;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class AAMDashboardNotActiveAdapter extends BaseAdapter {

    public FragmentManager mFragmentManager;

    @Override
    public int getCount() { return 2;}

    @Override
    public Object getItem(int position) { return null; }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The adapter reports a single view type, so a recycled view may be either kind. The
            // tag's holder class decides whether it can be reused or a fresh layout must be
            // inflated.
            if (convertView == null || !(convertView.getTag() instanceof SpacerViewHolder)) {
                convertView = LayoutInflater.from(MyApplication.getAppContext())
                        .inflate(R.layout.spacer_list_item, null);
                convertView.setTag(new SpacerViewHolder());
            }
        }
        else {
            if (convertView == null || !(convertView.getTag() instanceof EmptyDataListView)) {
                convertView = LayoutInflater.from(MyApplication.getAppContext())
                        .inflate(R.layout.empty_list_tem, null);
                convertView.setTag(new EmptyDataListView(convertView));
            }
            EmptyDataListView view = (EmptyDataListView) convertView.getTag();
            view.setBackgroundColor(R.color.white);
            // The listener, texts and image removal are applied again on every bind, whether or
            // not the view was recycled.
            view.mActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MealContainerActivity.presentAutoAdjustingQuestionnaire();
                }
            });
            view.configure("Auto Adjusting Macros is Inactive", "Are you ready to get the diet tracking help\n" +
                    "you need to reach your goals?", "Start Now");
            view.removeImage();
        }

        return convertView;
    }
}
