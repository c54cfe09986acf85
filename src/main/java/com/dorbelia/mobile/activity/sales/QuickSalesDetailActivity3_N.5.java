package com.dorbelia.mobile.activity.sales;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Detail screen for a quick sales order. Views are rebuilt from billModel in
 * updateViewsByOrderStatus, and the date pickers report back through onDateSelected with the ids
 * "sales", "plan" and "delivery".
 */
public class QuickSalesDetailActivity3_N extends QuickIncludeAgainstActivity_N implements View.OnClickListener, DateTimePicker.DateSelectListener, QuickIncludeAgainstActivity_N.AgainstCallback {
    @BindView(R.id.iv_save_draft)
    ImageView iv_save_draft;
    @BindView(R.id.tv_delivery_date)
    DateView tv_delivery_date;
    @BindView(R.id.tv_plan_gathering_date)
    DateView tv_plan_gathering_date;
    @BindView(R.id.ll_wait_quick_bottom)
    LinearLayout ll_wait_quick_bottom;
    @BindView(R.id.tv_wait_quick_submit)
    TextView tv_wait_quick_submit;

    @BindView(R.id.tv_sale_date)
    DateView tv_sale_date;
    @BindView(R.id.et_remark)
    CursorLocationEdit et_remark;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.iv_print)
    ImageView iv_print;
    @BindView(R.id.ll_print)
    LinearLayout ll_print;
    @BindView(R.id.ll_log)
    LinearLayout ll_log;
    @BindView(R.id.et_order_number)
    TextView et_order_number;

    @BindView(R.id.ll_ocr_change)
    LinearLayout ll_ocr_change;
    @BindView(R.id.iv_ocr_change)
    ImageView iv_ocr_change;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    @BindView((R.id.address_listView))
    ListView address_listView;
    @BindView(R.id.ll_bottom_kfocr)
    LinearLayout ll_bottom_kfocr;

    @BindView(R.id.ll_create_quick_sales_bottom_operate)
    LinearLayout ll_create_quick_sales_bottom_operate;

    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_delivery_amt)
    TextView tv_delivery_amt;

    @BindView(R.id.rl_paid_amt)
    RelativeLayout rl_paid_amt;
    @BindView(R.id.tv_paid_amt)
    TextView tv_paid_amt;

    @BindView(R.id.rl_reject)
    RelativeLayout rl_reject;
    @BindView(R.id.slide_reject)
    SlideSwitch slide_reject;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;

    @BindView(R.id.tv_logistics)
    TextView tv_logistics;
    @BindView(R.id.tv_logistics_label_tip)
    TextView tv_logistics_label_tip;


    protected DateTimePicker dateSelector;
    /**
     * Drives refreshAddressEmptyState. An empty list shows tv_no_item in place of the list view.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    @BindView(R.id.tv_no_item)
    TextView tv_no_item;
    @BindView(R.id.tv_not_delivery)
    TextView tv_not_delivery;
    @BindView (R.id.tv_online_pay)
    TextView tv_online_pay;

    /**
     * Picks one layout by precedence. A "wait" order wins over any OCR type, then "ocring" or
     * "kfocr", then "ocred" only when ocrEx is non-empty. Everything else falls to the editable
     * default. The steps after this chain run for every branch.
     */
    protected void updateViewsByOrderStatus() {
        if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
            rl_reject.setVisibility(View.GONE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_bottom_kfocr.setVisibility(View.GONE);
            // Fills save_cn only while it is still empty, so a label set earlier is kept.
            if (TextUtils.isEmpty(billModel.save_cn)) {
                billModel.save_cn = getResources().getString(R.string.str_sales_order_is_done);
            }
            ll_create_quick_sales_bottom_operate.setVisibility(View.VISIBLE);
            tv_wait_quick_submit.setText(getResources().getString(R.string.str_sales_order_is_done));
            tv_wait_quick_submit.setVisibility(View.VISIBLE);
            ll_wait_quick_bottom.setVisibility(View.VISIBLE);
            iv_ocr_change.setImageResource(R.mipmap.v34_icon_order_quick_save);
            iv_save_draft.setImageResource(R.mipmap.v26_icon_order_sale_delete);

                    // Online pay needs the online payment flag and create access. It stays hidden
                    // when branch value-added is on, this is the main branch, and the order's
                    // branch does not allow main-order creation.
                    if (billModel.orderProductFlags.isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(activity, billModel.orderType)) {
                        if (PrintDataManager.getInstance ().hasBranchValueAdded ()
                                && PrintDataManager.getInstance ().isMainBranch () && !OwnerVO.getOwnerVO().getMainOrderBranchCreate (billModel.orderDetailVo.simpleBranchVO.getBranchId ())) {
                            tv_online_pay.setVisibility (View.GONE);
                        }else {
                            tv_online_pay.setVisibility (View.VISIBLE);
                            tv_online_pay.setText (getString (R.string.str_wait_online_pay));
                        }
                    } else {
                        tv_online_pay.setVisibility (View.GONE);
                    }
        } else if ("ocring".equals(billModel.ocrOrderType) || "kfocr".equals(billModel.ocrOrderType)) {
            if ("ocring".equals(billModel.ocrOrderType)) {
                iv_submit.setImageResource(R.mipmap.v26_icon_quick_reject);
                ll_submit.setVisibility(View.VISIBLE);
                iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
                ll_print.setVisibility(View.VISIBLE);

                // While OCR is running the order is read-only. Amounts, remark and the reject
                // switch cannot be changed, and nothing can be added.
                ll_add.setVisibility(View.GONE);
                tv_contract_amt.setFocusable(false);
                tv_cost.setFocusable(false);
                slide_reject.setSlideable(false);
                et_remark.setFocusable(false);
                ll_wait_quick_bottom.setVisibility(View.GONE);
            } else if ("kfocr".equals(billModel.ocrOrderType)) {
                iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
                ll_submit.setVisibility(View.VISIBLE);
                ll_wait_quick_bottom.setVisibility(View.VISIBLE);
                ll_bottom_kfocr.setVisibility(View.VISIBLE);
                // When isHasMZCoin is false the submit button is hidden.
                if (!billModel.orderProductFlags.isHasMZCoin()) {
                    tv_submit.setVisibility(View.GONE);
                } else {
                    tv_submit.setVisibility(View.VISIBLE);
                }
            }
            ll_create_quick_sales_bottom_operate.setVisibility(View.GONE);
            ll_log.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);

            loadOcrLog();
        } else if ("ocred".equals(billModel.ocrOrderType) && !TextUtils.isEmpty(billModel.ocrEx)) {
            iv_submit.setImageResource(R.mipmap.v26_icon_quick_reject);
            ll_submit.setVisibility(View.VISIBLE);
            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_print.setVisibility(View.VISIBLE);
            tv_contract_amt.setFocusable(false);
            tv_cost.setFocusable(false);
            slide_reject.setSlideable(false);
            et_remark.setFocusable(false);
            ll_wait_quick_bottom.setVisibility(View.GONE);

            ll_create_quick_sales_bottom_operate.setVisibility(View.GONE);
            ll_log.setVisibility(View.VISIBLE);
            rl_reject.setVisibility(View.GONE);

            loadOcrLog();

        } else {
            if (!billModel.orderProductFlags.isHasMZCoin()) {
                ll_ocr_change.setVisibility(View.GONE);
            } else {
                ll_ocr_change.setVisibility(View.VISIBLE);
            }

            ll_bottom_kfocr.setVisibility(View.GONE);
            ll_log.setVisibility(View.GONE);
            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_create_quick_sales_bottom_operate.setVisibility(View.VISIBLE);
            tv_wait_quick_submit.setText(getResources().getString(R.string.save));
            tv_wait_quick_submit.setVisibility(View.VISIBLE);
            ll_wait_quick_bottom.setVisibility(View.VISIBLE);

            // This only ever shows ll_add. billModel.permission must already be set before this
            // runs, or the add row keeps its previous visibility. checkEditPermission sets it for
            // saved orders.
            if (billModel.permission) {
                ll_add.setVisibility(View.VISIBLE);
            }

            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_list);
            ll_submit.setVisibility(View.VISIBLE);
            iv_save_draft.setImageResource(R.mipmap.v26_icon_order_sale_delete);
            iv_ocr_change.setImageResource(R.mipmap.v26_icon_ocr_change);

                    if (billModel.orderProductFlags.isOnlinePaymentFlag() && PricePermissionManager.getInstance().hasCreateAccess(activity, billModel.orderType)) {
                        if (PrintDataManager.getInstance ().hasBranchValueAdded ()
                                && PrintDataManager.getInstance ().isMainBranch () && !OwnerVO.getOwnerVO().getMainOrderBranchCreate (billModel.orderDetailVo.simpleBranchVO.getBranchId ())) {
                            tv_online_pay.setVisibility (View.GONE);
                        }else {
                            tv_online_pay.setVisibility (View.VISIBLE);
                            tv_online_pay.setText (getString (R.string.pay_online));
                        }
                    } else {
                        tv_online_pay.setVisibility (View.GONE);
                    }
        }
        // Any value other than "selfLogistic" gets the logistics_mz text. In that case the tip is
        // made INVISIBLE, so it keeps its space.
        if (billModel.delyWay.equals ("selfLogistic")) {
            tv_logistics.setText (getResources().getString(R.string.logistics_self));
            tv_logistics_label_tip.setVisibility(View.VISIBLE);
        } else {
            tv_logistics.setText (getResources().getString(R.string.logistics_mz));
            tv_logistics_label_tip.setVisibility(View.INVISIBLE);
        }

        tv_paid_amt.setText (billModel.dftwo.format (AmountCalculator.sumPaidAmt (billModel.orderDetailVo.getPaymentSaveList())));


        // A stopped order shows the reject switch on and locked.
        if ("stop".equals (billModel.orderDetailVo.getOrderStatus ())) {
            slide_reject.setState (true);
            slide_reject.setSlideable (false);
        }


        if (billModel.orderDetailVo != null) {
            billModel.hasRejectOrderPermission = checkUserAuthority ("biz:sales:reject", billModel.createBy, true);
            // The slide listener is attached only when the reject row is visible and the user
            // holds the reject permission. Otherwise the switch is marked with setNo, and a touch
            // raises a toast only when the simpler permission check fails.
            if (rl_reject.getVisibility () == View.VISIBLE && billModel.hasRejectOrderPermission) {
                slide_reject.setSlideListener (new SlideSwitch.SlideListener () {
                    @Override
                    public void onSlideChanged(SlideSwitch slideSwitch) {
                        rejectOrder ();
                    }

                    @Override
                    public void onSlideTouched(SlideSwitch slideSwitch) {

                    }
                });
            } else {
                slide_reject.setNo (true);
                slide_reject.setTouchListener(new SlideSwitch.TouchListener() {
                    @Override
                    public void onTouch(View slideSwitch2) {
                        if (!checkUserAuthoritySimple ("biz:sales:reject", billModel.createBy)) {
                            ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_no_has) + getResources().getString(R.string.rejection) + getResources().getString(R.string.menu_xiaoshoudan) + activity.getString(R.string.str_permission));
                        }
                    }
                });
            }

        }

        // Remark input is capped at 1000 through setSizeSum.
        et_remark.setSizeSum(1000);
        et_remark.setText(billModel.orderDetailVo.getRemark());
        et_order_number.setText(billModel.orderDetailVo.getOrderNumber());
        refreshDateViews();

        // The order number is editable only with isCustNoFlag set, and never while OCR is in
        // progress.
        if (billModel.orderProductFlags.isCustNoFlag() && !"ocring".equals(billModel.ocrOrderType)) {
            et_order_number.setFocusable(true);
        } else {
            et_order_number.setFocusable(false);
        }

        // Copies the client name onto the order so it matches what showClientName displays.
        billModel.orderDetailVo.setClientName(billModel.orderDetailVo.getClient().getUserInfoVO().getName());
        showClientName(billModel.orderDetailVo.getClient().getUserInfoVO().getName(),
                billModel.orderDetailVo.getClient().getUserInfoVO().getTelephone(),
                billModel.orderDetailVo.getClient().getUserInfoVO().getBackupTelephone());


        // A "wait" order counts as not delivered. Statuses other than the four listed leave the
        // delivery marker unchanged.
        if ("unDelivered".equals(billModel.orderDetailVo.getOrderStatus()) || "wait".equals(billModel.orderDetailVo.getOrderStatus())) {
            //未出库
            markNotDelivery();
        } else if ("allDelivered".equals(billModel.orderDetailVo.getOrderStatus())) {
            //全部出库
            markAllDelivery();
        } else if ("partialDelivered".equals(billModel.orderDetailVo.getOrderStatus())) {
            //部分出库
            markPartialDelivery();
        }
        // getDeldAmt goes through String.valueOf, so the BigDecimal is built from its text form.
        tv_delivery_amt.setText(billModel.dftwo.format(new BigDecimal(String.valueOf(billModel.orderDetailVo.getDeldAmt()))));

        showAmounts();
        // Runs after showAmounts and the delivery markers, so a stopped order's locked fields and
        // styling override what they set.
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            tv_contract_amt.setEnabled(false);
            tv_cost.setEnabled(false);
            tv_not_delivery.setBackgroundResource(R.drawable.selectedshape);
            tv_not_delivery.setTextColor(getResources().getColor(R.color.color_FFBC51));
            tv_delivery_amt.setVisibility(View.GONE);
        }
        // uploadedNames is rebuilt from the order's comma-separated file ids, and ids for which
        // isPictureUploaded returns true are skipped. Each thumbnail URL is the default thumbnail
        // base plus the id, "/get?access_token=" and the stored user token. For example, id 42
        // gives base + "42/get?access_token=" + token.
        uploadedNames.clear();
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getFileInfoIds())) {
            String fileIds = billModel.orderDetailVo.getFileInfoIds();
            String[] filesIdArray = fileIds.split(",");
            for (String fileId : filesIdArray) {
                if (! isPictureUploaded(fileId)) {
                    String url = ServerUrls.getDefaultThumbnailUrl() + fileId + "/get?access_token=" + PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
                    ImageItem image = new ImageItem();
                    image.path = url;
                    image.name = fileId;
                    uploadedNames.add(fileId);
                    selectedItems.add(image);
                }
            }
            // The adapter is refreshed only when the order has file ids.
            imageAdapter.setImages(selectedItems);
        }
    }

    protected void deleteOrder() {
        // Posts an empty body and expects HttpResult<Boolean>, with name passed to httpClient.
        String path = UrlUtils.fillPathParam("/order/sales/{orderId}/delete/false", billModel.orderId);
        Type typeOfT = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        httpClient.post(path, "", typeOfT, name);
    }

    /**
     * An order not yet saved (no detail or no id) can always be deleted. Saved orders defer to
     * OrderPermissionHelper with the order's branch.
     */
    public boolean canDeleteOrder() {
        if (billModel.orderDetailVo == null || billModel.orderDetailVo.getId() == null) {
            return true;
        } else {
            return OrderPermissionHelper.canDeleteOrder(this, billModel.createBy, "sales", true, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }
    }


    /**
     * Input starting with "." is ignored and the stored amount is left as is, so ".5" is dropped
     * while "0.5" is accepted. The input type allows a sign, so negative amounts get through.
     * Accepted text is formatted with dftwo and parsed back, so the stored BigDecimal holds the
     * displayed value. The same value goes to onDeliveryAmtChanged as a double.
     */
    public void showContractAmtInput() {
        DialogFactory.showInputDialog(getActivity2(), new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.contract_amt)
                        .setResHint(R.string.edit_contract_amt)
                        .setResToast(R.string.edit_jine)
                        .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input) {
                if (!input.startsWith(".")) {
                    billModel.orderDetailVo.setContractAmt(new BigDecimal(billModel.dftwo.format(new BigDecimal(input))));
                    showAmounts();
                    onDeliveryAmtChanged (Double.parseDouble (billModel.dftwo.format(new BigDecimal(input))));
                }

                return false;
            }

            @Override
            public void onClear() {
                // Clearing stores zero with two decimals directly, without calling showAmounts.
                billModel.orderDetailVo.setContractAmt(new BigDecimal("0.00"));
            }
        }).show();
    }

    /**
     * Same input rules as the contract amount. Only the cost and the shown amounts change.
     */
    public void showCostInput() {
        DialogFactory.showInputDialog(this, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.bill_cost)
                        .setResHint(R.string.edit_bill_cost)
                        .setResToast(R.string.edit_jine)
                        .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input) {
                if (!input.startsWith(".")) {
                    billModel.orderDetailVo.setCost(new BigDecimal(billModel.dftwo.format(new BigDecimal(input))));
                    showAmounts();
                }
                return false;
            }

            @Override
            public void onClear() {
                billModel.orderDetailVo.setCost(new BigDecimal("0.00"));
            }
        }).show();
    }

    /**
     * Same input rules. The formatted value updates the label, the order's delivered amount and
     * the limit passed to setMaxAgainstAmt together, so all three hold the same number.
     */
    public void showPartDeliveryInput() {
        DialogFactory.showInputDialog(this, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.str_part_delivery_amt)
                        .setResHint(R.string.str_please_input_delivery_amt)
                        .setResToast(R.string.edit_jine)
                        .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String text) {
                if (!text.startsWith(".")) {
                    tv_delivery_amt.setText(billModel.dftwo.format(new BigDecimal(text)));
                    tv_delivery_amt.setVisibility(View.VISIBLE);
                    billModel.orderDetailVo.setDeldAmt(new BigDecimal(billModel.dftwo.format(new BigDecimal(text))));
                    setMaxAgainstAmt(Double.parseDouble(billModel.dftwo.format(new BigDecimal(text))));
                }
                return false;
            }
        }).show();
    }


    /**
     * Dates are compared after a format-then-parse round trip through dateFormat, so only the
     * fields that format keeps count. Equal dates pass, since before and after are strict. A
     * ParseException is only logged, and the new date is still applied.
     */
    @Override
    public void onDateSelected(String id, Date date) {
        if ("sales".equals(id)) {
            // 销售日期不能大于要交货日期
            Date selectedDate = null;
            try {
                if (date != null) {
                    selectedDate = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(date));
                }

                // The sales date may not be later than the delivery date or the planned cash date.
                // Either check stops the update with a toast.
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getDelyDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getDelyDate()).before(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_date_should_before_delivery_date));
                    return;
                }

                if (!TextUtils.isEmpty(billModel.orderDetailVo.getPlanCashDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getPlanCashDate()).before(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_date_should_before_plan_delivery_date));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_sale_date.setText(DateUtils2.dateFormat.format(date));
            billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(date));


        } else if (id.equals("plan")) {
            Date selectedDate = null;
            try {
                if (date != null) {
                    selectedDate = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(date));
                }

                // The planned cash date may not be earlier than the order date.
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getOrderDate()).after(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sales_date_should_after_plan_delivery_date));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_plan_gathering_date.setText(DateUtils2.dateFormat.format(date));
            billModel.orderDetailVo.setPlanCashDate(DateUtils2.dateFormat.format(date));

        } else if (id.equals("delivery")) {
            Date selectedDate = null;
            try {
                if (date != null) {
                    selectedDate = DateUtils2.dateFormat.parse(DateUtils2.dateFormat.format(date));
                }

                // The delivery date may not be earlier than the order date either.
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderDate()) && DateUtils2.dateFormat.parse(billModel.orderDetailVo.getOrderDate()).after(selectedDate)) {
                    ToastUtils.showShortToast(activity, getResources().getString(R.string.str_delivery_date_should_after_sales_date));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Unlike the other two dates, this one uses billModel.sdf with ":00" appended. The
            // same string goes to both the view and the order.
            String fullDate = billModel.sdf.format(date) + ":00";
            tv_delivery_date.setTextHourMin(fullDate);
            billModel.orderDetailVo.setDelyDate(fullDate);
        }

    }


    /**
     * Fetches the OCR log list for this order. Both OCR branches of updateViewsByOrderStatus call
     * it.
     */
    protected void loadOcrLog() {
        String path = UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", billModel.orderId);
        Type typeOfT = new TypeToken<HttpResult<List<OCRLogVO>>>() {
        }.getType();
        httpClient.get(path, typeOfT, name);
    }


    protected void refreshAddressEmptyState() {
        if (addressList.size() == 0) {
            tv_no_item.setVisibility(View.VISIBLE);
            address_listView.setVisibility(View.GONE);
        } else {
            tv_no_item.setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For an unsaved order only create permission on the order's branch is checked, and
     * billModel.permission is left untouched. For a saved order the update check also depends on
     * whether it is a waiting sales order, and the result is stored in billModel.permission.
     */
    public boolean checkEditPermission( boolean checkOwner) {
        if (billModel.orderDetailVo == null || billModel.orderDetailVo.getId() == null) {
            return OrderPermissionHelper.canCreateBranchOrder(this, "sales", checkOwner, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        } else {
            String createBy = billModel.createBy;
            Long orderBranchId = billModel.orderDetailVo.simpleBranchVO.getBranchId();
            billModel.permission = OrderPermissionHelper.canUpdateOrderWithStatus(this, createBy, "sales", checkOwner, orderBranchId, OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, billModel.orderType));


            // This only disables. A granted permission does not re-enable the remark.
            if (!billModel.permission) {  //权限已检查过，只要无权限需禁用

                et_remark.setEnabled (false);
                checkOnlinePayStatus (true);
            }
            return billModel.permission;
        }
    }
}
