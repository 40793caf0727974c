package obnevo.com.obnevo.ActionCard;

/** A row of an action card with a line under its title. */
public class ActionCardItem {

    final String mTitle;
    final String mSubtitle;

    public ActionCardItem(String title, String subtitle) {
        mTitle = title;
        mSubtitle = subtitle;
    }
}
