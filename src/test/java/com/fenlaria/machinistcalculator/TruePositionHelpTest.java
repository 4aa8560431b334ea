/*
 * Checks the true position screen, its variance mode and its measure buttons, and the help
 * screen's formatted text. The measure buttons start hole to edge for a result. Each test opens
 * that intent, enters a hole and a measurement, presses return and hands the result back. The help
 * check looks only for non-empty, tag-free, styled text in three sections.
 */
package com.fenlaria.machinistcalculator;

import static android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
import static android.view.inputmethod.EditorInfo.IME_ACTION_NEXT;
import static com.fenlaria.machinistcalculator.Screens.action;
import static com.fenlaria.machinistcalculator.Screens.press;
import static com.fenlaria.machinistcalculator.Screens.string;
import static com.fenlaria.machinistcalculator.Screens.text;
import static com.fenlaria.machinistcalculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.fenlaria.machinistcalculator.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TruePositionHelpTest {

    @Test
    public void fullEntryShowsTheLiteMessage() throws Exception {
        Activity screen = Screens.fromMenu(R.id.true_position);
        type(screen, R.id.XmeasurementTextbox, "1.003");
        // Next steps through X measurement, X dimension and Y measurement in that order.
        action(screen, R.id.XmeasurementTextbox, IME_ACTION_NEXT);
        assertTrue(screen.findViewById(R.id.XdimensionTextbox).isFocused());
        type(screen, R.id.XdimensionTextbox, "1.000");
        action(screen, R.id.XdimensionTextbox, IME_ACTION_NEXT);
        assertTrue(screen.findViewById(R.id.YmeasurementTextbox).isFocused());
        type(screen, R.id.YmeasurementTextbox, "2.004");
        type(screen, R.id.YdimensionTextbox, "2.000");
        // A full entry is refused with the lite message, and no true position is shown.
        action(screen, R.id.YdimensionTextbox, IME_ACTION_DONE);
        assertEquals(string(R.string.lite_version_message), Screens.toast());
        assertEquals("", text(screen, R.id.TruePositionTextView));
    }

    @Test
    public void varianceButtonSwitchesModeAndBack() throws Exception {
        Activity screen = Screens.fromMenu(R.id.true_position);
        // Variance mode hides both measurement fields, their labels and the measure buttons, and
        // relabels the dimension fields as variances.
        press(screen, R.id.measure_variance);
        for (int id : new int[] {R.id.XmeasurementTextbox, R.id.YmeasurementTextbox,
                R.id.XmeasurementLabel, R.id.YmeasurementLabel, R.id.measure_x, R.id.measure_y}) {
            assertEquals(View.INVISIBLE, screen.findViewById(id).getVisibility());
        }
        assertEquals(string(R.string.x_variance), text(screen, R.id.XdimensionLabel));
        assertEquals(string(R.string.y_variance), text(screen, R.id.YdimensionLabel));
        assertEquals(string(R.string.use_measurement), text(screen, R.id.measure_variance));
        // With the measurement fields hidden, Next from the X field goes straight to the Y
        // dimension.
        action(screen, R.id.XdimensionTextbox, IME_ACTION_NEXT);
        assertTrue(screen.findViewById(R.id.YdimensionTextbox).isFocused());

        // Pressing again restores measurement mode and puts focus back on the X measurement.
        press(screen, R.id.measure_variance);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.measure_x).getVisibility());
        assertEquals(string(R.string.x_dimension), text(screen, R.id.XdimensionLabel));
        assertEquals(string(R.string.use_variance), text(screen, R.id.measure_variance));
        assertTrue(screen.findViewById(R.id.XmeasurementTextbox).isFocused());
    }

    @Test
    public void measureButtonsFillTheMeasurements() throws Exception {
        Activity screen = Screens.fromMenu(R.id.true_position);
        int[][] measures = {{R.id.measure_x, R.id.XmeasurementTextbox},
                {R.id.measure_y, R.id.YmeasurementTextbox}};
        for (int[] measure : measures) {
            press(screen, measure[0]);
            Intent started = shadowOf(screen).getNextStartedActivity();
            Activity edge = Screens.open(started);
            // 0.500 and 1.000 give 1.000 + 0.250 = 1.2500, written into the field of the button
            // pressed.
            Screens.holeToEdge(edge, "0.500", "1.000");
            press(edge, R.id._return);
            Screens.returnResult(screen, started, edge);
            assertEquals("1.2500", text(screen, measure[1]));
        }

        Intent started = new Intent(screen, HoleToEdge.class);
        // A cancelled return with no data leaves the X measurement as it was.
        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals("1.2500", text(screen, R.id.XmeasurementTextbox));
        type(screen, R.id.XdimensionTextbox, "1");
        type(screen, R.id.YdimensionTextbox, "1");
        press(screen, R.id.measure_x);
        Intent grouped = shadowOf(screen).getNextStartedActivity();
        Activity edge = Screens.open(grouped);
        // With both dimension fields filled, a measurement of 1000 comes back grouped as
        // 1,000.2500.
        Screens.holeToEdge(edge, "0.500", "1000");
        press(edge, R.id._return);
        Screens.returnResult(screen, grouped, edge);
        assertEquals("1,000.2500", text(screen, R.id.XmeasurementTextbox));
    }

    @Test
    public void helpShowsStyledTextWithoutTags() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_help);
        for (int id : new int[] {R.id.bolt_circle_Location, R.id.chamfer_countersink,
                R.id.true_position_help}) {
            CharSequence help = ((TextView) screen.findViewById(id)).getText();
            // The markup must be turned into spans, so no angle bracket remains and at least one
            // StyleSpan is present.
            assertFalse(help.toString().contains("<"));
            assertTrue(help.length() > 0);
            assertTrue(((Spanned) help).getSpans(0, help.length(), StyleSpan.class).length > 0);
        }
    }
}
