package obnevo.com.obnevo.Activities.Search;

import java.util.ArrayList;
import java.util.List;

import obnevo.com.obnevo.Data.Food;

/** A titled part of the search results, loading until its foods are in. */
public class SearchSection {

    private final String mTitle;
    final List<Food> mFoods = new ArrayList<>();
    boolean mLoading;

    SearchSection(String title, boolean loading) {
        mTitle = title;
        mLoading = loading;
    }

    public String getTitle() {
        return mTitle;
    }
}
