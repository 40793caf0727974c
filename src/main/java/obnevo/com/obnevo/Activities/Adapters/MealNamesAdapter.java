/*
 * Lists the meals read through MealOption.getAvailableMeals and edits them. updateMealName and
 * addMealNamed first check the name with nameError against the list held here, then write the
 * change and reload the list from storage so the rows show it. Each returns an empty string on
 * success and the message to show otherwise. New meals go both into the meal table and into the
 * sync queue.
 */
package obnevo.com.obnevo.Activities.Adapters;

import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Data.Database.MMDBHandler;
import obnevo.com.obnevo.Data.MealOption;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Sync_Manager.SyncManager;

/** The meal names, in meal order; adds and renames them, refusing empty and duplicate names. */
public class MealNamesAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Replaced, not edited, by reload after every successful change.
     */
    private ArrayList<MealOption> mMeals;

    public MealNamesAdapter(Context context, FragmentManager fragmentManager) {
        mContext = context;
        mMeals = MealOption.getAvailableMeals(context, false);
    }

    /** "" when the meal was renamed, otherwise why not. */
    public String updateMealName(int position, String newName) {
        // The meal being renamed is passed so it does not count as its own duplicate: renaming
        // "lunch" to "Lunch" passes.
        String error = nameError(newName, mMeals.get(position));
        if (error.length() > 0) return error;
        mMeals.get(position).updateMealName(newName.trim(), mContext);
        reload();
        return "";
    }

    /** "" when the meal was added after the others, otherwise why not. */
    public String addMealNamed(String name, Context context) {
        String error = nameError(name, null);
        if (error.length() > 0) return error;
        int next = 0;
        // The new number is one past the largest id or order in use, so it is free as an id and
        // places the meal last; ids 0, 1, 2 with orders 0, 1, 5 give 6, and an empty list gives 0.
        for (MealOption meal : mMeals) next = Math.max(next, Math.max(meal.getMealID(), meal.getMealOrder()) + 1);
        ContentValues values = new ContentValues();
        values.put("meal_id", next);
        values.put("meal_name", name.trim());
        values.put("meal_order", next);
        MMDBHandler db = new MMDBHandler(context);
        db.open();
        boolean saved = db.insert("meal", values);
        db.close();
        // On a failed insert nothing is queued for sync and the list is left as it was.
        if (!saved) return "The meal could not be saved.";
        // Queued only after the row is stored, with the same trimmed name and number that went
        // into the table.
        SyncManager.getSharedInstance().addToSyncQueue(new MealOption(next, name.trim(), next), context);
        reload();
        return "";
    }

    private String nameError(String name, MealOption renamed) {
        if (name == null || name.trim().length() == 0) return "Please provide a meal name.";
        for (MealOption meal : mMeals) {
            // Compared trimmed and ignoring case, so " Snack " clashes with "snack"; the message
            // quotes the stored name.
            if (meal != renamed && meal.getMealName().equalsIgnoreCase(name.trim())) {
                return "A meal named " + meal.getMealName() + " already exists.";
            }
        }
        return "";
    }

    private void reload() {
        mMeals = MealOption.getAvailableMeals(mContext, false);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMeals.size();
    }

    @Override
    public Object getItem(int position) {
        return mMeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mMeals.get(position).getMealID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.default_list_item, parent, false);
            // The holder rides in the view's tag, so a recycled row reuses it instead of getting a
            // new one.
            convertView.setTag(new DefaultListView(convertView));
        }
        DefaultListView holder = (DefaultListView) convertView.getTag();
        holder.configure(mMeals.get(position).getMealName());
        holder.showBottomBorder(true);
        return convertView;
    }
}
