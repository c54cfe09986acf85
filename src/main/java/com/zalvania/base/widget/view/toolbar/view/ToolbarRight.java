/*
 * Builds the right-hand action row of a toolbar from ToolbarMenu entries, laid out differently on
 * pads and phones, and handles taps on them. render clears every child view and then, in list
 * order, turns each entry whose linkId is 0 into an icon-with-text group, a text view or an icon
 * button. Entries with a non-zero linkId get no view; instead they are grouped by that linkId for
 * later. onClick uses the tapped view's id to look up such a group and, if one is found, shows it
 * in a pad or phone popup dialog before passing the tap to the MenuClickListener. Entries are
 * queued with addMenu and appear only after render.
 */
package com.zalvania.base.widget.view.toolbar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.app.AppToolBarDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.pad.PadToolBarDialog;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.toolbar.MenuClickListener;
import com.zalvania.base.widget.view.toolbar.ToolbarSettings;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description       :侧边菜单容器
 */
public class ToolbarRight extends LinearLayout implements View.OnClickListener {


    private MenuClickListener listener;
    /**
     * Entries in insertion order; getMenus returns this same list.
     */
    private List<ToolbarMenu> menus = new ArrayList<>();

    /**
     * Maps a parent entry id to the entries whose linkId points at it, in list order. Each render
     * rebuilds it, and onClick reads it.
     */
    private Map<Integer,List<ToolbarMenu>> linkedMenus = new HashMap<>();
    /**
     * Reset to 0 at the start of each render and returned by getRoughlyWidth.
     */
    private int roughlyWidth;

    public ToolbarRight(Context context) {
        this(context,null);
    }

    public ToolbarRight(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToolbarRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setGravity(Gravity.CENTER);
    }

    /**
     * Nothing is drawn until render runs.
     */
    public void addMenu(ToolbarMenu menu) {
        if (null == menus) menus = new ArrayList<>();
        menus.add(menu);
    }

    public void clearMenus() {
        menus.clear();

    }

