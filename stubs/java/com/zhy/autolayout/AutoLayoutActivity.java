// Stand-in for AutoLayout's com.zhy.autolayout.AutoLayoutActivity (no registry serves the library): the
// base activity of the app's screens. The real one rescales px sizes of its layouts from the design
// size to the screen; the app's layouts here are written in dp, so they are used as they are.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
