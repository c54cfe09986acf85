/*
 * Builds the left-hand row of a toolbar from a list of ToolbarMenu entries and routes taps on them
 * to a MenuClickListener. Callers queue entries with addMenu or clearMenus and then call render,
 * which discards every child view and rebuilds one icon button or text view per entry. With no
 * entries, render adds a single back button instead, unless setDefaultBack(false) was called. Each
 * built view carries its ToolbarMenu as tag and the entry id as view id, and onClick reads these
 * back to tell a back tap from other taps. Back taps are throttled to one per 800 ms and may
 * finish the hosting Activity.
 */
package com.zalvania.base.widget.view.toolbar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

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
 * Description       :侧边菜单容器
 */
public class ToolbarLeft extends LinearLayout implements View.OnClickListener {

    private MenuClickListener listener;
    /**
     * Entries in the order they were added; render builds views in this same order. getMenus hands
     * out this very list, so edits made through it take effect on the next render.
     */
    private List<ToolbarMenu> menus = new ArrayList<>();
    /**
     * Time in milliseconds of the last back tap that got through the 800 ms throttle in onClick;
     * the pad, phone and no-listener branches all share it.
     */
    private long lastClickTime = 0;
    /**
     * Read by render only when the entry list is empty: true adds the built-in back button, false
     * leaves the row empty.
     */
    private boolean defaultBack = true;

    public ToolbarLeft(Context context) {
        this(context,null);
    }

    public ToolbarLeft(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToolbarLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centers the children both horizontally and vertically inside the row.
        super.setGravity(Gravity.CENTER);
    }


    /**
     * Nothing changes on screen until render is called.
     */
    public void addMenu(ToolbarMenu menu) {
        if (null == menus) menus = new ArrayList<>();
        menus.add(menu);
    }

    public void clearMenus() {
        menus.clear();
    }

