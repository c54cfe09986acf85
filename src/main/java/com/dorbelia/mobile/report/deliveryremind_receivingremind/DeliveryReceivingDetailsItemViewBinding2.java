/*
 * Drives a detail screen for one delivery-reminder or receiving-reminder order. It shows a header
 * of order fields above a list of detail lines, lets the user enter a quantity for each line, and
 * submits the result. loadData reads intent extras, builds the presenter and binds an order taken
 * from TransferStore; bindOrder then renders the header and the list, and requestDetail can reload
 * the order by POST to listUrl. isRequestUrl records the URL of a response, and handleResult
 * branches on that recorded URL to merge yards detail, open confirm dialogs or finish the
 * activity. An activityType of "DeliveryDetailsReportActivity" selects delivery behaviour; any
 * other value means receiving.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.adapter.data.AddressListAdapter;
import com.dorbelia.mobile.adapter.data.DeliveryRemindAdapter3;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindVO;
import com.dorbelia.mobile.bean.data2.remind.RemindUpdateVO;
import com.dorbelia.mobile.bean.fee.Status;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.sn.SnSelectActivity;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待发货/待收货详情
 */
public class DeliveryReceivingDetailsItemViewBinding2 extends BaseViewDelegate
        implements DeliveryRemindAdapter3.OnQuantityClickListener, View.OnClickListener, IdsCallback {
    @BindView(R.id.listview)
    protected ListView listview;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;
    /**
     * Tag given to every httpManager.post in this class and to the presenter in loadData.
     */
    protected String requestTag = "";
    protected OwnerVO owner;
    protected String activityType;
    protected String listUrl;
    protected String pageSource;
    /**
     * Gson type for the listUrl response. loadData sets it to HttpResult<DeliveryRemindVO>, which
     * handleResult later casts.
     */
    protected Type responseType;
    protected PageParams params;
    /**
     * Shared by the list item listener and onClick, so a quick second tap on the same view id is
     * dropped.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Written by isRequestUrl and read by handleResult, so isRequestUrl must run for a response
     * before handleResult handles it.
     */
    protected String currentUrl;
    protected HttpManager httpManager;
    /**
     * Built once in createInputPopup on the first bindOrder call; the keyboard branches of
     * onQuantityClick need it to exist by then.
     */
    private NumberKeyboardPopup keyboardPopup;
    private InputCallback inputCallback;
    private DetailsItemCallback detailsCallback;
    private View itemHeaderView;
    private DeliveryReceivingDetailsHead head;
    private DeliveryReceivingRemindPresenter presenter;
    /**
     * Replaced with a new DeliveryRemindAdapter3 on every renderOrder call; the callbacks call
     * notifyDataSetChanged on whichever instance is current.
     */
    private BaseAdapter adapter;
    private DeliveryRemindOrderVO order;
    /**
     * The lines shown in the list. List positions (minus the header), keyboard tags and the
     * onQuantityClick position all index into it.
     */
    private List<DeliveryRemindDetailVO> detailList = new ArrayList<>();
    /**
     * Lines chosen for submission. This class only hands it to presenter calls and checks it for
     * empty in submitDelivery.
     */
    private List<DeliveryRemindDetailVO> selectedList = new ArrayList<>();
    /**
     * Yards detail collected by mergeOrderDetails, kept unique by id, and handed to the presenter
     * for yards selection and yards results.
     */
    private List<OrderDetailVO> orderDetails = new ArrayList<>();
    /**
     * Taken from the receiving-check response and sent with each updateRemind call.
     */
    private String orderNumber;
    private long orderId;
    /**
     * Set by submitDelivery on the receiving path and by the receive dialog, then reused when the
     * sync-delivery response leads to the receive update.
     */
    private boolean receiveConfirmed;
    private boolean showSn;
    private boolean showBranch;
    private boolean selectColorFlag;//色号显示
    private boolean selectColorNumFlag;//色码显示
    private CustomTipDialog receiveDialog;
    private CustomTipDialog syncDialog;
    private DecimalFormat decimalFormat = new DecimalFormat("0.####");

    /**
     * Gate for requestDetail. It is turned off before other screens are launched, so requestDetail
     * does nothing until something turns it on again.
     */
    private boolean requestEnabled = true;

    /**
     * Sets the content view and builds the header before bindActivity is called; the presenter,
     * intent extras and order are only read later, in loadData.
     */
    DeliveryReceivingDetailsItemViewBinding2(Activity activity) {
        this.activity = activity;
        initViews();
        bindActivity(activity);
    }

    /**
     * Opens the composite-product screen for BOM lines only; taps on other lines do nothing here.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            if (clickGuard.isRepeatClick(view.getId())) {
                return;
            }
            // loadData adds a header view to the list, so list position 0 is the header. For
            // example, list position 3 maps to detailList index 2.
            position--;
            //点击的是列表头部
            if (position < 0) {
                return;
            }
            if (detailList.get(position).isBom()) {
                //跳转到复合品详情
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("orderDetailId", detailList.get(position).getOrderDetailId());
                // The report type tells the target screen whether this is the delivery or the
                // receiving reminder.
                if ("DeliveryDetailsReportActivity".equals(activityType)) {
                    bundle.putString("reportType", "DeliveryRemind");
                } else {
                    bundle.putString("reportType", "ReceiveRemind");
                }
                bundle.putString("bizType", activity.getIntent().getStringExtra("bizType"));
                bundle.putString("productName", detailList.get(position).getProductName());
                bundle.putString("orderDate", detailList.get(position).getDate());

                // The colour flags are forwarded only when the owner item has its contrast-colour
                // flag set.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    bundle.putBoolean("selectColorFlag", selectColorFlag);
                    bundle.putBoolean("selectColorNumFlag", selectColorNumFlag);
                }
                intent.putExtras(bundle);
                // Turns off requestDetail before leaving for the composite-product screen.
                setRequestEnabled(false);
                activity.startActivity(intent);
            }
        }
    };


    /**
     * Replaces entries whose id matches an incoming one, then appends all incoming entries. For
     * example, existing ids [1,2] and incoming [2,3] give [1,3] after the removal loop, then
     * [1,2,3] after addAll. The loop walks a copy, so removing from orderDetails does not disturb
     * the iteration. A null or empty input leaves the list as it is.
     */
    private void mergeOrderDetails(List<OrderDetailVO> details) {
        if (details == null || details.isEmpty()) {
            return;
        }
        List<OrderDetailVO> origins = new ArrayList<>(orderDetails);
        for (OrderDetailVO newDetail : details) {
            for (OrderDetailVO oldDetail : origins) {
                if (newDetail.getId().equals(oldDetail.getId())) {
                    orderDetails.remove(oldDetail);
                }
            }
        }

        orderDetails.addAll(details);
    }

    /**
     * 获取匹号详情
     */
    private void loadYardsDetails() {
        // The body carries only orderId. The response, typed as a list of OrderDetailVO, is
        // handled by the yards branch of handleResult.
        String url = "DeliveryDetailsReportActivity".equals(activityType) ? "/report/remind/delivery/detailYards/list" :  "/report/remind/receive/detailYards/list";
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Type type = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType();
        httpManager.post(url, GsonUtils.toJson2(params), type, requestTag);
    }

    //绑定数据
    private void bindOrder(DeliveryRemindOrderVO order) {
        // A null order is ignored and the previously bound order stays. createInputPopup only
        // builds the keyboard the first time.
        if (order == null) {
            return;
        }
        this.order = order;
        renderOrder();
        renderHeader();
        createInputPopup();
    }

    //渲染表头和列表
    private void renderOrder() {
        if (this.order == null) {
            return;
        }
        // orderId is copied here, so it follows the most recently rendered order.
        orderId = order.getOrderId();
        List<String> addrList = this.order.getAddressList();
        if (addrList == null) {
            addrList = new ArrayList<>();
        }
        AddressListAdapter addressListAdapter = new AddressListAdapter(activity, addrList);
        head.addressListView.setAdapter(addressListAdapter);
        // Clears and refills the list in place from the order's detail lines before a fresh
        // adapter is built on it.
        detailList.clear();
        detailList.addAll(this.order.getDetailVOs());
        //计划装箱为0时清空计划数据
        for (DeliveryRemindDetailVO vo : detailList) {
            if (BigDecimalUtils.isNullOrZero(vo.getWmsPlanEachCarton())
                    && BigDecimalUtils.isNullOrZero(vo.getWmsPlanQty())) {
                if (ReportUtil.isWmsPlanOrder(this.order)) {
                    vo.setWmsPlanQty(null);
                    vo.setWmsPlanCartons(null);
                    vo.setWmsPlanEachCarton(null);
                }
            }
        }
        // The adapter receives this as both its quantity listener and its photo listener, which
        // leads to onQuantityClick and onIdsSelected.
        adapter = new DeliveryRemindAdapter3(activity, detailList, activityType, owner, this.order);
        ((DeliveryRemindAdapter3) adapter).setShowSnDetail(showSn);
        ((DeliveryRemindAdapter3) adapter).setShowWarehouse(owner.getOwnerBizVO().isSeparateWareFlag());
        ((DeliveryRemindAdapter3) adapter).setListener(DeliveryReceivingDetailsItemViewBinding2.this);
        ((DeliveryRemindAdapter3) adapter).setPhotoListener(DeliveryReceivingDetailsItemViewBinding2.this);
        ((DeliveryRemindAdapter3) adapter).setColorFlags(selectColorFlag, selectColorNumFlag);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(itemClickListener);
    }

    //渲染头部
    private void renderHeader() {
        head.tv_delivery_receiving_ordernumber.setText(order.getOrderNumber());
        // The associated-order row is enabled only when there is an order number. Nothing here
        // disables it again.
        if (!TextUtils.isEmpty(order.getOrderNumber())) {
            head.rl_associate_business.setAlpha(1);
            head.rl_associate_business.setClickable(true);
        }
        head.tv_planDates.setText(order.getPlanDelyDate());
        head.tv_actualDates.setText(order.getDelyDates());
        head.tv_clientname.setText(order.getClientName());
        title_txt.setText(order.getClientName());
        if (!TextUtils.isEmpty(order.getTelephone())) {
            // Telephone numbers are shown in parentheses, and the field is hidden when empty.
            head.tv_tel.setText("(" + order.getTelephone() + ")");
            head.tv_tel.setVisibility(View.VISIBLE);
        } else head.tv_tel.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(order.getBackupTelephone())) {
            head.tv_backTel.setText("(" + order.getBackupTelephone() + ")");
            head.tv_backTel.setVisibility(View.VISIBLE);
        } else head.tv_backTel.setVisibility(View.GONE);

        // The submit bar is always shown and labelled with the send string, whatever the
        // activityType.
        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setText(activity.getString(R.string.send));
        // Delivery keeps the layout's labels except the associated-order label; receiving replaces
        // the plan date, actual date, list and one-key labels as well.
        if ("DeliveryDetailsReportActivity".equals(activityType)) {
            head.txt_associateLogistics.setText(activity.getString(R.string.about_sale_order));
        } else {
            head.txt_associateLogistics.setText(activity.getString(R.string.about_purchase_order));
            head.txt_planDate.setText(activity.getString(R.string.plan_receiving_date));
            head.txt_actualDate.setText(activity.getString(R.string.receiving_order));
            head.txt_delivery_receive_list.setText(activity.getString(R.string.receiving_list));
            head.txt_oneKey_delivery_receive.setText(activity.getString(R.string.onekay_receiving));
        }

        if (showBranch) {
            head.llBranchName.setVisibility(View.VISIBLE);
            head.tvBranchName.setText(order.getBranchName());
        }
    }

    //提交忽略
    private void submitIgnore() {
        // Read-only parallel-unit orders cannot be submitted.
        if (order.isParallelUnitReadonlyFlag()) {
            return;
        }
        // Hands the selection, all lines, the order and the owner to the presenter before any
        // submit.
        presenter.prepareReceiveCheck(selectedList, detailList, order, owner);

        // Yards orders go straight to submitDelivery without a save flag.
        if (order.isYardsFlag()) {
            submitDelivery(false);
        }
    }

    /**
     * Checkbox state of the sync dialog. It is reset to false each time showSyncConfirm opens and
     * stays false when no checkbox is shown.
     */
    private boolean syncFlag = false;

    //待发货库存检查弹窗
    private void showSendConfirm(String tips) {
        // Inventory-check dialog, created once and reused. Only the positive button submits; the
        // content is set after show, and a second call while it is open does nothing.
        if (syncDialog == null) {
            syncDialog = new CustomTipDialog(activity);
            syncDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isPositive, String remark) {
                    if (isPositive) {
                        submitDelivery(false);
                    }
                    dialog.dismiss();
                }
            });
            syncDialog.setCancelable(false);
        }
        if (!syncDialog.isShowing()) {
            syncDialog.show();
            syncDialog.setContentAndGravity(tips);
        }
    }

    //待收货弹窗
    private void showReceiveConfirm(String tips) {
        // Created once and reused. Both buttons submit: positive passes true and negative passes
        // false, and the choice is also kept in receiveConfirmed.
        if (receiveDialog == null) {
            receiveDialog = new CustomTipDialog(activity);
            receiveDialog.setPositiveText(activity.getString(R.string.receiving));
            receiveDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isPositive, String remark) {
                    if (isPositive) {
                        receiveConfirmed = true;
                    } else {
                        receiveConfirmed = false;
                    }
                    dialog.dismiss();
                    submitDelivery(receiveConfirmed);
                }
            });
            receiveDialog.setCancelable(false);
        }
        if (!receiveDialog.isShowing()) {
            receiveDialog.show();
            receiveDialog.setContentAndGravity(tips);
        }
    }

    //待收货出入库和账本数量不一致弹窗
    private void showSyncConfirm(String tips, String protocolText) {
        // A new dialog is built on each call. Either button ends in the receive update: positive
        // sets the inventory-detail sync flag and uses the checkbox for the delivery sync flag,
        // while negative clears both flags.
        syncFlag = false;
        CustomTipDialog tipDialog = new CustomTipDialog(activity);
        tipDialog.setPositiveText(activity.getString(R.string.confirm));
        tipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isPositive, String remark) {
                if (isPositive) {
                    presenter.getOrder().setSyncInvDetailIdFlag(true);
                    presenter.getOrder().setSyncDeliveryFlag(syncFlag);
                } else {
                    presenter.getOrder().setSyncInvDetailIdFlag(false);
                    presenter.getOrder().setSyncDeliveryFlag(false);
                }
                presenter.updateRemind("/report/remind/receive/update", receiveConfirmed, orderId, selectedList, orderNumber);
                dialog.dismiss();
            }
        });
        tipDialog.setCancelable(false);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setContentAndGravity(tips);
            // The checkbox is shown only when protocolText is non-empty; its state lands in
            // syncFlag and is read when the positive button is pressed.
            if (!TextUtils.isEmpty(protocolText)) {
                tipDialog.setProtocolText(protocolText);
                tipDialog.setCheckListener(new CustomTipDialog.CheckedChangeListener() {
                    @Override
                    public void onFlagChanged(boolean isQyChecked) {
                        syncFlag = isQyChecked;
                    }
                });
            }
        }
    }

    /**
     * 图片选择完毕
     */
    @Override
    public void onIdsSelected(List<Long> selectIds) {
        // Photo-selection callback from the adapter; the chosen ids go straight to the product
        // photo screen.
        ProductPhotoActivity.start(activity, selectIds);
    }


    /**
     * Runs only when requests are enabled, listUrl is set and list params exist. It also reads
     * order, so an order must already be bound.
     */
    protected void requestDetail() {
        if (requestEnabled && !TextUtils.isEmpty(listUrl) && params != null) {
            showLoadingState();
            ReportQueryVO vo = new ReportQueryVO();
            // The date range is copied from the list params; the production date range is used
            // only when no begin date is set.
            vo.setBeginDate(((ReportQueryVO) params).getBeginDate());
            vo.setEndDate(((ReportQueryVO) params).getEndDate());
            //生产订单默认是按生产日查询
            if (vo.getBeginDate() == null && ((ReportQueryVO) params).getProduceBeginDate() != null) {
                vo.setProduceBeginDate(((ReportQueryVO) params).getProduceBeginDate());
                vo.setProduceEndDate(((ReportQueryVO) params).getProduceEndDate());
            }
            vo.setOrderId(order.getOrderId());
            // Always asks the server to include serial-number data.
            vo.setSnFlag(true);
            httpManager.post(listUrl, GsonUtils.toJson2(vo), responseType, requestTag);
        }
    }

    /**
     * Records url as currentUrl even when it does not match. Matching is by substring, against
     * listUrl plus a fixed set of endpoints.
     */
    public boolean isRequestUrl(String url) {
        currentUrl = url;
        return url.contains(listUrl) ||
                url.contains("/report/remind/delivery/update")
                || url.contains("/order/purchase/receiving/check")
                || url.contains("/report/remind/receive/update")
                || url.contains("/report/remind/delivery/detailYards/list")
                || url.contains("/report/remind/receive/detailYards/list")
                || url.contains("/order/receive/update")
                || url.contains("/report/remind/receive/sync/delivery")
                || url.contains("/order/wms/delivery/order/inventory/check")
                ;
    }

    public void handleResult(HttpResult httpResult) {
        // Yards detail: merges it into orderDetails, then copies each entry's yards onto every
        // line whose orderDetailId equals that entry's id. For example, a line with orderDetailId
        // 7 gets the yards of the entry whose id is 7.
        if (currentUrl.contains("/report/remind/delivery/detailYards/list")
                || currentUrl.contains("/report/remind/receive/detailYards/list")) {
            //匹号详情
            if (httpResult.getData() != null) {
                List<OrderDetailVO> detailVOs = (List<OrderDetailVO>) httpResult.getData();
                if (detailVOs != null && detailVOs.size() > 0) {
                    mergeOrderDetails(detailVOs);
                    for (int i = 0; i < detailVOs.size(); i++) {
                        for (int j = 0; j < detailList.size(); j++) {
                            if (detailList.get(j).getOrderDetailId() != null &&
                                    detailList.get(j).getOrderDetailId().equals(detailVOs.get(i).getId())) {
                                detailList.get(j).setDetailYards(detailVOs.get(i).getDetailYards());
                            }
                        }
                    }
                }
            }
        } else if (currentUrl.contains("/report/remind/delivery/update")) {
            //点击发货
            tv_ignore.setClickable(true);
            RemindUpdateVO updateVO = (RemindUpdateVO) httpResult.getData();
            if (updateVO.isSuccess()) {
                if (!TextUtils.isEmpty(updateVO.get_sysMessage()))
                    ToastUtils.showShortToast(activity, updateVO.get_sysMessage());
                else ToastUtils.showShortToast(activity, activity.getString(R.string.save_ok));
                activity.finish();
            }
        } else if (currentUrl.contains("/report/remind/receive/update")) {
            //点击收货
            tv_ignore.setClickable(true);
            RemindUpdateVO updateVO = (RemindUpdateVO) httpResult.getData();
            if (updateVO.isSuccess()) {
                if (!TextUtils.isEmpty(updateVO.get_sysMessage()))
                    ToastUtils.showShortToast(activity, updateVO.get_sysMessage());
                else ToastUtils.showShortToast(activity, activity.getString(R.string.save_ok));
                activity.finish();
            }
        } else if (currentUrl.contains("/order/purchase/receiving/check")) {
            //点击收货
            ReceiveCheckVO checkVO = (ReceiveCheckVO) httpResult.getData();
            // Keeps the order number returned by the check for the later updateRemind call.
            this.orderNumber = checkVO.getOrderNumber();
            // When the server reports a receive condition, the user confirms first, with a default
            // text of two joined strings if the server gives none.
            if (checkVO.isReceiveFlag()) {
                String tips = checkVO.getReceiveTip();
                if (TextUtils.isEmpty(tips))
                    tips = activity.getString(R.string.sale_order_deliveried_check_info) + activity.getString(R.string.sale_order_chek_info2);
                showReceiveConfirm(tips);
            } else {
                //批量管理开启 且 填写序列号信息
                if ("DeliveryDetailsReportActivity".equals(activityType)
                        && ReportUtil.isSnRequired(ReportUtil.getOrderOwner(order))) {
                    presenter.buildAndCheck(selectedList, detailList, order, owner, true);

                } else {
                    submitDelivery(false);
                }

            }
        } else if (currentUrl.contains(listUrl)) {
            //获取详情
            clearLoadingData();
            DeliveryRemindVO vo = (DeliveryRemindVO) httpResult.getData();
            if (vo != null) {
                List<DeliveryRemindOrderVO> orderVOs = vo.getOrderVOs();
                if (orderVOs != null && !orderVOs.isEmpty())
                    bindOrder(orderVOs.get(0));
            }
            if (order.isYardsFlag()) {
                //匹号列表
                loadYardsDetails();
            }

        } else if (currentUrl.contains("/report/remind/receive/sync/delivery")) {
            //一键/选中收货
            SyncDeliveryVO syncVO = (SyncDeliveryVO) httpResult.getData();
            // An empty sync message means the receive update can go ahead with the stored
            // receiveConfirmed. Otherwise the user sees the message, with a checkbox when the
            // server sets syncDeliveryFlag.
            if (TextUtils.isEmpty(syncVO.getMessage())) {
                presenter.updateRemind("/report/remind/receive/update", receiveConfirmed, orderId, selectedList, orderNumber);
            } else {
                String protocolText = "";
                if (syncVO.isSyncDeliveryFlag()) {
                    protocolText = activity.getString(R.string.check_tip);
                }
                showSyncConfirm(syncVO.getMessage(), protocolText);
            }
        } else if (currentUrl.contains("/order/wms/delivery/order/inventory/check")) {
            //待发货库存检查
            List<String> tips = (List<String>) httpResult.getData();
            // An empty tip list submits at once. Otherwise the tips are joined with CRLF and no
            // trailing separator, so ["a","b"] becomes "a\r\nb".
            if (CollectionUtils.isListNullOrEmpty(tips)) {
                submitDelivery(false);
            } else {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < tips.size(); i++) {
                    sb.append(tips.get(i));
                    sb.append(i == tips.size() - 1 ? "" : "\r\n");
                }
                showSendConfirm(sb.toString());
            }
        } else {
            // Any other matched URL, such as /order/receive/update, re-enables the submit bar and
            // reads the result as a Status.
            tv_ignore.setClickable(true);
            Status status = (Status) httpResult;
            String tips = status.getData();
            if (currentUrl.contains("/order/purchase/receiving/check")) {
                if ("false".equals(tips)) {
                    //提示保存成功
                    ToastUtils.showShortToast(activity, activity.getString(R.string.save_ok));
                    activity.finish();
                } else {
                    showReceiveConfirm(tips);
                }
            }
        }
    }

    /**
     * Lets the host clear its loading state; it does nothing when no callback is set.
     */
    public void clearLoadingData() {
        if (detailsCallback != null) {
            detailsCallback.clearData();
        }
    }

    /**
     * 实时监听并计算数字键盘输入
     */
    public void createInputPopup() {
        // Builds the callback and keyboard only once; later calls return at once.
        if (inputCallback != null) return;
        inputCallback = new InputCallback() {
            @Override
            public void onInput(String value, String position, int isModifyPrice) {
                // An empty value just closes the keyboard. The position string is the detailList
                // index that onQuantityClick passes as the keyboard tag.
                if (!TextUtils.isEmpty(value)) {
                    BigDecimal bigDecimalValue = new BigDecimal(value);
                    BigDecimal quantity = detailList.get(Integer.parseInt(position)).getQty();
                    // Rejects an input whose sign is opposite to the line quantity. For example,
                    // qty 5 with input -2 gives -10 and is rejected; qty -5 with input -2 gives 10
                    // and is accepted. A rejected input returns early and leaves the keyboard
                    // open.
                    if (bigDecimalValue.multiply(quantity).compareTo(BigDecimal.ZERO) == -1) {
                        //不能传负数
                        ToastUtils.showShortToast(activity,
                                "DeliveryDetailsReportActivity".equals(activityType) ? activity.getResources().getString(R.string.tip_check_correct_devilery_now) : activity.getResources().getString(R.string.tip_check_correct_receiver_now));
                        return;
                    }
                    // Mode 1 allows only zero or exactly the line's undelivered quantity. With
                    // noDeldQty 8, inputs 0 and 8 pass and 5 is rejected; compareTo treats 8.00 as
                    // 8.
                    if (isModifyPrice == 1) {
                        //最大发货数/收货数
                        DeliveryRemindDetailVO detailVO = detailList.get(Integer.parseInt(position));
                        if (bigDecimalValue.compareTo(BigDecimal.ZERO) != 0 &&
                                bigDecimalValue.compareTo(detailVO.getNoDeldQty()) != 0) {
                            ToastUtils.showShortToast(activity, "DeliveryDetailsReportActivity".equals(activityType) ? activity.getResources().getString(R.string.tip_check_correct_devilery_now2) : activity.getResources().getString(R.string.tip_check_correct_receiver_now2));
                            return;
                        }
                    }
                    detailList.get(Integer.parseInt(position)).setDelyQtyNow(bigDecimalValue);
                    adapter.notifyDataSetChanged();
                }
                keyboardPopup.dismiss();
            }

            @Override
            public void cancel() {
                keyboardPopup.dismiss();
            }
        };
        // The last constructor argument is passed as 1, as in every keyboard this class builds.
        keyboardPopup = new NumberKeyboardPopup(activity, inputCallback, 1);
    }

    /**
     * Code 11 needs a postOrderDetailVO extra before the presenter applies the yards result. Code
     * 12 is the serial-number screen that onQuantityClick starts. Both refresh the list
     * afterwards.
     */
    public void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 11:
                if (data != null && data.getSerializableExtra("postOrderDetailVO") != null) {
                    presenter.applyYardsResult(data, order, orderDetails, detailList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 12:
                if (data != null) {
                    presenter.applySnResult(data, order, detailList);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }


    }

    /**
     * Read-only orders are skipped. The presenter fills quantities on all lines and gets the
     * header label and the adapter to update.
     */
    public void onOneKeyClick() {
        if (order.isParallelUnitReadonlyFlag()) {
            return;
        }
        presenter.fillAllDeliveryQty(activity, activityType, head.txt_oneKey_delivery_receive, order, detailList, adapter);
    }

    /**
     * Disables the submit bar first; it is re-enabled on an empty selection or by the matching
     * branches of handleResult. Delivery posts the update directly. Receiving stores save in
     * receiveConfirmed and first posts sync/delivery, whose response in handleResult leads to the
     * receive update.
     */
    public void submitDelivery(boolean save) {
        tv_ignore.setClickable(false);
        String noItemTip = "";
        String url = "";
        if ("DeliveryDetailsReportActivity".equals(activityType)) {
            noItemTip = activity.getString(R.string.not_deliver);
            url = "/report/remind/delivery/update";
        } else {
            noItemTip = activity.getString(R.string.not_receive);
            receiveConfirmed = save;
            //先检查出入库和账本数量是否一致

            url = "/report/remind/receive/sync/delivery";
        }
        // An empty selection shows a toast and returns before any loading state starts.
        if (selectedList.isEmpty()) {
            ToastUtils.showShortToast(activity, noItemTip);
            tv_ignore.setClickable(true);
            return;
        }
        showLoadingState();
        if ("DeliveryDetailsReportActivity".equals(activityType)) {
            presenter.updateRemind(url, save, orderId, selectedList, orderNumber);
        } else {
            presenter.syncDelivery(url, orderId, selectedList);
        }

    }


    /**
     * loadData later overwrites activityType from the intent, so a value set here before loadData
     * does not last.
     */
    public void setActivityType(String type) {
        activityType = type;
    }

    public void setPageSource(String source) {
        pageSource = source;
    }

    public void setCallback(DetailsItemCallback callback) {
        this.detailsCallback = callback;
    }

    public void setRequestEnabled(boolean enabled) {
        this.requestEnabled = enabled;
    }


    protected void initViews() {
        // The header is inflated without a parent and attached to the list in loadData. The header
        // receives this as its click listener.
        activity.setContentView(R.layout.activity_delivery_receiving_details_list);

        itemHeaderView = View.inflate(activity, R.layout.activity_delivery_receiving_details_head, null);
        head = new DeliveryReceivingDetailsHead(itemHeaderView);
        head.setClickListener(this);
    }


    /**
     * Must be called before loadData, which hands this manager to the presenter.
     */
    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    @Override
    public void onQuantityClick(final int position) {
        // Read-only orders ignore quantity taps. The modes below are tested in order, and the
        // first one that matches decides how the quantity is entered.
        if (order.isParallelUnitReadonlyFlag()) {
            return;
        }
        // WMS auto-plan with warehouse, unless this is a plan order whose line has cartons. After
        // input, the line is selected only when its plan quantity is non-zero.
        if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.getOrderOwner(order), detailList.get(position)) //wms模式
                && (!ReportUtil.isWmsPlanOrder(order) || BigDecimalUtils.isNullOrZero(detailList.get(position).getCartons())) ) {//不是待发货计划装箱数为0的单据

            //wms模式
            boolean isDelivery = "DeliveryDetailsReportActivity".equals(activityType);
            ReportUtil.openWmsQtyInput(activity,
                    isDelivery,
                    order.getWmsConfirmStatus(),
                    ReportUtil.getOrderOwner(order), detailList.get(position), new Runnable() {
                        @Override
                        public void run() {
                            boolean isSelected = !BigDecimalUtils.isNullOrZero(detailList.get(position).getWmsPlanQty());
                            detailList.get(position).setSelected(isSelected);
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else if (ReportUtil.isWmsMixedMode(ReportUtil.getOrderOwner(order), detailList.get(position))) {
            //wms混合模式
            boolean isDelivery = "DeliveryDetailsReportActivity".equals(activityType);
            // Mixed mode reselects the line only when it also counts as WMS auto-plan with
            // warehouse; otherwise it just refreshes the list.
            ReportUtil.openCartonInput(activity, isDelivery, order.getWmsConfirmStatus(), ReportUtil.getOrderOwner(order), detailList.get(position), new Runnable() {
                @Override
                public void run() {
                    if (ReportUtil.isWmsAutoPlanWithWh(ReportUtil.getOrderOwner(order),
                            detailList.get(position))) {
                        boolean isSelected = !BigDecimalUtils.isNullOrZero(detailList.get(position).getWmsPlanQty());
                        detailList.get(position).setSelected(isSelected);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (ReportUtil.isSnMode(order)) {
            //SN序列号模式

            DeliveryRemindDetailVO detailVO = detailList.get(position);

            // Serial-number lines open SnSelectActivity with code 12, which onActivityResult
            // handles.
            Intent intent = ReportUtil.createSnSelectIntent("DeliveryDetailsReportActivity".equals(activityType),
                    detailVO, order.getOwnerVO());
            intent.setClass(activity, SnSelectActivity.class);
            setRequestEnabled(false);
            activity.startActivityForResult(intent, 12);
        } else if (order.isYardsFlag()) {
            //匹号模式
            DeliveryRemindDetailVO detailVO = detailList.get(position);
            // Lines that already carry yards open the presenter's yards selection. Lines with no
            // undelivered quantity get a toast, and only the rest fall through to the keyboard.
            if (detailVO.getDetailYards() != null && !detailVO.getDetailYards().isEmpty()) {
                presenter.openYardsSelect(activity, this, position, activityType, order, orderDetails);
                return;
            }

            if (detailVO.getNoDeldQty().compareTo(BigDecimal.ZERO) == 0) {
                if ("DeliveryDetailsReportActivity".equals(activityType))
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_no_delivery_yards));
                else
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_no_receive_yards));
                return;
            }
            //起数
            keyboardPopup.setKeyboardType(2);
            // Defaults to 6 digits. A failed parse or a null in the owner chain keeps 6 and skips
            // applyCustomDigits.
            int digitsCount = 6;
            try {
                //获取自定义精度信息
                String customDigit = order.getOwnerVO().getOwnerBizVO().
                        getCustomDigitsVO().getQtyMinDigits();
                digitsCount = Integer.parseInt(customDigit);
                OrderProductUtil.applyCustomDigits(order.getOwnerVO().getOwnerBizVO().
                        getCustomDigitsVO());
            } catch (Exception e) {
                Log.i("TAG", " digitsCount FORMAT ERROR ");
            }
            // The tag is the position as a string, and the initial text is the current quantity,
            // or empty. The yards branch passes mode 1 here and the plain branch passes 0.
            keyboardPopup.showWithFormat("" + position, 1, (detailList.get(position).getDelyQtyNow() != null ?
                            OrderProductUtil.formatCount(detailList.get(position).getDelyQtyNow()) : ""),
                    activity.getString(R.string.please_edit_sum), 1, digitsCount, YCDecimalFormat.newInstance());

            return;
        } else if (ReportUtil.isQtyDialogMode(order)) {
            // The quantity dialog mode turns off requestDetail and only refreshes the list once
            // the dialog finishes.
            setRequestEnabled(false);

            ReportUtil.showQtyDialog(activity,
                    order.getOwnerVO(),
                    detailList.get(position),
                    "DeliveryDetailsReportActivity".equals(activityType), new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            //普通计数
            keyboardPopup.setKeyboardType(2);
            // Same digit handling as the yards branch, but with mode 0, so the keyboard callback
            // skips the undelivered-quantity check.
            int digitsCount = 6;
            try {
                //获取自定义精度信息
                String customDigit = order.getOwnerVO().getOwnerBizVO().
                        getCustomDigitsVO().getQtyMinDigits();
                digitsCount = Integer.parseInt(customDigit);
                OrderProductUtil.applyCustomDigits(order.getOwnerVO().getOwnerBizVO().
                        getCustomDigitsVO());
            } catch (Exception e) {
                Log.i("TAG", " digitsCount FORMAT ERROR ");
            }
            keyboardPopup.showWithFormat("" + position, 0, (detailList.get(position).getDelyQtyNow() != null ?
                            OrderProductUtil.formatCount(detailList.get(position).getDelyQtyNow()) : ""),
                    activity.getString(R.string.please_edit_sum), 1, digitsCount, YCDecimalFormat.newInstance());
        }
    }


    public void setOwner(OwnerVO owner) {
        this.owner = owner;
    }


    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    @OnClick({R.id.title_back_img, R.id.ll_ignore_message})
    public void onClick(final View v) {
        // The header ids rl_associate_business and txt_oneKey_delivery_receive are not listed in
        // @OnClick; the header gets this as its click listener in initViews.
        if (clickGuard.isRepeatClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            activity.onBackPressed();
        } else if (v.getId() == R.id.ll_ignore_message) {
            submitIgnore();
        } else if (v.getId() == R.id.rl_associate_business) {
            // Users of the isCangGuanType role are refused before the permission checks.
            if (RoleManager.getInstance().isCangGuanType()) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                return;
            }
            boolean hasSalePermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false);
            boolean hasBuyPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", false);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The delivery type needs sales view permission and the receiving type needs purchase
            // permission. The orderId goes in the bundle as a string, while orderType goes in as a
            // direct extra.
            bundle.putString("orderId", String.valueOf(orderId));
            if ("DeliveryDetailsReportActivity".equals(activityType)) {
                if (!hasSalePermission) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                    return;
                }
                intent.putExtra("orderType", "sales");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
            } else {
                if (!hasBuyPermission) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                    return;
                }
                intent.putExtra("orderType", "purchase");
                intent.setClass(activity, SalePurchaseDetailActivity3.class);
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if (v.getId() == R.id.txt_oneKey_delivery_receive) {
            onOneKeyClick();
        }
    }

    @Override
    public void loadData() {
        // The header is added before bindOrder sets the adapter. The presenter is created here, so
        // presenter calls only work after loadData has run.
        listview.addHeaderView(itemHeaderView);
        presenter = new DeliveryReceivingRemindPresenter();
        presenter.setRequestTag(requestTag);
        presenter.setGson(GsonUtils.getGson());
        presenter.setHttpClient(httpManager);
        activityType = activity.getIntent().getStringExtra("activityType");
        listUrl = activity.getIntent().getStringExtra("listUrl");
        // The colour-code flag defaults to true, while the colour-number, serial-number and branch
        // flags default to false.
        selectColorFlag = activity.getIntent().getBooleanExtra("selectColorFlag", true);
        selectColorNumFlag = activity.getIntent().getBooleanExtra("selectColorNumFlag", false);
        showSn = activity.getIntent().getBooleanExtra("showSN", false);
        showBranch = activity.getIntent().getBooleanExtra("isShowBranch", false);
        params = (ReportQueryVO) activity.getIntent().getSerializableExtra("listParams");
        responseType = new TypeToken<HttpResult<DeliveryRemindVO>>() {
        }.getType();
        // The order comes from TransferStore rather than from a request; a null order leaves the
        // screen unbound.
        DeliveryRemindOrderVO remindOrderVO = TransferStore.getInstance(false).getData(DeliveryRemindOrderVO.class);

        bindOrder(remindOrderVO);

        // The base loadData runs last, after the order has been bound.
        super.loadData();
    }


    /**
     * Tells the host that loading has started; it does nothing when no callback is set.
     */
    public void showLoadingState() {
        if (detailsCallback != null) detailsCallback.onStart2();
    }

}
