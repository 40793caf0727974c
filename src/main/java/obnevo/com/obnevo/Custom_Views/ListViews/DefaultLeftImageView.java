/*
 * Holds the views of a row with a picture, a title and a subtitle, found once in the cell view,
 * and sets their fonts: semi-bold for the title, regular for the subtitle. configure fills all
 * three from a drawable resource id and two strings, and setWhiteBackground paints the whole row
 * white.
 */
package obnevo.com.obnevo.Custom_Views.ListViews;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** A row with a picture at its left, beside a title and a subtitle (default_left_image_view). */
public class DefaultLeftImageView {

    private final View mParentView;
    private final ImageView mImage;
    private final TextView mTitleLabel;
    private final TextView mSubtitleLabel;

    public DefaultLeftImageView(View cellView) {
        mParentView = cellView.findViewById(R.id.parentView);
        mImage = cellView.findViewById(R.id.left_image);
        mTitleLabel = cellView.findViewById(R.id.title_label);
        mTitleLabel.setTypeface(MMPFont.semiBoldFont());
        mSubtitleLabel = cellView.findViewById(R.id.subtitle_label);
        mSubtitleLabel.setTypeface(MMPFont.regularFont());
    }

    public void configure(int drawableRes, String title, String subtitle) {
        // drawableRes must be a drawable resource id, because it goes to setImageResource.
        mImage.setImageResource(drawableRes);
        mTitleLabel.setText(title);
        mSubtitleLabel.setText(subtitle);
    }

    public void setWhiteBackground() {
        mParentView.setBackgroundColor(Color.WHITE);
    }
}
