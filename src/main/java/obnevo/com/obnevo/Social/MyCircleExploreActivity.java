/*
 * Runs a contact search panel inside an existing parent view. The search button sends the typed
 * term to ExploreManager, and the results fill a list in which each row shows either one
 * placeholder message or one contact with a follow button. The click handler, the search callback
 * and the adapter share the flags mIsSearching and mHasSearched and the array mContactResults. The
 * adapter reads them on every redraw to choose between placeholder and contact rows. Taps on a
 * row's follow button come back through accessoryButtonTaped, which chooses a follow request or a
 * revoke confirmation from the contact's status and passes the work to SocialActivity's methods.
 */
package obnevo.com.obnevo.Social;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views_Popups.AlertDialogFragment;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;
import obnevo.com.obnevo.Social.Data.SocialContact;
import obnevo.com.obnevo.Social.Data.SocialNetwork;

/**
 * Has no layout of its own: every view is looked up in the parentView given to the constructor,
 * and the parent activity supplies the fragment manager, the UI thread and keyboard access.
 */
public class MyCircleExploreActivity extends SocialActivity implements FollowDelegate {

    private EditText mSearchField;
    private Button mSearchButton;
    private ListView mListView;
    /**
     * Current search results, indexed by list position. It starts empty so the list first shows
     * the search prompt, and it becomes null when a search callback delivers no array.
     */
    private SocialContact[] mContactResults;
    private AppCompatActivity mParentActivity;
    /**
     * Set on the first non-empty search and never cleared, so an empty result shows "No Results
     * Found" instead of the initial prompt.
     */
    private Boolean mHasSearched = false;
    /**
     * True from the moment a search is sent until its results are stored. While it is true the
     * adapter shows a single "Searching" row whatever mContactResults holds.
     */
    private Boolean mIsSearching = false;

    public MyCircleExploreActivity(View parentView, AppCompatActivity parentActivity) {
        this.mParentActivity = parentActivity;
        
        mContactResults = new SocialContact[0];
        mIsSearching = false;

        // configure the layout view
        mSearchField = parentView.findViewById(R.id.editText);
        mSearchButton = parentView.findViewById(R.id.searchButton);
        // mSearchButtonClicked and exploreClickListener are field initializers, so they already
        // exist when the constructor body runs and can be attached here.
        mSearchButton.setOnClickListener(mSearchButtonClicked);

        // configure the list view and its adapter
        mListView = parentView.findViewById(R.id.circleListView);
        mListView.setAdapter(new ExploreListAdapter());
        mListView.setOnItemClickListener(exploreClickListener);

    }

