/*
 * A picker dialog that slides up from the bottom: a toolbar with cancel and ok buttons sits above
 * a non-cyclic wheel of strings. Callers configure it through the chained setters for the items,
 * the start index and the listener, and those values are read once in onContentReady to fill the
 * wheel. Pressing ok reports the wheel's current position to a DefaultChooseListener, then reports
 * the chosen string to any listener, and closes the dialog. Pressing cancel only closes it.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.List;

public class AppChooseDialog extends BaseDialog {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.wheelView)
    WheelView wheelView;

    private DialogBuilder builder;
    private ChooseListener listener;

    /**
     * Strings shown on the wheel; the ok handler also looks up the reported item here by the
     * wheel's current position.
     */
    private List<String> items;

    /**
     * 默认选中的item索引，即初始的item
     */
    private int selectedIndex;

    public AppChooseDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    private void initToolbar(){
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                // The title comes from the resource id when it is non-zero, and from the text
                // otherwise. For example, resTitle 0 with title "Pick" gives "Pick", while
                // resTitle 0 with an empty title adds no title menu at all.
                if(TextUtils.isEmpty(builder.getTitle()) && builder.getResTitle() == 0){
                    // 不显示标题
                }else{
                    String title = builder.getResTitle() != 0 ? getContext().getString(builder.getResTitle()) : builder.getTitle();
                    // The title is built as a menu entry whose click does nothing, so it shows as
                    // text without reacting to taps.
                    ToolbarMenu titleMenu = ToolbarMenu.build(1)
                            .setTitle(title)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 标题不用再响应点击
                                }
                            })
                            .setTextSize(18);
                    baseToolbar.addMenu(titleMenu);
                }

                // Cancel and ok get 14 sp text and 14-unit outer margins, smaller than the 18 sp
                // title.
                ToolbarMenu leftMenu = ToolbarMenu.build(0)
                        .setResTitle(R.string.cancel)
                        .setTextSize(14)
                        .setLeftMargin(14);

                baseToolbar.addMenu(leftMenu);

                ToolbarMenu rightMenu = ToolbarMenu.build(2)
                        .setResTitle(R.string.ok)
                        .setTextSize(14)
                        .setRightMargin(14);

                baseToolbar.addMenu(rightMenu);

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // The two buttons are told apart by comparing the clicked menu's id with their
                // string resource ids.
                if(toolbarMenu.getId() == R.string.cancel){
                    dismiss();
                }else if(toolbarMenu.getId() == R.string.ok){
                    // The index goes out first, and only to DefaultChooseListener instances. It is
                    // sent even when the item list is empty, so such a listener can receive a
                    // position with no matching item.
                    if(listener instanceof DefaultChooseListener){
                        ((DefaultChooseListener)listener).onIndexChanged(wheelView.getCurrentItem());
                    }
                    // The item string is sent only when a listener is set and the list has
                    // entries. Either way the dialog then closes.
                    if(listener != null && items != null && !items.isEmpty()){
                        listener.onItemSelected(items.get(wheelView.getCurrentItem()));
                    }
                    dismiss();
                }
                return true;
            }
        });
        // 标题栏颜色
        toolbar.setBackgroundColor(getContext().getResources().getColor(R.color.color_00A6F5));
        toolbar.getLeftView().setDefaultBack(false);
        // rebuild runs last, after the config listener and the left-view setting are in place.
        toolbar.rebuild();
    }

    private void initWheelView(){
        // The adapter and start index are set only for a non-empty list. With null or empty items
        // the wheel stays unfilled, but it is still made non-cyclic.
        if(items != null && items.size() != 0){
            wheelView.setAdapter(new ArrayWheelAdapter<>(items));
            wheelView.setCurrentItem(selectedIndex);
        }
        wheelView.setCyclic(false);
    }

    /**
     * These setters only store values, and initWheelView reads them when the content is ready.
     * Calling them after that point does not change the wheel already shown.
     */
    public AppChooseDialog setItems(List<String> items){
        this.items = items;
        return this;
    }

    public AppChooseDialog setListener(ChooseListener listener){
        this.listener = listener;
        return this;
    }

    public AppChooseDialog setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        return this;
    }

    @Override
    public void onContentReady(View contentView) {
        initToolbar();
        initWheelView();
    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig().setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_choose;
    }

    public interface ChooseListener{
        void onItemSelected(String item);
    }

    /**
     * Both callbacks are empty, so a subclass overrides only the one it needs. The dialog checks
     * for this type to decide whether to send the index.
     */
    public static class DefaultChooseListener implements ChooseListener{

        @Override
        public void onItemSelected(String item) {

        }

        public void onIndexChanged(int index){

        }
    }
}
