/*
 * Static helpers shared by every test here. Each helper opens screens through Robolectric, acts on
 * views found by id, and idles the main looper so posted work finishes before a check. A screen
 * started by another never opens by itself: a test takes the next started intent and passes it to
 * open. Results travel back only through returnResult.
 */
package com.fenlaria.machinistcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaria.machinistcalculator.lite.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a person does: launch, menu, keys, fields and results. */
final class Screens {
    private Screens() {
    }

    /** Starts the app as Android does, from the launch intent of its own package. */
    static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launch);
    }

    /** Starts the activity that an intent names, as the system would on startActivity. */
    static Activity open(Intent intent) throws Exception {
        // The class is loaded from the intent's component name, so the intent must name an
        // explicit component. setup then takes the activity through its start-up lifecycle until
        // it is visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Chooses an item of the options menu and opens the screen it starts. */
    static Activity choose(Activity from, int itemId) throws Exception {
        // Runs the item as if tapped; if it starts no activity, getNextStartedActivity gives null
        // and open fails on it.
        from.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Opens a screen from the launched calculator's menu. */
    static Activity fromMenu(int itemId) throws Exception {
        return choose(launch(), itemId);
    }

    /**
     * Clicks every id in order and idles only once at the end, so work posted by one click may
     * still be pending when the next click runs.
     */
    static void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        idle();
    }

    static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        // Focus comes first so that focus checks and the following editor action treat this field
        // as the current one.
        field.requestFocus();
        field.setText(text);
    }

    /** Presses the keyboard's action key (Next or Done) in a field. */
    static void action(Activity activity, int id, int imeAction) {
        ((TextView) activity.findViewById(id)).onEditorAction(imeAction);
        idle();
    }

    /** Fills hole to edge's two fields, presses Done and reads the dimension it shows. */
    static String holeToEdge(Activity screen, String hole, String measurement) {
        type(screen, R.id.holeTwoTextbox, hole);
        type(screen, R.id.XmeasurementTextbox, measurement);
        action(screen, R.id.XmeasurementTextbox, EditorInfo.IME_ACTION_DONE);
        return text(screen, R.id.DimensionTextView);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    static int picture(Activity activity, int id) {
        // Reads the resource id the shown drawable was created from, so tests compare pictures by
        // R.drawable id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String toast() {
        // Returns the most recent toast's text, which can come from an earlier step if the last
        // action showed no toast.
        return ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished screen's result back to the screen that opened it for one. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
