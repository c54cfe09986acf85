/*
 * A collapsible side navigation menu made of a header image, an expand/collapse check box and a
 * vertical list of entries drawn by MenuAdapter. populateMenu rebuilds the entries by asking the
 * MenuCallback which ids are visible, picks the selected entry and sets the start destination of
 * the activity's navigation graph to match. Item clicks and header clicks each update selectedId
 * and the items' selected flags and then redraw the list, while the check box resizes the menu and
 * reports the new width. selectedId survives state save and restore, so a later populateMenu marks
 * the same entry again. populateMenu relies on the adapter that onFinishInflate creates, and on a
 * callback set beforehand, or it adds no entries.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PadNavigationMenu extends LinearLayout {
    /**
     * Created in initMenu from onFinishInflate; it stays null until inflation has finished.
     */
    private MenuAdapter adapter;
    /**
     * Decides which entries are visible and whether items can be selected, and receives the menu's
     * events; while it is null, populateMenu adds nothing and both click handlers do nothing.
     */
    private MenuCallback callback;

    /**
     * Toggling it runs onCheckedClick through the binding; the constructor writes its initial
     * checked state to preferences.
     */
    @BindView(2131298388)
    AppCompatCheckBox menuDrawerSwitch;

    @BindView(2131298389)
    AppCompatImageView menuHeader;

    @BindView(2131298390)
    View menuHeaderFrame;

    @BindView(2131298387)
    RecyclerView recyclerView;

    /**
     * Passed to the adapter by populateMenu; the click handlers change the selected flags of these
     * items and then ask the adapter to redraw.
     */
    List<MenuItem> menuItems = new ArrayList<>();

    // Id of the selected entry; -1 until the first population, 18 when the header is selected
    private int selectedId = -1;

    /**
     * Mutable menu entry whose setters return the item so creation can be chained, as populateMenu
     * does; setTag is the one setter that returns nothing.
     */
    public static class MenuItem {
        private int actionId;
        private int extra;
        private int iconRes;
        private int id;
        private boolean selected = false;
        private String tag;
        private String title;
        private boolean visible = true;

        public static MenuItem create() {
            return new MenuItem();
        }

        public int getIconRes() {
            return this.iconRes;
        }

        public int getExtra() {
            return this.extra;
        }

        public int getActionId() {
            return this.actionId;
        }

        public String getTag() {
            return this.tag;
        }

        public String getTitle() {
            return this.title;
        }

        public int getId() {
            return this.id;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public MenuItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public MenuItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public MenuItem setExtra(int extra) {
            this.extra = extra;
            return this;
        }

        public MenuItem setActionId(int actionId) {
            this.actionId = actionId;
            return this;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public MenuItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public MenuItem setId(int id) {
            this.id = id;
            return this;
        }
    }

    /**
     * Binds each MenuItem to one row; the expanded flag decides whether titles are shown, so the
     * collapsed menu shows icons only.
     */
    public class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        private Context context;

        /**
         * True after construction; onCheckedClick sets it and then redraws every row.
         */
        private boolean expanded;

        public MenuAdapter(Context context) {
            super(2131493596);
            this.expanded = true;
            this.context = context;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Each branch sets the background, the checked state and the text colour, because a
         * recycled row keeps whatever an earlier item set; the check box shows the entry's icon as
         * its button drawable, and its checked state follows the item's selected flag.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, MenuItem menuItem) {
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(2131298254);
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) baseViewHolder.getView(2131298391);
            AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getView(2131298392);
            appCompatCheckBox.setButtonDrawable(menuItem.getIconRes());
            if (menuItem.isSelected()) {
                linearLayout.setBackgroundColor(this.context.getResources().getColor(2131100078));
                appCompatCheckBox.setChecked(true);
                appCompatTextView.setTextColor(this.context.getResources().getColor(2131100077));
            } else {
                // Colour 0 is fully transparent, which clears a highlight the recycled row may
                // still carry.
                linearLayout.setBackgroundColor(0);
                appCompatCheckBox.setChecked(false);
                appCompatTextView.setTextColor(this.context.getResources().getColor(2131099737));
            }
            appCompatTextView.setText(menuItem.getTitle());
            // 0 is View.VISIBLE and 8 is View.GONE, so in collapsed rows the title takes no space
            // at all.
            appCompatTextView.setVisibility(this.expanded ? 0 : 8);
        }
    }

    public PadNavigationMenu(Context context) {
        this(context, null);
    }

    /**
     * Sets up the list only after the child views have been bound; 1 selects the vertical
     * orientation, with no reversed layout.
     */
    private void initMenu() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        MenuAdapter menuAdapter = new MenuAdapter(getContext());
        this.adapter = menuAdapter;
        this.recyclerView.setAdapter(menuAdapter);
        this.adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MenuItem menuItem = (MenuItem) baseQuickAdapter.getItem(position);
                // Clicks are ignored unless a callback exists and reports the menu as selectable;
                // the callback hears of the click before the selection changes.
                if (menuItem != null && PadNavigationMenu.this.callback != null && PadNavigationMenu.this.callback.isSelectable()) {
                    if (PadNavigationMenu.this.callback != null) {
                        PadNavigationMenu.this.callback.onItemSelected(baseQuickAdapter, position, menuItem);
                    }
                    PadNavigationMenu.this.selectedId = menuItem.getId();
                    // Matches on the title, not the id, so every item whose title equals the
                    // clicked one is marked; exactly one item ends up selected when titles are
                    // unique.
                    for (MenuItem other : PadNavigationMenu.this.menuItems) {
                        if (other.getTitle().equals(menuItem.getTitle())) {
                            other.setSelected(true);
                        } else {
                            other.setSelected(false);
                        }
                    }
                    baseQuickAdapter.notifyDataSetChanged();
                    // Hides the header frame that onClick shows when the header is chosen.
                    if (PadNavigationMenu.this.menuHeaderFrame.getVisibility() == 0) {
                        PadNavigationMenu.this.menuHeaderFrame.setVisibility(8);
                    }
                    // Closes every dialog that DialogManager holds.
                    DialogManager.getInstance().dismissAll();
                }
            }
        });
    }

    /**
     * Gives the view a square size and a top margin in pixels; the cast requires the view's
     * parameters to be RelativeLayout ones, otherwise it throws ClassCastException.
     */
    private void resizeView(View view, int size, int topMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).width = size;
        ((RelativeLayout.LayoutParams) layoutParams).height = size;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Clears the entries and adds them in a fixed order (ids 0 to 6, 8, 9, 16, 17), each one only
     * when the callback reports it visible. It then settles the selection and swaps the navigation
     * graph. Every newly created item starts unselected.
     */
    public void populateMenu(FragmentActivity fragmentActivity) {
        List<MenuItem> list = this.menuItems;
        if (list != null) {
            list.clear();
        }
        // With no callback, nothing is added and the adapter receives the emptied list.
        if (this.callback != null) {
            if (this.callback.isMenuItemVisible(getContext(), 0)) {
                this.menuItems.add(MenuItem.create().setId(0).setTitle(getContext().getString(2131888682)).setIconRes(2131231260));
            }
            if (this.callback.isMenuItemVisible(getContext(), 1)) {
                this.menuItems.add(MenuItem.create().setId(1).setTitle(getContext().getString(2131888691)).setIconRes(2131231292));
            }
            if (this.callback.isMenuItemVisible(getContext(), 2)) {
                this.menuItems.add(MenuItem.create().setId(2).setTitle(getContext().getString(2131888689)).setIconRes(2131231286));
            }
            if (this.callback.isMenuItemVisible(getContext(), 3)) {
                this.menuItems.add(MenuItem.create().setId(3).setTitle(getContext().getString(2131888686)).setIconRes(2131231277));
            }
            if (this.callback.isMenuItemVisible(getContext(), 4)) {
                this.menuItems.add(MenuItem.create().setId(4).setTitle(getContext().getString(2131888688)).setIconRes(2131231283));
            }
            if (this.callback.isMenuItemVisible(getContext(), 5)) {
                this.menuItems.add(MenuItem.create().setId(5).setTitle(getContext().getString(2131888684)).setIconRes(2131231271));
            }
            if (this.callback.isMenuItemVisible(getContext(), 6)) {
                this.menuItems.add(MenuItem.create().setId(6).setTitle(getContext().getString(2131888692)).setIconRes(2131231295));
            }
            if (this.callback.isMenuItemVisible(getContext(), 8)) {
                this.menuItems.add(MenuItem.create().setId(8).setTitle(getContext().getString(2131888685)).setIconRes(2131231274));
            }
            if (this.callback.isMenuItemVisible(getContext(), 9)) {
                this.menuItems.add(MenuItem.create().setId(9).setTitle(getContext().getString(2131888690)).setIconRes(2131231289));
            }
            if (this.callback.isMenuItemVisible(getContext(), 16)) {
                this.menuItems.add(MenuItem.create().setId(16).setTitle(getContext().getString(2131888681)).setIconRes(2131231257));
            }
            if (this.callback.isMenuItemVisible(getContext(), 17)) {
                this.menuItems.add(MenuItem.create().setId(17).setTitle(getContext().getString(2131888687)).setIconRes(2131231280));
            }
            // On the first population, the first of ids 2, 8 or 9 found in list order wins. For
            // example, visible ids 0, 1, 8, 9 give selection 8, because 8 comes before 9 in the
            // list.
            if (this.selectedId == -1) {
                Iterator<MenuItem> iterator = this.menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItem item = iterator.next();
                        if (item.getId() == 2) {
                            item.setSelected(true);
                            this.selectedId = 2;
                            break;
                        }
                        if (item.getId() == 8) {
                            item.setSelected(true);
                            this.selectedId = 8;
                            break;
                        }
                        if (item.getId() == 9) {
                            item.setSelected(true);
                            this.selectedId = 9;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Reached when none of 2, 8 or 9 is visible: the first entry is chosen, or 18 (the
                // header) when the list is empty.
                if (this.selectedId == -1) {
                    if (this.menuItems.size() != 0) {
                        this.selectedId = this.menuItems.get(0).getId();
                        this.menuItems.get(0).setSelected(true);
                    } else {
                        this.selectedId = 18;
                    }
                }
            } else {
                // Marks the kept selection again on the fresh items; if that id is no longer
                // listed, no item is marked and selectedId keeps its value.
                Iterator<MenuItem> iterator = this.menuItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MenuItem item = iterator.next();
                        if (item.getId() == this.selectedId) {
                            item.setSelected(true);
                            this.selectedId = item.getId();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // When the activity holds no NavHostFragment under that id, only the list is updated.
            NavHostFragment navHostFragment = (NavHostFragment) fragmentActivity.getSupportFragmentManager().findFragmentById(2131299062);
            if (navHostFragment != null) {
                NavController navController = navHostFragment.getNavController();
                // Inflates a fresh graph each time so its start destination can be changed before
                // setGraph; ids 2, 8, 9 and 18 each have their own start destination, and every
                // other selection shares the last one.
                NavGraph navGraph = navController.getNavInflater().inflate(2131689473);
                if (this.selectedId == 2) {
                    navGraph.setStartDestination(2131297336);
                } else if (this.selectedId == 8) {
                    navGraph.setStartDestination(2131297330);
                } else if (this.selectedId == 9) {
                    navGraph.setStartDestination(2131297340);
                } else if (this.selectedId == 18) {
                    navGraph.setStartDestination(2131297345);
                } else {
                    navGraph.setStartDestination(2131297344);
                }
                navController.setGraph(navGraph);
            }
        }
        // Runs even without a callback, so the adapter then shows the cleared list.
        this.adapter.setList(this.menuItems);
    }

    public MenuAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Expands the menu when checked and collapses it otherwise. The callback receives the width in
     * dp (96 or 44), the state is saved under the class's simple name, and DialogManager is given
     * a width of the screen width minus 96.5 dp (or 44.5 dp) with MATCH_PARENT height.
     */
    @OnCheckedChanged({2131298388})
    public void onCheckedClick(CompoundButton compoundButton, boolean checked) {
        // Without a callback the check box still changes state, but nothing is resized or saved.
        if (this.callback == null) {
            return;
        }
        this.callback.onWidthChanged(checked, checked ? 96 : 44);
        PrefUtils.putBoolean(getContext(), PadNavigationMenu.class.getSimpleName(), checked);
        DialogManager.getInstance().updateLayoutParams(new ViewGroup.LayoutParams(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), checked ? 96.5f : 44.5f), -1));
        if (checked) {
            this.adapter.setExpanded(true);
            // When expanded, the header frame and header image grow and move up; when collapsed,
            // they shrink and move down. Both need RelativeLayout parameters (see resizeView).
            resizeView(this.menuHeaderFrame, DensityUtils.dp2px(getContext(), 55.0f), DensityUtils.dp2px(getContext(), 30.0f));
            resizeView(this.menuHeader, DensityUtils.dp2px(getContext(), 51.0f), DensityUtils.dp2px(getContext(), 32.0f));
            // Replaces this view's own layout parameters with a fixed width of 96 dp (44 dp below,
            // when collapsed) and height -1, which is MATCH_PARENT.
            super.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 96.0f), -1));
        } else {
            this.adapter.setExpanded(false);
            resizeView(this.menuHeaderFrame, DensityUtils.dp2px(getContext(), 36.0f), DensityUtils.dp2px(getContext(), 46.0f));
            resizeView(this.menuHeader, DensityUtils.dp2px(getContext(), 32.0f), DensityUtils.dp2px(getContext(), 48.0f));
            super.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 44.0f), -1));
        }
        // Redraws every row so that convert applies the new expanded flag to the titles.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Selecting the header tells the callback first, then unselects every entry, sets selectedId
     * to 18 and shows the header frame. Unlike item clicks, this does not consult isSelectable,
     * but it does nothing when there is no callback.
     */
    @OnClick({2131298389})
    public void onClick(View view) {
        if (view.getId() == 2131298389 && this.callback != null) {
            this.callback.onHeaderClick(view);
            Iterator<MenuItem> iterator = this.menuItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().setSelected(false);
            }
            this.selectedId = 18;
            this.adapter.notifyDataSetChanged();
            if (this.menuHeaderFrame.getVisibility() == 8) {
                this.menuHeaderFrame.setVisibility(0);
            }
            DialogManager.getInstance().dismissAll();
        }
    }

    /**
     * The constructor has already bound the child views, so the list can be set up here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initMenu();
    }

    /**
     * Restores only selectedId and does not rebuild the list; the next populateMenu call marks
     * that entry. The cast requires the state written by onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.selectedId = savedState.selectedId;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.selectedId = this.selectedId;
        return savedState;
    }

    /**
     * Stores the callback before calling onAttached, so a populateMenu call made from onAttached
     * already sees the new callback.
     */
    public void setOnMenuCallBack(MenuCallback menuCallback) {
        this.callback = menuCallback;
        if (menuCallback != null) {
            menuCallback.onAttached();
        }
    }

    /**
     * Inflates the layout into this view and binds the fields, then writes the switch's initial
     * checked state under the same preference key that onCheckedClick updates.
     */
    public PadNavigationMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View inflate = LayoutInflater.from(context).inflate(2131494072, this, true);
        if (inflate != null) {
            ButterKnife.bind(this, inflate);
        }
        PrefUtils.putBoolean(getContext(), PadNavigationMenu.class.getSimpleName(), this.menuDrawerSwitch.isChecked());
    }

    /**
     * isMenuItemVisible is asked once per id during populateMenu, isSelectable gates item clicks,
     * and onWidthChanged receives the expanded flag together with the width in dp.
     */
    public interface MenuCallback {
        boolean isMenuItemVisible(Context context, int menuId);

        boolean isSelectable();

        void onAttached();

        void onHeaderClick(View view);

        void onItemSelected(BaseQuickAdapter baseQuickAdapter, int position, MenuItem menuItem);

        void onWidthChanged(boolean expanded, int widthDp);
    }

    /**
     * Writes selectedId to the parcel after the superclass state; the parcel constructor reads it
     * back in that same order, so both must change together.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int selectedId;

        public SavedState(Parcel parcel) {
            super(parcel);
            this.selectedId = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.selectedId);
        }

        /**
         * Used when saving; onSaveInstanceState sets selectedId after construction.
         */
        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }
    }
}
