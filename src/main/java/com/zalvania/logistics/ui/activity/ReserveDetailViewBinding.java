/*
 * Binds and fills the reservation order detail views: sender, send address with its default
 * toggle, planned send date, order number, remark and a logistics reminder. A caller gets an
 * instance from newInstance, attaches it with bindView and calls show. refreshOrder then pushes a
 * LogisticOrderVO into every section. User actions change the held order's detail and report back
 * through OrderDetailCallback: toggling the default address, returning from address selection,
 * saving a sender in the popup, or choosing a date and time. Most show and fill methods replace
 * the shared orderVO field before drawing.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.VisibilityScrollListener;
import com.zalvania.base.view.ViewAnimations;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.logistics.R;
import com.zalvania.logistics.widget.picker.LogisticDateTimePicker;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.view.SelectReceiverPopWin;

import java.text.ParseException;

/**
 * 预约下单详情界面 绑定类
 */

public class ReserveDetailViewBinding extends LogisticsBaseActivity implements SelectReceiverPopWin.OnReceiverSaveListener,
        LogisticDateTimePicker.OnDateSelectListener {

    // 地址是否是默认图标
    @BindView(R.id.tv_set_order_logistics_send_address_default)
    TextView tv_set_order_logistics_send_address_default;

    // 右箭头视图
    @BindView(R.id.view_order_logistics_send_address_right)
    View view_order_logistics_send_address_right;

    /**
     * Text color for a filled send address; color_default is used for the placeholder prompt
     * instead.
     */
    @BindColor(R.color.color_333333)
    protected int content_font_bg;
    @BindColor(R.color.color_default)
    protected int color_default;

    // 寄件人
    @BindView(R.id.tv_logistics_sender)
    TextView tv_logistics_sender;

    // 预计寄件时间
    @BindView(R.id.tv_logistics_plan_send_date)
    TextView tv_logistics_plan_send_date;

    // 标题
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    // 物流单号
    @BindView(R.id.tv_logistic_order_number)
    TextView tv_logistic_order_number;

    // 右箭头视图
    @BindView(R.id.iv_order_logistics_send_address_right_2)
    ImageView iv_order_logistics_send_address_right_2;

    // 下单
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    // 显示寄件地址视图
    @BindView(R.id.tv_order_logistics_send_address)
    TextView tv_order_logistics_send_address;
    @BindView(R.id.iv_logistic_remind)
    ImageView iv_logistic_remind;
    @BindView(R.id.tv_delivery_method)
    TextView tv_delivery_method;
    @BindView(R.id.tv_logistic_remind)
    TextView tv_logistic_remind;
    @BindView(R.id.ll_logistic_remind)
    LinearLayout ll_logistic_remind;
    @BindView(R.id.ll_reserve_content)
    LinearLayout ll_reserve_content;
    @BindView(R.id.et_total_box) EditText etTotalBox;
    @BindView(R.id.et_pro_name) EditText etProName;
    @BindView(R.id.et_remark) CursorLocationEdit et_remark;

    /**
     * Created in bindView and used to open the sender popup and the plan-date action.
     */
    private LogisticsPopupHelper actionHelper;
    /**
     * The order being shown. It is set by refreshOrder and most show methods, and changed in place
     * by the click, address, sender and date handlers. These handlers assume it is already set.
     */
    private LogisticOrderVO orderVO;
    /**
     * Set in bindView and notified after user changes to the order.
     */
    private OrderDetailCallback callback;


    /**
     * Construction alone wires nothing. bindView must follow, since it supplies the activity, the
     * callback and actionHelper.
     */
    public static ReserveDetailViewBinding newInstance() {
        return new ReserveDetailViewBinding();
    }

    /**
     * Runs only on API 23 and up, where View.setOnScrollChangeListener exists. While the reminder
     * row is visible, the scroll view gets a listener whose onVisible callback animates the
     * reminder icon. Otherwise any earlier listener is removed. It must run after the row's
     * visibility has been set.
     */
    private void bindScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View scrollView = activity.findViewById(R.id.sv_view);
            if (ll_logistic_remind.getVisibility() == View.VISIBLE) {
                VisibilityScrollListener scrollListener = new VisibilityScrollListener(ll_logistic_remind, new VisibilityScrollListener.VisibilityCallback() {
                    @Override
                    public void onVisible(View view) {
                        ViewAnimations.animateScaleRotate(iv_logistic_remind, 0.6f, 1f, 20f, 1000L);
                    }

                    @Override
                    public void onInvisible(View view) {
                    }
                });
                scrollView.setOnScrollChangeListener(scrollListener);
            } else {
                scrollView.setOnScrollChangeListener(null);
            }
        }
    }

    @OnClick({R.id.title_back_img, R.id.tv_set_order_logistics_send_address_default,
            R.id.tv_order_logistics_send_address, R.id.tv_logistics_sender, R.id.tv_logistics_plan_send_date})
    public void clickViews(View view) {
        int id = view.getId();
        if (id == R.id.title_back_img) {
            activity.onBackPressed();
        } else if (id == R.id.tv_set_order_logistics_send_address_default) {
            // The toggle does nothing until a send address object exists. The flipped flag is
            // stored and reported, and the address view is restyled only when the full address
            // text is non-empty.
            if (orderVO.getDetailVO() == null || orderVO.getDetailVO().getDelyAddressVO() == null)
                return;
            boolean defaultCheck = orderVO.getDetailVO().isDelyAddrDefault();
            defaultCheck = !defaultCheck;
            orderVO.getDetailVO().setDelyAddrDefault(defaultCheck);
            callback.onDefaultAddressChanged(orderVO.getDetailVO().isDelyAddrDefault());
            String addressStr = orderVO.getDetailVO().getDelyAddressVO().getFullAddress();
            if (!TextUtils.isEmpty(addressStr)) {
                fillSendAddress(orderVO, addressStr);
            }
        } else if (id == R.id.tv_order_logistics_send_address) {
            // 寄件地址点击不做处理
        } else if (id == R.id.tv_logistics_sender) {
            // Passes this binding as the listener, so a save in the popup comes back through
            // onSave.
            actionHelper.showReceiverPopWin(activity, activity.findViewById(R.id.pop_main_view), false, orderVO,
                    this);
        } else if (id == R.id.tv_logistics_plan_send_date) {
            actionHelper.applyPlanDate(orderVO);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_logistics;
    }

    @Override
    public void loadData() {
        super.loadData();
        title_txt.setText(getString(R.string.logistic_info));
    }

    /**
     * 填充寄件地址
     *
     * @param orderVO 物流单
     * @param addressStr 地址
     */
    private void fillSendAddress(LogisticOrderVO orderVO, String addressStr) {
        // Shows the filled state with both arrows and the default tag visible. The tag's drawable
        // and text color follow isDelyAddrDefault: white on the selected drawable, #333333
        // otherwise.
        tv_order_logistics_send_address.setTextColor(content_font_bg);
        view_order_logistics_send_address_right.setVisibility(View.VISIBLE);
        tv_set_order_logistics_send_address_default.setVisibility(View.VISIBLE);
        iv_order_logistics_send_address_right_2.setVisibility(View.VISIBLE);
        tv_order_logistics_send_address.setText(addressStr);
        if (orderVO.getDetailVO().isDelyAddrDefault()) {
            tv_set_order_logistics_send_address_default.setBackgroundResource(R.drawable.logistics_sender_defaulted);
            tv_set_order_logistics_send_address_default.setTextColor(Color.WHITE);
        } else {
            tv_set_order_logistics_send_address_default.setBackgroundResource(R.drawable.logistics_sender_default);
            tv_set_order_logistics_send_address_default.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 显示物流提醒
     * @param orderVO 物流单
     */
    public void showLogisticRemind(LogisticOrderVO orderVO) {
        // 物流提醒
        if (TextUtils.isEmpty(orderVO.getLogisticRemind())) {
            ll_logistic_remind.setVisibility(View.GONE);
        } else {
            ll_logistic_remind.setVisibility(View.VISIBLE);
            tv_logistic_remind.setText(getString(R.string.str_logistic_remind, orderVO.getLogisticRemind()));
        }
        // Rebinding here keeps the icon animation in step with the row's new visibility.
        bindScrollListener();
    }

    /**
     * 切换显示
     *
     * @param visible
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            ll_reserve_content.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            ll_reserve_content.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
        }
    }

    /**
     * 显示物流单号
     *
     * @param orderVO
     */
    public void showOrderNo(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        // A missing order number shows as empty text and does not keep the previous value.
        String orderNo = "";
        if (!TextUtils.isEmpty(orderVO.getOrderNo())) {
            orderNo = orderVO.getOrderNo();
        }
        tv_logistic_order_number.setText(orderNo);
    }

    public void showPlanSendDate(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        if (!TextUtils.isEmpty(orderVO.getDetailVO().getMinPlanDelyDate())) {
            try {
                // Parsing and reformatting with the same formatter normalises the stored date. If
                // parsing fails, the stack trace is printed and the view keeps its previous text.
                String dateStr = DateUtils2.dateFormat.format(DateUtils2.dateFormat.parse(orderVO.getDetailVO().getMinPlanDelyDate()));
                if (!TextUtils.isEmpty(orderVO.getDetailVO().getTimeRange())) {
                    // The stored token str_time_two_submit is displayed as str_time_two, the
                    // reverse of the mapping in onDateTimeSelected. Any other range is appended
                    // unchanged after two spaces.
                    if (getString(R.string.str_time_two_submit).equals(orderVO.getDetailVO().getTimeRange())) {
                        dateStr += "  " + getString(R.string.str_time_two);
                    } else {
                        dateStr += "  " + orderVO.getDetailVO().getTimeRange();
                    }
                }
                tv_logistics_plan_send_date.setText(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Only the hint and its color are set, so any existing text is not cleared.
            tv_logistics_plan_send_date.setHint(getString(R.string.str_plan_time_tip));
            tv_logistics_plan_send_date.setHintTextColor(activity.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Implemented by the owner passed to bindView. onOrderUpdated follows address, sender and date
     * changes; onDefaultAddressChanged follows the default toggle.
     */
    public interface OrderDetailCallback {
        void onOrderUpdated(LogisticOrderVO orderVO);

        void onDefaultAddressChanged(boolean isDefault);
    }

    public void showConsignor(LogisticOrderVO orderVO) {
        this.orderVO = orderVO;
        String consignorContatctStr = orderVO.getDetailVO().getConsignor();
        // A contact number, when present, is appended in parentheses: consignor "A" with number
        // "123" shows "A(123)".
        if (!TextUtils.isEmpty(orderVO.getDetailVO().getConsignorContactNo())) {
            consignorContatctStr += "(";
            consignorContatctStr += orderVO.getDetailVO().getConsignorContactNo();
            consignorContatctStr += ")";
        }
        tv_logistics_sender.setText(consignorContatctStr);
    }

    public void fillSendAddress(LogisticOrderVO vo) {
        this.orderVO = vo;
        // A missing address object and an empty full address both fall back to the placeholder in
        // color_default, hiding both arrows and the default tag.
        if (vo.getDetailVO().getDelyAddressVO() != null) {
            String addressStr = vo.getDetailVO().getDelyAddressVO().getFullAddress();
            if (!TextUtils.isEmpty(addressStr)) {
                fillSendAddress(vo, addressStr);
            } else {
                tv_order_logistics_send_address.setText(getString(R.string.please_delivery_address));
                tv_order_logistics_send_address.setTextColor(color_default);
                iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
                view_order_logistics_send_address_right.setVisibility(View.GONE);
                tv_set_order_logistics_send_address_default.setVisibility(View.GONE);
            }
        } else {
            tv_order_logistics_send_address.setText(getString(R.string.please_delivery_address));
            tv_order_logistics_send_address.setTextColor(color_default);
            iv_order_logistics_send_address_right_2.setVisibility(View.GONE);
            view_order_logistics_send_address_right.setVisibility(View.GONE);
            tv_set_order_logistics_send_address_default.setVisibility(View.GONE);
        }
    }

    public void refreshOrder(LogisticOrderVO orderVO) {
        // The base handleEvent runs first, then each section is refilled from the same order.
        // showLogisticRemind runs last and rebinds the scroll listener.
        super.handleEvent(orderVO);
        this.orderVO = orderVO;
        showConsignor(this.orderVO);
        fillSendAddress(this.orderVO);
        showPlanSendDate(this.orderVO);
        showOrderNo(this.orderVO);
        et_remark.setText(this.orderVO.getDetailVO().getRemark());
        showLogisticRemind(this.orderVO);
    }

    public ReserveDetailViewBinding bindView(Activity activity, OrderDetailCallback orderDetailCallback) {
        // bindActivity runs first because the helper's init and later view methods use the
        // activity. Returns this so show can follow in one chain.
        super.bindActivity(activity);
        callback = orderDetailCallback;
        actionHelper = LogisticsPopupHelper.newInstance();
        actionHelper.init(activity, this);
        return this;
    }

    /**
     * Shows the bound screen's own texts (loadData); returns this so it can follow bindView in one chain.
     */
    public ReserveDetailViewBinding show() {
        loadData();
        return this;
    }

    public void onSelectAddressResult(int requestCode, int resultCode, Intent data){
        // Only RESULT_OK with request code 1001 is handled. The default flag is cleared unless the
        // returned id equals the remembered last-default id, so reselecting that address keeps the
        // flag and a null id clears it. The id is then remembered, the address stored, the view
        // refilled and the callback told.
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            AddressVO addressVO = (AddressVO)data.getSerializableExtra("selectAddressVO");
            if (addressVO.getId() == null || !addressVO.getId().equals(orderVO.getDetailVO().getLocalLastDefaultSendAddressId())){
                orderVO.getDetailVO().setDelyAddrDefault(false);
            }
            orderVO.getDetailVO().setLocalLastDefaultSendAddressId(addressVO.getId());
            orderVO.getDetailVO().setDelyAddressVO(addressVO);
            fillSendAddress(orderVO);
            callback.onOrderUpdated(orderVO);
        }
    }

    @Override
    public void onSave(LogisticOrderDetailVO detailVO, boolean defaultCheck) {
        // Replaces the whole detail with the popup's object and redraws only the sender line.
        // defaultCheck is not read here.
        orderVO.setDetailVO(detailVO);
        showConsignor(orderVO);
        callback.onOrderUpdated(orderVO);
    }

    @Override
    public void onDateTimeSelected(String date, String time) {
        // Both values must be non-empty. The display string str_time_two is stored as the token
        // str_time_two_submit, and other times are stored unchanged.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            return;
        }
        orderVO.getDetailVO().setMinPlanDelyDate(date);
        if (getString(R.string.str_time_two).equals(time)) {
            orderVO.getDetailVO().setTimeRange(getString(R.string.str_time_two_submit));
        } else {
            orderVO.getDetailVO().setTimeRange(time);
        }
        showPlanSendDate(orderVO);
        callback.onOrderUpdated(orderVO);
    }
}
