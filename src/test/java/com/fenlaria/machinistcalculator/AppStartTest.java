/*
 * Starts the app from its package's launch intent and checks that the calculator screen opens with
 * an action bar and a display reading 0. It also checks that the help item in its options menu
 * opens Help.
 */
package com.fenlaria.machinistcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.fenlaria.machinistcalculator.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchIntentOpensCalculatorWithActionBarAndMenu() throws Exception {
        Activity activity = Screens.launch();

        assertEquals(MainActivity.class, activity.getClass());
        assertNotNull(activity.getActionBar());
        assertEquals("0", Screens.text(activity, R.id.display));
        assertEquals(Help.class, Screens.choose(activity, R.id.menu_help).getClass());
    }
}