    public void render() {
        super.removeAllViews();

        // Clearing first keeps groups from a previous render from piling up, since render appends
        // to any list it finds in the map.
        if (null != linkedMenus && linkedMenus.size() != 0) {
            linkedMenus.clear();

        }
        roughlyWidth = 0;

        if (null != menus && menus.size() != 0) {

            for (int i = 0; i < menus.size(); i++) {
                ToolbarMenu menu = menus.get(i);
                // Only top-level entries produce views here; the final else branch collects the
                // linked ones.
                if (menu.getLinkId() == 0) {
                    // An entry with both icon and title becomes a horizontal LinearLayout holding
                    // an image and a label. The click listener, id and tag sit on the outer
                    // layout, so the whole group is one tap target.
                    if (menu.getResTitle() != 0 && menu.getIcon() != 0) {  //有图标和文字
                        LinearLayout ll = new LinearLayout(getContext());
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        ll.setGravity(Gravity.CENTER_VERTICAL);
                        ll.setId(menu.getId());
                        ll.setTag(menu);
                        ll.setOnClickListener(this);

                        if (Build.VERSION.SDK_INT >= 21)
                            ll.setBackground(ViewUtils.getSelectableBackground(getContext()));

                        Drawable drawable = getContext().getResources().getDrawable(menu.getIcon());

                        AppCompatImageView imageView = new AppCompatImageView(getContext());
                        // The icon tint and the label colour below both use the entry colour
                        // first, then the global title colour. The label then falls back to the
                        // 333333 colour resource, while an untinted icon keeps its own colours.
                        if(menu.getColor()!=0){
                            DrawableCompat.setTint(drawable, getContext().getResources().getColor(menu.getColor()));
                        }else if(ToolbarSettings.getInstance().getTitleColor()!=0){
                            DrawableCompat.setTint(drawable,getContext().getResources().getColor(ToolbarSettings.getInstance().getTitleColor()));
                        }
                        imageView.setImageDrawable(drawable);

                        // On a pad, the gap between icon and label comes from an 8 dp right margin
                        // on the image. On a phone, it comes from a 6 dp left margin on the label
                        // instead.
                        if (DeviceInfoUtils.isPad()) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            params.rightMargin = DensityUtils.dpToPx(getContext(),8);  //右边距离
                            imageView.setLayoutParams(params);
                        }
                        ll.addView(imageView);

                        AppCompatTextView textView = new AppCompatTextView(getContext());
                        textView.setGravity(Gravity.CENTER);
                        textView.setText(getContext().getResources().getString(menu.getResTitle()));
                        // Label size in sp, 13 when the entry leaves it at 0.
                        textView.setTextSize(menu.getTextSize()!=0?menu.getTextSize():13);
                        if(menu.getColor()!=0){
                            textView.setTextColor(getContext().getResources().getColor(menu.getColor()));
                        }else if(ToolbarSettings.getInstance().getTitleColor()!=0){
                            textView.setTextColor(getContext().getResources().getColor(ToolbarSettings.getInstance().getTitleColor()));
                        }else{
                            textView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        if (!DeviceInfoUtils.isPad()) {  //手机目前加了边距
                            params.leftMargin = DensityUtils.dpToPx(getContext(),6);
                        }
                        textView.setLayoutParams(params);
                        ll.addView(textView);

                        LayoutParams llParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        // Right margin of the whole group, 20 dp by default on both device types.
                        llParams.rightMargin = DensityUtils.dpToPx(getContext(),menu.getRightMargin()!=0?menu.getRightMargin():20);
                        ll.setLayoutParams(llParams);
                        super.addView(ll);

                        // The badge is attached after the outer group is added, so it targets the
                        // whole group rather than the image.
                        if(menu.getBadgeView()!=null)menu.getBadgeView().setTargetView(ll); //绑定角标

                        if(menu.getCallBack()!=null)menu.getCallBack().onViewCreated(ll);
                    } else {
                        if (menu.getResTitle() != 0) {  //只有文字
                            AppCompatTextView textView = new AppCompatTextView(getContext());
                            textView.setId(menu.getId());
                            textView.setBackgroundResource(0);
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(getContext().getString(menu.getResTitle()));
                            textView.setSingleLine();
                            if (DeviceInfoUtils.isPad()) {
                                // Title-only entries default to 16 sp on a pad and 18 sp on a
                                // phone.
                                textView.setTextSize(menu.getTextSize()!=0?menu.getTextSize():16);
                            }else{
                                textView.setTextSize(menu.getTextSize()!=0?menu.getTextSize():18);
                            }

                            // Text colour is the entry colour, then the global menu colour, then
                            // white. This differs from the combined group, which uses the title
                            // colour and a dark fallback.
                            if(menu.getColor()!=0){
                                textView.setTextColor(getContext().getResources().getColor(menu.getColor()));
                            }else if(ToolbarSettings.getInstance().getMenuColor()!=0){
                                textView.setTextColor(getContext().getResources().getColor(ToolbarSettings.getInstance().getMenuColor()));
                            }else{
                                textView.setTextColor(Color.WHITE);
                            }

                            // Both branches use wrap width and full height and differ only in the
                            // default right margin: 20 dp on a pad, 12 dp on a phone.
                            LinearLayout.LayoutParams params = null;
                            if (DeviceInfoUtils.isPad()) { //平板版本
                                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                                params.rightMargin = DensityUtils.dpToPx(getContext(),menu.getRightMargin()!=0?menu.getRightMargin():20); //设置右侧边距
                            } else {
                                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                                params.rightMargin = DensityUtils.dpToPx(getContext(),menu.getRightMargin()!=0?menu.getRightMargin():12); //设置右侧边距
                            }

                            textView.setPadding(0, 0, 0, 0);
                            textView.setLayoutParams(params);
                            textView.setTag(menu);

                            // On API 21 and later this ripple background replaces the background
                            // cleared earlier.
                            if (Build.VERSION.SDK_INT >= 21)
                                textView.setBackground(ViewUtils.getSelectableBackground(getContext()));
                            textView.setOnClickListener(this);
                            super.addView(textView);

                            if(menu.getCallBack()!=null)menu.getCallBack().onViewCreated(textView);
                        } else { //只有图标
                            AppCompatImageButton imageButton = new AppCompatImageButton(getContext());
                            imageButton.setId(menu.getId());
                            imageButton.setTag(menu);

                            Drawable drawable = getContext().getResources().getDrawable(menu.getIcon());

                            imageButton.setImageDrawable(drawable);
                            // Transparent below API 21; on 21 and later the selectable background
                            // set further down replaces it.
                            imageButton.setBackgroundColor(Color.TRANSPARENT);
                            if(menu.getColor()!=0){
                                DrawableCompat.setTint(drawable, getContext().getResources().getColor(menu.getColor()));
                            }else if(ToolbarSettings.getInstance().getTitleColor()!=0){
                                DrawableCompat.setTint(drawable,getContext().getResources().getColor(ToolbarSettings.getInstance().getTitleColor()));
                            }
                            imageButton.setPadding(0, 0, 0, 0);

                            // Pad icons wrap their drawable, with a 20 dp default right margin.
                            // Phone icons get a fixed 32 dp wide slot with an 8 dp default; for
                            // example, a right margin of 4 becomes dpToPx(4).
                            if (DeviceInfoUtils.isPad()) { //平板版本
                                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                                params.rightMargin = DensityUtils.dpToPx(getContext(),menu.getRightMargin()!=0?menu.getRightMargin():20);  //设置右侧边距
                                imageButton.setLayoutParams(params);
                            } else { //手机版本
                                LayoutParams params = new LayoutParams(DensityUtils.dpToPx(getContext(),32), LayoutParams.MATCH_PARENT);
                                params.rightMargin = menu.getRightMargin()!=0?DensityUtils.dpToPx(getContext(),menu.getRightMargin()):DensityUtils.dpToPx(getContext(),8);  //设置右侧边距
                                imageButton.setLayoutParams(params);
                            }

                            if (Build.VERSION.SDK_INT >= 21)
                                imageButton.setBackground(ViewUtils.getSelectableBackground(getContext()));
                            imageButton.setOnClickListener(this);
                            super.addView(imageButton); //加入线性布局中

                            if(menu.getCallBack()!=null)menu.getCallBack().onViewCreated(imageButton);
                        }
                    }
                }else{
                    // A linked entry is appended to its parent's group, and the list is created on
                    // first use. put runs each time but stores the same list again.
                    List<ToolbarMenu> linkedMenus_ = linkedMenus.get(menu.getLinkId());
                    if (null == linkedMenus_) linkedMenus_ = new ArrayList<>();
                    linkedMenus_.add(menu);
                    linkedMenus.put(menu.getLinkId(),linkedMenus_);
                }
            }
        }
         invalidate();
    }

