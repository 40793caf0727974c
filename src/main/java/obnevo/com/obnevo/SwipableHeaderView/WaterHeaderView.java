package obnevo.com.obnevo.SwipableHeaderView;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import obnevo.com.obnevo.Activities.Water.MMWater;
import obnevo.com.obnevo.Extensions.MMPFont;
import obnevo.com.obnevo.R;

/** The header's water page: the water drunk that day, in the preferred unit, and a button to add some. */
public class WaterHeaderView {

    public View actionButton;
    private final TextView mWaterLabel;

    public WaterHeaderView(View parentView) {
        mWaterLabel = parentView.findViewById(R.id.waterTotalLabel);
        mWaterLabel.setTypeface(MMPFont.boldFont());
        actionButton = parentView.findViewById(R.id.addWaterButton);
    }

    public void configure(Float water) {
        mWaterLabel.setText(new DecimalFormat("0.##").format(water) + " " + MMWater.getPreferredUnit() + " of Water");
    }
}
