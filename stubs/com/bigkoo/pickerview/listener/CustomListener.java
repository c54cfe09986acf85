// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
