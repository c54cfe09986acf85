/*
 * Drives an editable preview of a label print template: a non-scrolling RecyclerView of label
 * items that can be reordered by long-press drag, a separately placed remark text view, and a
 * shared font size picker. setTemplate resizes the preview and then, after layout, loads the first
 * template's props into the shared items list, which the adapter and PrintLabelTouchHelper both
 * read. After layout changes, removeOverflowItem drops trailing items that no longer fit, and
 * fitRemarkText hides the remark when its text is taller than the space left beside the code
 * image. Each drop or hide is reported through OnItemVisibilityListener. buildTemplate writes the
 * current order, font sizes and size code back into a template.
 */
package com.dorbelia.mobile.activity.print.drag;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.drag.bean.PrintLabelItemBean;
import com.zalvania.base.common.bean.crm.owner.LabelPrintTemplatePropVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintTemplateVO;
import com.zalvania.base.common.bean.crm.owner.LabelPrintVO;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 标签打印模板预览：管理标签项列表、拖动排序、字号选择与模板构建。
 */
public class PrintLabelPanel {
    private Context context;
    private View rootView;
    private List<PrintLabelItemBean> items;
    private PrintLabelAdapter adapter;
    private RecyclerView labelRecycler;
    private ScrollLimitLayoutManager layoutManager;
    private LinearLayout labelHolder;
    private List<String> fontSizeOptions;
    private String templateSize;
    private OptionsPickerView<String> fontSizePicker;
    private LinearLayout fontSizePanel;
    private TextView commonLabel;
    private TextView commonValue;
    private PrintLabelItemBean remarkItem;
    private ImageView codeImage;
    private LinearLayout leftLayout;
    private LinearLayout leftInfoLayout;
    private TextView remarkView;
    private OnItemVisibilityListener listener;
    private List<LabelPrintTemplateVO> templates;

    public interface OnItemVisibilityListener {
        /**
         * removed is true when the bean was taken off the preview because it no longer fits, and
         * false when an item added by drag was kept.
         */
        void onItemVisibilityChanged(PrintLabelItemBean bean, boolean removed);
    }

    public PrintLabelPanel(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        this.templates = new ArrayList<>();
        // initViews must run before initRecycler, because the adapter is built with labelHolder;
        // the touch helper comes last because it needs the recycler and the items list that
        // initRecycler creates.
        initViews();
        initRecycler();
        // 触摸控制器接管触摸处理，并在空白区域点击时回调收起字号面板
        new PrintLabelTouchHelper(rootView, labelRecycler, items)
                .setOutsideTouchListener(new PrintLabelTouchHelper.OnOutsideTouchListener() {
                    @Override
                    public void onOutsideTouch() {
                        hideFontSizePanel();
                    }
                });
    }

