/*
 * Callback through which a GridListView reports the index of a tapped grid button.
 */
package obnevo.com.obnevo.Activities.DailyTotals;

import obnevo.com.obnevo.Custom_Views.ListViews.GridListView;

public interface GridListViewDelegate {
    void gridButtonTapped(GridListView gridListView, int index);
}
