/*
 * Loads a layout holding a BaseToolbar in a real Activity, gives the toolbar a
 * ToolbarConfigListener and rebuilds it twice. Each rebuild calls apply, which adds two right-side
 * menus with the same title resource. The test then reads the toolbar's right view and taps the
 * one menu left.
 */
package com.zalvania.base.widget.view.toolbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens' toolbar: the config listener's menus go to the right side and a tapped one reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class BaseToolbarTest {

    @Test
    public void rebuildPlacesTheMenusAndATapReachesTheConfigListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.versioninfo_activity);
        // The toolbar is the R.id.toolbar view of the layout just set.
        BaseToolbar toolbar = activity.findViewById(R.id.toolbar);
        final List<Integer> tapped = new ArrayList<>();
        final int[] builds = {0};
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar bar) {
                // Counts calls to apply, one for each rebuild.
                builds[0]++;
                bar.addMenu(ToolbarMenu.build(ToolbarMenu.RIGHT).setResTitle(R.string.confirm))
                        .addMenu(ToolbarMenu.build(ToolbarMenu.RIGHT).setResTitle(R.string.confirm));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // getResTitle gives the string resource id, so the tap record holds an id, not
                // text.
                tapped.add(menu.getResTitle());
                return true;
            }
        });
        toolbar.rebuild();
        toolbar.rebuild();

        assertEquals(2, builds[0]);
        // a menu whose id is already listed is dropped, and a rebuild starts from an empty list
        assertEquals(1, toolbar.getRightView().getChildCount());
        TextView item = (TextView) toolbar.getRightView().getChildAt(0);
        // The menu shows its title resource as its text.
        assertEquals(activity.getString(R.string.confirm), item.getText().toString());
        item.performClick();
        assertEquals("[" + R.string.confirm + "]", tapped.toString());
    }
}