    private void applyTemplateProps(List templates) {
        // Only the first template is read, and its props are sorted in place, so the caller's prop
        // objects get reordered and renumbered too.
        List<LabelPrintTemplatePropVO> list = ((LabelPrintTemplateVO) templates.get(0)).getProps();
        if (ParseUtils.isEmptyList(list)) return;
        Collections.sort(list, (o1, o2) -> {
            if (o1.getSequence() > o2.getSequence()) return 1;
            if (o1.getSequence() < o2.getSequence()) return -1;
            return 0;
        });
        items.clear();
        LabelPrintTemplatePropVO remarkProp = null;
        for (LabelPrintTemplatePropVO propVO : list) {
            if ("printRemarkFlag".equals(propVO.getProp())) {
                remarkProp = propVO;
            }
        }
        // 备注排在末位，并把字号与样式同步到备注项
        if (remarkProp != null) {
            // The remark gets the last sequence without re-sorting; with four props it gets 3,
            // even if another prop already has sequence 3.
            remarkProp.setSequence(list.size() - 1);
            remarkItem.setFontSize(remarkProp.getFontSize());
            remarkItem.setFontStyle(remarkProp.getFontStyle());
            remarkItem.setSequence(remarkProp.getSequence());
            // The remark's rect is reset to empty, so a stale position from an earlier layout is
            // not kept.
            remarkItem.setRect(new Rect());
        }
        // 条码与左侧信息区均可见时，备注从列表移出，由备注控件单独显示
        if (codeImage.getVisibility() == View.VISIBLE
                && leftLayout.getVisibility() == View.VISIBLE
                && leftInfoLayout.getVisibility() == View.VISIBLE) {
            // In this layout the remark is drawn by remarkView beside the code image, so it is
            // left out of the list and the remaining props are renumbered from 0; sequences 2, 5,
            // 7 become 0, 1, 2.
            if (remarkProp != null) {
                list.remove(remarkProp);
                postRemarkRefresh();
            }
            for (int i = 0; i < list.size(); i++) {
                LabelPrintTemplatePropVO propVO = list.get(i);
                propVO.setSequence(i);
                items.add(new PrintLabelItemBean(propVO.getProp(), propVO.getFontSize(), propVO.getFontStyle(), propVO.getSequence()));
            }
        } else {
            for (LabelPrintTemplatePropVO propVO : list) {
                // Otherwise every prop, the remark included, becomes a list row with its original
                // sequence, built with the five-argument constructor.
                items.add(new PrintLabelItemBean(propVO.getProp(), propVO.getFontSize(), propVO.getFontStyle(), propVO.getSequence(), 1));
            }
        }
        adapter.notifyDataSetChanged();
        // The overflow check is posted so that it runs after the RecyclerView has laid out the new
        // rows.
        labelRecycler.post(() -> checkOverflow());
    }

    private void onFontSizeClick(View v) {
        // 打开字号选择器，定位到当前字号
        int position = fontSizeOptions.indexOf(commonValue.getText().toString());
        if (position >= 0) {
            fontSizePicker.setSelectOptions(0, position, 0);
        }
        // 未显示时才弹出
        if (!fontSizePicker.isShowing()) {
            fontSizePicker.show();
        }
    }

    private void resetRemarkState() {
        removeOverflowItem(false);
        postRemarkRefresh();
    }

    private void applyRemarkFontSize(String selected) {
        String fontSize = "SMALL";
        // Only the literal labels 大, 中 and 小 are matched; any other text, including a resource
        // label that does not match these literals, falls back to SMALL.
        switch (selected) {
            case "大":
                fontSize = "LARGE";
                break;
            case "中":
                fontSize = "MEDIUM";
                break;
            case "小":
                fontSize = "SMALL";
                break;
            default:
                fontSize = "SMALL";
                break;
        }
        remarkItem.setFontSize(fontSize);
        // 基于文本高度与区域容量，自适应字号
        fitRemarkText(remarkView, leftInfoLayout, fontSize, remarkItem);
    }

