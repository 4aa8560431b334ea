/*
 * Works the chamfer and countersink screen through its two spinners and two entry fields, and
 * reads the Z adjustment it shows. Spinners are set by position, and the looper is idled so
 * selection callbacks run before any check. Changing a spinner recomputes from the fields already
 * entered, without another Done.
 */
package com.fenlaria.machinistcalculator;

import static android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
import static com.fenlaria.machinistcalculator.Screens.action;
import static com.fenlaria.machinistcalculator.Screens.picture;
import static com.fenlaria.machinistcalculator.Screens.string;
import static com.fenlaria.machinistcalculator.Screens.text;
import static com.fenlaria.machinistcalculator.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.fenlaria.machinistcalculator.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CounterSinkTest {
    private Activity screen;

    @Before
    public void open() throws Exception {
        screen = Screens.fromMenu(R.id.menu_chamfer_countersink);
    }

    /**
     * Positions index the current angle list, so the same position can read a different angle once
     * the type changes.
     */
    private void choose(int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        Screens.idle();
    }

    private String enter(String measured, String dimension) {
        type(screen, R.id.measured_editText, measured);
        type(screen, R.id.dimension_editText, dimension);
        action(screen, R.id.dimension_editText, IME_ACTION_DONE);
        return text(screen, R.id.z_adjust);
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void chamferAtFortyFiveAndThirtyDegrees() {
        // Chamfer mode starts with the countersink angle label and the other-angle field hidden.
        assertEquals(View.INVISIBLE, visibility(R.id.countersink_angle_label));
        assertEquals(View.INVISIBLE, visibility(R.id.other_editText));
        choose(R.id.chamfer_countersink_angle, 2);
        // At position 2 the adjustment is the plain difference, 0.060 − 0.100 = −0.0400. Position
        // 0 multiplies it by √3, giving −0.0693.
        assertEquals("-0.0400", enter("0.060", "0.100"));
        choose(R.id.chamfer_countersink_angle, 0);
        assertEquals("-0.0693", text(screen, R.id.z_adjust));
        // A lone point in the measured field leaves the previous result standing.
        assertEquals("-0.0693", enter(".", "0.100"));
    }

    @Test
    public void countersinkSwapsAnglesLabelAndPicture() {
        choose(R.id.chamfer_countersink_angle, 2);
        // Countersink keeps position 2, which now reads 90°; half the difference gives (0.400 −
        // 0.500) / 2 = −0.0500.
        choose(R.id.chamfer_countersink, 1);
        Spinner angles = screen.findViewById(R.id.chamfer_countersink_angle);
        assertEquals("90°", angles.getSelectedItem().toString());
        assertEquals(View.VISIBLE, visibility(R.id.countersink_angle_label));
        assertEquals(View.INVISIBLE, visibility(R.id.chamfer_angle_label));
        assertEquals(R.drawable.machinist_calc_countersink, picture(screen, R.id.background));
        assertEquals("-0.0500", enter("0.400", "0.500"));

        // Back in chamfer, position 2 reads 45° again, and the same entries give the full
        // difference, −0.1000.
        choose(R.id.chamfer_countersink, 0);
        assertEquals("45°", angles.getSelectedItem().toString());
        assertEquals(R.drawable.machinist_calc_chamfer, picture(screen, R.id.background));
        assertEquals("-0.1000", text(screen, R.id.z_adjust));
    }

    @Test
    public void otherAngleIsTypedAsAnIncludedCountersinkAngle() {
        choose(R.id.chamfer_countersink, 1);
        // Position 6 is the typed angle, whose field and label appear; 90 typed there matches the
        // listed 90°.
        choose(R.id.chamfer_countersink_angle, 6);
        assertEquals(View.VISIBLE, visibility(R.id.other_editText));
        assertEquals(View.VISIBLE, visibility(R.id.other_textView));
        type(screen, R.id.other_editText, "90");
        assertEquals("-0.0500", enter("0.400", "0.500"));

        // Leaving the typed angle hides its field and empties it.
        choose(R.id.chamfer_countersink_angle, 0);
        assertEquals(View.INVISIBLE, visibility(R.id.other_editText));
        assertEquals("", text(screen, R.id.other_editText));
    }

    @Test
    public void angleTheLiteEditionDoesNotComputeShowsItsMessage() {
        choose(R.id.chamfer_countersink_angle, 2);
        enter("0.060", "0.100");
        // Position 1 is not computed: the lite chamfer message shows and the previous result is
        // cleared.
        choose(R.id.chamfer_countersink_angle, 1);
        assertEquals(string(R.string.lite_chamfer_message), Screens.toast());
        assertEquals("", text(screen, R.id.z_adjust));

        choose(R.id.chamfer_countersink, 1);
        assertEquals(string(R.string.lite_C_Sink_message), Screens.toast());
    }
}
