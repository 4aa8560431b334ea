/*
 * Checks the hole to edge and hole to hole screens: their results, inside/outside toggling with
 * labels and pictures, and field focus on Next. It also checks that an incomplete entry leaves the
 * last result showing. Hole to edge is also opened with a request extra, as a caller asking for a
 * measurement would, to check that it returns the dimension and finishes.
 */
package com.fenlaria.machinistcalculator;

import static android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
import static android.view.inputmethod.EditorInfo.IME_ACTION_NEXT;
import static com.fenlaria.machinistcalculator.Screens.action;
import static com.fenlaria.machinistcalculator.Screens.picture;
import static com.fenlaria.machinistcalculator.Screens.press;
import static com.fenlaria.machinistcalculator.Screens.string;
import static com.fenlaria.machinistcalculator.Screens.text;
import static com.fenlaria.machinistcalculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenlaria.machinistcalculator.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoleScreensTest {

    @Test
    public void holeToEdgeInsideThenOutside() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_hole_to_edge);
        // Opened from the menu without a request extra, the return button is gone.
        assertEquals(View.GONE, screen.findViewById(R.id._return).getVisibility());
        type(screen, R.id.holeTwoTextbox, "0.500");
        action(screen, R.id.holeTwoTextbox, IME_ACTION_NEXT);
        // Next from the hole field goes straight to the measurement, the only other field this
        // screen uses.
        assertTrue(screen.findViewById(R.id.XmeasurementTextbox).isFocused());
        type(screen, R.id.XmeasurementTextbox, "1.000");
        action(screen, R.id.XmeasurementTextbox, IME_ACTION_DONE);
        // The starting mode adds half the hole to the measurement: 1.000 + 0.250 = 1.2500.
        assertEquals("1.2500", text(screen, R.id.DimensionTextView));

        press(screen, R.id.change_inside_outside);
        // The toggle recomputes at once by subtracting instead: 1.000 − 0.250 = 0.7500. The button
        // then offers the way back.
        assertEquals("0.7500", text(screen, R.id.DimensionTextView));
        assertEquals(string(R.string.outside_measurement_label), text(screen, R.id.measurementLabel));
        assertEquals(string(R.string.change_to_inside), text(screen, R.id.change_inside_outside));
        assertEquals(R.drawable.machinist_calc_hole_to_edge_outside_background,
                picture(screen, R.id.background));

        // A second press returns to the starting mode with its inside label and picture.
        press(screen, R.id.change_inside_outside);
        assertEquals(R.drawable.machinist_calc_hole_to_edge_inside_background,
                picture(screen, R.id.background));
        assertEquals(string(R.string.inside_measurement_label), text(screen, R.id.measurementLabel));
        assertEquals(string(R.string.change_to_outside), text(screen, R.id.change_inside_outside));
    }

    @Test
    public void holeToEdgeKeepsTheResultWhileAFieldIsEmpty() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_hole_to_edge);
        Screens.holeToEdge(screen, "0.500", "1.000");
        // An empty measurement or a lone point for the hole leaves 1.2500 showing rather than
        // clearing it.
        assertEquals("1.2500", Screens.holeToEdge(screen, "0.500", ""));
        assertEquals("1.2500", Screens.holeToEdge(screen, ".", "1.000"));
    }

    @Test
    public void holeToEdgeOpenedForAResultHandsTheDimensionBack() throws Exception {
        // The request extra starts the screen in result mode; the launched calculator serves only
        // as the intent's context.
        Activity screen = Screens.open(new Intent(Screens.launch(), HoleToEdge.class)
                .putExtra("request", 1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id._return).getVisibility());
        Screens.holeToEdge(screen, "0.500", "1.000");
        press(screen, R.id._return);

        // Return finishes the screen with RESULT_OK and puts the shown text under the dimension
        // extra.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1.2500", shadowOf(screen).getResultIntent().getStringExtra("dimension"));
    }

    @Test
    public void holeToHoleOutsideThenInside() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_hole_to_hole);
        assertEquals(string(R.string.outside_measurement_label), text(screen, R.id.measurementLabel));
        type(screen, R.id.holeOneTextbox, "0.500");
        action(screen, R.id.holeOneTextbox, IME_ACTION_NEXT);
        type(screen, R.id.holeTwoTextbox, "0.250");
        action(screen, R.id.holeTwoTextbox, IME_ACTION_NEXT);
        type(screen, R.id.XmeasurementTextbox, "2.000");
        action(screen, R.id.XmeasurementTextbox, IME_ACTION_DONE);
        // Outside, 2.000 less half of each hole (0.250 and 0.125) gives 1.6250; inside adds them,
        // giving 2.3750.
        assertEquals("1.6250", text(screen, R.id.DimensionTextView));

        press(screen, R.id.change_inside_outside);
        assertEquals("2.3750", text(screen, R.id.DimensionTextView));
        assertEquals(string(R.string.inside_measurement_label), text(screen, R.id.measurementLabel));
        assertEquals(string(R.string.change_to_outside), text(screen, R.id.change_inside_outside));
        assertEquals(R.drawable.machinist_calc_two_holes_inside_background,
                picture(screen, R.id.background));
        // A lone point in hole one keeps the inside result.
        type(screen, R.id.holeOneTextbox, ".");
        action(screen, R.id.holeOneTextbox, IME_ACTION_NEXT);
        assertEquals("2.3750", text(screen, R.id.DimensionTextView));
    }
}
