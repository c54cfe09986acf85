/*
 * A horizontal toolbar title area that turns a list of ToolbarMenu entries into child views and
 * routes their clicks. Callers add menus with addMenu and then call layoutMenus, which splits them
 * into tab menus and the rest: a lone tab menu becomes a centered text title, a tab list goes into
 * a RadioGroup, and each other menu becomes an icon button. Clicks arrive in onClick, which
 * updates the selection and a bound ViewPager or ViewPager2 before notifying listeners; page
 * changes from a bound pager check the matching radio button. DeviceInfoUtils.isPad picks the
 * default tab style, colors and sizes, and adjustMode decides whether tabs sit in a width-capped
 * scroll container.
 */
package com.zalvania.base.widget.view.toolbar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.MenuClickListener;
import com.zalvania.base.widget.view.toolbar.ToolbarSettings;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every view it creates, and as the checked-change listener for
 * tab buttons when they are placed in the scroll container.
 */
public class ToolbarTitle extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Filled by addMenu and read in insertion order by layoutMenus, so the order of addMenu calls
     * is the on-screen order within each group.
     */
    private List<ToolbarMenu> menus = new ArrayList<>();   //存储左右两侧所有的menu
    /**
     * Pixel cap read by onMeasure; zero or a negative value falls back to 330dp on pads or 210dp
     * on other devices.
     */
    private int maxWidth;  //最大宽度（adjustMode为false时才生效）
    private MenuClickListener toolbarListener;  //menu点击监听器

    /**
     * Read by addRadioButtons and onMeasure, so set it before layoutMenus; only the false case
     * creates scrollView.
     */
    private boolean adjustMode = true;  // 为true时tab直接加入布局；为false时tab放入可横向滚动的容器
    /**
     * Rebuilt from menus on each layoutMenus; onClick walks it and stores the index of the tapped
     * tab in position.
     */
    private List<ToolbarMenu> joinTabMenus = new ArrayList<>(); // 要参加tab的menu列表
    private List<ToolbarMenu> otherMenus = new ArrayList<>();   // 不参加tab的其他menu列表
    /**
     * Set from the device type in the constructor; layoutMenus only builds a tab group for the
     * values 0 and 1.
     */
    private int tabStyle;   // tab样式，0 或 1
    /**
     * onClick checks viewPager first, so when both pagers are bound, only this one is moved by
     * taps.
     */
    private ViewPager viewPager;    // 与ViewPager联动的tab
    private ViewPager2 viewPager2;
    /**
     * Created only in addRadioButtons when adjustMode is false; onCheckedChanged uses it and is
     * installed as a listener only in that mode.
     */
    private HorizontalScrollView scrollView;    // Scroll控件
    /**
     * Replaced by each addRadioButtons call; the pager callbacks test it for null because a pager
     * can be bound before any tabs are built.
     */
    private RadioGroup radioGroup;
    /**
     * Index shared by joinTabMenus and the radioGroup children; written by setPosition, by
     * addRadioButtons for a selected menu, and by onClick.
     */
    private int position;   //被选中的位置

    public ToolbarTitle(Context context) {
        this(context, null);
    }

    public ToolbarTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pads default to tab style 0 and other devices to 1; setTabStyle can override this before
     * layoutMenus runs.
     */
    public ToolbarTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (DeviceInfoUtils.isPad()) {
            this.tabStyle = 0;
        } else {
            this.tabStyle = 1;
        }
        super.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 添加Menu项
     */
    public void addMenu(ToolbarMenu menu) {
        if (menus == null) {
            menus = new ArrayList<>();
        }
        // Adding does not rebuild any views; layoutMenus must run afterward for the menu to
        // appear.
        menus.add(menu);
    }

    /**
     * 为Toolbar设置ViewPager  配合Tab一起
     */
    public void setViewPager(ViewPager viewPager) {
        // The stored pager lets onClick move it to a tapped tab's index.
        this.viewPager = viewPager;
        // Each call adds one more listener; listeners from earlier calls stay registered on the
        // pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On pads nothing here changes the checked tab, so there it follows only taps;
                // checking a button inside its RadioGroup unchecks the others.
                if (!DeviceInfoUtils.isPad()) {
                    if (radioGroup != null) {
                        ((AppCompatRadioButton) radioGroup.getChildAt(position)).setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /** The setViewPager forms the screens call. */
    public void bindViewPager(ViewPager viewPager) {
        // Delegates to setViewPager.
        setViewPager(viewPager);
    }

    public void bindViewPager(ViewPager2 viewPager) {
        // Overload for ViewPager2 that delegates to setViewPager2.
        setViewPager2(viewPager);
    }

    /**
     * 为Toolbar设置ViewPager2
     */
    public void setViewPager2(ViewPager2 viewPager) {
        // Same pattern as setViewPager: the pager is kept for onClick, and each call registers one
        // more callback.
        this.viewPager2 = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * One page has been settled to the position.
             */
            @Override
            public void onPageSelected(int position) {
                // As with ViewPager, the page index picks the radio child, relying on both being
                // built in joinTabMenus order.
                if (!DeviceInfoUtils.isPad()) {
                    if (radioGroup != null) {
                        ((AppCompatRadioButton) radioGroup.getChildAt(position)).setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Removes all menus and empties the two partition lists with them.
     */
    public void clearMenus() {
        // Child views are not removed here; a following layoutMenus call with the now empty list
        // clears them from the screen.
        menus.clear();
        joinTabMenus.clear();
        otherMenus.clear();
    }

    /**
     * Returns the live list, so changes made through it apply at the next layoutMenus.
     */
    public List<ToolbarMenu> getMenus() {
        return menus;
    }

    /**
     * 获取被选中的位置
     */
    public int getPosition() {
        // Swipes on a bound pager check a radio button without going through onClick, so they do
        // not change this value.
        return position;
    }

    /**
     * 布局menu项
     */
    public void layoutMenus() {
        // Removing every child first lets layoutMenus be called repeatedly without stacking
        // duplicate views.
        super.removeAllViews();
        joinTabMenus.clear();
        otherMenus.clear();
        // With no menus the view is left empty after the removal above.
        if (null == menus || menus.size() == 0) return;
        for (int i = 0; i < menus.size(); i++) {
            ToolbarMenu menu = menus.get(i);
            // The split keeps relative order: menus [A tab, B icon, C tab] give joinTabMenus [A,
            // C] and otherMenus [B].
            if (menu.isJoinTab()) {
                joinTabMenus.add(menu);
            } else {
                otherMenus.add(menu);
            }
        }

        // The pad and phone branches build the same kinds of views but differ in default colors,
        // margins, tab sizes and background resources.
        if (DeviceInfoUtils.isPad()) {

            //加载要加入tab的menu item
            if (joinTabMenus.size() == 1) {
                ToolbarMenu menu = joinTabMenus.get(0);
                AppCompatTextView textView = new AppCompatTextView(getContext());
                textView.setId(menu.getId());
                // A literal title takes priority; otherwise resTitle is resolved as a string
                // resource.
                if (!TextUtils.isEmpty(menu.getTitle())) {
                    textView.setText(menu.getTitle());
                } else {
                    textView.setText(getContext().getResources().getString(menu.getResTitle()));
                }
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                // The menu color is a color resource id, and zero selects the default resource.
                if (menu.getColor() != 0) {
                    textView.setTextColor(getContext().getResources().getColor(menu.getColor()));
                } else {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                }
                // setTextSize uses sp here; a menu size of 0 falls back to 18sp.
                textView.setTextSize(menu.getTextSize() != 0 ? menu.getTextSize() : 18);
                // The plain tag carries the menu for onClick, and the index tag 0 lets a tap on
                // the title move a bound pager to page 0.
                textView.setTag(menu);
                textView.setTag(R.id.toolbar_title_index, 0);
                LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(textViewParams);
                textView.setOnClickListener(this);
                super.addView(textView);
                // The callback receives the view after it is attached, so it can adjust the
                // finished view.
                if (menu.getCallBack() != null) {
                    menu.getCallBack().onViewCreated(textView);
                }
            } else {
                // Style 0 first gives every tab menu an underline background, which
                // addRadioButtons then prefers over its left, center and right segment drawables;
                // style 1 keeps the segment drawables.
                if (tabStyle == 0) {
                    for (int i = 0; i < joinTabMenus.size(); i++) {
                        ToolbarMenu menu = joinTabMenus.get(i);
                        if (menu.isJoinTab()) {
                            menu.setBackgroundResource(R.drawable.toolbar_bg_title_bottom_line);
                        }
                    }
                    // Arguments are text size 16sp, a color state list, the three segment
                    // backgrounds, 22dp horizontal and 0dp vertical padding, and a 40dp height
                    // already converted to pixels.
                    addRadioButtons(16, R.color.toolbar_bg_title_radiobutton_color, R.drawable.toolbar_bg_title_radiobutton_left, R.drawable.toolbar_bg_title_radiobutton_center, R.drawable.toolbar_bg_title_radiobutton_right, 22, 0, DensityUtils.dp2px(getContext(), 40));
                } else if (tabStyle == 1) {
                    // Pad style 1 uses 14sp text, 22dp by 5dp padding and a 30dp tab height.
                    addRadioButtons(14, R.color.toolbar_bg_title_radiobutton_color, R.drawable.toolbar_bg_title_radiobutton_left, R.drawable.toolbar_bg_title_radiobutton_center, R.drawable.toolbar_bg_title_radiobutton_right, 22, 5,DensityUtils.dp2px(getContext(), 30));
                }
            }

            //加载其他普通menu item
            for (int i = 0; i < otherMenus.size(); i++) {
                // Each non-tab menu becomes an icon button, so its getIcon value must name a
                // drawable resource.
                ToolbarMenu menu = otherMenus.get(i);
                AppCompatImageButton imageButton = new AppCompatImageButton(getContext());
                imageButton.setId(menu.getId());
                imageButton.setTag(menu);
                Drawable drawable = getContext().getResources().getDrawable(menu.getIcon());
                imageButton.setImageDrawable(drawable);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                // The icon is tinted only when the menu supplies a color resource; otherwise it
                // keeps its own colors.
                if (menu.getColor() != 0) {
                    DrawableCompat.setTint(drawable, getContext().getResources().getColor(menu.getColor()));
                }
                imageButton.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams imageButtonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // Margin is given in dp and converted to pixels, defaulting to 12dp; for example,
                // a leftMargin of 8 gives dp2px(8).
                imageButtonLayoutParams.leftMargin = menu.getLeftMargin() != 0 ? DensityUtils.dp2px(getContext(), menu.getLeftMargin()) : DensityUtils.dp2px(getContext(), 12);
                imageButton.setLayoutParams(imageButtonLayoutParams);
                // On API 21 and above, the selectable background from ViewUtils replaces the
                // transparent one set above; lower levels keep the transparent background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageButton.setBackground(ViewUtils.getSelectableBackground(getContext()));
                }
                // onClick recovers the menu from the tag set above.
                imageButton.setOnClickListener(this);
                super.addView(imageButton);
                if (menu.getCallBack() != null) {
                    menu.getCallBack().onViewCreated(imageButton);
                }
            }
        } else {

            //加载要加入tab的menu item
            if (joinTabMenus.size() == 1) {
                // Phone variant of the lone title: resTitle is resolved only when nonzero, the
                // color falls back through a global setting to white, and long text is ellipsized.
                ToolbarMenu menu = joinTabMenus.get(0);
                AppCompatTextView textView = new AppCompatTextView(getContext());
                textView.setId(menu.getId());
                if (!TextUtils.isEmpty(menu.getTitle())) {
                    textView.setText(menu.getTitle());
                } else {
                    // A zero resTitle with no literal title leaves the text empty instead of
                    // looking up a resource.
                    if (menu.getResTitle() != 0) {
                        textView.setText(getContext().getResources().getString(menu.getResTitle()));
                    }
                }
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setGravity(Gravity.CENTER);
                textView.setLines(1);
                textView.setSingleLine();
                if (menu.getColor() != 0) {
                    textView.setTextColor(getContext().getResources().getColor(menu.getColor()));
                } else {
                    // The color resource from ToolbarSettings is used when the menu has none, and
                    // white when neither is set.
                    if (ToolbarSettings.getInstance().getMenuColor() != 0) {
                        textView.setTextColor(getContext().getResources().getColor(ToolbarSettings.getInstance().getMenuColor()));
                    } else {
                        textView.setTextColor(Color.WHITE);
                    }
                }
                textView.setTextSize(menu.getTextSize() != 0 ? menu.getTextSize() : 18);
                textView.setTag(menu);
                textView.setTag(R.id.toolbar_title_index, 0);
                LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // Both margins read getLeftMargin, so the title gets equal space on each side:
                // 24dp by default, or, for example, 16dp on both sides when leftMargin is 16.
                textViewParams.leftMargin = menu.getLeftMargin() != 0 ? DensityUtils.dp2px(getContext(), menu.getLeftMargin()) : DensityUtils.dp2px(getContext(), 24);
                textViewParams.rightMargin = menu.getLeftMargin() != 0 ? DensityUtils.dp2px(getContext(), menu.getLeftMargin()) : DensityUtils.dp2px(getContext(), 24);
                textView.setLayoutParams(textViewParams);
                textView.setOnClickListener(this);
                // Together with the single-line setting, this cuts long titles at the end with an
                // ellipsis.
                textView.setEllipsize(TextUtils.TruncateAt.END);
                super.addView(textView);
                if (menu.getCallBack() != null) {
                    menu.getCallBack().onViewCreated(textView);
                }
            } else {
                // Phone style 0 uses the app underline background for every tab menu, in place of
                // the segment drawables.
                if (tabStyle == 0) {
                    for (int i = 0; i < joinTabMenus.size(); i++) {
                        ToolbarMenu menu = joinTabMenus.get(i);
                        if (menu.isJoinTab()) {
                            menu.setBackgroundResource(R.drawable.toolbar_bg_title_app_bottom_line);
                        }
                    }
                    // A MATCH_PARENT height makes the tabs fill the toolbar height; the text is
                    // 16sp on a white color state list, with 22dp by 3dp padding.
                    addRadioButtons(16, R.color.white, R.drawable.toolbar_bg_title_radiobutton_left, R.drawable.toolbar_bg_title_radiobutton_center, R.drawable.toolbar_bg_title_radiobutton_right, 22, 3, LayoutParams.MATCH_PARENT);
                } else if (tabStyle == 1) {
                    // Phone style 1 uses the item segment backgrounds, 14sp text, 18dp by 5dp
                    // padding and a 30dp tab height.
                    addRadioButtons(14, R.color.toolbar_bg_title_item_color, R.drawable.toolbar_bg_title_item_left, R.drawable.toolbar_bg_title_item_center, R.drawable.toolbar_bg_title_item_right, 18, 5,DensityUtils.dp2px(getContext(), 30));
                }
            }

            //加载其他普通menu item
            for (int i = 0; i < otherMenus.size(); i++) {
                // Same icon button construction as the pad branch, with the same 12dp default left
                // margin.
                ToolbarMenu menu = otherMenus.get(i);
                AppCompatImageButton imageButton = new AppCompatImageButton(getContext());
                imageButton.setId(menu.getId());
                imageButton.setTag(menu);
                Drawable drawable = getContext().getResources().getDrawable(menu.getIcon());
                imageButton.setImageDrawable(drawable);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                if (menu.getColor() != 0) {
                    DrawableCompat.setTint(drawable, getContext().getResources().getColor(menu.getColor()));
                }
                imageButton.setPadding(0, 0, 0, 0);
                LayoutParams imageButtonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                imageButtonLayoutParams.leftMargin = menu.getLeftMargin() != 0 ? DensityUtils.dp2px(getContext(), menu.getLeftMargin()) : DensityUtils.dp2px(getContext(), 12);
                imageButton.setLayoutParams(imageButtonLayoutParams);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageButton.setBackground(ViewUtils.getSelectableBackground(getContext()));
                }
                imageButton.setOnClickListener(this);
                super.addView(imageButton);
                if (menu.getCallBack() != null) {
                    menu.getCallBack().onViewCreated(imageButton);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every view built by layoutMenus and addRadioButtons carries its ToolbarMenu in the plain
        // tag, so this cast holds for all of them.
        ToolbarMenu menu = (ToolbarMenu) v.getTag();
        // Selection and pager syncing run only when toolbarListener is set; without it, only the
        // menu's own OnClickListener below fires.
        if (toolbarListener != null) {
            if (DeviceInfoUtils.isPad()) {
                // With more than one tab, the matching menu is marked selected and the others
                // unselected, and its index goes to position; menus are matched by equal
                // getResTitle values, and on pads the tapped menu must also be a tab menu.
                if (joinTabMenus.size() > 1) {
                    if (menu.getType() == 1 && menu.isJoinTab()) {
                        for (int i = 0; i < joinTabMenus.size(); i++) {
                            ToolbarMenu m = joinTabMenus.get(i);
                            if (m.getResTitle() == menu.getResTitle()) {
                                m.setSelected(true);
                                position = i;
                                if (viewPager == null) {
                                    if (v instanceof AppCompatRadioButton) {
                                        ((AppCompatRadioButton) v).setChecked(true);
                                    }
                                } else {
                                    if (viewPager2 == null) {
                                        if (v instanceof AppCompatRadioButton) {
                                            ((AppCompatRadioButton) v).setChecked(true);
                                        }
                                    }
                                }
                            } else {
                                m.setSelected(false);
                            }
                        }
                    }
                }
                // ViewPager wins over ViewPager2; icon buttons are neither text views nor radio
                // buttons and carry no index tag, so they never move a pager.
                if (viewPager != null) {
                    if (v instanceof AppCompatTextView) {
                        viewPager.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                    } else if (v instanceof AppCompatRadioButton) {
                        viewPager.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                    }
                } else {
                    if (viewPager2 != null) {
                        if (v instanceof AppCompatTextView) {
                            viewPager2.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                        } else if (v instanceof AppCompatRadioButton) {
                            viewPager2.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                        }
                    }
                }
            } else {
                // Phone path with the same selection bookkeeping as on pads, minus the isJoinTab
                // test on the tapped menu.
                if (joinTabMenus.size() > 1) {
                    if (menu.getType() == 1) {
                        for (int i = 0; i < joinTabMenus.size(); i++) {
                            ToolbarMenu m = joinTabMenus.get(i);
                            if (m.getResTitle() == menu.getResTitle()) {
                                m.setSelected(true);
                                position = i;
                                if (viewPager == null) {
                                    if (v instanceof AppCompatRadioButton) {
                                        ((AppCompatRadioButton) v).setChecked(true);
                                    }
                                } else {
                                    if (viewPager2 == null) {
                                        if (v instanceof AppCompatRadioButton) {
                                            ((AppCompatRadioButton) v).setChecked(true);
                                        }
                                    }
                                }
                            } else {
                                m.setSelected(false);
                            }
                        }
                    }
                }
                // Moving the pager fires onPageSelected, which on phones checks the radio button
                // at the new index.
                if (viewPager != null) {
                    if (v instanceof AppCompatRadioButton) {
                        viewPager.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                    } else if (v instanceof AppCompatTextView) {
                        viewPager.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                    }
                } else {
                    if (viewPager2 != null) {
                        if (v instanceof AppCompatRadioButton) {
                            viewPager2.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                        } else if (v instanceof AppCompatTextView) {
                            viewPager2.setCurrentItem((Integer) v.getTag(R.id.toolbar_title_index));
                        }
                    }
                }
            }
            // The toolbar listener sees the view and menu after the selection and pager updates
            // above.
            toolbarListener.onMenuClick(v, menu);
        }
        // The menu's own listener runs last, whether or not toolbarListener is set.
        if (menu.getOnClickListener() != null) {
            menu.getOnClickListener().onClick(v);
        }
        return;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only scroll container mode installs this listener, and it is the only mode in which
        // scrollView exists.
        if (!adjustMode) {
            if (checked) {
                // Keeps a newly checked tab fully visible with a 20dp margin; for example, at
                // density 1 with scrollX 0, width 300 and a button right edge of 350, it scrolls
                // to 350 - 300 + 20 = 70.
                int space = DensityUtils.dp2px(getContext(), 20);
                if (scrollView.getScrollX() > compoundButton.getLeft()) {
                    // A tab cut off on the left is scrolled so that it starts 20dp in, never
                    // scrolling past offset 0.
                    scrollView.smoothScrollTo(Math.max(0, compoundButton.getLeft() - space), 0);
                } else if (scrollView.getScrollX() + scrollView.getWidth() < compoundButton.getRight()) {
                    scrollView.smoothScrollTo(compoundButton.getRight() - scrollView.getWidth() + space, 0);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In scroll mode, the width is capped with AT_MOST at maxWidth or a device default,
        // replacing the parent's width spec; in adjust mode, the parent's spec passes through
        // unchanged.
        if (!adjustMode) {
            int width;
            if (this.maxWidth > 0) {
                width = this.maxWidth;
            } else {
                if (DeviceInfoUtils.isPad()) {
                    width = DensityUtils.dp2px(getContext(), 330);
                } else {
                    width = DensityUtils.dp2px(getContext(), 210);
                }
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 添加RadioButton
     */
    private void addRadioButtons(int textSize, int textColor, int leftBg, int centerBg, int rightBg, int leftRightPadding, int topBottomPadding, int height) {
        // A fresh group is built on each call; its button order and index tags follow
        // joinTabMenus.
        radioGroup = new RadioGroup(getContext());
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < joinTabMenus.size(); i++) {
            ToolbarMenu menu = joinTabMenus.get(i);
            AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
            radioButton.setId(menu.getId());
            if (!TextUtils.isEmpty(menu.getTitle())) {
                radioButton.setText(menu.getTitle());
            } else {
                radioButton.setText(getContext().getResources().getString(menu.getResTitle()));
            }
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setSingleLine();
            // A per-menu text size overrides the style's textSize argument.
            radioButton.setTextSize(menu.getTextSize() != 0 ? menu.getTextSize() : textSize);
            int bg;
            // The background picks a segment by position: the first tab gets leftBg, the middle
            // tabs (with three or more) get centerBg and the last gets rightBg, so tabs 0, 1 and 2
            // get left, center and right, and with two tabs the second is right. A menu background
            // overrides all of them, and a nonzero ToolbarSettings value is tried before the
            // argument.
            if (i == 0) {
                bg = menu.getBackgroundResource() != 0 ? menu.getBackgroundResource() : ToolbarSettings.getInstance().getDividerHeight() != 0 ? ToolbarSettings.getInstance().getDividerHeight() : leftBg;
            } else {
                if (joinTabMenus.size() > 2 && i < joinTabMenus.size() - 1) {
                    bg = menu.getBackgroundResource() != 0 ? menu.getBackgroundResource() : ToolbarSettings.getInstance().getPaddingStart() != 0 ? ToolbarSettings.getInstance().getPaddingStart() : centerBg;
                } else {
                    bg = menu.getBackgroundResource() != 0 ? menu.getBackgroundResource() : ToolbarSettings.getInstance().getPaddingEnd() != 0 ? ToolbarSettings.getInstance().getPaddingEnd() : rightBg;
                }
            }

            radioButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), bg));
            // Colors come from color state list resources so the text can change with the checked
            // state; the menu value comes first, then a ToolbarSettings value, then the argument.
            if (menu.getTabTextColor() != 0) {
                radioButton.setTextColor(getContext().getResources().getColorStateList(menu.getTabTextColor()));
            } else {
                if (ToolbarSettings.getInstance().getElevation() != 0) {
                    radioButton.setTextColor(getContext().getResources().getColorStateList(ToolbarSettings.getInstance().getElevation()));
                }else {
                    radioButton.setTextColor(getContext().getResources().getColorStateList(textColor));
                }
            }
            // Removing the button drawable hides the radio circle, leaving only the background and
            // text.
            radioButton.setButtonDrawable(null);
            radioButton.setTextAlignment(AppCompatRadioButton.TEXT_ALIGNMENT_CENTER);
            // All padding values are in dp; per-menu left and right padding override
            // leftRightPadding.
            radioButton.setPadding(DensityUtils.dp2px(getContext(), menu.getLeftPadding() != 0 ? menu.getLeftPadding() : leftRightPadding),
                    DensityUtils.dp2px(getContext(), topBottomPadding),
                    DensityUtils.dp2px(getContext(), menu.getRightPadding() != 0 ? menu.getRightPadding() : leftRightPadding),
                    DensityUtils.dp2px(getContext(), topBottomPadding));
            radioButton.setTag(menu);
            // The index tag i is what onClick passes to the pager's setCurrentItem.
            radioButton.setTag(R.id.toolbar_title_index, i);
            radioButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, height));

            radioGroup.addView(radioButton);
            // The last selected menu sets position; if none is selected, the earlier position (0
            // or the setPosition value) is kept. After the loop, the button at position is
            // checked, so position must be within the tab count.
            if (menu.isSelected()) {
                position = i;
            }
            radioButton.setOnClickListener(this);
            if (menu.getCallBack() != null) {
                menu.getCallBack().onViewCreated(radioButton);
            }
        }
        ((AppCompatRadioButton) radioGroup.getChildAt(position)).setChecked(true);

        // Adjust mode adds the group directly; otherwise it is wrapped in a horizontal scroll view
        // with the scroll bar hidden.
        if (adjustMode) {
            super.addView(radioGroup);
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            radioGroup.setGravity(Gravity.CENTER);
            // Listeners are attached after the initial check, so that check does not scroll before
            // layout; the posted runnable below handles it instead.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View view = radioGroup.getChildAt(i);
                if (view instanceof AppCompatRadioButton) {
                    ((AppCompatRadioButton) view).setOnCheckedChangeListener(this);
                }
            }
            scrollView.addView(radioGroup);
            // Width 0 with weight 1 gives the scroll view whatever width is left beside the icon
            // buttons.
            LayoutParams scrollViewLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            scrollViewLayoutParams.weight = 1;
            super.addView(scrollView, scrollViewLayoutParams);
            // Posting defers the scroll until after layout, when getLeft, getRight and getWidth
            // have real values.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    onCheckedChanged((CompoundButton) radioGroup.getChildAt(position), true);
                }
            });
        }
    }

    /**
     * Takes effect at the next layoutMenus and the next measure pass.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Value is in pixels and applies only when adjustMode is false.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Used as the tab checked at the next layoutMenus unless a menu is marked selected; it checks
     * no button by itself.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Read only by layoutMenus, which builds a tab group for 0 or 1.
     */
    public void setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
    }

    /**
     * Setting this enables the selection and pager syncing in onClick.
     */
    public void setToolbarListener(MenuClickListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }
}