    public List<ToolbarMenu> getMenus() {
        return menus;
    }

    public int getRoughlyWidth() {
        return roughlyWidth;
    }

    @Override
    public void onClick(View v) {
        // A view id matches a group key when some entry's linkId equals the tapped entry's id, so
        // that entry acts as a menu opener.
        List<ToolbarMenu> linkedMenus_ = linkedMenus.get(v.getId());
        if(null!=linkedMenus_&&linkedMenus_.size()!=0){
            if(DeviceInfoUtils.isPad()){
                DialogBuilder builder = DialogBuilder.newDialogBuilder();
                // On a pad, a text-only group (judged by its first entry's icon being 0) gets the
                // global item divider. If none is set, it gets a divider of height 2 with 22 dp
                // margins in the D8D8D8 colour resource. Icon groups get no divider.
                if(linkedMenus_.get(0).getIcon()==0){
                    if(null!= ToolbarSettings.getInstance().getItemDecoration()){
                        builder.setItemDecoration(ToolbarSettings.getInstance().getItemDecoration());
                    }else {
                        builder.setItemDecoration(new DividerBuilder(getContext()).setColor(getContext().getResources().getColor(R.color.color_D8D8D8)).setHeight(2).setMargin(DensityUtils.dpToPx(getContext(),22)).build());
                    }
                }
                int gravity = 3;
                PadToolBarDialog.create(v.getContext(),linkedMenus_,builder).setListener(listener).showAtOffset(v, gravity);
            }else {
                // Phone popups take their width, darker flag and divider from ToolbarSettings and
                // drop down below the tapped view.
                DialogBuilder builder = DialogBuilder.newDialogBuilder().setDialogWidth(ToolbarSettings.getInstance().getIconColor()).setDarker(ToolbarSettings.getInstance().isCollapsed()).setItemDecoration(ToolbarSettings.getInstance().getItemDecoration());
                AppToolBarDialog.create(v.getContext(), linkedMenus_, builder).setMenuListener(listener).showAsDropDown(v);
            }
        }
        // The listener hears about every tap, including taps that just opened a popup; the same
        // listener is also handed to the popup dialog above.
        if (null != listener) {
            listener.onMenuClick(v, (ToolbarMenu) v.getTag());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Set this before taps arrive, since onClick passes the current listener into each popup it
     * creates.
     */
    public void setToolbarListener(MenuClickListener listener) {
        this.listener = listener;
    }

}