    /**
     * 自适应文本大小，超出区域就隐藏
     *
     * @param remarkView     文本控件
     * @param parent         父容器区域（用于高度计算）
     * @param text           字号标记（如 SMALL/MEDIUM/LARGE）
     * @param printLabelItem 明细项（用于隐藏状态同步）
     */
    private void fitRemarkText(TextView remarkView, View parent, String text, PrintLabelItemBean printLabelItem) {
        // Nothing is measured while the remark or the code image is gone, so a hidden remark stays
        // hidden and keeps its font size.
        if (this.remarkView.getVisibility() == View.GONE || codeImage.getVisibility() == View.GONE) {
            return;
        }
        float size = 12;
        int[] location = new int[2];
        Rect leftInfoRect = new Rect();
        int[] location2 = new int[2];
        Rect remarkRect = new Rect();

        // Sizes are in sp: SMALL 12, MEDIUM 20, LARGE 32; an unknown mark keeps the default of 12.
        switch (text) {
            case "SMALL":
                size = 12;
                break;
            case "MEDIUM":
                size = 20;
                break;
            case "LARGE":
                size = 32;
                break;
        }
        parent.getLocationInWindow(location);
        leftInfoRect.left = location[0];
        leftInfoRect.top = location[1];
        leftInfoRect.right = leftInfoRect.left + parent.getMeasuredWidth();
        leftInfoRect.bottom = leftInfoRect.top + parent.getMeasuredHeight();

        remarkView.getLocationInWindow(location2);
        // The view's own paint is borrowed to measure at the candidate size, and its previous text
        // size is put back right after the StaticLayout is built, so the visible text does not
        // change until the check passes.
        float textSize = remarkView.getPaint().getTextSize();
        TextPaint textPaint = remarkView.getPaint();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics()));
        int maxWidth = leftLayout.getMeasuredWidth() - leftLayout.getPaddingRight() - leftLayout.getPaddingLeft();
        // The wrap width is leftLayout's inner width; line spacing is multiplier 1 plus 2 px
        // extra, with no extra padding.
        StaticLayout staticLayout = new StaticLayout(remarkView.getText(), textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 2, false);
        remarkView.getPaint().setTextSize(textSize);

        int actualTextHeight = staticLayout.getHeight(); // 实际文本占高
        remarkRect.left = location2[0];
        remarkRect.top = location2[1];
        remarkRect.right = remarkRect.left + remarkView.getMeasuredWidth(); // 控件宽度
        // Only the height of this rect is used, so its top and bottom come down to the measured
        // text height.
        remarkRect.bottom = remarkRect.top + actualTextHeight; // 使用真实文本高度计算底部

        // The space left for the remark is the info area's height minus the code image and the
        // vertical padding; for example 300 − 150 − 10 − 10 leaves 130 px, so 140 px of text would
        // be hidden.
        int remarkMaxHeight = leftInfoRect.height() - codeImage.getMeasuredHeight() - parent.getPaddingBottom() - parent.getPaddingTop();
        if (remarkRect.height() > remarkMaxHeight) {
            remarkView.setVisibility(View.GONE);
            remarkView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            hideFontSizePanel();
            if (listener != null) {
                listener.onItemVisibilityChanged(printLabelItem, true);
            }
            // After hiding, the item is reset to SMALL at 12 sp, so a later refresh starts from
            // the smallest size.
            printLabelItem.setFontSize("SMALL");
            remarkView.setTextSize(12);
        } else {
            // TextView.setTextSize(float) takes sp, which matches the unit used for the
            // measurement above.
            remarkView.setTextSize(size);
        }
    }


    private void initRecycler() {
        // This list instance is shared by reference with the adapter and PrintLabelTouchHelper, so
        // it must be changed in place and never reassigned.
        items = new ArrayList<>();
        labelRecycler = rootView.findViewById(R.id.rv_right_print_label);
        adapter = new PrintLabelAdapter(context, items, labelHolder);
        layoutManager = new ScrollLimitLayoutManager(context);
        // With vertical scrolling off, rows that do not fit are not scrolled into view;
        // removeOverflowItem drops them instead.
        layoutManager.setVerticalScrollEnabled(false);
        adapter.setOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });
        labelRecycler.setLayoutManager(layoutManager);
        labelRecycler.setAdapter(adapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // 明细支持长按拖动排序（模板预览内排序）
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 允许上下两个方向拖动
                int drugFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // The swipe flags are 0, so rows cannot be swiped away and onSwiped is never
                // triggered.
                return makeMovementFlags(drugFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    // Adjacent swaps move the dragged row one step at a time; moving from 1 to 3
                    // swaps (1,2) and then (2,3), so the rows in between shift up by one.
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(items, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(items, i, i - 1);
                    }
                }
                // 更新排序号（sequence）
                for (PrintLabelItemBean labelItem : items) {
                    // Each sequence is reset to the row's current index, so buildTemplate writes
                    // the order the user sees.
                    labelItem.setSequence(items.indexOf(labelItem));
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //侧滑的时候执行该方法
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // 拖拽结束
                super.clearView(recyclerView, viewHolder);
                // 拖拽结束,把item设置成白色
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                // When the drag ends, the font size panel is closed along with the highlight.
                hideFontSizePanel();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //长按选中条目时执行
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // item被长按选中时，被选中的item高亮显示
                    for (int i = 0; i < items.size(); i++) {
                        // Only attached rows are returned by findViewByPosition; others are
                        // skipped and get their background when rebound.
                        View rvchild = labelRecycler.getLayoutManager().findViewByPosition(i);
                        if (rvchild != null) {
                            rvchild.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                        }
                    }
                    viewHolder.itemView.setBackgroundResource(R.drawable.bg_dotted_line);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });
        itemTouchHelper.attachToRecyclerView(labelRecycler);
    }

    /**
     * 按照标签打印设计，布局设置
     */
    private void initViews() {
        labelHolder = (LinearLayout) rootView.findViewById(R.id.ll_print_label_real_holder);
        // 字号选项：小/中/大
        fontSizeOptions = new ArrayList<>();
        fontSizeOptions.add(context.getString(R.string.print_label_font_size_small));
        fontSizeOptions.add(context.getString(R.string.print_label_font_size_medium));
        fontSizeOptions.add(context.getString(R.string.print_label_font_size_large));

        // The picker is built without a listener; showFontSizePicker installs one for the current
        // target each time it is shown.
        fontSizePicker = new OptionsPickerBuilder(context, null).setTitleBgColor(ContextCompat.getColor(context, R.color.color_00A6F5)).setTitleColor(ContextCompat.getColor(context, R.color.white))
                .setTitleText("").setCancelColor(ContextCompat.getColor(context, R.color.white)).setSubmitColor(ContextCompat.getColor(context, R.color.white))
                .setSubmitText(context.getString(R.string.ok)).setOutSideCancelable(false).build();

        // The first and third columns are empty, so fontSizeOptions appears as the single middle
        // column.
        fontSizePicker.setNPicker(new ArrayList<>(), fontSizeOptions, new ArrayList<>());

        fontSizePanel = (LinearLayout) rootView.findViewById(R.id.ll_print_label_font_size);
        commonLabel = (TextView) rootView.findViewById(R.id.tv_common_label);
        commonValue = (TextView) rootView.findViewById(R.id.tv_common_value);
        commonLabel.setText(R.string.print_label_font_size_title);
        // This single remark bean is reused by addItem and compared by identity in
        // removeOverflowItem; its sequence stays -1 until applyTemplateProps or addItem sets one.
        remarkItem = new PrintLabelItemBean("printRemarkFlag", -1);
        codeImage = (ImageView) rootView.findViewById(R.id.iv_code);
        leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_left);
        leftInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_left_print_info);
        remarkView = (TextView) rootView.findViewById(R.id.tv_print_remark);
        // 点击备注：显示字号选择器（小/中/大）
        remarkView.setOnClickListener(view -> {
            onRemarkClick(view);
        });
    }

    private void dispatchAddResult(boolean dragHint, PrintLabelItemBean dragBean) {
        // If any trailing item had to be dropped, the listener was already told about each removal
        // there, so the added item is not reported as kept.
        boolean hasRemarkItem = removeOverflowItem(dragHint);
        if (!hasRemarkItem) {
            if (listener != null) {
                listener.onItemVisibilityChanged(dragBean, false);
            }
        }
    }

    private void onItemClick(View view, int position) {
        // 标签项点击：显示字号选择器，并联动预览控件字号与高度自适应
        PrintLabelItemBean tempItem = items.get(position);
        // 从文本项进入字号设置，备注背景还原为无边框样式
        remarkView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        // The picker's confirm is bound to this row's bean, and the bean keeps the chosen size
        // even if the rows are reordered before confirming.
        showFontSizePicker(tempItem.getProp(), tempItem.getFontSize(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options2 > fontSizeOptions.size() || options2 < 0) {
                    ToastUtils.showShortToast(context, context.getString(R.string.print_label_font_select_toast));
                } else {
                    commonValue.setText(fontSizeOptions.get(options2));
                    String selected = fontSizeOptions.get(options2);
                    String fontSize = "SMALL";
                    switch (selected) {
                        case "大":
                            fontSize = "LARGE";
                            break;
                        case "中":
                            fontSize = "MEDIUM";
                            break;
                        case "小":
                            fontSize = "SMALL";
                            break;
                        default:
                            fontSize = "SMALL";
                            break;
                    }
                    tempItem.setFontSize(fontSize);
                    // A full refresh redraws the row at its new size; the overflow check is posted
                    // until after layout so rows pushed out by a larger font are dropped.
                    adapter.notifyDataSetChanged();
                    labelRecycler.post(() -> {
                        removeOverflowItem(false);
                    });
                }
            }
        });
    }

    private void onRemarkClick(View view) {
        // 备注点击：显示字号选择器，并取消文本项的选中状态
        for (PrintLabelItemBean item : items) {
            // Clearing every row's selection makes the remark the only highlighted target while
            // its size is being chosen.
            item.setSelect(false);
        }
        adapter.notifyDataSetChanged();
        view.setBackgroundResource(R.drawable.bg_dotted_line);
        showFontSizePicker("printRemarkFlag", remarkItem.getFontSize(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options2 > fontSizeOptions.size() || options2 < 0) {
                    ToastUtils.showShortToast(context, context.getString(R.string.print_label_font_select_toast));
                } else {
                    commonValue.setText(fontSizeOptions.get(options2));
                    applyRemarkFontSize(fontSizeOptions.get(options2));
                }
            }
        });
    }

    private void checkOverflow() {
        removeOverflowItem(false);
    }

    private void refreshRemarkSize() {
        // Re-measures the remark at its stored font size; postRemarkRefresh runs this after
        // leftLayout's next layout.
        fitRemarkText(remarkView, leftInfoLayout, remarkItem.getFontSize(), remarkItem);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setAllContentGravity(int gravity) {
        for (PrintLabelItemBean item : items) {
            item.setContentGravity(gravity);
        }
        adapter.notifyDataSetChanged();
    }

    public void postRemarkRefresh() {
        leftLayout.post(() -> refreshRemarkSize());
    }

    public void removeItemByProp(String prop, boolean notify) {
        if (ParseUtils.isEmptyList(items)) return;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            // Only the first row with this prop is removed; when the prop is absent, nothing
            // changes and no refresh happens.
            if (items.get(i).getProp().equals(prop)) {
                index = i;
                break;
            }
        }
        if (index < 0) return;
        items.remove(index);
        if (notify) {
            adapter.notifyDataSetChanged();
            boolean found = false;
            for (PrintLabelItemBean item : items) {
                // The panel stays open only when its tag matches a prop still in the list; a null
                // tag, or a tag for the remark shown outside the list, closes it.
                if (fontSizePanel.getTag() == null) {
                    continue;
                }
                if (item.getProp().equals(fontSizePanel.getTag())) {
                    found = true;
                    break;
                }
            }
            // 字号面板对应的项已不在列表中时收起面板
            if (!found) {
                hideFontSizePanel();
            }
        }
    }

    public void notifyAndPost(boolean notify, Runnable runnable) {
        if (notify) {
            adapter.notifyDataSetChanged();
        }
        // The runnable is posted on the recycler, so it runs after the refresh has been laid out.
        labelRecycler.post(runnable);
    }

    public void setOnItemVisibilityListener(OnItemVisibilityListener listener) {
        this.listener = listener;
    }

    public void setTemplate(LabelPrintVO data, List<LabelPrintTemplateVO> templates) {
        // An empty or null template list is ignored, so the preview keeps its previous state.
        if (ParseUtils.isEmptyList(templates)) return;
        this.templates = templates;
        // An empty tag size falls back to S70_40; false skips the remark re-layout, because
        // applyTemplateProps posts its own.
        setTemplateSize(TextUtils.isEmpty(data.getPrintTagSize()) ? "S70_40" : data.getPrintTagSize(), false);
        // The props are applied only after the new preview height has taken effect, so the
        // overflow checks that follow measure the right space.
        labelHolder.post(() -> {
            applyTemplateProps(templates);
        });
    }

    public void showFontSizePicker(String prop, String fontSize, OnOptionsSelectListener pickerChooseListener) {
        fontSizePanel.setVisibility(View.VISIBLE);
        // The tag records which prop the panel is editing; removeItemByProp reads it and
        // hideFontSizePanel clears it.
        fontSizePanel.setTag(prop);
        switch (fontSize) {
            case "SMALL":
                commonValue.setText(R.string.print_label_font_size_small);
                break;
            case "MEDIUM":
                commonValue.setText(R.string.print_label_font_size_medium);
                break;
            case "LARGE":
                commonValue.setText(R.string.print_label_font_size_large);
                // An unknown font size leaves the previous label text in the panel.
                break;
        }
        // The listener is replaced each time, so a confirm always goes to the most recently
        // selected target.
        fontSizePicker.setOptionsSelectListener(pickerChooseListener);
        fontSizePanel.setOnClickListener(v -> onFontSizeClick(v));
    }

    void updateItemRects() {
        for (int i = 0; i < items.size(); i++) {
            PrintLabelItemBean bean = items.get(i);
            // Rows that are not attached, or whose root view has a different id, keep their old
            // rect.
            View child = labelRecycler.getLayoutManager().findViewByPosition(i);
            if (child != null && child.getId() == R.id.ll_print_label_container) {
                View childView = child.findViewById(R.id.tv_print_label_item);
                View right = rootView.findViewById(R.id.ll_right);
                int[] location = LabelPrintParamBuilder.getRelativeLocation(childView, rootView);
                // The rect's x and y come from LabelPrintParamBuilder.getRelativeLocation for the
                // row's text and rootView; its width is ll_right's full width and its height is
                // the text view's.
                Rect rect = new Rect(location[0], location[1], location[0] + right.getMeasuredWidth(), location[1] + childView.getMeasuredHeight());
                bean.setRect(rect);
            }
        }
    }

    /**
     * @param size                  标签尺寸
     * @param applyRemarkSelfLayout 是否在尺寸变更后重新检查溢出并刷新备注布局
     */
    public void setTemplateSize(String size, boolean applyRemarkSelfLayout) {
        templateSize = size;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) labelHolder.getLayoutParams();
        // 标签尺寸与预览高度的对应：S70_40、S80_60、S100_100
        switch (size) {
            case "S70_40":
                params.height = DensityUtils.dp2px(context, 160F);
                break;
            case "S80_60":
                params.height = DensityUtils.dp2px(context, 240F);
                break;
            case "S100_100":
                params.height = DensityUtils.dp2px(context, 400F);
                break;
        }
        labelHolder.setLayoutParams(params);
        if (applyRemarkSelfLayout) {
            // Posting lets the new height be laid out before overflow items are dropped and the
            // remark is re-fitted.
            labelHolder.post(() -> resetRemarkState());
        }
    }

    public void setLabelValue(String prop, String value) {
        if (adapter.getPropLabelMap() != null) {
            // Nothing is stored while the adapter has no map.
            adapter.getPropLabelMap().put(prop, value);
        }
    }

    public void addItem(String name, boolean drag, boolean sizeCheck) {
        boolean exists = false;
        // 禁止重复：已存在相同prop时不添加
        if (!ParseUtils.isEmptyList(items)) {
            for (PrintLabelItemBean existing : items) {
                // Rows are unique by prop, so a repeated add does nothing, even for the remark.
                if (name.equals(existing.getProp())) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                return;
            }
        }
        PrintLabelItemBean item;
        if ("printRemarkFlag".equals(name)) {
            // The remark enters the list as the shared remarkItem, so its identity check in
            // removeOverflowItem and its font size stay linked to remarkView.
            remarkItem.setSequence(items.size());
            remarkItem.setSelect(false);
            item = remarkItem;
        } else {
            item = new PrintLabelItemBean(name, items.size());
        }
        items.add(item);
        if (drag) {
            // Without drag nothing is refreshed here; the caller has to refresh, for example with
            // refreshAdapter or notifyAndPost.
            adapter.notifyItemInserted(items.size() - 1);
            PrintLabelItemBean dragItem = item;
            labelRecycler.post(() -> {
                // The overflow check is posted until after the inserted row is laid out; sizeCheck
                // decides whether a removal shows the bound-limit toast.
                dispatchAddResult(sizeCheck, dragItem);
            });
        }
    }

    public boolean removeOverflowItem(boolean dragImmediate) {
        // 移除超出可视区域的最后一项，避免标签出现滚动，若移除后仍溢出则递归处理
        if (items.isEmpty()) {
            return false;
        }
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        // When the last row is fully visible, everything fits. When no row is fully visible, the
        // position is -1, so the last row is still removed.
        if (lastVisible == items.size() - 1) {
            // 最后一项已在可见末位，无需移除
            return false;
        }
        PrintLabelItemBean item = items.get(Math.max(items.size() - 1, 0));
        // Only the last row is dropped, and if it is the shared remark its size is reset, so it
        // comes back as SMALL.
        if (item == remarkItem) {
            // 直接移除备注时，重置备注字体大小
            remarkItem.setFontSize("SMALL");
        }

        items.remove(item);
        if (dragImmediate) {
            ToastUtils.showShortToast(context, context.getString(R.string.print_label_bound_limit));
            // The flag is cleared before the recursive call, so at most one toast is shown even if
            // several rows are dropped.
            dragImmediate = false;
        }
        if (listener != null) {
            listener.onItemVisibilityChanged(item, true);
            // The panel is closed only when a listener is set.
            if (fontSizePanel.getVisibility() == View.VISIBLE) {
                hideFontSizePanel();
            }
        }
        adapter.notifyDataSetChanged();
        // The recursive call repeats the visibility check until the last row fits or the list is
        // empty; the return value is true when at least one row was removed.
        removeOverflowItem(dragImmediate); // 可能需要递归移除多个
        return true;
    }

    public List<PrintLabelItemBean> getItems() {
        // This is the live shared list, not a copy, so changes made through it show up in the
        // preview.
        return items;
    }

    public String getLabelValue(String prop) {
        if (adapter.getPropLabelMap() != null) {
            // A prop that is missing from the map gives null, while a missing map gives an empty
            // string.
            return (String) adapter.getPropLabelMap().get(prop);
        }
        return "";
    }

    public List<LabelPrintTemplateVO> buildTemplate() {
        LabelPrintTemplateVO templateVO;
        if (ParseUtils.isEmptyList(templates)) {
            templates = new ArrayList<>();
            templateVO = new LabelPrintTemplateVO();
            templateVO.setName("");
            // The placeholder size is replaced by templateSize below; the name is set only for a
            // newly created template.
            templateVO.setSize("S70_40");
        } else {
            // An existing first template is changed in place, and any other templates are
            // discarded by the clear below.
            templateVO = templates.get(0);
        }
        List<LabelPrintTemplatePropVO> list = new ArrayList<>();
        for (PrintLabelItemBean item : items) {
            // Rows are written in list order with their stored sequences, which onMove and
            // applyTemplateProps keep equal to the row index.
            list.add(new LabelPrintTemplatePropVO(item.getProp(), item.getFontSize(), item.getFontStyle(), item.getSequence()));
        }
        // 备注控件与条码均可见时，备注追加到末尾
        if (remarkView.getVisibility() == View.VISIBLE && codeImage.getVisibility() == View.VISIBLE) {
            // The remark is written only when it is shown by remarkView beside the code image, and
            // it gets the next sequence: after three rows it gets 3.
            list.add(new LabelPrintTemplatePropVO(remarkItem.getProp(), remarkItem.getFontSize(), remarkItem.getFontStyle(), list.size()));
        }
        templateVO.setProps(list);
        templateVO.setSize(templateSize);
        // Because setTemplate stored the caller's list, clearing here also shrinks that list to
        // the one returned template.
        templates.clear();
        templates.add(templateVO);
        return templates;
    }

    public void hideFontSizePanel() {
        // Clearing the tag first means removeItemByProp no longer treats any prop as the one being
        // edited.
        fontSizePanel.setTag(null);
        fontSizePanel.setVisibility(View.GONE);
    }
}
