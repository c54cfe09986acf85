/*
 * Tracks which inventory view is current (default, yards detail, production batch or SN) and
 * cycles through the views the owner has enabled. initTextStateQueue must run first to fill the
 * queue. getTextState then hands out the views in turn, and the caller stores the chosen one with
 * setCurrentTextState, which every is-predicate, getQueryType and getShowText read. Owner flags
 * are read through the OwnerVO taken at construction.
 */
package com.dorbelia.mobile.utility.inventory;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Queue;

public class InventoryTextState implements Serializable {
    public static final String TEXT_STATE_DEFAULT = "TEXT_STATE_DEFAULT";
    public static final String TEXT_STATE_OPEN_YARDS = "TEXT_STATE_OPEN_YARDS";
    public static final String TEXT_STATE_OPEN_PRODUCE = "TEXT_STATE_OPEN_PRODUCE";
    public static final String TEXT_STATE_SN = "TEXT_STATE_SN";

    private Context context;
    /**
     * initTextStateQueue fills this in the order yards, produce, SN, default. Each call appends
     * again, so calling it twice repeats every state.
     */
    private Queue<String> textStateQueue = new LinkedList<>();
    private String currentTextState = TEXT_STATE_DEFAULT;
    // 是否是批量打印
    private boolean isBatchPrint = false;

    private OwnerVO ownerVO;

    public InventoryTextState(Context context) {
        this.ownerVO = OwnerVO.getOwnerVO();
        this.context = context;
    }

    public static InventoryTextState getInstance(Context context) {
        return new InventoryTextState(context);
    }

    // 获取查询状态
    public String getQueryType() {
        // Maps the current view to the query type that InventoryQueryFactory copies into the
        // query. The default view and any unrecognised state give inventory.
        String queryType = "inventory";
        if (isOpenYards()) {
            queryType = "detail";
        } else if (isOpenProduce()) {
            queryType = "batch";
        } else if (isOpenSN()) {
            queryType = "snDetail";
        }
        return queryType;
    }

    // 获取显示汇总还是显示详细
    public String getShowText() {
        String showTxt;
        // The yards and produce views both show the detail text, SN has its own text, and every
        // other state shows the summary text.
        if (isOpen()) {
            showTxt = context.getString(R.string.stock_yard_detail);
        } else if (isOpenSN()) {
            showTxt = context.getString(R.string.open_sn);
        } else {
            showTxt = context.getString(R.string.stock_yard_sum);
        }
        return showTxt;
    }

    public String getTextState() {
        String textState = "";
        // 获取当前状态
        if (textStateQueue.size() != 0) {
            textState = textStateQueue.poll();
            // 将此点放入队列尾部
            textStateQueue.offer(textState);
        }
        return textState;
    }

    public void initTextStateQueue() {
        // 获取启用的状态
        if (isCustomerOpenYards()) {
            textStateQueue.offer(TEXT_STATE_OPEN_YARDS);
        }
        if (ownerVO.getOwnerBizVO().isShelfLifeFlag()) {
            textStateQueue.offer(TEXT_STATE_OPEN_PRODUCE);
        }
        if (isCustomerSN()) {
            textStateQueue.offer(TEXT_STATE_SN);
        }
        textStateQueue.offer(TEXT_STATE_DEFAULT);
    }

    public boolean isBatchPrint() {
        return isBatchPrint;
    }

    // 布匹 扎 大单位 详细视图
    public boolean isCustomerOpenYards() {
        // The yards view is offered only when the yards flag is on and the mode string is exactly
        // detailed.
        return ownerVO.getOwnerBizVO().isYardsFlag() && "detailed".equals(ownerVO.getOwnerBizVO().getYardsMode());
    }

    public boolean isCustomerSN() {
        return ownerVO.getOwnerBizVO().isSnManagerFlag();
    }

    // 是默认状态
    public boolean isDefaultState() {
        return TEXT_STATE_DEFAULT.endsWith(currentTextState);
    }

    // 是打开生产日期或布匹状态
    public boolean isOpen() {
        return TEXT_STATE_OPEN_PRODUCE.equals(currentTextState) || TEXT_STATE_OPEN_YARDS.equals(currentTextState);
    }

    // 是打开生产日期 状态
    public boolean isOpenProduce() {
        return TEXT_STATE_OPEN_PRODUCE.equals(currentTextState);
    }

    public boolean isOpenSN() {
        return TEXT_STATE_SN.equals(currentTextState);
    }

    // 是打开布匹状态
    public boolean isOpenYards() {
        return TEXT_STATE_OPEN_YARDS.equals(currentTextState);
    }

    // 当前为打开生产日期，或开启保质期时的SN状态
    public boolean isShelfLifeOpen() {
        // 当前为打开生产日期
        // 或当前为SN开启生产日期
        return TEXT_STATE_OPEN_PRODUCE.equals(currentTextState) ||
                (ownerVO.getOwnerBizVO().isShelfLifeFlag() && TEXT_STATE_SN.equals(currentTextState));
    }

    public void setBatchPrint(boolean batchPrint) {
        isBatchPrint = batchPrint;
    }

    public void setCurrentTextState(String currentTextState) {
        this.currentTextState = currentTextState;
    }


}
