/*
 * Drives the logistics section of an order detail screen. initData shows the section only for
 * "sales" orders that have isMzLogisticsFlag and the "biz:logistic:view" authority. It then either
 * asks the BillTopListener to load the logistic orders for the order's ids or renders the list
 * that is already loaded. The rows live in logisticOrders, which holds either the first entry of
 * detailModel.logisticOrderListAll or all of it, depending on expanded. Recharge events from
 * EventBus replace the ids and request the list again, and taps open LogisticsDetailActivity
 * unless the order is OCR or cloud.
 */
package com.dorbelia.mobile.bill.viewbinding.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.handler.request.BillTopListener;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.SalesLogisticsRechargeData;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;
import com.zalvania.logistics.ui.adapter.SalesDetailLogisticsListOrderAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProDetailOrderLogisticsVBinding extends BaseBillViewHolder {
    @BindView(R.id.tv_logistics)
    protected TextView tv_logistics;
    @BindView(R.id.tv_logistics_label_tip)
    protected TextView tv_logistics_label_tip;
    @BindView(R.id.tv_more_logistics)
    protected TextView tv_more_logistics;
    @BindView(R.id.lv_logistics_msg)
    protected CustomListView lv_logistics_msg;
    @BindView(R.id.iv_open_close_logistics)
    protected ImageView iv_open_close_logistics;
    @BindView(R.id.logistics_click)
    protected View logistics_click;
    @BindView(R.id.rl_logistics)
    protected RelativeLayout rl_logistics;
    @BindView(R.id.rl_more_logistics)
    protected RelativeLayout rl_more_logistics;
    @BindView(R.id.v_reserve_tip)
    View vReserveTip;

    /**
     * This is the list the adapter is bound to. It is cleared and refilled in place and never
     * replaced, and each change must be followed by notifyDataSetChanged.
     */
    protected List<LogisticOrderListVO> logisticOrders = new ArrayList<>();
    private SalesDetailLogisticsListOrderAdapter logisticsAdapter;

    /**
     * Only toggleLogisticsExpanded flips this flag. refreshLogisticsList reads it so that reloaded
     * data keeps the current collapsed or expanded view.
     */
    private boolean expanded = false;  // 物流列表展开状态

    /**
     * Key passed to BillTopListener.onLogisticsAction; getLogisticList is its only value.
     */
    public enum REQUEST_ACTION {
        getLogisticList,
    }

    private BillTopListener actionHandler;

    public static ProDetailOrderLogisticsVBinding create(Activity act, View contentView, BillTopListener actionHandler, BillDetailModel dataModel) {
        ProDetailOrderLogisticsVBinding model = new ProDetailOrderLogisticsVBinding(act,contentView,actionHandler,dataModel);
        return  model;
    }

    private ProDetailOrderLogisticsVBinding(Activity activity, View apView, BillTopListener billAction, BillDetailModel billModel) {
        super(activity,apView,billModel);
        EventBus.getDefault().register(this);
        actionHandler = billAction;
        this.initView();
    }

    @Override
    protected String initViewTag() {
        return "ProDetailOrderLogisticsVBinding";
    }

    /**
     * Called after a recharge event. With at least one id it switches to the Mz logistics label,
     * shows the list and requests the logistic orders; the rows are not rebuilt here. With null or
     * empty ids it shows the self-logistics label and hides both the list and the more row.
     */
    private void refreshLogisticsState() {
        List<Long> logisticOrderIds = detailModel.logisticOrderIds;
        if (null != logisticOrderIds && logisticOrderIds.size() > 0) {
            tv_logistics.setText(activity.getResources().getString(R.string.logistics_mz));
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);
            lv_logistics_msg.setVisibility(View.VISIBLE);
            requestLogisticList(detailModel.logisticOrderIds);
        } else {
            tv_logistics.setText(activity.getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more_logistics.setVisibility(View.GONE);
        }
    }


    private void requestLogisticList(List<Long> logisticOrderIds) {
        actionHandler.onLogisticsAction(REQUEST_ACTION.getLogisticList, logisticOrderIds);
    }

    // 切换物流展开状态并转换物流显示
    private void toggleLogisticsExpanded(boolean toggle) {
        // Nothing happens when toggle is false. Expanding copies all of logisticOrderListAll,
        // while collapsing keeps only its first entry and trims only when the list has more than
        // one entry. expanded is flipped either way.
        if (toggle) {
            if (!expanded) {
                iv_open_close_logistics.setImageResource(R.mipmap.v26_icon_order_close);
                tv_more_logistics.setText(activity.getResources().getString(R.string.list_more_close));
                logisticOrders.clear();
                logisticOrders.addAll(detailModel.logisticOrderListAll);
                logisticsAdapter.notifyDataSetChanged();
            } else {
                iv_open_close_logistics.setImageResource(R.mipmap.v26_icon_order_open);
                tv_more_logistics.setText(activity.getResources().getString(R.string.list_more_open));
                List<LogisticOrderListVO> logisticOrderListAll = detailModel.logisticOrderListAll;
                if (logisticOrderListAll != null && logisticOrderListAll.size() > 1) {
                    logisticOrders.clear();
                    logisticOrders.add(detailModel.logisticOrderListAll.get(0));
                    logisticsAdapter.notifyDataSetChanged();
                }
            }
            expanded = !expanded;
        }
    }


    @Override
    public void initView() {
        super.initView();

        logisticsAdapter = new SalesDetailLogisticsListOrderAdapter(activity, logisticOrders);
        lv_logistics_msg.setAdapter(logisticsAdapter);
        lv_logistics_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without order detail data, a row tap only shows a toast. OCR and cloud orders
                // never open the detail screen from a row, and initView also hides logistics_click
                // for them.
                if (detailModel.orderDetailVo == null) {
                    ToastUtils.showShortToast(activity, getString(R.string.order_data_no_receive));
                    return;
                }

                if (!detailModel.isOCRFlag  && !detailModel.isCloudFlag) {
                    openLogisticsDetail(position);
                }

            }
        });

        if (detailModel.isOCRFlag || detailModel.isCloudFlag) {
            logistics_click.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a LocalLogisticsParam from detailModel and starts LogisticsDetailActivity for a
     * result with request code 10012. position picks the logistic order id that is sent. -1, which
     * the header tap passes, or any index outside logisticOrderIds leaves it unset, and the full
     * id list is attached in every case.
     */
    protected void openLogisticsDetail(int position) {
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        LocalLogisticsParam localLogisticsParam = new LocalLogisticsParam();
        localLogisticsParam.setDelyWay(detailModel.delyWay);
        // The sales order id is sent only for an existing order.
        if (!detailModel.isNewOrder) {
            localLogisticsParam.setSalesOrderId(detailModel.orderDetailVo.getId());
        }
        if (position > -1 && position < detailModel.logisticOrderIds.size()) {
            localLogisticsParam.setOrderId(String.valueOf(detailModel.logisticOrderIds.get(position)));
        }
        localLogisticsParam.setSalesOrderNumber(detailModel.orderDetailVo.getOrderNumber());
        localLogisticsParam.setProdWHId(detailModel.orderDetailVo.getProdWHId());
        localLogisticsParam.setClientInfoVO(detailModel.orderDetailVo.getClient());
        localLogisticsParam.setFromTag(viewTag);
        localLogisticsParam.setDisplayBoxText(detailModel.orderProductFlags.getTittltNameCn());
        localLogisticsParam.setTotalBox(detailModel.orderDetailVo.getLocalTotalBox());
        // The weight is divided by 1000, so 2500 becomes 2.5. Dividing by a power of ten always
        // terminates, so BigDecimal.divide without a rounding mode cannot throw here.
        localLogisticsParam.setTotalWeight(detailModel.orderDetailVo.getLocalTotalWeight().divide(new BigDecimal(1000)));
        localLogisticsParam.setTotalVolume(detailModel.orderDetailVo.getLocalTotalVolume());
        localLogisticsParam.setLogisticOrderIds(detailModel.logisticOrderIds);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LocalLogisticsParam", localLogisticsParam);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,10012);
    }

    /**
     * Rebuilds the rows and sets delyWay to match. A null list means "selfLogistic"; any non-null
     * list, even an empty one, means "ydcfoLogistic" and shows the list. With more than one entry
     * the more row is shown, and expanded picks all entries or only the first. One entry is shown
     * as is, and an empty list gives no rows. For example, three entries while collapsed give one
     * row plus the more row.
     */
    public  void refreshLogisticsList(){
        logisticOrders.clear();
        if (detailModel.logisticOrderListAll == null) {
            tv_logistics.setText(activity.getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
            detailModel.delyWay = "selfLogistic";
        } else {
            tv_logistics.setText(activity.getResources().getString(R.string.logistics_mz));
            lv_logistics_msg.setVisibility(View.VISIBLE);
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);
            detailModel.delyWay = "ydcfoLogistic";
        }
        if (detailModel.logisticOrderListAll != null && detailModel.logisticOrderListAll.size() > 1) {
            rl_more_logistics.setVisibility(View.VISIBLE);
            if (expanded) {
                logisticOrders.addAll(detailModel.logisticOrderListAll);
            } else {
                if (detailModel.logisticOrderListAll.size() > 0) {
                    logisticOrders.add(detailModel.logisticOrderListAll.get(0));
                }
            }
        } else if (detailModel.logisticOrderListAll != null && detailModel.logisticOrderListAll.size() == 1) {
            logisticOrders.addAll(detailModel.logisticOrderListAll);
        }
        logisticsAdapter.notifyDataSetChanged();
    }

    /**
     * Repeat taps on the same view are dropped by antiShake. Missing order detail blocks both rows
     * unless the order is OCR. The header does nothing for OCR or cloud orders and otherwise opens
     * the detail screen with no logistic order selected. The more row toggles expansion.
     */
    @OnClick({R.id.rl_logistics, R.id.rl_more_logistics})
    protected void baseSalesDetailActivityClick(View v) {
        // 防止连续点击
        if (antiShake.isRepeatClick(v.getId()))
            return;

        if (detailModel.orderDetailVo == null && !detailModel.isOCRFlag) {
            ToastUtils.showShortToast(activity, getString(R.string.order_data_no_receive));
            return;
        }

        if (v.getId() == R.id.rl_logistics) {
            if (detailModel.isOCRFlag || detailModel.isCloudFlag) {
                return;
            }

            openLogisticsDetail(-1);
        } else if (v.getId() == R.id.rl_more_logistics) {
            toggleLogisticsExpanded(true);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Each call re-reads the ids from the order detail, so it needs orderDetailVo to be
        // present. Ids stored by onEvent survive this because onEvent writes them to both places.
        detailModel.logisticOrderIds = detailModel.orderDetailVo.getLogisticOrderIds();

        // 物流信息显示可调整
        if ("sales".equals(detailModel.orderType) && detailModel.orderProductFlags.isMzLogisticsFlag()
                && ((BaseActivity) activity).checkUserAuthorityFull("biz:logistic:view", null, false, true)) {

            rl_logistics.setVisibility(View.VISIBLE);
            List<Long> logisticOrderIds = detailModel.logisticOrderIds;
            if (null != logisticOrderIds && logisticOrderIds.size() > 0 && detailModel.orderProductFlags.isMzLogisticsFlag()) {
                // If the list is still empty, a load is requested with delyWay preset to
                // "ydcfoLogistic"; a list that is already loaded is rendered directly.
                if (ParseUtils.isEmptyList(detailModel.logisticOrderListAll)) {
                    detailModel.delyWay = "ydcfoLogistic";
                    requestLogisticList(detailModel.logisticOrderIds);
                } else {
                    refreshLogisticsList();
                }
            } else {
                if (detailModel.orderProductFlags.isMzLogisticsFlag()) {
                    tv_logistics.setText(activity.getResources().getString(R.string.logistics_self));
                    tv_logistics_label_tip.setVisibility(View.VISIBLE);
                    detailModel.delyWay = "selfLogistic";
                }
            }
        } else {
            // If any condition fails, the header, the list and the more row are all hidden.
            rl_logistics.setVisibility(View.GONE);
            lv_logistics_msg.setVisibility(View.GONE);
            rl_more_logistics.setVisibility(View.GONE);
        }
    }


    /**
     * 充值物流事件
     */
    @Subscribe
    public void onEvent(SalesLogisticsRechargeData event) {
        // 事件带有物流订单ID列表时刷新物流显示
        if (null != event && null != event.getLogisticOrderIds()) {
            // The event's ids replace the model's and the order's ids (initData reads them from the
            // order). A null event or a null id list is ignored.
            detailModel.logisticOrderIds = event.getLogisticOrderIds();
            detailModel.orderDetailVo.setLogisticOrderIds(event.getLogisticOrderIds());
            refreshLogisticsState();
        }
    }
}