    /**
     * Rebuilds the whole row from scratch, so calling it twice does not duplicate views; any view
     * a caller kept from an earlier render is detached here.
     */
    public void render() {
        super.removeAllViews();
        // 默认添加返回的ImageButton
        if (null == menus || menus.size() == 0) {
            if(defaultBack) {
                // The back entry is built fresh on every render and never stored in menus, so
                // getMenus stays empty while it is shown.
                ToolbarMenu menu = ToolbarMenu.build(Menu.NONE);
                if (DeviceInfoUtils.isPad()) {
                    menu.setIcon(R.drawable.pad_toolbar_ic_back);
                } else {
                    menu.setIcon(R.drawable.app_toolbar_ic_back);
                }
                AppCompatImageButton imageButton = new AppCompatImageButton(getContext());
                imageButton.setId(menu.getId());
                imageButton.setTag(menu);
                Drawable drawable = getContext().getResources().getDrawable(menu.getIcon());
                imageButton.setImageDrawable(drawable);
                imageButton.setBackgroundColor(Color.TRANSPARENT);

                // On API 21 and later the selectable ripple background replaces the transparent
                // colour set just above; older devices keep the plain transparent background.
                if (Build.VERSION.SDK_INT >= 21)
                    imageButton.setBackground(ViewUtils.getSelectableBackground(getContext()));

                // Tint precedence is the entry's own colour resource, then the global title colour
                // from ToolbarSettings. If both are 0, the icon keeps its own colours.
                if(menu.getColor()!=0){
                    DrawableCompat.setTint(drawable, getContext().getResources().getColor(menu.getColor()));
                }else if(ToolbarSettings.getInstance().getTitleColor()!=0){
                    DrawableCompat.setTint(drawable,getContext().getResources().getColor(ToolbarSettings.getInstance().getTitleColor()));
                }

                imageButton.setPadding(0, 0, 0, 0);

                // The back button is a fixed 38 dp wide and as tall as the row, and its padding is
                // cleared above, so its touch area does not depend on the drawable size.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(),38),
                        LinearLayout.LayoutParams.MATCH_PARENT);
                imageButton.setLayoutParams(params);

                imageButton.setOnClickListener(this);

                super.addView(imageButton); //加入线性布局中

                // Called after the view is added to this row, so the callback can already reach
                // its parent and layout params.
                if(menu.getCallBack()!=null)menu.getCallBack().onViewCreated(imageButton);
            }
        } else {
            for (int i = 0; i < menus.size(); i++) {
                ToolbarMenu menu = menus.get(i);
                // A non-zero icon wins. An entry with both icon and title is shown as an icon
                // only, and an entry with neither produces no view at all.
                if (menu.getIcon() != 0) {
                    AppCompatImageButton imageButton = new AppCompatImageButton(getContext());
                    imageButton.setId(menu.getId());
                    imageButton.setTag(menu);

                    if (Build.VERSION.SDK_INT >= 21)
                        imageButton.setBackground(ViewUtils.getSelectableBackground(getContext()));

                    Drawable drawable = getContext().getResources().getDrawable(menu.getIcon());
                    imageButton.setImageDrawable(drawable);
                    imageButton.setBackgroundResource(0);

                    if(menu.getColor()!=0){
                        DrawableCompat.setTint(drawable, getContext().getResources().getColor(menu.getColor()));
                    }else if(ToolbarSettings.getInstance().getTitleColor()!=0){
                        DrawableCompat.setTint(drawable,getContext().getResources().getColor(ToolbarSettings.getInstance().getTitleColor()));
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Every icon entry gets its own left margin, 4 dp when getLeftMargin() is 0;
                    // for example, a margin of 10 becomes dpToPx(10).
                    params.leftMargin = DensityUtils.dpToPx(getContext(),menu.getLeftMargin()!=0?menu.getLeftMargin():4);
                    imageButton.setLayoutParams(params);

                    imageButton.setOnClickListener(this);

                    super.addView(imageButton); //加入线性布局中

                    if(menu.getCallBack()!=null)menu.getCallBack().onViewCreated(imageButton);
                } else {
                    if (menu.getResTitle() != 0) {
                        AppCompatTextView textView = new AppCompatTextView(getContext());
                        textView.setId(menu.getId());
                        textView.setBackgroundResource(0);
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(getContext().getResources().getString(menu.getResTitle()));
                        // Size in sp; 0 means the 16 sp default.
                        textView.setTextSize(menu.getTextSize()!=0?menu.getTextSize():16);
                        textView.setSingleLine();

                        if (Build.VERSION.SDK_INT >= 21)
                            textView.setBackground(ViewUtils.getSelectableBackground(getContext()));

                        // Text colour precedence is the entry colour, then the global menu colour
                        // (not the title colour used for icons), then the library's 333333 colour
                        // resource.
                        if(menu.getColor()!=0){
                            textView.setTextColor(getContext().getResources().getColor(menu.getColor()));
                        }else if(ToolbarSettings.getInstance().getMenuColor()!=0){
                            textView.setTextColor(getContext().getResources().getColor(ToolbarSettings.getInstance().getMenuColor()));
                        }else{
                            textView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        // Only the entry at index 0 of the list gets a left margin, 20 dp by
                        // default. Text entries later in the list sit flush against the previous
                        // view.
                        if (0 == i) {
                            params.leftMargin = DensityUtils.dpToPx(getContext(),menu.getLeftMargin()!=0?menu.getLeftMargin():20); //设置左侧边距

                        }
                        textView.setPadding(0, 0, 0, 0);

                        textView.setLayoutParams(params);
                        textView.setTag(menu);
                        textView.setOnClickListener(this);
                        super.addView(textView);  //加入线性布局中

                        if(menu.getCallBack()!=null)menu.getCallBack().onViewCreated(textView);
                    }
                }
            }
        }
        invalidate();
    }

    public List<ToolbarMenu> getMenus() {
        return menus;
    }

    @Override
    public void onClick(View v) {
        // Reads back the ToolbarMenu that render stored as the tag. Comparing its id with a back
        // drawable's resource id decides whether the tap is handled as back.
        ToolbarMenu menu = (ToolbarMenu) v.getTag();
        if (null != listener) {
            if (null != menu) {
                // With a listener set, a pad compares against the pad back drawable and a phone
                // against the phone one. Any other entry goes straight to the listener without
                // throttling.
                if (DeviceInfoUtils.isPad()) {
                    if (menu.getId() == R.drawable.pad_toolbar_ic_back) {
                        long currentTime = System.currentTimeMillis(); //避免连点
                        // With lastClickTime at 1000, a tap at 1500 is dropped because 500 is not
                        // over 800. A tap at 1900 goes through and sets lastClickTime to 1900.
                        if (currentTime - lastClickTime > 800) {
                            // The listener's return value decides the outcome: true finishes the
                            // Activity, but only when the view's context is itself an Activity.
                            if (listener.onMenuClick(v, menu) && v.getContext() instanceof Activity) {
                                ((Activity) v.getContext()).finish();
                            }
                            lastClickTime = currentTime;
                        }
                    } else {
                        listener.onMenuClick(v, menu);
                    }
                } else {
                    if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                        long currentTime = System.currentTimeMillis(); //避免连点
                        if (currentTime - lastClickTime > 800) {
                            if (listener.onMenuClick(v, menu) && v.getContext() instanceof Activity) {
                                ((Activity) v.getContext()).finish();

                            }
                            lastClickTime = currentTime;
                        }
                    } else {
                        listener.onMenuClick(v, menu);
                    }
                }
            }
        } else{
            // Without a listener, only the phone back id is checked, and the Activity is finished
            // only on a phone. On a pad, such a tap still updates lastClickTime but closes
            // nothing.
            if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 800) {
                    if (v.getContext()  instanceof Activity) {
                        if(!DeviceInfoUtils.isPad()){
                            ((Activity) v.getContext()).finish();
                        }
                    }
                    lastClickTime = currentTime;
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Takes effect on the next render.
     */
    public void setDefaultBack(boolean defaultBack) {
        this.defaultBack = defaultBack;
    }

    /**
     * Without a listener, onClick handles only phone back taps on its own.
     */
    public void setToolbarListener(MenuClickListener listener) {
        this.listener = listener;
    }
}
