/*
 * Builds a horizontal bar in code: a title that takes all free width (width 0, weight 1), then a
 * left and a right ImageView, both hidden until setButtons shows them. A click first reports the
 * button's id to headViewListener; the id "more" also opens a PopupMenu, but only when a
 * menuClickListener is set. hideMoreMenu and setCreateEnabled only change flags that showMoreMenu
 * reads when it builds the menu, so they take effect at the next opening.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * Title bar of the receipt/payment bill: a title and up to two icon buttons, each reported to the
 * HeadViewListener by its id. The "more" menu offers save and new, save and print, share picture
 * and email; its items are reported to the MenuClickListener by key.
 */
public class CommonHeadView extends LinearLayout {

    public interface HeadViewListener {
        void onHeadViewButtonClick(String id);
    }

    public interface MenuClickListener {
        void onMenuItemClick(String menuKey);
    }

    /**
     * Parallel arrays: index i gives both the key and the title, and a menu item's id is that
     * index, so both arrays must keep the same length and order.
     */
    private static final String[] MENU_KEYS = {"save_create", "save_print", "share_picture", "email"};
    private static final int[] MENU_TITLES = {R.string.save_and_create, R.string.save_and_print, R.string.share_picture, R.string.send_email};

    private final TextView titleView;
    private final ImageView leftButton;
    private final ImageView rightButton;
    private HeadViewListener headViewListener;
    private MenuClickListener menuClickListener;
    /**
     * Set by hideMoreMenu; no method clears it again.
     */
    private boolean moreMenuHidden;
    private boolean createEnabled = true;

    public CommonHeadView(Context context) {
        this(context, null);
    }

    public CommonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        leftButton = new ImageView(context);
        rightButton = new ImageView(context);
        addView(leftButton);
        addView(rightButton);
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A button whose icon is 0 is hidden.
     */
    public void setButtons(int leftIcon, String leftId, int rightIcon, String rightId) {
        bindButton(leftButton, leftIcon, leftId);
        bindButton(rightButton, rightIcon, rightId);
    }

    private void bindButton(ImageView button, int icon, final String id) {
        // Clearing the listener stops a hidden button from still reporting the id it was bound
        // with before.
        if (icon == 0) {
            button.setVisibility(GONE);
            button.setOnClickListener(null);
            return;
        }
        button.setImageResource(icon);
        button.setVisibility(VISIBLE);
        // The id is captured per binding; calling setButtons again replaces the listener along
        // with the icon.
        button.setOnClickListener(v -> {
            if (headViewListener != null) {
                headViewListener.onHeadViewButtonClick(id);
            }
            if ("more".equals(id) && menuClickListener != null) {
                showMoreMenu(v);
            }
        });
    }

    private void showMoreMenu(android.view.View anchor) {
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < MENU_KEYS.length; i++) {
            // A hidden menu (cost bills) leaves out save and new.
            if (moreMenuHidden && i == 0) {
                continue;
            }
            // Only index 0 can be disabled, when createEnabled is false. Skipping index 0 leaves
            // ids 1 to 3, which still map to their own keys.
            menu.add(Menu.NONE, i, i, MENU_TITLES[i]).setEnabled(i != 0 || createEnabled);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (menuClickListener != null) {
                // Turns the item id back into its key, e.g. id 1 gives "save_print".
                menuClickListener.onMenuItemClick(MENU_KEYS[item.getItemId()]);
            }
            return true;
        });
        popupMenu.show();
    }

    public void setHeadViewListener(HeadViewListener headViewListener) {
        this.headViewListener = headViewListener;
    }

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void hideMoreMenu() {
        moreMenuHidden = true;
    }

    public void setCreateEnabled(boolean createEnabled) {
        this.createEnabled = createEnabled;
    }
}
