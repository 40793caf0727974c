/*
 * Checks that export analysis keys map to colour resources, that an unknown key falls back to
 * white, and how the sugar goal is classed by the two goal checks.
 */
package obnevo.com.obnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obnevo.com.obnevo.Activities.DailyTotals.Export.AnalysisType;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTypeTest {

    @Test
    public void exportColumnsTakeTheirNutrientColourFromTheAppResources() {
        // color returns a resource ID, which getAppColor resolves to an ARGB integer for
        // comparison.
        assertEquals(0xFF27AE60, MyApplication.getAppColor(AnalysisType.color(AnalysisType.GoalPro)));
        assertEquals(MyApplication.getAppColor(R.color.white), MyApplication.getAppColor(AnalysisType.color("unknown")));
        assertTrue(AnalysisType.isAllGoalType(AnalysisType.GoalSugar));
        assertFalse(AnalysisType.isGoalType(AnalysisType.GoalSugar));
    }
}
