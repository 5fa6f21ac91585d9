/*
 * Stand-in for the Unity game's start activity, which the splash opens when it is done: a plain Activity.
 */
package com.example.rukou;

import android.app.Activity;

public class SYstartActivity extends Activity {
}