    /*+-------------------------------------------------------------------------------------+*/
    /*|-------------------------------------------------------------------------------------|*/
    /*|                                -------------------------                            |*/
    /*|                                |   Private Methods     |                            |*/
    /*|                                -------------------------                            |*/
    private void RevokeRequestToFollow(final SocialContact currentContact, final int position) {
        // Asks for confirmation first; only the positive button's listener performs the revoke.
        AlertDialogFragment adf = new AlertDialogFragment();
        adf.setTitle("Revoke Request");
        adf.setMessage("Are you sure you wish to revoke this follow request?");
        adf.setPositiveTitle("Revoke");
        adf.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // MyCircleExploreActivity.super reaches the inherited SocialActivity method from
                // inside the anonymous listener, passing the contact, its row position, the list's
                // adapter and the parent activity.
                MyCircleExploreActivity.super.revokeRequestToFollow(currentContact, position, (BaseAdapter) mListView.getAdapter(), mParentActivity);
            }
        });
        adf.show(mParentActivity.getFragmentManager(), "block-alert");
    }

    /*+-------------------------------------------------------------------------------------+*/
    /*|-------------------------------------------------------------------------------------|*/
    /*|                                  ---------------------                              |*/
    /*|                                  |  Follow Delegate  |                              |*/
    /*|                                  ---------------------                              |*/
    @Override
    public void accessoryButtonTaped(ContactFollowListView followerView, int position) {
        // position comes from the row's follow view, which getView configures with the same index
        // it used into mContactResults, so it selects the contact shown in that row.
        SocialContact currentContact = mContactResults[position];

        switch (currentContact.mFriendStatus) {
            case NORELATIONSHIP:
                super.requestToFollowContact(currentContact, position, (BaseAdapter) mListView.getAdapter(), mParentActivity);
                break;
            
            case FOLLOWINGYOU:
                // A contact who follows you gets a new request only when you neither follow them
                // nor have a pending request. With a pending request the tap offers to revoke it,
                // and if you already follow them the tap does nothing.
                if (!SocialNetwork.sharedNetwork().areFollowing(currentContact) && !SocialNetwork.sharedNetwork().haveRequested(currentContact)) {
                    super.requestToFollowContact(currentContact, position, (BaseAdapter) mListView.getAdapter(), mParentActivity);
                }
                else if (SocialNetwork.sharedNetwork().haveRequested(currentContact)) {
                    RevokeRequestToFollow(currentContact, position);
                }
                break;

            case REQUESTED:
                // For an outstanding request the tap offers to revoke it, after confirmation.
                RevokeRequestToFollow(currentContact, position);
                break;
                
            // Any other status leaves the tap without effect.
            default:
                break;

        }
    }

    /*+-------------------------------------------------------------------------------------+*/
    /*|-------------------------------------------------------------------------------------|*/
    /*|                                -------------------------                            |*/
    /*|                                |     Touch Actions     |                            |*/
    /*|                                -------------------------                            |*/
    private View.OnClickListener mSearchButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty field sends no search and shows a toast instead. Any non-empty text, even
            // only spaces, is sent as typed.
            if (mSearchField.getText().length() > 0) {
                mSearchField.clearFocus();
                mIsSearching = true;
                mHasSearched = true;

                // hide the keyboard
                MyApplication.hideCurrentKeyboard(mParentActivity);

                final ExploreListAdapter adapter = (ExploreListAdapter) mListView.getAdapter();
                // Redrawing right after mIsSearching is set swaps the list to the single
                // "Searching" row while the request is in flight.
                adapter.notifyDataSetChanged();

                // Appending an empty string turns the field's Editable into a plain String.
                String term = mSearchField.getText() + "";
                ExploreManager.contactSearchWithTerm(term, new ContactSearchCompletion() {
                    @Override
                    public void completionBlock(String error, final SocialContact[] results) {
                        // The error is ignored. Results may be null, which the adapter treats like
                        // an empty array. The fields are set and the list redrawn on the UI
                        // thread, because this callback may arrive on another thread.
                        mParentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing mIsSearching before the redraw lets the adapter show
                                // the new results, or "No Results Found" when there are none.
                                mIsSearching = false;
                                mContactResults = results;
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void statusCompletionBlock(Boolean success, String error) {
                        // no implementation
                    }

                    @Override
                    public void requestCompletionBlock(String error, String status, Boolean success) {
                        // no implementation
                    }
                });
            }
            else {
                Toast.makeText(MyApplication.getAppContext(), "Please enter the users name or username that you wish to search for before tapping 'Search'", Toast.LENGTH_LONG).show();
            }
        }
    };
    
    private AdapterView.OnItemClickListener exploreClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };
    
    
    /*+-------------------------------------------------------------------------------------+*/
    /*|-------------------------------------------------------------------------------------|*/
    /*|                                 -------------------------                           |*/
    /*|                                 |    ListAdapter        |                           |*/
    /*|                                 -------------------------                           |*/
    private class ExploreListAdapter extends BaseAdapter {

        /**
         * Two row kinds: the placeholder message and a contact with its follow button.
         * getItemViewType is not overridden, so a recycled view may be of either kind, and getView
         * checks its tag before reusing it.
         */
        public int getViewTypeCount() {
            return 2;
        }



        /**
         * Always at least one row: one placeholder while searching or when there are no results,
         * otherwise one row per contact. For example, 0 results give 1 row and 3 results give 3.
         */
        public int getCount()    { if (mIsSearching) return 1;
            if (mContactResults == null) return 1;
            return Math.max(1, mContactResults.length); }

        public Object getItem(int i) {
            // Placeholder rows return a String ("Searching" or an empty one) instead of a
            // SocialContact, so callers must check the type.
            if (mIsSearching) return "Searching";
            if (mContactResults == null) return "";
            return i < mContactResults.length ? mContactResults[i] : "";
        }

        public long  getItemId(int i) { return 0; }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Uses the same test as getCount's placeholder cases, so this branch runs exactly when
            // getCount reports its single placeholder row.
            if (mIsSearching || (mContactResults == null || mContactResults.length == 0)) {
                if (convertView == null || !(convertView.getTag() instanceof DefaultListView)) {
                    convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.default_list_item, null);
                    DefaultListView tempDefaultView = new DefaultListView(convertView);
                    convertView.setTag(tempDefaultView);
                }
                
                DefaultListView defaultView = (DefaultListView) convertView.getTag();
                
                // Message priority: an ongoing search first, then an empty result after any
                // search, otherwise the initial prompt.
                if (mIsSearching) {
                    defaultView.configure("Searching");
                }
                else if (mHasSearched) {
                    defaultView.configure("No Results Found");
                }
                else {
                    defaultView.configure("Search For Someone To Follow");
                }
            }
            else {
                if (convertView == null || !(convertView.getTag() instanceof ContactFollowListView)) {
                    convertView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.contact_follow_list_view, null);
                    ContactFollowListView followView = new ContactFollowListView(convertView);
                    convertView.setTag(followView);
                }

                ContactFollowListView followView = (ContactFollowListView) convertView.getTag();
                // position is a valid index here, because outside the placeholder branch getCount
                // equals mContactResults.length.
                SocialContact currentContact = mContactResults[position];
                // The position and this object, as the FollowDelegate, go to the row, and
                // accessoryButtonTaped later uses that position to index mContactResults.
                followView.configureWithContact(currentContact, position, MyCircleExploreActivity.this);
                
            }

            
            return convertView;
        }
    }
}
