/*
 * Holds the settings for one entry of a list: a ViewType tag, a visible flag, a neesThousands flag
 * and an untyped data payload, along with nested holder classes that give the payloads their
 * shape. A caller fills one of the nested holders through its setters, stores it with setData and
 * tags the entry with setType. A reader checks getType and casts getData back to the holder it
 * expects. Nothing in the code ties a ViewType to a holder class, so a mismatched cast shows up
 * only at the reader, as a ClassCastException. Each holder carries both display values and Android
 * listener objects, so one entry describes what to show and what to call on a click.
 */
package com.dorbelia.mobile.bean.order;

import android.view.View;
import android.widget.AdapterView;

import com.dorbelia.mobile.adapter.comm.SpecGridAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.order2.ParallelUnitBean;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.compat.FourDecemberEditTextCompat;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.view.TitleSimpleSelectView;

import java.io.Serializable;
import java.util.List;

/**
 * A new entry starts as DEFAULT, visible, with neesThousands false and a null payload, so an entry
 * that is never configured still has a type and is shown. Java serialization of an entry works
 * only if the payload, and everything the payload references, is serializable too. Of the holders
 * below, only ColumnData declares Serializable.
 */
public class OrderProductAdapterVO implements Serializable{

    ViewType type = ViewType.DEFAULT;
    boolean visible = true;
    boolean neesThousands = false;
    /**
     * Null until setData is called. It is typed as Object so that any holder below, or any other
     * object, can be stored, which leaves the cast to each reader.
     */
    Object data;

    /**
     * Returns the stored reference itself, so changes made to the returned holder show up in this
     * entry without calling setData again.
     */
    public Object getData() {
        return data;
    }

    public ViewType getType() {
        return type;
    }

