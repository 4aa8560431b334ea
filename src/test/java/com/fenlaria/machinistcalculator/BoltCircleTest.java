/*
 * Drives the bolt circle diameter and location screens through their fields and buttons, and
 * checks the results, pictures and messages they show. A diameter entry runs in this order: the
 * count, Next, both hole sizes, the measurement, then Done; the dimension view is read afterwards.
 * The location tests also follow the measure buttons out to the diameter and hole to edge screens.
 * They hand those screens' results back the way the system would.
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

import com.fenlaria.machinistcalculator.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoltCircleTest {

    /**
     * Returns whatever the dimension view shows after Done, including an empty string when the
     * screen refuses the entry.
     */
    private static String diameter(Activity screen, String count, String holeOne, String holeTwo,
            String measurement) {
        type(screen, R.id.number_of_holes_textbox, count);
        action(screen, R.id.number_of_holes_textbox, IME_ACTION_NEXT);
        type(screen, R.id.holeOneTextbox, holeOne);
        type(screen, R.id.holeTwoTextbox, holeTwo);
        type(screen, R.id.XmeasurementTextbox, measurement);
        action(screen, R.id.XmeasurementTextbox, IME_ACTION_DONE);
        return text(screen, R.id.DimensionTextView);
    }

    @Test
    public void evenCountOutsideThenInside() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_bolt_circle_diameter);
        // For two holes measured outside, half of each 0.500 hole comes off the measurement:
        // 10.500 − 0.250 − 0.250 = 10.0000.
        assertEquals("10.0000", diameter(screen, "2", "0.500", "0.500", "10.500"));
        assertEquals(R.drawable.machinist_calc_two_holes_outside_background,
                picture(screen, R.id.background));

        press(screen, R.id.change_inside_outside);
        // The toggle recomputes without another Done; inside adds both halves instead: 10.500 +
        // 0.500 = 11.0000.
        assertEquals("11.0000", text(screen, R.id.DimensionTextView));
        assertEquals(string(R.string.inside_measurement_label), text(screen, R.id.measurementLabel));
        assertEquals(R.drawable.machinist_calc_two_holes_inside_background,
                picture(screen, R.id.background));
    }

    @Test
    public void oddCountUsesTheAngleBetweenHoles() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_bolt_circle_diameter);
        // With three holes the measurement is a chord between holes 120° apart, so the diameter is
        // 5.19615 / sin 60° = 5.19615 / 0.866025 ≈ 6.0000. The empty hole fields add nothing.
        assertEquals("6.0000", diameter(screen, "3", "", "", "5.19615"));
        assertEquals(R.drawable.machinist_calc_three_holes_outside_background,
                picture(screen, R.id.background));
        press(screen, R.id.change_inside_outside);
        assertEquals(R.drawable.machinist_calc_three_holes_inside_background,
                picture(screen, R.id.background));
    }

    @Test
    public void holeCountsOutsideTheLiteRange() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_bolt_circle_diameter);
        // A count of 1 is refused with a message, and focus goes back to the count field.
        diameter(screen, "1", "", "", "5");
        assertEquals("You must have 2 or more holes", Screens.toast());
        assertTrue(screen.findViewById(R.id.number_of_holes_textbox).isFocused());

        // A lone point and an empty hole field both count as zero, leaving 10 as the diameter.
        assertEquals("10.0000", diameter(screen, "2", ".", "", "10"));
        // Four holes clear the dimension and bring the lite message.
        assertEquals("", diameter(screen, "4", "", "", "10"));
        assertEquals(string(R.string.lite_BC_Diameter_message), Screens.toast());
    }

    @Test
    public void locationChecksTheAngleAndFollowsItsQuadrant() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_bolt_circle_location);
        // 400 is beyond ±360, so Next rejects it and empties the field.
        type(screen, R.id.angleToHoleTextbox, "400");
        action(screen, R.id.angleToHoleTextbox, IME_ACTION_NEXT);
        assertEquals("Angle must be < 360 or > -360", Screens.toast());
        assertEquals("", text(screen, R.id.angleToHoleTextbox));

        int[] quadrants = {R.drawable.boltcircle_location_q1, R.drawable.boltcircle_location_q2,
                R.drawable.boltcircle_location_q3, R.drawable.boltcircle_location_q4};
        String[] angles = {"30", "120", "210", "-45"};
        // Each angle picks the picture of its quadrant; −45 lands in the fourth.
        for (int i = 0; i < angles.length; i++) {
            type(screen, R.id.angleToHoleTextbox, angles[i]);
            action(screen, R.id.angleToHoleTextbox, IME_ACTION_NEXT);
            assertEquals(angles[i], quadrants[i], picture(screen, R.id.background));
        }
        // A bare minus sign keeps the fourth-quadrant picture, and Next still moves on to the bolt
        // circle field.
        type(screen, R.id.angleToHoleTextbox, "-");
        action(screen, R.id.angleToHoleTextbox, IME_ACTION_NEXT);
        assertEquals(R.drawable.boltcircle_location_q4, picture(screen, R.id.background));
        assertTrue(screen.findViewById(R.id.BCmeasurementTextbox).isFocused());
    }

    @Test
    public void locationOfAFullEntryShowsTheLiteMessage() throws Exception {
        Activity screen = Screens.fromMenu(R.id.menu_bolt_circle_location);
        // Every field is filled, yet the screen shows the lite message and leaves both coordinates
        // empty.
        type(screen, R.id.angleToHoleTextbox, "30");
        type(screen, R.id.BCmeasurementTextbox, "4");
        type(screen, R.id.XmeasurementTextbox, "1");
        type(screen, R.id.YmeasurementTextbox, "2");
        action(screen, R.id.YmeasurementTextbox, IME_ACTION_DONE);
        assertEquals(string(R.string.lite_version_message), Screens.toast());
        assertEquals("", text(screen, R.id.x_PositionTextView));
        assertEquals("", text(screen, R.id.y_dimensionTextView));
    }

    @Test
    public void measureButtonsFillTheirFields() throws Exception {
        Activity location = Screens.fromMenu(R.id.menu_bolt_circle_location);

        // The button starts the diameter screen for a result; the test opens that intent itself,
        // fills it, presses return and hands the result back.
        press(location, R.id.measure_BC);
        Intent started = shadowOf(location).getNextStartedActivity();
        Activity bolt = Screens.open(started);
        assertEquals(BoltCircleDiameter.class, bolt.getClass());
        diameter(bolt, "2", "0.500", "0.500", "10.500");
        press(bolt, R.id._return);
        Screens.returnResult(location, started, bolt);
        assertEquals("10.0000", text(location, R.id.BCmeasurementTextbox));

        int[][] measures = {{R.id.measure_x, R.id.XmeasurementTextbox},
                {R.id.measure_y, R.id.YmeasurementTextbox}};
        String[] holes = {"0.500", "0.250"};
        String[] results = {"1.2500", "1.1250"};
        // Each result is the 1.000 measurement plus half the hole, 1.2500 and 1.1250, and it is
        // written into the field that belongs to the pressed button.
        for (int i = 0; i < measures.length; i++) {
            press(location, measures[i][0]);
            started = shadowOf(location).getNextStartedActivity();
            Activity edge = Screens.open(started);
            assertEquals(HoleToEdge.class, edge.getClass());
            Screens.holeToEdge(edge, holes[i], "1.000");
            press(edge, R.id._return);
            Screens.returnResult(location, started, edge);
            assertEquals(results[i], text(location, measures[i][1]));
        }
    }
}
