/*
 * Shows a popup with two summary lines of an inventory result, plus totals and minus totals, sized
 * to fit the text. setInventoryResult formats each side with InventorySummaryFormatter.buildTotals
 * and then buildTipText, which also updates the width field used by createOptions. showValues and
 * showTotalPrice are read inside buildTipText, so they must be set before setInventoryResult.
 * bindContent copies the two finished strings into their text views.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.InventorySummaryFormatter;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.Map;

public class PadStockTipDialog extends BasePopupDialog {
    @BindView(R.id.txv_positive_content)
    AppCompatTextView txvPositiveContent;
    @BindView(R.id.txv_negative_content)
    AppCompatTextView txvNegativeContent;
    private DialogBuilder dialogBuilder;
    private String plusContent;
    private String minusContent;
    /**
     * When false, each value is hidden as its label followed by "****".
     */
    private boolean showValues;

    /**
     * Popup width in pixels. buildTipText recomputes it per line and keeps the larger of the two
     * lines.
     */
    private int width;

    /**
     * When false, the totalPrice segment is left out entirely, even if the map has it.
     */
    private boolean showTotalPrice;

    public PadStockTipDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_view_inventory_tip;
    }

    @Override
    public void bindContent(View view) {
        txvPositiveContent.setText(plusContent);
        txvNegativeContent.setText(minusContent);
    }

    @Override
    protected BasePopupDialog.PopupOptions createOptions() {
        return new BasePopupDialog.PopupOptions()
                .setWidth(width)
                .setOutsideTouchable(true)
                .setMargin(400)
                .setFocusable(true)
                .setDimBackground(false);
    }

    public static PadStockTipDialog create(Context context, DialogBuilder dialogBuilder) {
        return new PadStockTipDialog(context, dialogBuilder);
    }

    public PadStockTipDialog setShowValues(boolean showValues) {
        this.showValues = showValues;
        return this;
    }

    /**
     * A side whose map is empty keeps its previous text, which is null if it was never set. A null
     * result leaves both lines and the width unchanged.
     */
    public PadStockTipDialog setInventoryResult(InventoryResultVO inventoryResultVO){
        if(inventoryResultVO != null){
            Map<String, String> plusMap = InventorySummaryFormatter.buildTotals(getHostContext(), inventoryResultVO.getPlusInventorySumVO(), inventoryResultVO.getCreateBy());
            if(plusMap.size() != 0){
                plusContent = buildTipText(plusMap);
            }

            Map<String, String> minusMap = InventorySummaryFormatter.buildTotals(getHostContext(), inventoryResultVO.getMinusInventorySumVO(), inventoryResultVO.getCreateBy());
            if(minusMap.size() != 0){
                minusContent = buildTipText(minusMap);
            }


        }

        return this;
    }

    public PadStockTipDialog setShowTotalPrice(boolean showTotalPrice) {
        this.showTotalPrice = showTotalPrice;

        return this;
    }
    /**
     * Width estimate: 10 dp per character, a 20 dp margin on each side, and a 500 dp cap.
     */
    private static final int TEXT_WIDTH_FACTOR = 10;
    private static final int TEXT_MARGIN = 20;
    private static final int TEXT_MAX_WIDTH = 500;//最大宽度
    /**
     * Appends the present segments in a fixed order (box, match, total, price, available, in
     * transit), each but the last followed by six spaces.
     */
    private String buildTipText(Map<String, String> stockMap){
        StringBuilder stringBuilder = new StringBuilder();
        // Saved so the width is never shrunk below what an earlier line needed.
        int previousWidth = width;
        width = 0;

        if (stockMap.get("totalBox") != null) {
            if (showValues) {
                stringBuilder.append(stockMap.get("totalBox"));
            } else {
                stringBuilder.append(getHostContext().getString(R.string.label_unit_box_order))
                        .append("****");
            }
            stringBuilder.append("      ");
        }


        if (stockMap.get("totalMatch") != null) {
            if (showValues) {
                stringBuilder.append(stockMap.get("totalMatch"));
            } else {
                stringBuilder.append(getHostContext().getString(R.string.label_count))
                        .append("****");
            }
            stringBuilder.append("      ");
        }

        if (stockMap.get("total") != null) {
            if (showValues) {
                stringBuilder.append(stockMap.get("total"));
            } else {
                stringBuilder.append(getHostContext().getString(R.string.label_nums_order))
                        .append("****");
            }
            stringBuilder.append("      ");
        }


        if (stockMap.get("totalPrice") != null) {
            if (showTotalPrice) {
                if (showValues) {
                    stringBuilder.append(stockMap.get("totalPrice"));
                } else {
                    stringBuilder.append(getHostContext().getString(R.string.label_total_prize))
                            .append("****");
                }
                stringBuilder.append("      ");
            }
        }

        // 可用库存处已换行时，在途库存不再换行
        boolean tmpShowNew = true;
        if (stockMap.get("availableInventory") != null) {
            // Once the text reaches 62 characters, the width is taken from the text so far and a
            // line break goes before the available-inventory segment. Clearing tmpShowNew stops a
            // second break before the in-transit segment.
            if (stringBuilder.length() >= 62) {
                int contentWidth = (int) (stringBuilder.length() * DensityUtils.dpToPx(getHostContext(), TEXT_WIDTH_FACTOR));
                if (contentWidth > width) {
                    width = contentWidth;
                }
                tmpShowNew = false;
                stringBuilder.append("\n");
            }

            if (showValues) {
                stringBuilder.append(stockMap.get("availableInventory"));
            } else {
                stringBuilder.append(getHostContext().getString(R.string.label_available_inventory))
                        .append("****");
            }
            stringBuilder.append("      ");
        }

        if(stockMap.get("transportationInventory") != null){
            // Without an earlier break, the same 62-character rule can break before the in-transit
            // segment.
            if (stringBuilder.length() >= 62 && tmpShowNew) {
                int contentWidth = (int) (stringBuilder.length() * DensityUtils.dpToPx(getHostContext(), TEXT_WIDTH_FACTOR));
                if (contentWidth > width) {
                    width = contentWidth;
                }
                stringBuilder.append("\n");
            }
            if (showValues) {
                stringBuilder.append(stockMap.get("transportationInventory"));
            } else {
                stringBuilder.append(getHostContext().getString(R.string.text_transportation_inventory))
                        .append("****");
            }
        }

        // With no line break, the whole text is measured. E.g. 30 characters give 300 dp, plus 40
        // dp of margins, for 340 dp, which is under the 500 dp cap.
        if (width == 0) {
            width = (int) (stringBuilder.length() * DensityUtils.dpToPx(getHostContext(), TEXT_WIDTH_FACTOR));
        }
        width += DensityUtils.dpToPx(getHostContext(),TEXT_MARGIN)*2;
        //限制PopUp的最大宽度
        int max_width = (int) DensityUtils.dpToPx(getHostContext(), TEXT_MAX_WIDTH);
        if (width > max_width) {
            width = max_width;
        }
        // Taking the maximum with the earlier line lets the plus and minus lines share one width.
        width = Math.max(width, previousWidth);
        return stringBuilder.toString();
    }
}
