package com.dorbelia.mobile.orderProduct.handler;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;

/**
 * Base of the order-line handlers. OrderProdProxy keeps one of each in its list and reports its
 * query events through the on* hooks below; each handler overrides the hooks it needs. The
 * handlers name the same hook in more than one form (and the proxy as proxy, owner or host), so
 * each event calls every form of its hook once.
 */
public abstract class BaseProdHandler {

    protected final OrderProdProxy proxy;
    protected final OrderProdProxy owner;
    protected final OrderProdProxy host;

    /** The product attributes of the selected line, from the last attribute query. */
    protected ProdAttrVO prodAttr;

    private boolean readOnly;

    public BaseProdHandler(OrderProdProxy proxy) {
        this.proxy = proxy;
        this.owner = proxy;
        this.host = proxy;
    }

    // ---- events from OrderProdProxy ----

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        onEditableChanged(!readOnly);
    }

    /** The product detail query has finished (with or without a result). */
    public void onProdDetailLoaded() {
        onUnitFlagsChanged(!proxy.isRunCallbacks());
        loadProcessInDetail(!proxy.isRunCallbacks());
        syncProdWms();
    }

    /** The attribute list query gave the line's attributes. */
    public void onAttrLoaded(ProdAttrVO attr) {
        onProdAttrChanged(attr);
        bindAttr(attr);
        onAttrChanged(attr);
        setProdAttr(attr);
    }

    /** The intelligent record query filled the line from an earlier detail. */
    public void onSmartRecord(OrderDetailVO detail) {
        onOrderDetailLoaded(detail);
        onOrderDetailChanged(detail);
        onDetailChanged(detail);
    }

    /** The main query queue has ended. */
    public void onQueryEnd(boolean firstRun, boolean readOnly) {
        onSubmitOrderSync(!firstRun);
        onParallelUnitChanged(firstRun, false);
        onStateChanged(!readOnly, firstRun);
        refresh(firstRun, proxy.isRunCallbacks());
        onRefreshRequested(false, false);
    }

    // ---- hooks ----

    public void onEditableChanged(boolean canEdit) {
    }

    public void onProdAttrChanged(ProdAttrVO attr) {
        this.prodAttr = attr;
    }

    public void bindAttr(ProdAttrVO attr) {
        this.prodAttr = attr;
    }

    public void onAttrChanged(ProdAttrVO attr) {
        this.prodAttr = attr;
    }

    public void setProdAttr(ProdAttrVO attr) {
        this.prodAttr = attr;
    }

    public ProdAttrVO getProdAttr() {
        return prodAttr;
    }

    public void onOrderDetailLoaded(OrderDetailVO detail) {
    }

    public void onOrderDetailChanged(OrderDetailVO detail) {
    }

    public void onDetailChanged(OrderDetailVO detail) {
    }

    public void onStateChanged(boolean editable, boolean firstRun) {
    }

    public void refresh(boolean fromCallback, boolean runCallbacks) {
    }

    public void onRefreshRequested(boolean deliveryModeChanged, boolean truckDelivery) {
    }

    public void onUnitFlagsChanged(boolean fromInit) {
    }

    public void onParallelUnitChanged(boolean isFromLogic, boolean flagsChanged) {
    }

    public void loadProcessInDetail(boolean isLoad) {
    }

    public void syncProdWms() {
    }

    public void onSubmitOrderSync(boolean fromOrderNewList) {
    }

    /** False while the line can not be edited (see setReadOnly). */
    public boolean isActive() {
        return !readOnly;
    }
}
