// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: the base of the picker's screens; views are found in an app
// layout by resource name, or built in code.
package com.lzy.imagepicker.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ImageBaseActivity extends AppCompatActivity {
    /** A view of the content by its resource name (app layouts), or null. */
    protected <T extends View> T findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** The first view of the given type under root, or null. */
    protected static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hook for colouring the status bar; the picker's screens keep the theme's. */
    protected void setStatusBar() {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
