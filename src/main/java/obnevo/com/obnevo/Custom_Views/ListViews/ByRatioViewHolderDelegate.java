package obnevo.com.obnevo.Custom_Views.ListViews;

/** Told which way of entering a goal was chosen: grams of each macro, or calories and a ratio. */
public interface ByRatioViewHolderDelegate {
    void tappedToShowByGrams();

    void tappedToShowByRatio();
}
