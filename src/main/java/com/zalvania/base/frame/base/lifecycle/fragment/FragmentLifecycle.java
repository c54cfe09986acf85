/*
 * Lists the fragment lifecycle callbacks a delegate implements, plus an attached-state query and a
 * pair of methods that bind and release a fragment's views.
 */
package com.zalvania.base.frame.base.lifecycle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface FragmentLifecycle {
    void onAttach(Context context);

    void onCreate(Bundle savedInstanceState);

    boolean isAttached();

    void bindViews(View view, Bundle savedInstanceState);

    void unbindViews();

    void onResume();

    void onDestroyView();

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();
}
