/*
 * Lifecycle a page follows inside its container: attach, view creation, activity results, start
 * and destroy.
 */
package com.zalvania.base.frame.base;

import android.content.Intent;
import android.view.View;

public interface Page {

    void attach(ActivityCallbacks root);

    void onPageViewCreated(View view);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void destroy();
}
