/*
 * Fills the list of followed contacts inside a SocialTabActivity's root view and reacts to taps,
 * swipes and pins on its rows. MyCircleAdapter takes a snapshot of SocialNetwork's shared state
 * when it is constructed. Every refresh therefore works by setting a fresh adapter: after a
 * broadcast, after an unfollow or pin change, and from reloadListView. Tapping a row opens the
 * pending requests or a contact's screen. Swiping a contact asks to unfollow through
 * ExploreManager and then updates the shared network. A pin tap changes PinnedItemManager's
 * FOLLOWING category and reorders the followed contacts before the rebuild.
 */
package obnevo.com.obnevo.Social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import obnevo.com.obnevo.Activities.Adapters.SpacerViewHolder;
import obnevo.com.obnevo.Activities.Adapters.SwipeCellDelegate;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.Data.PinnedItems.PinCategory;
import obnevo.com.obnevo.Data.PinnedItems.PinnedItemManager;
import obnevo.com.obnevo.Data.TableData.TableRowItem;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Social.Data.ContactStatus;
import obnevo.com.obnevo.Social.Data.SocialContact;
import obnevo.com.obnevo.Social.Data.SocialNetwork;
import obnevo.com.obnevo.Social.FreindsActivitys.ContactContainerActivity;

/**
 * A plain helper object rather than an Activity. It keeps the parent tab activity for intents,
 * dialogs and UI-thread work.
 */
public class MyCircleListActivity  {

    private ListView mListView;
    private final SocialTabActivity mParentActivity;

