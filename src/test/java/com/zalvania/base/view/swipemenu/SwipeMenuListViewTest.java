/*
 * Checks SwipeMenuListView wrapping a plain ArrayAdapter. Each row is built with a swipe menu that
 * the MenuCreator makes for that row's position. A tap on a menu item reaches the
 * OnMenuItemClickListener with the row position and the item index.
 */
package com.zalvania.base.view.swipemenu;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    @Test
    public void rowShowsItsMenuItemsAndReportsTheTappedOne() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeMenuListView listView = new SwipeMenuListView(context);
        // The creator runs for each row, and menu.getPosition gives that row, so row 1's titles
        // end in 1.
        listView.setMenuCreator(menu -> {
            for (String title : new String[]{"edit", "delete"}) {
                SwipeMenuItem item = new SwipeMenuItem(context);
                item.setTitle(title + menu.getPosition());
                item.setWidth(100);
                menu.addMenuItem(item);
            }
        });
        final List<String> clicks = new ArrayList<>();
        listView.setOnMenuItemClickListener((position, menu, index) -> {
            clicks.add(position + ":" + menu.getMenuItem(index).getTitle());
            return false;
        });
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));

        // The view for row 1 comes back as a ViewGroup that also holds the menu, not just
        // simple_list_item_1's TextView.
        ViewGroup row = (ViewGroup) listView.getAdapter().getView(1, null, listView);
        // The row content sits at child 0 and the menu at child 1.
        SwipeMenuView menuView = (SwipeMenuView) row.getChildAt(1);
        assertEquals(2, menuView.getChildCount());
        // Each menu item is a LinearLayout whose first child is the title TextView.
        LinearLayout delete = (LinearLayout) menuView.getChildAt(1);
        assertEquals("delete1", ((TextView) delete.getChildAt(0)).getText().toString());
        delete.performClick();
        // The record joins the row position (1) with the title of the item at index 1.
        assertEquals("[1:delete1]", clicks.toString());
    }
}
