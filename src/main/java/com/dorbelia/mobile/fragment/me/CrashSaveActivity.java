/*
 * Settings screen with a switch that shows and stores the "crashSaveFlag" preference as the text
 * "true" or "false". onCreate sets the layout, binds the views, and only then sets up the toolbar
 * and the switch, because both use the bound fields.
 */
package com.dorbelia.mobile.fragment.me;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class CrashSaveActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.save_select_switch)
    SlideSwitch slideSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_save_layout);
        ButterKnife.bind(this);
        setupToolbar();
        setupSlideSwitch();
    }

    private void setupSlideSwitch() {
        boolean crashSaveFlag = false;
        String storedString = PrefUtils.getStoredString(this, "crashSaveFlag");
        // Only the exact text "true" turns the switch on; a missing or any other stored value
        // shows it off, which replaces the false set on the line above.
        crashSaveFlag = "true".equals(storedString);
        slideSwitch.setState(crashSaveFlag);
        // Each time the user changes the switch, one of these callbacks saves the new state
        // straight away; no save step is needed when the screen closes.
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                PrefUtils.putString(getApplicationContext(), "true", "crashSaveFlag");
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                PrefUtils.putString(getApplicationContext(), "false", "crashSaveFlag");
            }
        });
    }

    private void setupToolbar() {
        // Adds a single toolbar menu entry with id 1, titled with the crash-save string.
        toolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.me_crash_save))).rebuild();
    }
}
