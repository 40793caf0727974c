/*
 * Lets the user search for foods and pick one, either locally or globally depending on the shared
 * SearchSettings, and shows the results in a list whose rows change with the search state. Typing,
 * the search button, the filter card and returned activity results all replace or filter
 * mSearchResults, and each then asks the list adapter to redraw from that shared object.
 * Background work is done with AsyncTask.execute, and results are swapped only inside
 * runOnUiThread. In normal mode, tapping a food opens AddItemActivity. In recipe mode, tapping
 * toggles the food in mRecipeIngredients, which Save returns to the caller as numbered intent
 * extras.
 */
package obnevo.com.obnevo.Activities.Search;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import obnevo.com.obnevo.ActionCard.ActionCard;
import obnevo.com.obnevo.Activities.InputFoodToDailyMeals.AddItemActivity;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultFooterTextListView;
import obnevo.com.obnevo.Custom_Views.ListViews.DefaultListView;
import obnevo.com.obnevo.Custom_Views.ListViews.SearchListView;
import obnevo.com.obnevo.Data.Food;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.MyApplication;
import obnevo.com.obnevo.R;

public class SearchActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_SEARCH = 391;
    /**
     * Used to start AddItemActivity only when smart search assist is on, so that onActivityResult
     * can take the added food back and build suggestions from it.
     */
    private static final int REQUEST_CODE_ADDITEM = 3294;

    private Button mSearchButton;
    private EditText mSearchField;
    private Button mFilterServingButton;
    private Button mFilterBrandButton;
    private ListView mSearchListView;
    /**
     * Read by reloadSearchResults when results are redrawn. False hides the keyboard and true
     * refocuses the field. An explicit search sets it false and typing sets it true.
     */
    private Boolean makeKeyboardStayOpen = true;
    /**
     * Set to a no-argument search in onCreate and afterwards only replaced with newly built
     * objects. The adapter and listeners read it on every redraw or tap.
     */
    private MMNutriSearch mSearchResults;
    private String mCurrentDate;
    /**
     * Once set by a search it stays true. It picks "No Search Results" over the entry prompt and
     * enables the local-search footer row.
     */
    private boolean mHasSearched;
    private boolean mForRecipe = false;
    private Button mSaveButton;
    /**
     * Keyed by food ID and user ID joined with "|". The same food tapped twice maps to one entry,
     * so a second tap removes it.
     */
    private HashMap<String, Food> mRecipeIngredients = new HashMap<>();

    /**
     * Consumes every editor action by returning true. Setting the flag false before clicking makes
     * the keyboard hide once results are redrawn.
     */
    TextView.OnEditorActionListener mSearchEditorListener = (v, actionId, event) -> {
        // A null event counts as a search, so an IME action that arrives without a key event also
        // searches. The short-circuit means getKeyCode is only called on a non-null event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            makeKeyboardStayOpen = false;
            mSearchButton.performClick();
        }
        return true;
    };

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            boolean shouldReload = false;

            Log.i("onTextChange", "onTextChanged char sequence: " + s + " " +
                    "start: " + start + " | before: " + before + " | count: " + count);

            // Local searches run live from the fourth character, so "egg" does nothing and "eggs"
            // searches. Global searches run only through the button or the editor action.
            boolean localOnly = !SearchSettings.getSharedSettings().searchesGlobally();
            if (s.length() > 3 && localOnly) {
                mSearchButton.performClick();
                // Set after performClick, whose handler has just set the flag false. The local
                // result is redrawn later through a posted runnable, so by then the flag is true
                // and the keyboard stays up while typing.
                makeKeyboardStayOpen = true;
                shouldReload = true;

            } else if (s.length() == 0) {
                // Clearing the field swaps in a no-argument search and redraws at once, without
                // waiting for any background work.
                mSearchResults = new MMNutriSearch();
                reloadSearchResults();
                makeKeyboardStayOpen = true;
                shouldReload = true;
            }

            if (shouldReload) {
                makeSearchBarActive();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    View.OnClickListener mSettingsClickListener = v -> {
        Intent searchSettingsIntent = new Intent(SearchActivity.this, SearchSettingsActivity.class);
        startActivityForResult(searchSettingsIntent, SearchSettings.SEARCH_SETTINGS_TAG);
    };

    AdapterView.OnItemClickListener mFoodItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SearchListAdapter adapter = (SearchListAdapter) mSearchListView.getAdapter();
            // Positions are mapped straight onto the search results. Status and footer rows are
            // turned away by the null check, so a tap on them does nothing.
            Food f = (mSearchResults != null) ? mSearchResults.getFoodAtIndex(position) : null;

            if (f != null && f instanceof Food) {
                if (!mForRecipe) {
                    // go to edit screen
                    Intent addFoodIntent = new Intent(SearchActivity.this, AddItemActivity.class);
                    // AddItemActivity receives the date as "d" and the food as "f". The for_update
                    // and from_search flags mark it as a new entry coming from search.
                    addFoodIntent.putExtra("d", mCurrentDate);
                    addFoodIntent.putExtra("f", f);     // food
                    addFoodIntent.putExtra("for_update", false);
                    addFoodIntent.putExtra("from_search", true);
                    // Only in this branch is a result requested. The plain startActivity call
                    // gives onActivityResult nothing to act on.
                    if (SearchSettings.getSharedSettings().smartSearchAssist()) {
                        addFoodIntent.putExtra("delegate", true);
                        startActivityForResult(addFoodIntent, REQUEST_CODE_ADDITEM);
                    } else {
                        startActivity(addFoodIntent);
                    }
                } else {
                    //action for selecting an ingredient
                    // selection or unselecting goes in hash map
                    String keyForIngredient = f.getFoodID() + "|" + f.getFoodUserID();
                    // if does contain object already remove otherwise add
                    if (mRecipeIngredients.containsKey(keyForIngredient)) {
                        mRecipeIngredients.remove(keyForIngredient);
                    } else {
                        mRecipeIngredients.put(keyForIngredient, f);
                    }

                    // Item clicks already arrive on the UI thread, so this runs at once. The
                    // redraw lets getView recolour the toggled row.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // reload data set
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };

    View.OnClickListener mFilterServingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            filterButtonTapped(SearchFilterType.SERVINGSIZE);
        }
    };

    View.OnClickListener mFilterBrandListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            filterButtonTapped(SearchFilterType.BRAND);
        }
    };

    View.OnClickListener mSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // sets all filters to "all"
            mFilterBrandButton.setText("Brand (All)");
            mFilterServingButton.setText("Serving Size (All)");

            // An empty keyword changes nothing except resetting the filter labels, and it leaves
            // the keyboard flag as it was.
            final String keyword = mSearchField.getText().toString();
            if (keyword.length() > 0) {
                makeKeyboardStayOpen = false;

                if (SearchSettings.getSharedSettings().searchesGlobally()) {
                    performRemoteSearch(keyword);
                } else {
                    performLocalSearch(keyword);
                }

            }
        }

        // The search object is built on AsyncTask's shared serial executor, so local searches
        // started in quick succession run one after another.
        private void performLocalSearch(String keyword) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    final MMNutriSearch newSearch = new MMNutriSearch(keyword, false);
                    mHasSearched = true;

                    // A local search finishing after a newer one has started must not overwrite
                    // it. Results are replaced only when this search started later than the one on
                    // screen, checked on the UI thread where results are replaced.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When nothing is shown yet, the new results are taken
                            // unconditionally. Otherwise a search started at t1 that finishes
                            // after one started at t2 > t1 is dropped.
                            if (mSearchResults == null || newSearch.getSearchStartDate().after(mSearchResults.getSearchStartDate())) {
                                mSearchResults = newSearch;
                                reloadSearchResults();
                            }
                        }
                    });
                }
            });
        }

        private void performRemoteSearch(String keyword) {
            // The placeholder search is shown at once so the list shows its loading state. The
            // separate activeSearch collects the results and replaces it only when both fetches
            // are done and the placeholder is still shown, not a newer search.
            mSearchResults = new MMNutriSearch(keyword, true);
            final MMNutriSearch placeholderSearch = mSearchResults;
            final MMNutriSearch activeSearch = new MMNutriSearch(keyword, true);
            mHasSearched = true;

            reloadSearchResults();

            // take into account that you have 2 searches to get their result
            final int[] returnCount = {0};
            // Only the first search section is fetched from the server here. The success flag is
            // never consulted, so a failed fetch still counts toward the two completions.
            activeSearch.fetchServerSearchResults(activeSearch.getSearchSections().get(0), true, new SearchCompletionHandler() {
                @Override
                public void completionBlock(boolean success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            returnCount[0]++;
                            // Example: the server callback brings the count to 1 and the
                            // custom-and-favourites callback brings it to 2, and the swap then
                            // happens only if this call's placeholder is still shown. If a newer
                            // remote search has put its own placeholder in place, these results
                            // are discarded.
                            if (returnCount[0] == 2 && mSearchResults == placeholderSearch) {
                                mSearchResults = activeSearch;
                                reloadSearchResults();
                            }
                        }
                    });
                }
            });
            activeSearch.searchCustomAndFavsCompletionBlock(new SearchCompletionHandler() {
                @Override
                public void completionBlock(boolean success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            returnCount[0]++;
                            if (returnCount[0] == 2 && mSearchResults == placeholderSearch) {
                                mSearchResults = activeSearch;
                                reloadSearchResults();
                            }
                        }
                    });
                }
            });
        }
    };

    View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(SearchActivity.this, "TAPPED CANCEL", Toast.LENGTH_SHORT).show();
            mSearchField.clearFocus();
        }
    };

    /**
     * Called from onCreate and again after the settings screen returns, so a changed autocorrect
     * setting applies without reopening this screen.
     */
    private void configureTextCorrection() {
        // The field stays a text field; autocorrect and no-suggestions are mutually exclusive.
        if (SearchSettings.getSharedSettings().autoCorrectKeyword()) {
            mSearchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        } else {
            mSearchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    /**
     * Every reloadSearchResults re-enables both buttons. Only the smart-assist results in
     * onActivityResult turn them off.
     */
    private void enableFilterButtons(boolean allActive) {
        mFilterServingButton.setEnabled(allActive);
        mFilterBrandButton.setEnabled(allActive);
    }

    /**
     * Reads the keys and counts for the chosen filter from the current results. With no keys no
     * card is shown. Choosing a key filters the results in place, labels the tapped button with
     * the key and resets the other label to All, then redraws.
     */
    private void filterButtonTapped(final SearchFilterType filterType) {
        final ArrayList<Pair<String, Integer>> currentKeys = mSearchResults.getFilter(filterType).getKeyAndAmounts();

        if (currentKeys.size() > 0) {
            final BottomSheetDialog dialog = new BottomSheetDialog(SearchActivity.this);
            View dialogView = ActionCard.getBottomSheetDialog(SearchActivity.this);
            ActionCard.styleView(SearchActivity.this, dialogView, "Filter By " + ((filterType == SearchFilterType.BRAND) ? "Brand" : "Serving Type"), null, currentKeys, new ActionCard.ActionCardDelegate() {
                @Override
                public void itemTapped(Object object, int index) {
                    dialog.dismiss();

                    // The index refers to currentKeys as captured when the card opened, not to
                    // keys recomputed later.
                    final String tappedFilter = currentKeys.get(index).first;
                    SearchActivity.this.mSearchResults.configureForFilter(filterType, tappedFilter);
                    SearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (filterType == SearchFilterType.BRAND) {
                                mFilterServingButton.setText("Serving Size (All)");
                                mFilterBrandButton.setText("Brand" + " (" + tappedFilter + ")");
                            } else {
                                mFilterServingButton.setText("Serving Size" + " (" + tappedFilter + ")");
                                mFilterBrandButton.setText("Brand (All)");
                            }
                            ((SearchListAdapter) mSearchListView.getAdapter()).notifyDataSetChanged();
                        }
                    });
                }
            });
            ActionCard.showCard(dialog, dialogView);
        }
    }

    /**
     * Row count and row kind are both derived from mSearchResults, mHasSearched and the
     * global-search setting on every call. getCount and getView must agree on which row is the
     * footer.
     */
    private class SearchListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Example: a finished local search with 5 foods gives 6 rows, the last being the
            // footer. With no results it gives 2 rows, "No Search Results" then the footer. A
            // running global search adds one loading row.
            int numberOfExtraRows = 0;
            if (SearchSettings.getSharedSettings().searchesGlobally() && mSearchResults.isStillSearching()) {
                numberOfExtraRows = 1;        // message while searching global
            } else if (mHasSearched && !mSearchResults.isStillSearching() && !SearchSettings.getSharedSettings().searchesGlobally()) {
                if (!mSearchResults.hasResults()) {
                    numberOfExtraRows = 2;
                } else {
                    numberOfExtraRows = 1;
                }
            }
            // When the search reports zero items and no extra rows, Math.max keeps one row, which
            // getView fills with the prompt or status text.
            return Math.max(1, mSearchResults.numberOfSearchItems() + numberOfExtraRows);
        }

        @Override
        public Object getItem(int position) {
            // No item objects or IDs are exposed. Clicks look the food up by position in
            // mSearchResults instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View returnView = convertView;

            // The footer is only the last row, and only after a finished local search. Global mode
            // never shows it.
            boolean returnedFinderMessageRow = (position == getCount() - 1) && mHasSearched && !mSearchResults.isStillSearching()
                    && !SearchSettings.getSharedSettings().searchesGlobally();

            if (returnedFinderMessageRow) {
                if (returnView == null || !(returnView.getTag() instanceof DefaultFooterTextListView)) {
                    returnView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.default_footer_text_list_item, null);
                    returnView.setTag(new DefaultFooterTextListView(returnView));
                }
                ((DefaultFooterTextListView) returnView.getTag()).configure("Can't find what you're looking for?\r\n\r\nTurn on 'Global Search' in your search settings to search through\r\nour entire food database.");
            } else if (mSearchResults != null && mSearchResults.hasResults() && !mSearchResults.isLoadingSection(position)) {
                // load food row
                if (mSearchResults.getSectionAtIndex(position) != null) {
                    // Food rows always inflate a new view with a new holder rather than reusing
                    // convertView, so a recycled footer or status view is never reconfigured as a
                    // food.
                    returnView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_list_view_relative, null);

                    SearchListView searchListView = new SearchListView(returnView);
                    returnView.setTag(searchListView);

                    Food f = mSearchResults.getFoodAtIndex(position);
                    searchListView.configure(f);

                    // Uses the same ID|userID key as the click listener and onCreate. The key
                    // format must match in all three places or selected rows stop highlighting.
                    if (mForRecipe) {
                        // highlight ingredients that are already selected
                        String keyForFood = f.getFoodID() + "|" + f.getFoodUserID();
                        if (mRecipeIngredients.containsKey(keyForFood)) {
                            searchListView.setbackgroundColor(R.color.cellSelectedLightBlue);
                        } else {
                            searchListView.setbackgroundColor(R.color.tableCellBGColor);
                        }
                    }
                } else {
                    // A row with no section gets a reused or freshly inflated default row, which
                    // is left without new text here.
                    if (returnView == null || !(returnView.getTag() instanceof DefaultListView)) {
                        returnView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.default_list_item, null);
                        returnView.setTag(new DefaultListView(returnView));
                    }
                }
            } else {
                if (returnView == null || !(returnView.getTag() instanceof DefaultListView)) {
                    returnView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.default_list_item, null);
                    returnView.setTag(new DefaultListView(returnView));
                }

                DefaultListView dlv = (DefaultListView) returnView.getTag();
                // Status rows centre their text: loading, no results or the initial prompt.
                dlv.titleLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                if (mSearchResults != null && mSearchResults.isLoadingSection(position)) {
                    SearchSection section = mSearchResults.getSectionAtIndex(position);
                    // A loading row takes its section's title when one exists, otherwise the
                    // generic "Results".
                    dlv.configure("Loading " + ((section != null) ? section.getTitle() : "Results")); // title
                } else if (mHasSearched) {
                    dlv.configure("No Search Results"); // title
                } else {
                    dlv.configure("Enter Food To Search For Above"); // title
                }

            }
            return returnView;
        }
    }

    private void makeSearchBarActive() {
        mSearchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED brings the keyboard up even when focus alone would not.
        imm.showSoftInput(mSearchField, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Posts to the UI thread so that background callers can use it. It re-enables the filters,
     * hides or refocuses the keyboard according to the flag, redraws, and scrolls back to the
     * first row.
     */
    private void reloadSearchResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                enableFilterButtons(true);
                if (!makeKeyboardStayOpen) {
                    MyApplication.hideCurrentKeyboard(SearchActivity.this);
                    mSearchField.setSelected(false);
                } else {
                    mSearchField.setSelected(true);
                    makeSearchBarActive();
                }
                ((SearchListAdapter) mSearchListView.getAdapter()).notifyDataSetChanged();

                mSearchListView.setSelectionAfterHeaderView();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings result is handled whatever its resultCode: settings are saved and the input
        // type is reapplied.
        if (requestCode == SearchSettings.SEARCH_SETTINGS_TAG) {
            SearchSettings.getSharedSettings().saveUpdate();
            configureTextCorrection();
        } else if (requestCode == REQUEST_CODE_ADDITEM && data != null && data.hasExtra("f")) {
            final Food addedFood = data.getParcelableExtra("f");
            if (SearchSettings.getSharedSettings().smartSearchAssist()) {
                // HIDE FILTER BUTTONS AND CONFIGURE SEARCH
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Suggestions are built from the added food off the UI thread. They
                        // replace the shown results only when there are some, and the filter
                        // buttons stay disabled until the next reload.
                        MMNutriSearch searchResults = new MMNutriSearch(addedFood);
                        if (searchResults.hasResults()) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchResults = searchResults;
                                    enableFilterButtons(false);
                                    ((BaseAdapter) mSearchListView.getAdapter()).notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            }
        }
        // The superclass is called after either branch, including for request codes handled by
        // neither.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        getWindow().setStatusBarColor(MyApplication.getAppColor(R.color.navigationBG));
        getWindow().setNavigationBarColor(MyApplication.getAppColor(R.color.BackgroundSecondary));

        Bundle bundle = getIntent().getExtras();
        // The starting intent must carry extras, because getExtras is used without a null check.
        // "for_recipe" defaults to normal search, and "d" is passed on to AddItemActivity.
        mForRecipe = bundle.getBoolean("for_recipe", false);
        mHasSearched = false;
        mCurrentDate = getIntent().getExtras().getString("d");
        // The adapter and listeners dereference this object directly, so it has to exist before
        // the list is attached.
        mSearchResults = new MMNutriSearch();

        mSaveButton = findViewById(R.id.save_button);
        mSaveButton.setTypeface(MMPFont.regularFont());
        Toolbar topNavBar = findViewById(R.id.topToolbar);
        topNavBar.setTitleTextColor(Color.WHITE);
        topNavBar.setSubtitleTextColor(Color.WHITE);
        setSupportActionBar(topNavBar);

        if (!mForRecipe) {
            setTitle("Search Food");
            mSaveButton.setVisibility(View.INVISIBLE);
        } else {
            setTitle("Search For Ingredients");
            // navigation bar button should appear for back to Create a Recipe
            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // we want to finish and go back - in case we have extra we will return it back
                    Intent data = new Intent();
                    // write the hash map data to the intent to return back to Create a recipe
                    Food[] foods = mRecipeIngredients.values().toArray(new Food[mRecipeIngredients.values().size()]);
                    // Results are returned as a count plus numbered extras. For example, two foods
                    // give ingredients_size = 2 with ingredient_0 and ingredient_1. onCreate reads
                    // the same layout to preselect ingredients.
                    data.putExtra("ingredients_size", foods.length);

                    // assign a custom id so that we can identify
                    int foodValueIndex = 0;
                    for (Food food : foods) {
                        data.putExtra("ingredient_" + foodValueIndex, food);
                        foodValueIndex++;
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }
            });

            // check intent extras for any possible ingredients
            if (getIntent().getExtras().containsKey("ingredients_size")) {
                // A missing index is skipped. Two foods with the same ID|userID key collapse into
                // a single selection.
                for (int index = 0; index < getIntent().getExtras().getInt("ingredients_size"); index++) {
                    if (getIntent().getExtras().containsKey("ingredient_" + index)) {
                        Food food = getIntent().getExtras().getParcelable("ingredient_" + index);
                        mRecipeIngredients.put(food.getFoodID() + "|" + food.getFoodUserID(), food);
                    }
                }
            }
        }

        // Get the views from the layout
        Button globalSettings = findViewById(R.id.settingsBtn);
        globalSettings.setOnClickListener(mSettingsClickListener);

        // This button holds the search listener. The text watcher and the editor listener trigger
        // a search by clicking it, so it must be found before any text changes.
        mSearchButton = findViewById(R.id.cancelSearchBtn);
        mSearchButton.setOnClickListener(mSearchClickListener);

        mSearchField = findViewById(R.id.searchTextField);
        mFilterServingButton = findViewById(R.id.servingSizeBtn);
        mFilterBrandButton = findViewById(R.id.brandBtn);

        mFilterServingButton.setOnClickListener(mFilterServingListener);
        mFilterBrandButton.setOnClickListener(mFilterBrandListener);

        mSearchField.setTypeface(MMPFont.regularFont());
        mSearchField.setOnEditorActionListener(mSearchEditorListener);
        mSearchField.addTextChangedListener(searchTextWatcher);
        configureTextCorrection();

        mFilterServingButton.setTypeface(MMPFont.semiBoldFont());
        mFilterBrandButton.setTypeface(MMPFont.semiBoldFont());

        mSearchListView = findViewById(R.id.searchListView);
        // The adapter is set before any search can run, because reloadSearchResults and the filter
        // card cast the list's adapter to SearchListAdapter.
        mSearchListView.setAdapter(new SearchListAdapter());
        mSearchListView.setOnItemClickListener(mFoodItemClickListener);

        // The screen opens with the field focused and the keyboard forced up.
        makeSearchBarActive();
    }
}
