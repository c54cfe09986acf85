/*
 * Lists the activity lifecycle callbacks a delegate implements, one per stage.
 */
package com.zalvania.base.frame.base.lifecycle.activity;

import android.os.Bundle;

public interface ActivityLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();
}
