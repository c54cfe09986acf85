/*
 * Builds a grid of selectable option cells from a SelectItemModel, toggles each cell's checked
 * state on click, and reports every change to an OnItemSelectListener. Callers set the style and
 * data, call initContainer, then call buildItems to fill contentLayout with rows. Plain items flow
 * into rows of columnCount cells. A numeric item gets a row of its own, with a lower and an upper
 * EditText whose NumTextWatcher writes the filtered input back into the model. itemViews is
 * indexed like the model's values, so click positions, exclusive selection and applyDecorations
 * can all use the same index.
 */
package com.zalvania.base.view.slideview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.bean.NumSubSelectItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.view.ActionCallback;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BaseSlideSelectView_N extends LinearLayout implements ActionCallback {

    protected Context context;

    /**
     * 已选中的数据集合
     */
    protected SelectItemModel selectItemModel = null;

    /**
     * 选择的模式
     */
    private int selectMode = 12;

    /**
     * Called after every click from createItemView's handler; it is set only through bindData.
     */
    protected OnItemSelectListener itemListener;

    /**
     * 用于存放可编辑的View
     */
    protected List<TextView> editTexts = new ArrayList<>();
    /**
     * 用于存放每个Item的View
     */
    protected List<TextView> itemViews = new ArrayList<>();

    /**
     * 整体的root布局
     */
    protected LinearLayout rootLayout;
    /**
     * 内容布局
     */
    protected LinearLayout contentLayout;

    /**
     * 1001 is the only value any method here tests for; it switches margins, sizes, text size and
     * drawables.
     */
    private int styleName = 0;

    /**
     * 字体大小
     */
    private float textSize = 11;
    /**
     * 一行的item个数
     */
    private int columnCount = 3;

    /**
     * Pixel size of each cell and numeric field. It is read only when a view is created, so
     * changing it affects only views built afterwards.
     */
    private int itemWidth;

    private int itemHeight;

    /**
     * 最后一列的index，columnCount-1
     */
    private int lastColumnIndex = 2;

    /**
     * Left and right row and title margin in dp; setCurrentStyleName raises it from 8 to 20.
     */
    private float horizontalPadding = 8;
    /**
     * item之间的间距
     */
    protected float itemGap = 10;
    /**
     * 第一层的key是否使用tag中的数据
     */
    protected boolean useFirstTag;


    public BaseSlideSelectView_N(Context context) {
        super(context);
        init(context);
    }

    public BaseSlideSelectView_N(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置node的Decoration
     * @param slideDecoration
     */
    public void setSlideDecoration(SlideDecoration slideDecoration){
        // Applies at once to the views already in itemViews; views built later get icons only when
        // applyDecorations runs again.
        this.slideDecoration = slideDecoration;
        applyDecorations();
    }

    /**
     * 为Node添加overlay图层角标
     */
    protected void applyDecorations(){
        // View.getOverlay exists from API 18, so on older devices no decoration is drawn.
        if (Build.VERSION.SDK_INT >= 18 && slideDecoration != null && itemViews != null) {
            Rect bounds = new Rect();
            int[] xy = new int[2];
            for (int i = 0; i < itemViews.size(); i++) {
                // bounds and xy are reused for each item and reset first, because the provider
                // writes into them. A provider that leaves them alone gets empty bounds and zero
                // padding.
                bounds.setEmpty();
                xy[0] = xy[1] = 0;
                TextView textView = itemViews.get(i);
                Drawable icon = slideDecoration.getDecoration(i, bounds, xy);
                // A null icon leaves the view's current overlay as it is.
                if (icon != null) {
                    ScaleDrawable scaleDrawable = new ScaledIconDrawable(icon, xy[0], xy[1]);
                    //手动指定范围
                    scaleDrawable.setBounds(bounds.left, bounds.top, bounds.left + icon.getMinimumWidth(), bounds.top + icon.getMinimumHeight());
                    //覆盖原先的旧图片
                    textView.getOverlay().clear();
                    //设置新的角标
                    textView.getOverlay().add(scaleDrawable);
                }
            }
        }
    }

    protected SlideDecoration slideDecoration;


    /**
     * The view is its own root: vertical, full width, with 12dp top padding that
     * setCurrentStyleName(1001) removes. The default cell is 88x36 dp.
     */
    protected void init(Context context) {
        this.context = context;
        rootLayout = this;

        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout.setOrientation(VERTICAL);
        rootLayout.setLayoutParams(params2);
        rootLayout.setPadding(0, DensityUtils.dpToPx(context, 12), 0, 0);

        itemWidth = DensityUtils.dpToPx(context, 88);
        itemHeight = DensityUtils.dpToPx(context, 36);
    }

    /**
     * contentLayout stays null until this runs. Each call appends another container to the root.
     */
    protected void initContainer() {
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(VERTICAL);
        rootLayout.addView(contentLayout);
    }

    /**
     * Only stores the model and listener; the title is not used and nothing is built. A null model
     * is ignored and the previous one kept.
     */
    public void bindData(String title, SelectItemModel selectItemModel, OnItemSelectListener itemListener) {
        if (selectItemModel == null) {
            return;
        }
        this.itemListener = itemListener;
        this.selectItemModel = selectItemModel;
    }


    /**
     * Clears both view lists so indices restart at 0, but leaves any rows already in contentLayout
     * in place.
     */
    protected void buildItems(LinearLayout contentLayout) {
        editTexts.clear();
        // itemViews gets exactly one entry per value, in order, so a value's index is also its
        // view's index.
        itemViews.clear();
        //当前行
        LinearLayout lay = new LinearLayout(context);
        if (selectItemModel == null) {
            return;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null || values.size() == 0) {
            return;
        }
        // The row created before the loop is never added; it has no children, so the first pass
        // always starts a real row.
        for (int i = 0; i < values.size(); i++) {
            SubSelectItemModel model = values.get(i);
            // prev is null for the first value, so the first value is treated as following a
            // non-numeric item.
            SubSelectItemModel prev = getItemOrNull(values, i - 1), next = model;
            boolean a = prev instanceof NumSubSelectItemModel;
            boolean b = next instanceof NumSubSelectItemModel;
            //判断是否超过每行的最大数量，或者前后item为数值输入项，都要创建新行
            if (lay.getChildCount() % columnCount == 0 || a || b) {
                // A new row starts when the row is full or the item before or this one is numeric.
                // With columnCount 3 and four plain items, the fourth finds 3 % 3 == 0 and starts
                // row two; the item after a numeric one starts a new row because a is true.
                lay = createRow();
                //添加新的行
                contentLayout.addView(lay);
            }
            if (b) {
                // A numeric row holds three children (field, line, field), so no plain item shares
                // it.
                addNumItemRow(lay, (NumSubSelectItemModel) next, i);
                //将空的TextView存储起来 保证index一致
                itemViews.add(new TextView(context));
            } else {
                TextView inflate = createItemView(lay, model, i);
                itemViews.add(inflate);
            }
        }
    }

    /**
     * Rows get horizontalPadding on both sides and a top margin of 10dp under style 1001,
     * otherwise 7dp.
     */
    protected LinearLayout createRow() {
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (styleName == 1001) {
            params.setMargins(DensityUtils.dpToPx(context, horizontalPadding), DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, horizontalPadding), 0);
        } else {
            params.setMargins(DensityUtils.dpToPx(context, horizontalPadding), DensityUtils.dpToPx(context, 7), DensityUtils.dpToPx(context, horizontalPadding), 0);
        }
        LinearLayout lay = new LinearLayout(context);
        lay.setGravity(Gravity.CENTER_VERTICAL);
        lay.setLayoutParams(params);
        return lay;
    }

    protected void addDivider(LinearLayout contentLayout) {
        if (contentLayout == null) {
            return;
        }
        // One pixel high, full width. The "FLAG_LINE" tag marks the view as a divider; the top
        // margin is 15dp, or 10dp under style 1001.
        LinearLayout.LayoutParams itemLine = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        if (styleName == 1001) {
            itemLine.setMargins(0, DensityUtils.dpToPx(context, 10), 0, 0);
        } else {
            itemLine.setMargins(0, DensityUtils.dpToPx(context, 15), 0, 0);
        }
        View divider = new View(context);
        divider.setTag("FLAG_LINE");
        divider.setLayoutParams(itemLine);
        divider.setBackgroundColor(getResources().getColor(R.color.bg_list));
        contentLayout.addView(divider);

    }

    protected void addTitle(LinearLayout contentLayout, String title) {
        if (title == null || contentLayout == null) {
            return;
        }
        // Uses the textSize field, which is 11 by default and 15 after setCurrentStyleName(1001).
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (styleName == 1001) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dpToPx(context, horizontalPadding), DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, horizontalPadding), 0);
        } else {
            params.setMargins(DensityUtils.dpToPx(context, horizontalPadding), 0, DensityUtils.dpToPx(context, horizontalPadding), 0);
        }
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextSize(textSize);
        view.setLayoutParams(params);
        view.setTextColor(getResources().getColor(R.color.color_666666));
        contentLayout.addView(view);
    }

    protected void addNumItemRow(LinearLayout parentLayout, NumSubSelectItemModel selectItemModel, int position) {
        if (parentLayout == null || selectItemModel == null) {
            return;
        }
        // Both fields share these itemWidth x itemHeight params; the line between them is half the
        // item width wide and 1dp high.
        LinearLayout.LayoutParams params = new LayoutParams(itemWidth, itemHeight);
        EditText editTextView = new EditText(context);
        editTextView.setText(selectItemModel.getName());
        editTextView.setMaxLines(2);
        editTextView.setEllipsize(TextUtils.TruncateAt.END);
        editTextView.setTextSize(12);
        editTextView.setGravity(Gravity.CENTER);
        editTextView.setPadding(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 5), 0);
        // The focus listener shows the checked style while a field has focus.
        editTextView.setOnFocusChangeListener(focusListener);
        // true marks this as the lower field, whose input goes to the model's Q value; the second
        // field passes false and writes Z.
        editTextView.addTextChangedListener(new NumTextWatcher(editTextView, selectItemModel, true));
        applyItemStyle(editTextView, false);

        editTextView.setLayoutParams(params);

        LinearLayout.LayoutParams s_v = new LayoutParams(itemWidth / 2, DensityUtils.dpToPx(context, 1));
        View splitView = new View(context);
        splitView.setBackgroundColor(Color.parseColor("#979797"));
        s_v.setMargins(DensityUtils.dpToPx(context, 10), 0, DensityUtils.dpToPx(context, 10), 0);
        splitView.setLayoutParams(s_v);

        EditText editTextView2 = new EditText(context);
        editTextView2.setText(selectItemModel.getName());
        editTextView2.setMaxLines(2);
        editTextView2.setEllipsize(TextUtils.TruncateAt.END);
        editTextView2.setTextSize(12);
        editTextView2.setGravity(Gravity.CENTER);
        editTextView2.setPadding(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 5), 0);
        editTextView2.setOnFocusChangeListener(focusListener);
        editTextView2.addTextChangedListener(new NumTextWatcher(editTextView2, selectItemModel, false));
        applyItemStyle(editTextView2, false);

        editTextView2.setLayoutParams(params);
        parentLayout.addView(editTextView);
        parentLayout.addView(splitView);
        parentLayout.addView(editTextView2);

        // Runs after the watchers are attached, so these values pass through NumTextWatcher. An
        // empty stored value leaves the field blank and shows the hint.
        editTextView.setText(TextUtils.isEmpty(selectItemModel.getInputValueQ()) ? "" : selectItemModel.getInputValueQ());
        editTextView2.setText(TextUtils.isEmpty(selectItemModel.getInputValueZ()) ? "" : selectItemModel.getInputValueZ());
        editTextView.setHint("-∞");
        editTextView2.setHint("+∞");
        editTexts.add(editTextView);
        editTexts.add(editTextView2);
        // findEditTexts looks up the fields by these exact tag strings.
        editTextView.setTag(selectItemModel.toString() + "Q");
        editTextView2.setTag(selectItemModel.toString() + "Z");
    }


    public SelectItemModel getSelectItemModel() {
        return selectItemModel;
    }

    @SuppressLint("ResourceAsColor")
    protected TextView createItemView(LinearLayout parentLayout, SubSelectItemModel model, int position) {
        if (parentLayout == null || model == null) {
            // When there is no parent or model, a detached TextView is returned so buildItems can
            // still keep itemViews aligned.
            return new TextView(context);
        }
        LinearLayout.LayoutParams params = new LayoutParams(itemWidth, itemHeight);
        //不是每行最后一列时，右侧留出间距
        if (parentLayout.getChildCount() % columnCount != lastColumnIndex) {
            // Only the last cell of a row has no right gap. With columnCount 3, a row already
            // holding 2 children gives 2 % 3 == 2, which equals lastColumnIndex, so the third cell
            // has no margin.
            params.setMargins(0, 0, DensityUtils.dpToPx(context, itemGap), 0);
        }
        TextView textView = new TextView(context);
        textView.setText(model.getName());
        textView.setMaxLines(2);

        //设置容纳不了所有文字时候，末尾用省略号...
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtils.dpToPx(context, 5), 0, DensityUtils.dpToPx(context, 5), 0);
        textView.setLayoutParams(params);
        applyItemStyle(textView, false);

        /**
         * 选中事件
         */
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // b is the state before this click.
                boolean b = model.isChecked();
                // 13 refuses to uncheck the only checked item, 14 refuses to uncheck any checked
                // item, and other modes toggle freely. Modes 11 and 14 then clear the other items
                // in onItemChecked.
                if (selectMode == 13) {
                    if (b && hasSingleChecked()) {
                        return;
                    }
                } else if (selectMode == 14) {
                    if (b) return;
                }
                // The model state is flipped first, because onItemChecked and the listener both
                // read the new state.
                model.setState(!b);
                onItemChecked(position, model);
                if (useFirstTag) {
                    // With useFirstTag, the Integer stored on this view under R.id.tag_first is
                    // reported instead of the cell's position.
                    itemListener.onItemSelected((Integer) getTag(R.id.tag_first), selectItemModel);
                } else {
                    itemListener.onItemSelected(position, selectItemModel);
                }
            }
        });

        parentLayout.addView(textView);
        // The tag is the model object, which findEditTexts skips because it only matches String
        // tags.
        textView.setTag(model);
        return textView;
    }

    /**
     * 是否恰好只有一项被选中
     */
    private boolean hasSingleChecked() {
        // Counts checked entries among all values, numeric ones included. The method returns true
        // only when the count is exactly 1.
        if (selectItemModel == null) {
            return false;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null || values.size() == 0) {
            return false;
        }
        int count = 0;
        for (SubSelectItemModel one : selectItemModel.getValues()) {
            if (one.isChecked()) {
                count++;
            }
        }
        return count == 1;
    }

    /**
     * 这里监听是单选还是多选
     *
     * @param position
     * @param model
     */
    private void onItemChecked(int position, SubSelectItemModel model) {
        if (itemViews == null || itemViews.isEmpty()) {
            return;
        }
        // For a mode outside 11 to 14 the state is still flipped by the caller, but no view is
        // restyled.
        if (selectMode == 11 || selectMode == 14) {
            selectExclusive(position, model);
            //多选
        } else if (selectMode == 12) {
            refreshItemView(position, model);
        } else if (selectMode == 13) {
            refreshItemView(position, model);
        }

    }

    /**
     * Used in modes 12 and 13, where only the clicked cell changes.
     */
    private void refreshItemView(int position, SubSelectItemModel model) {
        //多选修改UI
        applyItemStyle(itemViews.get(position), model.isChecked());
    }

    /**
     * 互斥
     *
     * @param position
     * @param model
     */
    private void selectExclusive(int position, SubSelectItemModel model) {
        //刷新当前项UI
        applyItemStyle(itemViews.get(position), model.isChecked());
        // The clicked cell has already been restyled. Every other value is then unchecked and
        // restyled through its index i, which matches itemViews because of the placeholders; the
        // identity check keeps the clicked model's new state.
        if (selectItemModel == null) {
            return;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null) {
            return;
        }
        int i = 0;
        for (SubSelectItemModel one : values) {
            //去除掉重复判断自己，比较的是地址
            if (one != model) {
                one.setState(false);
                if (i < itemViews.size()) {
                    applyItemStyle(itemViews.get(i), one.isChecked());
                }
            }
            i++;
        }

    }

    /**
     * Four looks (checked or not, style 1001 or not). They are used for cells, numeric fields and
     * focus changes alike.
     */
    protected void applyItemStyle(TextView textView, boolean checked) {
        if (textView == null) {
            return;
        }
        if (checked) {
            if (styleName == 1001) {
                //选中样式
                textView.setBackground(getResources().getDrawable(R.drawable.slide_view_space_corner_confirm_pad));
                textView.setTextColor(getResources().getColor(R.color.color_00A6F5));
            } else {
                //选中样式
                textView.setBackground(getResources().getDrawable(R.drawable.slide_view_space_corner_confirm));
                textView.setTextColor(getResources().getColor(R.color.color_ffbc4d));
            }
        } else {
            //默认样式
            if (styleName == 1001) {
                textView.setBackground(getResources().getDrawable(R.drawable.slide_view_space_corner_normal_pad));
                textView.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                textView.setBackground(getResources().getDrawable(R.drawable.slide_view_space_corner_normal));
                textView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * 通过EditText的Tag标记来查找Edit
     *
     * @param model
     * @return
     */
    public EditText[] findEditTexts(SubSelectItemModel model) {
        // Slot 0 holds the lower (Q) field and slot 1 the upper (Z) field. A slot with no match
        // stays null, and a later match overwrites an earlier one.
        EditText[] edit = new EditText[2];
        for (TextView textView : editTexts) {
            Object tag = textView.getTag();
            //判断是sub还是num
            if (!(tag instanceof String)) {
                continue;
            }
            String tag_item = (String) tag;
            if (tag_item.equals(model.toString() + "Q")) {
                edit[0] = (EditText) textView;
            } else if (tag_item.equals(model.toString() + "Z")) {
                edit[1] = (EditText) textView;
            }
        }
        return edit;
    }

    protected SubSelectItemModel getItemOrNull(List<SubSelectItemModel> values, int i) {
        // Any index outside 0..size-1 gives null, e.g. -1 for the first item's predecessor.
        if (i < 0 || i > values.size() - 1) {
            return null;
        } else {
            return values.get(i);
        }
    }

    /**
     * Only 1001 changes the layout values. Other values are just stored and keep the current
     * sizes, so call this before building.
     */
    public void setCurrentStyleName(int styleName) {
        this.styleName = styleName;
        if (styleName == 1001) {
            rootLayout.setPadding(0, 0, 0, 0);
            itemWidth = DensityUtils.dpToPx(context, 100);
            itemHeight = DensityUtils.dpToPx(context, 40);
            textSize = 15;
            columnCount = 4;
            // Recomputed here so createItemView's last-column test stays consistent with the new
            // column count of 4.
            lastColumnIndex = columnCount - 1;
            horizontalPadding = 20;
            itemGap = 20;
        }
    }

    public int getCurrentStyleName() {
        return styleName;
    }


    public void setDefaultPositions(int[] p) {
        // Ignored until bindData has stored a model.
        if (selectItemModel != null && p != null) {
            selectItemModel.setDefaultPositions(p);
        }
    }

    public void setSpacePerWidth(int spacePerWidth) {
        // Takes pixels directly, unlike the dp values set in init. A later
        // setCurrentStyleName(1001) replaces it.
        this.itemWidth = spacePerWidth;
    }

    @Override
    public void onAction() {
    }

    protected void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Clears only the model: every state goes to unchecked and numeric inputs to "", while views
     * keep their current text and style.
     */
    protected void resetSelection() {
        if (selectItemModel == null) {
            return;
        }
        List<SubSelectItemModel> values = selectItemModel.getValues();
        if (values == null) {
            return;
        }
        for (SubSelectItemModel model : values) {
            model.setState(false);
            if (model instanceof NumSubSelectItemModel) {
                NumSubSelectItemModel model1 = (NumSubSelectItemModel) model;
                model1.setInputValueQ("");
                model1.setInputValueZ("");
            }
        }
    }


    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            applyItemStyle((TextView) v, hasFocus);
        }
    };

    public interface OnItemSelectListener {
        void onItemSelected(int position, SelectItemModel selectItemModel);
    }

    private class NumTextWatcher implements TextWatcher {
        private EditText editText;
        private boolean isLower;
        private NumSubSelectItemModel model;
        private Pattern numberPattern;

        /**
         * The pattern built here allows an optional leading minus, digits and at most six
         * decimals. It also matches "", "-" and "-.", so partial input is not cut while typing.
         */
        NumTextWatcher(EditText editText, NumSubSelectItemModel model, boolean isLower) {
            this.model = model;
            this.editText = editText;
            this.isLower = isLower;
            //正负数，最多六位小数
            numberPattern = Pattern.compile("^(-)?([0-9]*)?+(\\.[0-9]{0,6})?$");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // text and editable are the same buffer of this field. Editing it inside
            // afterTextChanged calls the watcher again on the new text.
            Editable text = editText.getText();
            String vlaue = editable.toString();
            if (TextUtils.isEmpty(vlaue)) {
                return;
            }
            // A leading zero not followed by a dot is removed: "05" becomes "5", while "0.5" is
            // kept. The re-run on "5" then stores the value.
            if (editable.length() > 1
                    //不能以0开头
                    && editable.charAt(0) == '0'
                    //不是小数
                    && editable.charAt(1) != '.') {
                text.delete(0, 1);
                return;
            }

            //小数开头加0
            if (vlaue.equals(".")) {
                // A lone "." becomes "0.", and the re-run stores that.
                text.insert(0, "0");
                return;
            }
            //正则判断
            if (numberPattern != null){
                // Text that fails the pattern loses its last character, e.g. a seventh decimal in
                // "1.1234567" gives "1.123456", and the re-run checks it again.
                if (!numberPattern.matcher(vlaue).matches()) {
                    if (text.length() > 0) {
                        text.delete(text.length() - 1, text.length());
                        return;
                    }
                }
            }

            // Only text that passed every check above reaches the model.
            if (isLower) {
                model.setInputValueQ(editable.toString());
            } else {
                model.setInputValueZ(editable.toString());
            }
        }
    }


    public interface ItemBackgroundProvider {
        Drawable getDecoration(SubSelectItemModel item);
    }

    public interface SlideDecoration{

        /**
         * Called once per index of itemViews. The implementation fills bounds (where the icon
         * goes) and xyPadding in place and returns the icon, or null for none.
         */
        Drawable getDecoration(int index, Rect bounds, int[] xyPadding);

    }
}
