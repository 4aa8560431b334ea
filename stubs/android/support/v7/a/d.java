/*
 * Stand-in for the support library's action-bar activity, which the code names by this shrunk
 * name and no registry serves. The framework Activity with an action-bar theme does its work.
 */
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {
}