    public boolean isNeesThousands() {
        return neesThousands;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Accepts null, which returns the entry to its initial state of having no payload.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public void setNeesThousands(boolean neesThousands) {
        this.neesThousands = neesThousands;
    }

    /**
     * Changes only the tag and neither replaces nor checks the payload. When switching an entry to
     * another kind, set the type and the data together so readers never cast to the wrong holder.
     */
    public void setType(ViewType type) {
        this.type = type;
    }

    /**
     * Only stores the flag. Any hiding or showing is up to whoever reads isVisible.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Kinds of entry, each with a fixed int code returned by getValue. The codes run without gaps
     * from 11 to 21 in declaration order, so each code equals ordinal() plus 11: YARD has ordinal
     * 2 and code 13. The codes are distinct, so a code identifies exactly one constant. A new
     * constant needs its own unused code, and reordering the constants does not change what
     * getValue returns.
     */
    public static enum ViewType {

        DEFAULT(11),
        COLOR_OR_SPEC(12),
        YARD(13),
        COLUMN(14),
        REMARK(15),
        SHOES_COLOR(16),
        SHOES_SPEC(17),
        SEARCH(18),
        PROD_DATE(19),
        PARALLEL_UNIT_LIST(20),
        YARDS_CUT(21);

        /**
         * Assigned only in the constructor and never changed afterwards, so a constant's code is
         * fixed for the life of the program.
         */
        private int type;

        private ViewType(int type) {
            this.type = type;
        }

        /**
         * Returns the code given to the constructor, not the ordinal: for DEFAULT that is 11,
         * while ordinal() is 0.
         */
        public int getValue() {
            return this.type;
        }

    };

    /**
     * Payload for a text entry: the text to show, whether it can be edited, an initial-display
     * flag and the listener for text changes. enable starts true and initTextFlag starts false.
     * The class does not implement Serializable.
     */
    public static class RemarkData {
        boolean enable = true;
        boolean initTextFlag; //初始化来显示文本
        /**
         * Starts empty rather than null, so getText returns null only after setText(null).
         */
        String text = "";
        /**
         * Null until setEditTextListener is called, so a reader has to check it before invoking
         * it.
         */
        FourDecemberEditTextCompat.OnTextChangedListener editTextListener;

        public FourDecemberEditTextCompat.OnTextChangedListener getEditTextListener() {
            return editTextListener;
        }

        public String getText() {
            return text;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isInitTextFlag() {
            return initTextFlag;
        }

        public void setEditTextListener(FourDecemberEditTextCompat.OnTextChangedListener editTextListener) {
            this.editTextListener = editTextListener;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setInitTextFlag(boolean initTextFlag) {
            this.initTextFlag = initTextFlag;
        }

        /**
         * Stores the value as given, null included, without trimming or checking it.
         */
        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Payload for a column entry. It groups a title, content text, three lower text slots, plus
     * and minus controls and two modification areas, each with its own text, color, enable flag
     * and listener. Strings mostly start empty, ints start at 0, and most enable and clickable
     * flags start true, so a new instance shows empty text and accepts input until told otherwise.
     * The same class is reused per unit inside ParallelUnitData.ParallelUnitItemData. It
     * implements Serializable, and Java serialization also writes its listener fields, so each
     * listener that is set must itself be serializable.
     */
    public static class ColumnData implements Serializable {
        /**
         * Defaults to NORMAL, so a caller that never sets a column type gets that value rather
         * than null.
         */
        OrderProductColumnType columnType = OrderProductColumnType.NORMAL;
        /**
         * Unlike columnType, this has no default and stays null until setProductViewType is
         * called.
         */
        ProductViewType productViewType;
        boolean allChildViewUnClickable; //所有内部组件都不能点击
        boolean columnUnClickable; //全部不可以点击
        int viewBackground; //背景颜色
        /**
         * Held separately from viewBackground. The class never sets one from the other, so a
         * reader has to pick the field it means.
         */
        int backG;

        String titleText = "";
        String titleTextHint = "";
        /**
         * This color, like the other int colors and sizes here, starts at 0. The class cannot tell
         * an unset value from an explicit 0.
         */
        int titleTextColor;

        View.OnClickListener titleClickListener; //标题点击事件
        BaseOrderProductColumnView.PlusMinusListener plusMinusViewListener; //加减视图的点击事件
        boolean pullVisible; //加减视图下拉按钮是否显示
        View.OnClickListener pullListener; //加减视图下拉按钮点击事件
        boolean addButtonClickable = true; //加减视图中的加按钮是否可以点击
        boolean subtractButtonClickable = true; //加减视图中的减按钮是否可以点击

        /**
         * The only string in this group without an initial value, so getContentText returns null
         * until setContentText is called, while the other text getters return an empty string.
         */
        String contentText;
        String contentTextHint = "";
        /**
         * Starts at 0 and is stored separately from modificationUpTextSize, so setting one leaves
         * the other unchanged.
         */
        int contentTextSize;
        int contentTextColor;

        BaseOrderProductColumnView.NormalClickListener normalViewListener; //内部普通布局的点击事件
        boolean contentViewEnable = true; //内部普通布局是否可以编辑

        String belowLeftText = "";
        int belowLeftViewColor;
        boolean belowLeftViewEnable = true; //内部下面左侧是否可以编辑

        String belowMiddleText = "";
        int belowMiddleViewColor;
        boolean belowMiddleViewEnable = true; //内部下面中间是否可以编辑

        String belowRightText = "";
        int belowRightViewColor;
        BaseOrderProductColumnView.BelowViewListener belowViewListener; //内部下面布局 右侧数量 点击事件的监听对象
        boolean belowRightViewEnable = true; //内部下面右侧是否可以编辑

        String modificationText = ""; //修改文字
        int modificationTextColor; //修改文字颜色
        boolean modificationVisible; //修改是否显示
        View.OnClickListener modificationListener; //修改布局的点击事件

        boolean modificationUpVisible; //向上添加的修改是否显示

        String modificationUpHeadText = ""; //向上添加的头文字
        int modificationUpHeadTextColor;
        int modificationUpHeadBackground;

        String modificationUpText = ""; //向上添加的修改文字
        int modificationUpTextColor;
        int modificationUpTextSize;

        public int getBackG() {
            return backG;
        }

        public String getBelowLeftText() {
            return belowLeftText;
        }

        public int getBelowLeftViewColor() {
            return belowLeftViewColor;
        }

        public String getBelowMiddleText() {
            return belowMiddleText;
        }

        public int getBelowMiddleViewColor() {
            return belowMiddleViewColor;
        }

        public String getBelowRightText() {
            return belowRightText;
        }

        public int getBelowRightViewColor() {
            return belowRightViewColor;
        }

        public BaseOrderProductColumnView.BelowViewListener getBelowViewListener() {
            return belowViewListener;
        }

        public OrderProductColumnType getColumnType() {
            return columnType;
        }

        /**
         * May return null, because contentText has no initial value.
         */
        public String getContentText() {
            return contentText;
        }

        public int getContentTextColor() {
            return contentTextColor;
        }

        public String getContentTextHint() {
            return contentTextHint;
        }

        public int getContentTextSize() {
            return contentTextSize;
        }

        public View.OnClickListener getModificationListener() {
            return modificationListener;
        }

        public String getModificationText() {
            return modificationText;
        }

        public int getModificationTextColor() {
            return modificationTextColor;
        }

        public int getModificationUpHeadBackground() {
            return modificationUpHeadBackground;
        }

        public String getModificationUpHeadText() {
            return modificationUpHeadText;
        }

        public int getModificationUpHeadTextColor() {
            return modificationUpHeadTextColor;
        }

        public String getModificationUpText() {
            return modificationUpText;
        }

        public int getModificationUpTextColor() {
            return modificationUpTextColor;
        }

        public int getModificationUpTextSize() {
            return modificationUpTextSize;
        }

        public BaseOrderProductColumnView.NormalClickListener getNormalViewListener() {
            return normalViewListener;
        }

        public BaseOrderProductColumnView.PlusMinusListener getPlusMinusViewListener() {
            return plusMinusViewListener;
        }

        public ProductViewType getProductViewType() {
            return productViewType;
        }

        public View.OnClickListener getPullListener() {
            return pullListener;
        }

        public View.OnClickListener getTitleClickListener() {
            return titleClickListener;
        }

        public String getTitleText() {
            return titleText;
        }

        public int getTitleTextColor() {
            return titleTextColor;
        }

        public String getTitleTextHint() {
            return titleTextHint;
        }

        public int getViewBackground() {
            return viewBackground;
        }

        public boolean isAddButtonClickable() {
            return addButtonClickable;
        }

        /**
         * Returns only its own flag. It is not combined with columnUnClickable or the per-part
         * enable flags, so a reader has to check each flag it relies on.
         */
        public boolean isAllChildViewUnClickable() {
            return allChildViewUnClickable;
        }

        public boolean isBelowLeftViewEnable() {
            return belowLeftViewEnable;
        }

        public boolean isBelowMiddleViewEnable() {
            return belowMiddleViewEnable;
        }

        public boolean isBelowRightViewEnable() {
            return belowRightViewEnable;
        }

        /**
         * Independent of allChildViewUnClickable: setting either flag leaves the other as it was.
         */
        public boolean isColumnUnClickable() {
            return columnUnClickable;
        }

        public boolean isContentViewEnable() {
            return contentViewEnable;
        }

        public boolean isModificationUpVisible() {
            return modificationUpVisible;
        }

        public boolean isModificationVisible() {
            return modificationVisible;
        }

        public boolean isPullVisible() {
            return pullVisible;
        }

        public boolean isSubtractButtonClickable() {
            return subtractButtonClickable;
        }

        /**
         * Leaves subtractButtonClickable unchanged, because the two buttons are switched
         * separately.
         */
        public void setAddButtonClickable(boolean addButtonClickable) {
            this.addButtonClickable = addButtonClickable;
        }

        public void setAllChildViewUnClickable(boolean allChildViewUnClickable) {
            this.allChildViewUnClickable = allChildViewUnClickable;
        }

        public void setBackG(int backG) {
            this.backG = backG;
        }

        public void setBelowLeftText(String belowLeftText) {
            this.belowLeftText = belowLeftText;
        }

        public void setBelowLeftViewColor(int belowLeftViewColor) {
            this.belowLeftViewColor = belowLeftViewColor;
        }

        public void setBelowLeftViewEnable(boolean belowLeftViewEnable) {
            this.belowLeftViewEnable = belowLeftViewEnable;
        }

        public void setBelowMiddleText(String belowMiddleText) {
            this.belowMiddleText = belowMiddleText;
        }

        public void setBelowMiddleViewColor(int belowMiddleViewColor) {
            this.belowMiddleViewColor = belowMiddleViewColor;
        }

        public void setBelowMiddleViewEnable(boolean belowMiddleViewEnable) {
            this.belowMiddleViewEnable = belowMiddleViewEnable;
        }

        public void setBelowRightText(String belowRightText) {
            this.belowRightText = belowRightText;
        }

        public void setBelowRightViewColor(int belowRightViewColor) {
            this.belowRightViewColor = belowRightViewColor;
        }

        public void setBelowRightViewEnable(boolean belowRightViewEnable) {
            this.belowRightViewEnable = belowRightViewEnable;
        }

        public void setBelowViewListener(BaseOrderProductColumnView.BelowViewListener belowViewListener) {
            this.belowViewListener = belowViewListener;
        }

        /**
         * Accepts null, which replaces the NORMAL default and makes getColumnType return null.
         */
        public void setColumnType(OrderProductColumnType columnType) {
            this.columnType = columnType;
        }

        public void setColumnUnClickable(boolean columnUnClickable) {
            this.columnUnClickable = columnUnClickable;
        }

        /**
         * Passing null returns this field to its initial state.
         */
        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public void setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
        }

        public void setContentTextHint(String contentTextHint) {
            this.contentTextHint = contentTextHint;
        }

        public void setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
        }

        public void setContentViewEnable(boolean contentViewEnable) {
            this.contentViewEnable = contentViewEnable;
        }

        public void setModificationListener(View.OnClickListener modificationListener) {
            this.modificationListener = modificationListener;
        }

        public void setModificationText(String modificationText) {
            this.modificationText = modificationText;
        }

        public void setModificationTextColor(int modificationTextColor) {
            this.modificationTextColor = modificationTextColor;
        }

        public void setModificationUpHeadBackground(int modificationUpHeadBackground) {
            this.modificationUpHeadBackground = modificationUpHeadBackground;
        }

        public void setModificationUpHeadText(String modificationUpHeadText) {
            this.modificationUpHeadText = modificationUpHeadText;
        }

        public void setModificationUpHeadTextColor(int modificationUpHeadTextColor) {
            this.modificationUpHeadTextColor = modificationUpHeadTextColor;
        }

        public void setModificationUpText(String modificationUpText) {
            this.modificationUpText = modificationUpText;
        }

        public void setModificationUpTextColor(int modificationUpTextColor) {
            this.modificationUpTextColor = modificationUpTextColor;
        }

        public void setModificationUpTextSize(int modificationUpTextSize) {
            this.modificationUpTextSize = modificationUpTextSize;
        }

        public void setModificationUpVisible(boolean modificationUpVisible) {
            this.modificationUpVisible = modificationUpVisible;
        }

        public void setModificationVisible(boolean modificationVisible) {
            this.modificationVisible = modificationVisible;
        }

        public void setNormalViewListener(BaseOrderProductColumnView.NormalClickListener normalViewListener) {
            this.normalViewListener = normalViewListener;
        }

        public void setPlusMinusViewListener(BaseOrderProductColumnView.PlusMinusListener plusMinusViewListener) {
            this.plusMinusViewListener = plusMinusViewListener;
        }

        public void setProductViewType(ProductViewType productViewType) {
            this.productViewType = productViewType;
        }

        public void setPullListener(View.OnClickListener pullListener) {
            this.pullListener = pullListener;
        }

        public void setPullVisible(boolean pullVisible) {
            this.pullVisible = pullVisible;
        }

        public void setSubtractButtonClickable(boolean subtractButtonClickable) {
            this.subtractButtonClickable = subtractButtonClickable;
        }

        public void setTitleClickListener(View.OnClickListener titleClickListener) {
            this.titleClickListener = titleClickListener;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public void setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
        }

        public void setTitleTextHint(String titleTextHint) {
            this.titleTextHint = titleTextHint;
        }

        public void setViewBackground(int viewBackground) {
            this.viewBackground = viewBackground;
        }
    }

    /**
     * Payload for a grid of choices with a name, a container and a more button. The three
     * visibility flags and girdViewEnable all start true, so a new instance shows every part. The
     * adapter and the three listeners start null. The class does not implement Serializable.
     */
    public static class SpecColorData {
        boolean moreVisible = true; //更多按钮显示标识
        boolean containerVisible = true; //容器显示标识
        boolean gridViewVisible = true; //gridView显示标识

        String name = "";
        boolean girdViewEnable = true;
        /**
         * Held by reference, so the adapter object read back from here is the same one the caller
         * stored and can be shared with any view that reads it.
         */
        SpecGridAdapter adapter;
        View.OnClickListener containerListener;
        AdapterView.OnItemClickListener itemClickListener;
        AdapterView.OnItemLongClickListener itemLongClickListener;

        /**
         * Returns null until setAdapter is called.
         */
        public SpecGridAdapter getAdapter() {
            return adapter;
        }

        public View.OnClickListener getContainerListener() {
            return containerListener;
        }

        public AdapterView.OnItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        public AdapterView.OnItemLongClickListener getItemLongClickListener() {
            return itemLongClickListener;
        }

        public String getName() {
            return name;
        }

        public boolean isContainerVisible() {
            return containerVisible;
        }

        /**
         * Separate from isGridViewVisible: one flag is girdViewEnable and the other is visibility,
         * and the class does not couple them.
         */
        public boolean isGirdViewEnable() {
            return girdViewEnable;
        }

        public boolean isGridViewVisible() {
            return gridViewVisible;
        }

        public boolean isMoreVisible() {
            return moreVisible;
        }

        public void setAdapter(SpecGridAdapter adapter) {
            this.adapter = adapter;
        }

        public void setContainerListener(View.OnClickListener containerListener) {
            this.containerListener = containerListener;
        }

        public void setContainerVisible(boolean containerVisible) {
            this.containerVisible = containerVisible;
        }

        public void setGirdViewEnable(boolean girdViewEnable) {
            this.girdViewEnable = girdViewEnable;
        }

        public void setGridViewVisible(boolean gridViewVisible) {
            this.gridViewVisible = gridViewVisible;
        }

        public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setItemLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener) {
            this.itemLongClickListener = itemLongClickListener;
        }

        public void setMoreVisible(boolean moreVisible) {
            this.moreVisible = moreVisible;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Payload for a quantity area with several quantity texts, an estimated-delivery line and a
     * label section, each with its own color and visibility. Visibility flags start true except
     * labelCutVisible and yardsCutVisible, which start false. As a result, those parts stay hidden
     * until a caller turns them on. All strings start empty and all int colors start at 0. The
     * class does not implement Serializable.
     */
    public static class YardData {
        boolean labelCutVisible; //剪货单按钮是否显示
        /**
         * The general click listener of this holder, null until setListener is called.
         */
        View.OnClickListener listener;
        boolean yardsEstimateDeliveryVisible = true; //预约交货颜色和图标显示标识
        int yardsEstimateDeliveryColor; //预约交货日期字体颜色
        int yardsEstimateDeliveryLabelColor; //预约交货日期label字体颜色
        boolean estimateDeliveryVisible = true; //预约交货日期显示标识
        boolean yardsEstimateSymbolVisible = true; //预约交货jiantou显示标识
        int yardsEstimateSymbolColor; //预约交货jiantou图标字体颜色

        boolean tvYardsCutVisible = true; //tvYardsCut显示标识
        boolean yardsCutVisible; //yardsCutBtn显示标识

        String estimateDeliveryText = ""; //预约交货日期文字
        int yardsColor;             //入库匹数图标字体颜色
        String yardsText = "";          //入库匹数文字
        int yardsPieceQtyColor;     //入库数量图标字体颜色
        int yardsPieceQtyTitleColor; //入库数量title字体颜色
        String yardsPieceQtyText = "";  //入库数量文字
        int yardsCutColor;          //截单数量图标字体颜色
        String yardsCutText = "";       //截单数量文字
        String yardsEstimateDeliveryText = "";   ///预约交货日期
        boolean yardsEstimateDeliveryNeedsThousand = true; //预约交货日期数量是否需要千分位（默认需要）

        String labelQty = "";           //剪货单内标签张数文字
        String labelBalance = "";       //剪货单内标签剩余张数文字
        View.OnClickListener labelQtyClickListener; //剪货单内标签张数点击事件
        /**
         * Starts false, unlike most flags in this holder, so label-quantity input is off until
         * enabled.
         */
        boolean enableInputLabelQty;

        /**
         * Reads estimateDeliveryText, which is a separate field from yardsEstimateDeliveryText.
         * Setting one never updates the other.
         */
        public String getEstimateDeliveryText() {
            return estimateDeliveryText;
        }

        public String getLabelBalance() {
            return labelBalance;
        }

        public String getLabelQty() {
            return labelQty;
        }

        public View.OnClickListener getLabelQtyClickListener() {
            return labelQtyClickListener;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public int getYardsColor() {
            return yardsColor;
        }

        public int getYardsCutColor() {
            return yardsCutColor;
        }

        public String getYardsCutText() {
            return yardsCutText;
        }

        public int getYardsEstimateDeliveryColor() {
            return yardsEstimateDeliveryColor;
        }

        public int getYardsEstimateDeliveryLabelColor() {
            return yardsEstimateDeliveryLabelColor;
        }

        public String getYardsEstimateDeliveryText() {
            return yardsEstimateDeliveryText;
        }

        public int getYardsEstimateSymbolColor() {
            return yardsEstimateSymbolColor;
        }

        public int getYardsPieceQtyColor() {
            return yardsPieceQtyColor;
        }

        public String getYardsPieceQtyText() {
            return yardsPieceQtyText;
        }

        public int getYardsPieceQtyTitleColor() {
            return yardsPieceQtyTitleColor;
        }

        public String getYardsText() {
            return yardsText;
        }

        public boolean isEnableInputLabelQty() {
            return enableInputLabelQty;
        }

        public boolean isEstimateDeliveryVisible() {
            return estimateDeliveryVisible;
        }

        public boolean isLabelCutVisible() {
            return labelCutVisible;
        }

        public boolean isTvYardsCutVisible() {
            return tvYardsCutVisible;
        }

        public boolean isYardsCutVisible() {
            return yardsCutVisible;
        }

        /**
         * Defaults to true, so a caller that wants the value without that formatting must turn it
         * off explicitly.
         */
        public boolean isYardsEstimateDeliveryNeedsThousand() {
            return yardsEstimateDeliveryNeedsThousand;
        }

        public boolean isYardsEstimateDeliveryVisible() {
            return yardsEstimateDeliveryVisible;
        }

        public boolean isYardsEstimateSymbolVisible() {
            return yardsEstimateSymbolVisible;
        }

        public void setEnableInputLabelQty(boolean enableInputLabelQty) {
            this.enableInputLabelQty = enableInputLabelQty;
        }

        public void setEstimateDeliveryText(String estimateDeliveryText) {
            this.estimateDeliveryText = estimateDeliveryText;
        }

        public void setEstimateDeliveryVisible(boolean estimateDeliveryVisible) {
            this.estimateDeliveryVisible = estimateDeliveryVisible;
        }

        public void setLabelBalance(String labelBalance) {
            this.labelBalance = labelBalance;
        }

        public void setLabelCutVisible(boolean labelCutVisible) {
            this.labelCutVisible = labelCutVisible;
        }

        public void setLabelQty(String labelQty) {
            this.labelQty = labelQty;
        }

        public void setLabelQtyClickListener(View.OnClickListener labelQtyClickListener) {
            this.labelQtyClickListener = labelQtyClickListener;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public void setTvYardsCutVisible(boolean tvYardsCutVisible) {
            this.tvYardsCutVisible = tvYardsCutVisible;
        }

        public void setYardsColor(int yardsColor) {
            this.yardsColor = yardsColor;
        }

        public void setYardsCutColor(int yardsCutColor) {
            this.yardsCutColor = yardsCutColor;
        }

        public void setYardsCutText(String yardsCutText) {
            this.yardsCutText = yardsCutText;
        }

        public void setYardsCutVisible(boolean yardsCutVisible) {
            this.yardsCutVisible = yardsCutVisible;
        }

        public void setYardsEstimateDeliveryColor(int yardsEstimateDeliveryColor) {
            this.yardsEstimateDeliveryColor = yardsEstimateDeliveryColor;
        }

        public void setYardsEstimateDeliveryLabelColor(int yardsEstimateDeliveryLabelColor) {
            this.yardsEstimateDeliveryLabelColor = yardsEstimateDeliveryLabelColor;
        }

        public void setYardsEstimateDeliveryNeedsThousand(boolean yardsEstimateDeliveryNeedsThousand) {
            this.yardsEstimateDeliveryNeedsThousand = yardsEstimateDeliveryNeedsThousand;
        }

        public void setYardsEstimateDeliveryText(String yardsEstimateDeliveryText) {
            this.yardsEstimateDeliveryText = yardsEstimateDeliveryText;
        }

        public void setYardsEstimateDeliveryVisible(boolean yardsEstimateDeliveryVisible) {
            this.yardsEstimateDeliveryVisible = yardsEstimateDeliveryVisible;
        }

        public void setYardsEstimateSymbolColor(int yardsEstimateSymbolColor) {
            this.yardsEstimateSymbolColor = yardsEstimateSymbolColor;
        }

        public void setYardsEstimateSymbolVisible(boolean yardsEstimateSymbolVisible) {
            this.yardsEstimateSymbolVisible = yardsEstimateSymbolVisible;
        }

        public void setYardsPieceQtyColor(int yardsPieceQtyColor) {
            this.yardsPieceQtyColor = yardsPieceQtyColor;
        }

        public void setYardsPieceQtyText(String yardsPieceQtyText) {
            this.yardsPieceQtyText = yardsPieceQtyText;
        }

        public void setYardsPieceQtyTitleColor(int yardsPieceQtyTitleColor) {
            this.yardsPieceQtyTitleColor = yardsPieceQtyTitleColor;
        }

        public void setYardsText(String yardsText) {
            this.yardsText = yardsText;
        }
    }

    /**
     * Payload for a list of units. Each unit has its own ColumnData, and all units share one
     * plus/minus listener and two flags. The list starts null, so readers must handle null as well
     * as an empty list. The setters setInit and setColumnUnClickable write the fields isInit and
     * isColumnUnClickable.
     */
    public static class ParallelUnitData {
        boolean isInit;
        boolean isColumnUnClickable; //全都不可以点击
        BaseOrderProductColumnView.LongValueListener parallelUnitPlusMinusViewListener; //单位的 加减视图 监听
        /**
         * Null until set. The list passed to the setter is stored as is, so later changes to that
         * list by the caller are seen here.
         */
        List<ParallelUnitItemData> parallelUnitItemDataList;

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * holder's contents.
         */
        public List<ParallelUnitItemData> getParallelUnitItemDataList() {
            return parallelUnitItemDataList;
        }

        public BaseOrderProductColumnView.LongValueListener getParallelUnitPlusMinusViewListener() {
            return parallelUnitPlusMinusViewListener;
        }

        /**
         * Returns only this holder's flag. It neither sets nor reads the ColumnData flags of the
         * items.
         */
        public boolean isColumnUnClickable() {
            return isColumnUnClickable;
        }

        public boolean isInit() {
            return isInit;
        }

        public void setColumnUnClickable(boolean columnUnClickable) {
            isColumnUnClickable = columnUnClickable;
        }

        /**
         * Writes isInit. Nothing in this class reads or resets the flag beyond this setter and
         * isInit.
         */
        public void setInit(boolean init) {
            isInit = init;
        }

        public void setParallelUnitItemDataList(List<ParallelUnitItemData> parallelUnitItemDataList) {
            this.parallelUnitItemDataList = parallelUnitItemDataList;
        }

        public void setParallelUnitPlusMinusViewListener(BaseOrderProductColumnView.LongValueListener parallelUnitPlusMinusViewListener) {
            this.parallelUnitPlusMinusViewListener = parallelUnitPlusMinusViewListener;
        }

        /**
         * One unit in the list: an id, the column settings for that unit and a ParallelUnitBean.
         * unitId starts at 0 and both references start null.
         */
        public static class ParallelUnitItemData {
            long unitId;
            /**
             * Stored by reference, so one ColumnData object given to two items is shared, and an
             * edit made through either item affects both.
             */
            ColumnData columnData;
            ParallelUnitBean parallelUnitBean;

            public ColumnData getColumnData() {
                return columnData;
            }

            public ParallelUnitBean getParallelUnitBean() {
                return parallelUnitBean;
            }

            public long getUnitId() {
                return unitId;
            }

            public void setColumnData(ColumnData columnData) {
                this.columnData = columnData;
            }

            public void setParallelUnitBean(ParallelUnitBean parallelUnitBean) {
                this.parallelUnitBean = parallelUnitBean;
            }

            public void setUnitId(long unitId) {
                this.unitId = unitId;
            }
        }
    }

    /**
     * Payload for a search bar with a type selector, a text box, and confirm and clear actions.
     * Unlike the other holders, none of its strings has an initial value, so every text getter
     * returns null until set. Both flags start false. The class does not implement Serializable.
     */
    public static class SearchData {
        String searchTypeText; //搜索下拉框中的类型文字
        boolean isSetUpPullView; //是否设置上拉视图
        boolean isSetDownPullView; //是否设置下拉视图
        String editTextContent; //编辑框中的文字
        String editTextHintText; //hint文字
        View.OnClickListener pullClickListener; //下拉框点击事件
        View.OnClickListener confirmListener; //确定事件
        TitleSimpleSelectView.ClearListener clearListener; //清除文字

        public TitleSimpleSelectView.ClearListener getClearListener() {
            return clearListener;
        }

        public View.OnClickListener getConfirmListener() {
            return confirmListener;
        }

        public String getEditTextContent() {
            return editTextContent;
        }

        public String getEditTextHintText() {
            return editTextHintText;
        }

        public View.OnClickListener getPullClickListener() {
            return pullClickListener;
        }

        public String getSearchTypeText() {
            return searchTypeText;
        }

        /**
         * The getter keeps the field's is-prefixed name, and the matching setter is
         * setSetDownPullView.
         */
        public boolean isSetDownPullView() {
            return isSetDownPullView;
        }

        public boolean isSetUpPullView() {
            return isSetUpPullView;
        }

        public void setClearListener(TitleSimpleSelectView.ClearListener clearListener) {
            this.clearListener = clearListener;
        }

        public void setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        /**
         * Stores the text only. It updates no view and calls no listener.
         */
        public void setEditTextContent(String editTextContent) {
            this.editTextContent = editTextContent;
        }

        public void setEditTextHintText(String editTextHintText) {
            this.editTextHintText = editTextHintText;
        }

        public void setPullClickListener(View.OnClickListener pullClickListener) {
            this.pullClickListener = pullClickListener;
        }

        public void setSearchTypeText(String searchTypeText) {
            this.searchTypeText = searchTypeText;
        }

        public void setSetDownPullView(boolean setDownPullView) {
            isSetDownPullView = setDownPullView;
        }

        public void setSetUpPullView(boolean setUpPullView) {
            isSetUpPullView = setUpPullView;
        }
    }

    /**
     * Payload for a production-date entry with a batch list, a chosen batch, an order date and
     * expiry settings, plus click listeners for the date and the expiry day. The ints start at 0,
     * the flags at false and orderDate at an empty string. The batch list, the chosen batch and
     * both listeners start null. The class does not implement Serializable.
     */
    public static class ProdDateData {
        /**
         * Stored apart from expireDay. The class does not compare the two or derive either from
         * the other.
         */
        int expireDayWarning;
        /**
         * A plain int with no constants or range check here, so any value is accepted and its
         * meaning is left to the reader.
         */
        int prodDateEditType;
        List<InventoryBatchVO> prodDateVoList;
        /**
         * Held apart from prodDateVoList. The class does not check that this batch is in that
         * list.
         */
        InventoryBatchVO prodDateVo;
        String orderDate = "";
        int expireDay;
        boolean isCloud;
        boolean expireDayEditEnable;

        View.OnClickListener prodDateClickListener;
        View.OnClickListener expireDayClickListener;

        public int getExpireDay() {
            return expireDay;
        }

        public View.OnClickListener getExpireDayClickListener() {
            return expireDayClickListener;
        }

        public int getExpireDayWarning() {
            return expireDayWarning;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public View.OnClickListener getProdDateClickListener() {
            return prodDateClickListener;
        }

        public int getProdDateEditType() {
            return prodDateEditType;
        }

        public InventoryBatchVO getProdDateVo() {
            return prodDateVo;
        }

        public List<InventoryBatchVO> getProdDateVoList() {
            return prodDateVoList;
        }

        /**
         * Backed by the field isCloud, which is written by setCloud.
         */
        public boolean isCloud() {
            return isCloud;
        }

        public boolean isExpireDayEditEnable() {
            return expireDayEditEnable;
        }

        public void setCloud(boolean cloud) {
            isCloud = cloud;
        }

        public void setExpireDay(int expireDay) {
            this.expireDay = expireDay;
        }

        public void setExpireDayClickListener(View.OnClickListener expireDayClickListener) {
            this.expireDayClickListener = expireDayClickListener;
        }

        public void setExpireDayEditEnable(boolean expireDayEditEnable) {
            this.expireDayEditEnable = expireDayEditEnable;
        }

        public void setExpireDayWarning(int expireDayWarning) {
            this.expireDayWarning = expireDayWarning;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setProdDateClickListener(View.OnClickListener prodDateClickListener) {
            this.prodDateClickListener = prodDateClickListener;
        }

        public void setProdDateEditType(int prodDateEditType) {
            this.prodDateEditType = prodDateEditType;
        }

        public void setProdDateVo(InventoryBatchVO prodDateVo) {
            this.prodDateVo = prodDateVo;
        }

        /**
         * Stores the given list reference as is. null is accepted and is also the initial value.
         */
        public void setProdDateVoList(List<InventoryBatchVO> prodDateVoList) {
            this.prodDateVoList = prodDateVoList;
        }
    }

}
