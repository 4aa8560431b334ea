/*
 * Base activity shared by the calculator screens. It builds a toast for input messages, a number
 * formatter and the request codes that screens use when they launch one another for a result. It
 * also gives a static check that a field's text parses as a number, and it routes each
 * options-menu item to its screen. Subclasses call super.onCreate first, so the toast and
 * formatter exist before their own code uses them, and then set their own layout over the one set
 * here.
 */
package com.fenlaria.machinistcalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.fenlaria.machinistcalculator.lite.R;

import java.text.NumberFormat;

public class CommonComponents extends Activity {
    Toast toast;

    /**
     * Request codes passed to startActivityForResult; a screen's onActivityResult matches the
     * returned code to the field that the measured value fills.
     */
    final int requestCodeOne = 1;
    final int requestCodeTwo = 2;
    final int requestCodeThree = 3;

    NumberFormat numberFormat = NumberFormat.getNumberInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_components);
        // One toast is made per screen; callers set its text and call show again rather than
        // making new toasts.
        toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 300);

        //set number of significant digits
        numberFormat.setMaximumIntegerDigits(4);
        // Results shown through this formatter carry at least four decimal places, so 0.05 is
        // shown as 0.0500.
        numberFormat.setMinimumFractionDigits(4);


    }

    /**
     * True when a field's text reads as a number. A partial entry such as "." or "-", or a grouped
     * result such as "1,000.2500", does not, so the screens treat it as an empty field.
     */
    static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.machinist_calculator_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // Each menu item starts its screen without finishing the current one; ids not listed go to
        // the default handling.
        switch (item.getItemId()) {
            case R.id.calculator:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                return true;

            case R.id.menu_chamfer_countersink:
                startActivity(new Intent(getApplicationContext(), CounterSink.class));
                return true;

            case R.id.true_position:
                startActivity(new Intent(getApplicationContext(), TruePosition.class));
                return true;

            case R.id.menu_hole_to_hole:
                startActivity(new Intent(getApplicationContext(),
                        HoleToHole.class));
                return true;

            case R.id.menu_hole_to_edge:
                startActivity(new Intent(getApplicationContext(), HoleToEdge.class));
                return true;

            case R.id.menu_bolt_circle_diameter:
                startActivity(new Intent(getApplicationContext(), BoltCircleDiameter.class));
                return true;

            case R.id.menu_bolt_circle_location:
                startActivity(new Intent(getApplicationContext(), BoltCircleLocation.class));
                return true;

            case R.id.menu_help:
                startActivity(new Intent(getApplicationContext(), Help.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