    public MyCircleListActivity(View rootView, final SocialTabActivity parentActivity) {
        this.mParentActivity = parentActivity;

        // reference the swipe refresh layout
        final SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.pullToRefresh);
        // The refresh spinner stops at once. Whatever refreshMyCircle changes reaches this list
        // only when something rebuilds the adapter, such as the broadcast receiver below.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            SocialNetwork.sharedNetwork().refreshMyCircle();
            swipeRefreshLayout.setRefreshing(false);
        });
        
        // reference the list view
        mListView = rootView.findViewById(R.id.circleListView);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);

        // populate the table
        mListView.setAdapter(new MyCircleListActivity.MyCircleAdapter());
        mListView.setOnItemClickListener((adapterView, view, position, id) -> {
            // Reads the row kind from the current adapter's snapshot, so the tapped position
            // matches the rows on screen.
            MyCircleAdapter adapter = (MyCircleAdapter) mListView.getAdapter();
            TableRowItem currentItem = (TableRowItem) adapter.getItem(position);

            // The pending-requests row opens its own screen. Rows whose object is not a
            // SocialContact (spacer, loading, empty and footer rows) land in the empty branch, so
            // tapping them does nothing.
            if (currentItem.getViewItemID().equals(TableRowItem.ItemIDPending)) {
                mParentActivity.startPendingRequestsIntent();
            }
            else if (currentItem.getObject() == null || !(currentItem.getObject() instanceof SocialContact)) {
            }
            else {
                SocialContact selectedUser = (SocialContact) currentItem.getObject();
                Intent intent = new Intent(mParentActivity, ContactContainerActivity.class);
                intent.putExtra("contact", selectedUser);
                // The "d" extra carries the contact's most recent date when it is present and
                // non-empty, otherwise the parent's current date, so the contact screen always
                // receives a date.
                if (selectedUser.getMostRecentDate() != null && selectedUser.getMostRecentDate().length() > 0)
                    intent.putExtra("d", selectedUser.getMostRecentDate());
                else
                    intent.putExtra("d", mParentActivity.getCurrentDate());
                mParentActivity.startActivity(intent);
            }
        });

        // One receiver serves both the network-fetched and the contact-photo broadcasts. Either
        // one rebuilds the whole adapter on the UI thread, so contacts and photos are read again
        // from SocialNetwork.
        final BroadcastReceiver requestReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // reload the list
                mParentActivity.runOnUiThread(() -> mListView.setAdapter(new MyCircleAdapter()));
            }
        };
        LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                .registerReceiver(requestReceiver, new IntentFilter("Social_Network_Fetched"));
        LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                .registerReceiver(requestReceiver, new IntentFilter("mm.social.contact.photo"));
        
    }

    /**
     * Shows a confirmation dialog; only its positive button calls ExploreManager.stopFollowing,
     * and the shared network changes only after the callback reports no error.
     */
    private void attemptUnfollow(final SocialContact currentContact) {
        AlertDialogFragment adf = new AlertDialogFragment();
        adf.setTitle("Unfollow " + currentContact.mFirstName + " " + currentContact.mLastName);
        adf.setMessage("Are you sure you want to unfollow this user?");
        adf.setNegativeTitle("Cancel");
        adf.setPositiveTitle("Unfollow");
        adf.setPositiveOnClickListener((dialogInterface, i) -> ExploreManager.stopFollowing(currentContact, new ContactSearchCompletion() {

            @Override
            public void completionBlock(String error, SocialContact[] results) {
                // no implementation required
            }

            @Override
            public void requestCompletionBlock(String error, String status, Boolean success) {
                // no implementation required
            }

            @Override
            public void statusCompletionBlock(Boolean success, String error) {
                // A non-empty error shows an error dialog and leaves the followed list untouched.
                // A null or empty error counts as success whatever the success flag says.
                if (error != null && error.length() > 0) {
                    AlertDialogFragment.displayGenericErrorDialog("Error Unfollowing", error, mParentActivity.getFragmentManager());
                }
                else {
                    // The contact is removed from the shared network first, so the adapter built
                    // next no longer includes them.
                    SocialNetwork.sharedNetwork().stopFollowing(currentContact);
                    mParentActivity.runOnUiThread(() -> mListView.setAdapter(new MyCircleAdapter()));
                }
            }
        }));
        adf.show(mParentActivity.getFragmentManager(), "unfollow-alert");
    }

    /**
     * Lets the owning tab rebuild the list from the current SocialNetwork state. It does not post
     * to the UI thread itself, so callers must already be on it.
     */
    public void reloadListView() {
        mListView.setAdapter(new MyCircleAdapter());
    }

    /*+---------------------------------------------------------------------------------------+*/
    /*|---------------------------------------------------------------------------------------|*/
    /*|                              ------------------------------                           |*/
    /*|                              |       ListAdapter          |                           |*/
    /*|                              ------------------------------                           |*/
    private class MyCircleAdapter extends BaseAdapter {

        /**
         * Snapshot of rows, built once in the constructor. Later changes in SocialNetwork or
         * PinnedItemManager are not seen until a new adapter replaces this one.
         */
        private TableRowItem[] rowItems;

        /**
         * Row layout: an optional pending-requests row first. Then comes either a spacer and a
         * loading message while followed contacts are still being fetched, or one row per followed
         * contact plus a swipe hint footer, or a spacer and an empty-circle message. A spacer
         * always ends the list. For example, 2 followed contacts and 1 pending request give
         * pending, contact, contact, footer, spacer: 5 rows.
         */
        MyCircleAdapter() {
            ArrayList<TableRowItem> tempItemList = new ArrayList<>();

            if (SocialNetwork.sharedNetwork().isStillFetching(ContactStatus.FOLLOWING)) {
                tempItemList.add(TableRowItem.spacerItem());
                tempItemList.add(new TableRowItem(TableRowItem.ItemIDDefault, "Loading Your Circle"));

            }
            else {
                if (SocialNetwork.sharedNetwork().numberOfContacts() > 0) {
                    for (int i = 0; i < SocialNetwork.sharedNetwork().numberOfContacts(); ++i) {
                        tempItemList.add(new TableRowItem(TableRowItem.ItemIDContact, SocialNetwork.sharedNetwork().contactYoureFollowingAtIdx(i)));
                    }
                    tempItemList.add(new TableRowItem(TableRowItem.ItemIDFooter, "Swipe left on one of the contacts you're following for more options."));
                } else {
                    tempItemList.add(TableRowItem.spacerItem());
                    tempItemList.add(new TableRowItem(TableRowItem.ItemIDDefault, "Your Circle Is Empty"));
                }
            }

            if (SocialNetwork.sharedNetwork().numberOfPendingContacts() > 0) {
                // Inserted at index 0 after everything else, so it stays on top in all three
                // states, including while loading.
                tempItemList.add(0, new TableRowItem(TableRowItem.ItemIDPending));
            }
            
            
            


            // add a trailing spacer, then convert the list to an array
            tempItemList.add(TableRowItem.spacerItem());
            rowItems = tempItemList.toArray(new TableRowItem[0]);
        }

        @Override
        public int getViewTypeCount() {
            // getItemViewType is not overridden, so each branch of getView checks the recycled
            // view's tag and inflates a new layout when the view belongs to another row kind.
            return 4;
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
        public long getItemId(int i) {
            // The ID is the row kind, not a unique key, so all contact rows share one ID.
            return (long) rowItems[i].getViewItemID();
        }
        
        

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // get reference to the current item, and its id
            TableRowItem currentItem = rowItems[position];
            
            
            if (currentItem.getViewItemID().equals(TableRowItem.ItemIDContact)) {
                if (convertView == null || !(convertView.getTag() instanceof SwipeContactListView)) {
                    convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.swipe_contact_list_view, null);
                    SwipeContactListView swipeView = new SwipeContactListView(convertView);
                    convertView.setTag(swipeView);
                }
                
                SwipeContactListView swipeView = (SwipeContactListView) convertView.getTag();
                final SocialContact currentContact = (SocialContact) rowItems[position].getObject();
                // Each bind creates a new delegate that captures this row's contact, so swipe and
                // pin actions act on that contact and not on the idx passed in.
                swipeView.configureWithContact(currentContact, true, position, new SwipeCellDelegate() {
                    @Override
                    public Boolean showPinnedStatus() {
                        return true;
                    }

                    // Reordering runs before the new adapter reads contactYoureFollowingAtIdx, so
                    // the rebuilt list uses the updated order.
                    private void reloadFollowingList() {
                        // make sure our following list is still consistent with all data available
                        SocialNetwork.sharedNetwork().reorderWhoYoureFollowing();

                        // reload the list view to see the new results
                        mListView.setAdapter(new MyCircleAdapter());                
                    }

                    @Override
                    public void swipeDelegateTapped(Integer idx) {
                        // Unfollow the specified user
                        attemptUnfollow(currentContact);
                    }

                    @Override
                    public void pinTapped(Integer idx) {
                        // Unpinning rebuilds the list only when the removal reports success;
                        // pinning always rebuilds.
                        if (currentContact.isPinned()) {
                            if (PinnedItemManager.shared.removeValueFromCategory(currentContact.pinIdentifier(), PinCategory.FOLLOWING)) {
                                reloadFollowingList();
                            }
                        }
                        else {
                            PinnedItemManager.shared.addValueToCategory(currentContact.pinIdentifier(), PinCategory.FOLLOWING);
                            reloadFollowingList();
                        }
                    }
                });
            }
            else if (currentItem.getViewItemID().equals(TableRowItem.ItemIDFooter)) {
                if (convertView == null || !(convertView.getTag() instanceof DefaultFooterTextListView)) {
                    convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.default_footer_text_list_item, null);
                    DefaultFooterTextListView footerView = new DefaultFooterTextListView(convertView);
                    convertView.setTag(footerView);
                }
                
                // Footer rows carry their text as the item's object and use the small text style.
                String text = (String) rowItems[position].getObject();
                DefaultFooterTextListView footerView = (DefaultFooterTextListView) convertView.getTag();
                footerView.configure(text);
                footerView.setSmallStyle();
            }
            else if (currentItem.getViewItemID().equals(TableRowItem.ItemIDDefault)) {
                // Loading and empty-circle messages take their text from the row's object.
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                    convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.default_list_item, null);
                    convertView.setTag(new DefaultListView(convertView));
                    ((DefaultListView) convertView.getTag()).setBackgroundColor(MyApplication.getAppColor(R.color.BackgroundPrimary));
                }
                
                ((DefaultListView) convertView.getTag()).setBackgroundColor(Color.WHITE);
                ((DefaultListView) convertView.getTag()).configure((String) rowItems[position].getObject());
            }
            else if (currentItem.getViewItemID().equals(TableRowItem.ItemIDPending)) {
                if (convertView == null || !(convertView.getTag() instanceof PendingRequestListView)) {
                    convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.pending_request_list_item, null);
                    PendingRequestListView pendingView = new PendingRequestListView(convertView);
                    pendingView.configure(SocialNetwork.sharedNetwork().numberOfPendingContacts());
                    convertView.setTag(pendingView);
                }
            }
            else {
                // Every other ID, including the spacer items, gets the spacer layout with the
                // secondary background colour.
                if (convertView == null || !(convertView.getTag() instanceof SpacerViewHolder)) {
                    convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.spacer_list_item, null);
                    new SpacerViewHolder(convertView).setSpacerBackgroundColor(MyApplication.getAppColor(R.color.BackgroundSecondary));
                    convertView.setTag(convertView);
                }
            }
            
            
            return convertView;
        }
    }

}
