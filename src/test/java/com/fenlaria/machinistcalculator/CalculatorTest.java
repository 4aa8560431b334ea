/*
 * Presses the main calculator's keys and reads its display and operator display to check
 * arithmetic, entry editing, the machining keys and memory. A fresh calculator is launched before
 * every test, so no test sees another test's entry or memory. Results show four decimals, while
 * typed entries show only the keys pressed.
 */
package com.fenlaria.machinistcalculator;

import static com.fenlaria.machinistcalculator.Screens.press;
import static com.fenlaria.machinistcalculator.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fenlaria.machinistcalculator.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private Activity calc;

    @Before
    public void launch() throws Exception {
        calc = Screens.launch();
    }

    private String display() {
        return text(calc, R.id.display);
    }

    @Test
    public void arithmeticAndRepeatedEquals() {
        press(calc, R.id.button5, R.id.add, R.id.button3, R.id.equals);
        assertEquals("8.0000", display());
        // Equals again repeats the last operation on the result: 8 + 3 = 11.
        press(calc, R.id.equals);
        assertEquals("11.0000", display());

        // Typing after a result starts a new entry, so this gives 12 / 4 = 3.
        press(calc, R.id.button1, R.id.button2, R.id.divide, R.id.button4, R.id.equals);
        assertEquals("3.0000", display());
    }

    @Test
    public void numberTypedAfterResultStartsAfresh() {
        press(calc, R.id.button5, R.id.add, R.id.button3, R.id.equals, R.id.button2);
        assertEquals("2", display());
        press(calc, R.id.subtract, R.id.button1, R.id.equals);
        assertEquals("1.0000", display());
    }

    @Test
    public void secondOperatorOnlySwapsThePendingOne() {
        // A second operator before any operand replaces the first, so the sum becomes 6 × 2 = 12.
        press(calc, R.id.button6, R.id.add, R.id.multiply);
        assertEquals("x", text(calc, R.id.operator_display));
        press(calc, R.id.button2, R.id.equals);
        assertEquals("12.0000", display());
    }

    @Test
    public void entryKeys() {
        // button10 is the decimal point; its second press is ignored, giving 1.52.
        press(calc, R.id.button1, R.id.button10, R.id.button5, R.id.button10, R.id.button2);
        assertEquals("1.52", display());
        press(calc, R.id.delete);
        assertEquals("1.5", display());
        press(calc, R.id.change_sign);
        assertEquals("-1.5", display());
        press(calc, R.id.add, R.id.clear);
        assertEquals("0", display());
        assertEquals("", text(calc, R.id.operator_display));
    }

    @Test
    public void deletingEveryDigitLeavesANumber() {
        press(calc, R.id.button5, R.id.delete);
        assertEquals("0", display());
        // Deleting the digit of −5 leaves 0 rather than a bare minus sign, and that 0 becomes the
        // first operand of 0 + 2.
        press(calc, R.id.button5, R.id.change_sign, R.id.delete);
        assertEquals("0", display());
        press(calc, R.id.add, R.id.button2, R.id.equals);
        assertEquals("2.0000", display());
    }

    @Test
    public void divisionByZeroShowsAMessage() {
        // Dividing by zero keeps the dividend on the display and shows a message; 5 sfm 0 likewise
        // leaves 5.
        press(calc, R.id.button8, R.id.divide, R.id.button0, R.id.equals);
        assertEquals("8.0000", display());
        assertEquals("Cannot divide by zero", Screens.toast());
        press(calc, R.id.clear, R.id.button5, R.id.sfm, R.id.button0, R.id.equals);
        assertEquals("5.0000", display());
    }

    @Test
    public void machinistKeys() {
        // 30 gives 2.5, which is 5 × sin 30°.
        press(calc, R.id.button3, R.id.button0, R.id.sine_bar);
        assertEquals("2.5000", display());
        press(calc, R.id.button1, R.id.in_mm);
        assertEquals("25.4000", display());
        // 10 mm is 10 / 25.4 = 0.3937 in.
        press(calc, R.id.button1, R.id.button0, R.id.mm_in);
        assertEquals("0.3937", display());
        press(calc, R.id.button3, R.id.times_two);
        assertEquals("6.0000", display());
        // Each halving acts on the shown result: 6 / 2 / 2 = 1.5.
        press(calc, R.id.divide_by_two, R.id.divide_by_two);
        assertEquals("1.5000", display());
        // sfm takes 100 first and 0.5 on equals; 764.0000 equals 100 × 3.82 / 0.5.
        press(calc, R.id.button1, R.id.button0, R.id.button0, R.id.sfm,
                R.id.button0, R.id.button10, R.id.button5, R.id.equals);
        assertEquals("764.0000", display());
    }

    @Test
    public void conversionOfAResultUsesTheAccumulator() {
        // The unit keys work on a result too: (2 + 3) × 25.4 = 127, and back again to 5.
        press(calc, R.id.button2, R.id.add, R.id.button3, R.id.equals, R.id.in_mm);
        assertEquals("127.0000", display());
        press(calc, R.id.mm_in);
        assertEquals("5.0000", display());
    }

    @Test
    public void memoryKeys() {
        press(calc, R.id.button7, R.id.memory_save, R.id.clear, R.id.memory_recall);
        assertEquals("7.0000", display());
        press(calc, R.id.button2, R.id.memory_add, R.id.memory_recall);
        assertEquals("9.0000", display());
        press(calc, R.id.button4, R.id.memory_minus, R.id.memory_recall);
        assertEquals("5.0000", display());
        // Memory save after equals stores the result 3, not the last typed 2.
        press(calc, R.id.button1, R.id.add, R.id.button2, R.id.equals, R.id.memory_save,
                R.id.clear, R.id.memory_recall);
        assertEquals("3.0000", display());
    }

    @Test
    public void keysAfterRecallUseTheRecalledValue() {
        // Recall replaces the result 5 with 7 before times two, giving 14; then 5 + 7 − 2 = 10.
        press(calc, R.id.button7, R.id.memory_save, R.id.clear, R.id.button2, R.id.add,
                R.id.button3, R.id.equals, R.id.memory_recall, R.id.times_two);
        assertEquals("14.0000", display());
        press(calc, R.id.button5, R.id.add, R.id.memory_recall, R.id.subtract, R.id.button2,
                R.id.equals);
        assertEquals("10.0000", display());
    }

    @Test
    public void menuOpensEveryScreen() throws Exception {
        // The two arrays pair by index: each menu item must open the screen class at the same
        // position.
        int[] items = {R.id.calculator, R.id.menu_chamfer_countersink, R.id.true_position,
                R.id.menu_hole_to_hole, R.id.menu_hole_to_edge, R.id.menu_bolt_circle_diameter,
                R.id.menu_bolt_circle_location, R.id.menu_help};
        Class<?>[] screens = {MainActivity.class, CounterSink.class, TruePosition.class,
                HoleToHole.class, HoleToEdge.class, BoltCircleDiameter.class,
                BoltCircleLocation.class, Help.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], Screens.choose(calc, items[i]).getClass());
        }
    }
}
