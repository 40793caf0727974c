/*
 * Adds one ImageView for each drawable id in the "images" extra to the slideshow layout, each as
 * wide as the screen.
 */
package obnevo.com.obnevo.Activities.Paywall;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import obnevo.com.obnevo.R;

/** Shows a pro feature's example pictures ("images", drawable ids) side by side, to swipe through. */
public class MMReasonSlideshowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason_slideshow);
        LinearLayout images = findViewById(R.id.slideshowImages);
        // The screen's width in pixels, so each picture fills one screen width and the next starts
        // where it ends.
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int image : getIntent().getIntArrayExtra("images")) {
            ImageView view = new ImageView(this);
            view.setImageResource(image);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            images.addView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
