/*
 * Binds the views of the pay/receive order screen and turns taps, keyboard input and list-row
 * actions into calls on the Presenter, which does the loading, math and saving. The screen is a
 * receipt when billType is "gathering" and a payment otherwise. The presenter pushes data back
 * through the setters and bind methods: setParams, setDataModel, setTotalAmt and setOnlinePayData
 * come before bindView, and bindListResp, bindPaymentList, setClientAmt and refreshAmounts follow
 * as results arrive. Shared fields such as paymentList, clientAmt, prepaidAmt, isCreateMode,
 * isOtherBranchOrder and isCostOrder decide which save, delete and edit paths are open and which
 * confirmation dialog appears. The online-pay state in onlinePayData sets the save button styling
 * and locks the list once a payment is finished.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchPermissionManager;
import com.dorbelia.mobile.adapter.client.PaymentListAdapter;
import com.dorbelia.mobile.base.BindableController;
import com.dorbelia.mobile.base.ControllerView;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataModel;
import com.dorbelia.mobile.payreceive.data.PayReveiveOnlinePayData;
import com.dorbelia.mobile.utility.BillNumberUtil;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.CommonHeadView;
import com.dorbelia.mobile.view.SpecialListView;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.client.PayReceiveListResp;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.FileInfoLoader;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.view.MZFileView;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for three widgets: CommonHeadView calls onHeadViewButtonClick,
 * PaymentListAdapter calls onActionClick, and PayReceiveSectionView calls onAgainstChanged,
 * onInputChanged and onSwitchChanged once bindView has registered this object with each of them.
 */
public class PayReceiveViewBinding extends
        BindableController<PayReceiveViewBinding.Presenter>
        implements CommonHeadView.HeadViewListener,
        PaymentListAdapter.ActionListener,
        PayReceiveSectionView.PayReceiveCallback {
    /**
     * 头部视图
     */
    @BindView(3998)
    protected PayReceiveHeadView payreceiveHeadview;

    /**
     * Passes the order number typed in the head view to the presenter's onHeadViewAction
     * unchanged; nothing is checked or stored here.
     */
    @Override
    public void onOrderNumberEdited(String orderId) {
        model.onHeadViewAction(orderId);
    }

    /**
     * 冻结层
     */
    @BindView(R.id.id_ForbiddenFrameView)
    protected ForbiddenFrameView id_ForbiddenFrameView;
    /**
     * 列表
     */
    @BindView(R.id.batch_list)
    protected SpecialListView batch_list;
    /**
     * 列表标题
     */
    @BindView(R.id.list_head)
    protected ForbiddenLinearLayout list_head;
    /**
     * 列表结尾
     */
    @BindView(R.id.list_foot)
    protected ForbiddenLinearLayout list_foot;
    /**
     * 列表组合区
     */
    @BindView(R.id.id_list_container)
    protected LinearLayout id_list_container;
    /**
     * 单据列表标签
     */
    @BindView(R.id.batch_amtList)
    protected TextView batch_amtList;
    /**
     * 待支付金额
     */
    @BindView(R.id.batch_flow_Amt)
    TextView batch_flow_Amt;
    /**
     * 未收/付 金额
     */
    @BindView(R.id.batch_noAmt)
    protected TextView batch_noAmt;
    /**
     * 备注
     */
    @BindView(R.id.batch_remark)
    protected CursorLocationEdit batch_remark;
    /**
     * 付款类型 className
     */
    @BindView(R.id.batch_type)
    protected TextView batch_type;
    /**
     * 付款类型 付款名
     */
    @BindView(R.id.batch_actualtype)
    protected TextView batch_actualtype;
    /**
     * 付款标记名
     */
    @BindView(R.id.tv_pay_way_mark)
    protected TextView tv_pay_way_mark;
    /**
     * 支付状态
     */
    @BindView(R.id.tv_pay_way_status)
    TextView tv_pay_way_status;
    /**
     * 实收日期
     */
    @BindView(R.id.batch_actual_date)
    protected DateView batch_actual_date;
    /**
     * 日期 className
     */
    @BindView(R.id.batch_date)
    protected TextView batch_date;
    /**
     * 日期行
     */
    @BindView(R.id.batch_date_rl)
    protected RelativeLayout batch_date_rl;
    /**
     * 客户 className
     */
    @BindView(R.id.batch_clientName)
    protected TextView batch_clientName;
    /**
     * 付款客户 className
     */
    @BindView(R.id.batch_actual_clientName)
    protected TextView batch_actual_clientName;
    /**
     * 实收
     */
    @BindView(4826)
    protected PayReceiveSectionView payreceiveSectionview;
    /**
     * 单据列表部分
     */
    @BindView(R.id.deal_list_section)
    protected View dealListSection;

    /**
     * 附件
     */
    @BindView(R.id.mzav_attachment)
    protected MZAttachmentView mzav_attachment;
    /**
     * 文件附件
     */
    @BindView(R.id.mz_fileview)
    protected MZFileView mz_fileview;
    /**
     * 打印次数
     */
    @BindView(R.id.tv_print_number)
    protected TextView tv_print_number;
    /**
     * The plain save button; refreshOnlinePayView restyles it, and bindListResp hides it for cost
     * orders.
     */
    @BindView(R.id.tv_common_save)
    protected TextView tv_common_save;
    /**
     * Save-and-pay button. It is visible only while online pay is switched on and not yet
     * finished, and it shares the save branch of onClick with tv_common_save.
     */
    @BindView(R.id.tv_common_save_pay)
    TextView tv_common_save_pay;
    /**
     * Reads "cancel" in create mode and "delete" otherwise; onClick branches on isCreateMode to
     * either go back or delete the order.
     */
    @BindView(R.id.tv_common_cancel)
    protected TextView tv_common_cancel;
    @BindView(R.id.batch_type_rl)
    protected LinearLayout batch_type_rl;
    @BindView(4287)
    protected CommonHeadView commonHeadView;

    /**
     * Current-branch row. refreshBranchView shows it only to a main-branch owner who has branch
     * data, and onClick opens the single branch picker only in create mode.
     */
    @BindView(R.id.ll_branch)
    View ll_branch;
    @BindView(R.id.iv_branch_arrow)
    View iv_branch_arrow;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    /**
     * Branch-list row. refreshBranchView sets it to GONE on every path, and onClick opens the
     * multi-select picker only when the current branch is the main branch.
     */
    @BindView(R.id.ll_branch_cont)
    View ll_branch_cont;
    @BindView(R.id.iv_branch_cont_arrow)
    View iv_branch_cont_arrow;
    @BindView(R.id.tv_branch_list)
    TextView tv_branch_list;

    /**
     * Bottom action bar; bindListResp hides it for a payment (not gathering) that is a cost order.
     */
    @BindView(R.id.ll_bottom_operate)
    View ll_bottom_operate;

    @BindView(R.id.v_online_divider)
    View v_online_divider;
    /**
     * Shown by refreshOnlinePayView for a saved online-pay receipt that is not yet finished.
     */
    @BindView(R.id.ll_wait_pay)
    View ll_wait_pay;

    /**
     * Shown by refreshOnlinePayView for a saved online-pay receipt that is finished; the list and
     * the section are then locked.
     */
    @BindView(R.id.ll_has_paid)
    View ll_has_paid;

    @BindView(R.id.ll_online_payment)
    View ll_online_payment;

    /**
     * Interactive only for new orders; for saved orders refreshOnlinePayView sets its state and
     * disables it.
     */
    @BindView(R.id.slide_online_payment)
    SlideSwitch slide_online_payment;

    /**
     * Label word for the order kind. It prefixes several titles, and updateNoAmount and
     * bindPaymentList check it for R.string.shou to choose between the unreceived and unpaid
     * labels.
     */
    protected String typeName;
    /**
     * Chosen pay way. setPayWayStatus sets it to null, and onInputChanged asks the presenter for
     * one when it is null or has no account.
     */
    private PayWayVO payWay;
    /**
     * bindView replaces it with an empty ClientAmt, and setClientAmt replaces it again.
     * submitWithConfirm and the delete path read its originalAdvanceAmt.
     */
    private ClientAmt clientAmt;
    private boolean isWithCost;
    /**
     * Set by setParams. It separates the new-order flow from the saved-order detail flow
     * throughout.
     */
    private boolean isCreateMode;
    PayReveiveDataModel dataModel;
    PayReveiveOnlinePayData onlinePayData;
    /**
     * Set in bindView just before refreshOnlinePayView, which needs it; it stays false until then.
     */
    boolean isGathering;
    /**
     * Set only in bindListResp. It is compared against the current amount and
     * clientAmt.originalAdvanceAmt to decide whether save or delete first shows a money-check
     * dialog.
     */
    BigDecimal prepaidAmt;
    /**
     * Starts as the csl value from setParams and is replaced by the first row's creator in
     * bindListResp; update and delete permission checks use it.
     */
    String createBy;
    /**
     * Branch ids built by setBranchIds and handed to the branch picker as key_keep_ids when not
     * empty.
     */
    ArrayList<Long> keepBranchIds;

    public PayReceiveViewBinding(Presenter model) {
        super(model);
    }

    /**
     * Static factory equivalent to the constructor, so setup calls can be chained on the result.
     */
    public static PayReceiveViewBinding create(Presenter model) {
        return new PayReceiveViewBinding(model);
    }

    /**
     * "more" installs the menu listener and enables the create item from the create permission.
     * "print" validates and submits with isPrintAfterSave set. Every other id goes to the
     * presenter as a command.
     */
    @Override
    public void onHeadViewButtonClick(String id) {
        Log.i(this.tag, ">>>>>>>>>>>> clickHeadViewBtn = " + id);
        switch (id) {
            case "more":
                // cost order: no add/copy
                if (isCostOrder) {
                    commonHeadView.hideMoreMenu();
                }
                // A new listener is set on every "more" tap, replacing the previous one.
                commonHeadView.setMenuClickListener(new CommonHeadView.MenuClickListener() {
                    @Override
                    public void onMenuItemClick(String menuKey) {
                        switch (menuKey) {
                            // A disabled client only gets a toast whose wording depends on
                            // isGathering. With silent update permission and a non-cost order, an
                            // other-branch order is handed over as a command, and any other order
                            // is validated and submitted with isSaveCreate set. All remaining
                            // cases fall through to onCommand.
                            case "save_create": {
                                if (!isClientAvailable) {
                                    // 客户/供应商已经禁用
                                    if (isGathering) {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.customer_has_forbidded));
                                    } else {
                                        ToastUtils.showShortToast(activity, activity.getString(R.string.vender_has_forbidded));
                                    }
                                    return;
                                }
                                // cost order: no add/copy
                                if (checkBranchPermission(2, false) && !isCostOrder) {
                                    if (isOtherBranchOrder) {
                                        model.onCommand(menuKey);
                                        return;
                                    }
                                    if (!validateSubmit()) {
                                        return;
                                    }
                                    // Public flag set before submitting so that code reading this
                                    // binding after the save can tell a save-and-create request
                                    // apart.
                                    isSaveCreate = true;
                                    model.submitPayment(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
                                    return;
                                }
                                model.onCommand(menuKey);
                                break;
                            }
                            // Unlike save_create, a disabled client gets no toast here and there
                            // is no other-branch check; failing any condition sends the key to the
                            // presenter as a command.
                            case "save_print": {
                                // cost order: no add/copy
                                if (checkBranchPermission(2, false) && isClientAvailable && !isCostOrder) {
                                    if (!validateSubmit()) {
                                        return;
                                    }
                                    // Marks the submit as save-then-print; the head-view "print"
                                    // button sets the same flag.
                                    isPrintAfterSave = true;
                                    model.submitPayment(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
                                    return;
                                }
                                model.onCommand(menuKey);
                                break;
                            }
                            // Sharing and email need no local checks and go straight to the
                            // presenter.
                            case "share_picture":
                            case "email":
                                model.onCommand(menuKey);
                                break;
                        }
                    }
                });
                // Permission id 1 is create, checked without a toast.
                commonHeadView.setCreateEnabled(checkBranchPermission(1, false));
                break;
            // Only validateSubmit guards the print path; client availability and branch permission
            // are not checked here.
            case "print":
                if (!validateSubmit()) {
                    return;
                }
                isPrintAfterSave = true;
                model.submitPayment(batch_remark.getText().toString(), batch_actual_date.getText().toString(), payreceiveSectionview.getInputPayReceiveMoney());
                break;
            default:
                model.onCommand(id);
                break;
        }
    }

    /**
     * Builds a year-month-day picker that starts on the current date and writes the chosen date
     * into batch_actual_date as yyyy-MM-dd. The value -1 passed to the color setters is the ARGB
     * int for opaque white.
     */
    private void initDatePicker() {
        Calendar instance = Calendar.getInstance();
        datePicker = new TimePickerBuilder(activity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View view) {
                //选中事件回调；
                batch_actual_date.setText(dateFormat.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setDate(instance)
                .setTitleColor(-1)
                .setCancelColor(-1)
                .setSubmitColor(-1)
                .setTitleBgColor(Color.parseColor("#00A6F5"))
                .build();
    }


    /**
     * Created in initDatePicker during bindView, so a tap on batch_date_rl must not come before
     * bindView.
     */
    private TimePickerView datePicker;
    private String todayDate;
    /**
     * One formatter shared by the picker callback, the default date in bindView and the re-parse
     * of the saved pay date in bindListResp.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 未收/付 金额
     */
    public void updateNoAmount(BigDecimal notPayAmt) {
        if (typeName.contains(activity.getResources().getString(R.string.shou))) {
            batch_noAmt.setText(activity.getResources().getString(R.string.weishoutotal) + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(notPayAmt));
            ResourceUtils.setFormattedText(batch_noAmt, true, batch_noAmt.getText().toString().replace(moneyFormat.format(notPayAmt), "%s"), moneyFormat.format(notPayAmt));
        } else {
            batch_noAmt.setText(activity.getResources().getString(R.string.weifukuantotal) + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(notPayAmt));
            ResourceUtils.setFormattedText(batch_noAmt, true, batch_noAmt.getText().toString().replace(moneyFormat.format(notPayAmt), "%s"), moneyFormat.format(notPayAmt));
        }

        updateSectionAmount();
        adapter.notifyDataSetChanged();

    }

    /**
     * 键盘监听
     */
    private InputCallback keyboardListener;

    /**
     * 键盘
     */
    private NumberKeyboardPopup keyboard;

    /**
     * Stores the data only; the views change when bindView or bindListResp next call
     * refreshOnlinePayView.
     */
    public PayReceiveViewBinding setOnlinePayData(PayReveiveOnlinePayData onlinePayData) {
        this.onlinePayData = onlinePayData;
        return this;
    }

    public PayReceiveViewBinding setSectionText(String currentTypeStr) {
        payreceiveSectionview.setOrderNumber(currentTypeStr);
        return this;
    }

    /**
     * Refreshes the rows and the against state before passing the four amounts and the current
     * list to the section view.
     */
    public void refreshAmounts(BigDecimal totalAmt, BigDecimal prepayAmt,
                               BigDecimal againstAmt, BigDecimal receiveAmt) {
        adapter.notifyDataSetChanged();
        updateSectionAmount();
        payreceiveSectionview.setAmounts(totalAmt, prepayAmt, againstAmt, receiveAmt, paymentList);
    }

    /**
     * Stores the model and redraws the branch rows at once, which works before bindView because
     * the rows are already bound.
     */
    public PayReceiveViewBinding setDataModel(PayReveiveDataModel dataModel) {
        this.dataModel = dataModel;
        refreshBranchView();
        return this;
    }

    /**
     * Always hides and clears the status text first, so a later valid pay way replaces a status
     * set by setPayWayStatus. The category mark is shown only when the category is not empty, and
     * a null pay way or null account clears the account text.
     */
    public void refreshPayWayDisplay() {
        tv_pay_way_status.setVisibility(View.GONE);
        tv_pay_way_status.setText("");

        if (payWay != null && payWay.getAccount() != null) {
            batch_actualtype.setText(payWay.getAccount());
            if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                tv_pay_way_mark.setVisibility(View.VISIBLE);
                tv_pay_way_mark.setText(payWay.getPayWayCategory());
            } else {
                tv_pay_way_mark.setVisibility(View.GONE);
            }
        } else {
            batch_actualtype.setText("");
            tv_pay_way_mark.setVisibility(View.GONE);
        }
    }

    public void setPrintNumber(long printCount) {
        tv_print_number.setText(String.valueOf(printCount));
    }

    /**
     * The section's flag is inverted before it reaches the presenter: isOn true is sent as false.
     * applyAdvanceAmount therefore calls this with false to report against mode as on.
     */
    @Override
    public void onAgainstChanged(boolean isOn) {
        BigDecimal curReceiveAmt = payreceiveSectionview.inputAmount;
        model.onAgainstChanged(!isOn, curReceiveAmt);
    }

    /**
     * Returns at once for a null or zero amount, or when a pay way account is already displayed.
     * Otherwise a missing pay way or empty account prompts the presenter. For example, with input
     * 100, empty account text and payWay null, onPayWayMissing is called.
     */
    @Override
    public void onInputChanged(BigDecimal inputAmount) {
        if (inputAmount == null || inputAmount.compareTo(BigDecimal.ZERO) == 0 || !TextUtils.isEmpty(batch_actualtype.getText().toString())) {
            return;
        }
        if (payWay == null || TextUtils.isEmpty(payWay.getAccount())) {
            model.onPayWayMissing();
        }
    }

    /**
     * Acts only in create mode when the client has a positive advance amount and the list's first
     * row is not the "otherAmt" type. It turns the section's against mode on and reports it to the
     * presenter. setClientAmt and bindPaymentList both call it, so it takes effect whichever of
     * them arrives second.
     */
    void applyAdvanceAmount() {
        if (clientAmt != null && BigDecimalUtils.isPositive(clientAmt.advanceAmt)
            && !ParseUtils.isEmptyList(paymentList) && !"otherAmt".equals(paymentList.get(0).getOrderAmtType())
            && isCreateMode) {
            //有预收/预付金额、列表有单据时：收款单/付款单的核销按钮【默认同步】是【开启】状态
            payreceiveSectionview.enableAgainstMode();
            onAgainstChanged(false);
        }
    }

    /**
     * Moves list_head and list_foot out of the layout and into the ListView as header and footer.
     * It returns if either is already detached, so a second call does nothing. The new
     * AbsListView.LayoutParams are needed because ListView children must carry that type.
     * FOCUS_AFTER_DESCENDANTS lets fields inside the header and footer take focus before the list
     * does.
     */
    void setupListHeadFoot() {
        if (list_head.getParent() == null || list_foot.getParent() == null) {
            return;
        }
        ((ViewGroup) (list_head.getParent())).removeView(list_head);
        ((ViewGroup) (list_foot.getParent())).removeView(list_foot);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        list_head.setLayoutParams(lp);
        list_foot.setLayoutParams(lp);
        batch_list.addHeaderView(list_head);
        batch_list.addFooterView(list_foot);
        batch_list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Applies the app font to the moved views.
        ViewUtils.applyFontToTree(activity, list_head, "app");
        ViewUtils.applyFontToTree(activity, list_foot, "app");
    }

    public boolean isPayWayStatusHidden() {
        return tv_pay_way_status.getVisibility() == View.GONE;
    }

    /**
     * True only for an online-pay order that has not finished. This keeps the money-check dialog
     * away from save and delete while a payment is pending.
     */
    boolean isOnlinePayPending() {
        if (onlinePayData != null && onlinePayData.isOnlinePay()
                && !onlinePayData.isFinished()) {
            return true;
        }
        return false;
    }

    /**
     * Asks for confirmation only when editing a saved order that is not pending online pay.
     * prepaidAmt must be at least zero and at least the current amount, and originalAdvanceAmt −
     * (prepaidAmt − current) must be at least zero; all comparisons are at 2 decimals. Example:
     * prepaid 50, current 30, original advance 10 gives 10 − 20 = −10, so the order saves
     * directly. With an original advance of 30 the result is 10, so the dialog appears.
     */
    void submitWithConfirm() {
        boolean needConfirm = !isCreateMode && !isOnlinePayPending()
                && BigDecimalUtils.isGreaterOrEqual(prepaidAmt, BigDecimal.ZERO, 2)
                && BigDecimalUtils.isGreaterOrEqual(prepaidAmt, payreceiveSectionview.getCurPayReceiveAmt(), 2)
                && BigDecimalUtils.isNotLessThan(clientAmt.originalAdvanceAmt.subtract(
                prepaidAmt.subtract(payreceiveSectionview.getCurPayReceiveAmt())), BigDecimal.ZERO, 2);
        if (!needConfirm) {
            model.submitPayment(batch_remark.getText().toString(),
                    batch_actual_date.getText().toString(),
                    payreceiveSectionview.getInputPayReceiveMoney());
            return;
        }
        // Dialog text depends on whether the bill is a receipt or a payment.
        String msg = activity.getString("gathering".equals(billType)
                ? R.string.order_money_check_receive : R.string.order_money_check_pay);
        MessageDialogFactory.newOkCancelDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when the clicked view is R.id.btn_close; any other id does nothing
                // here.
                if (v.getId() == R.id.btn_close) {
                    model.submitPayment(batch_remark.getText().toString(),
                            batch_actual_date.getText().toString(),
                            payreceiveSectionview.getInputPayReceiveMoney());
                }
            }
        }, msg).show();
    }

    /**
     * Freezes the list area: the frame disables its children after a delay, and the header and
     * footer stop taking clicks. Used when there is no order id and by bindListResp when isCreate
     * is false.
     */
    public void resetListState() {
        id_ForbiddenFrameView.disableChildrenDelayed();
        ViewUtils.disableClickable(list_head);
        ViewUtils.disableClickable(list_foot);
    }

    /**
     * Joins server attachment names and local file ids with a comma, skipping an empty part. For
     * example, "a,b" and "c" give "a,b,c", and two empty parts give "".
     */
    public String getAttachmentIds() {
        StringBuilder sb = new StringBuilder();
        String netIds = mzav_attachment.getSelectedNames();
        String localNames = mz_fileview.getFileIds();
        if (!TextUtils.isEmpty(netIds)) {
            sb.append(netIds);
        }
        if (!TextUtils.isEmpty(localNames)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(localNames);
        }
        return sb.toString();
    }

    public PayWayVO getPayWay() {
        return payWay;
    }

    public BigDecimal getAgainstMoney() {
        return payreceiveSectionview.getAgainstMoney();
    }

    public BigDecimal getInputReceiveMoney() {
        return payreceiveSectionview.getInputPayReceiveMoney();
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * Fixed order: remark, date text, input amount, against amount. A null amount becomes the
     * string "null" through String.valueOf.
     */
    public List<String> getSubmitFields() {
        List<String> seq = new ArrayList<>();
        seq.add(batch_remark.getText().toString());
        seq.add(batch_actual_date.getText().toString());
        seq.add(String.valueOf(payreceiveSectionview.getInputPayReceiveMoney()));
        seq.add(String.valueOf(payreceiveSectionview.getAgainstMoney()));
        return seq;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Cleared by disableBranchCheck; refreshBranchView then hides both branch rows.
     */
    boolean branchEnabled = true;

    // featcherId: 1 新增, 2 修改, 3 删除
    boolean checkBranchPermission(int featcherId, boolean needToast) {
        String mainName = "gathering".equals(billType) ? "salespay" : "purchasepay";
        long dataBranch = 0;
        if (dataModel != null && dataModel.currentBranchVO != null) {
            dataBranch = dataModel.currentBranchVO.getBranchId();
        }
        LogUtils.logTaggedEvent("ch_pay_receive", "--- createBy == " + createBy);

        switch (featcherId) {
            case 1:
                return OrderPermissionHelper.canCreateBranchOrder(activity,
                        mainName, needToast, dataBranch);
            case 2:
                return OrderPermissionHelper.canUpdateOrderWithStatus(activity,
                        createBy, mainName, needToast, dataBranch, false);
            case 3:
                return OrderPermissionHelper.canDeleteOrder(activity, createBy, mainName, needToast, dataBranch);
        }
        return false;
    }

    List<String> permissionList = null;

    /**
     * The scroll listener moves it 0 → 1 → 2 and never resets it, so the footer moves out of the
     * list and back in at most once.
     */
    int footerState = 0;// 0 没有,1 有,2 在屏幕
    public boolean isSaveCreate = false;// 点击新增保存按钮
    public boolean isPrintAfterSave = false;
    /**
     * Set from the first row in bindListResp; it blocks changing the pay way and the date.
     */
    boolean isYdPayment = false;
    /**
     * Set in bindListResp; it blocks save and delete and routes save_create to the presenter.
     */
    boolean isOtherBranchOrder = false;

    /**
     * Stays null until bindListResp runs with isCreate true; until then, save taps on a saved
     * order are ignored.
     */
    PayReceiveListResp listResp = null;

    public int getLayoutId() {
        return R.layout.activity_batch_gathering_payment;
    }

    /**
     * Must run before bindView, which reads billType, typeName, clientName, payWay and the flags
     * set here; csl becomes createBy.
     */
    public PayReceiveViewBinding setParams(String orderId, String billType,
                                           String typeName, String clientName, PayWayVO payWay, boolean isWithCost,
                                           boolean createMode, String csl) {
        this.orderId = orderId;
        this.billType = billType;
        this.typeName = typeName;
        this.clientName = clientName;
        this.payWay = payWay;
        this.isWithCost = isWithCost;
        this.isCreateMode = createMode;
        createBy = csl;
        return this;
    }

    protected String orderId;
    protected String billType;
    protected String clientName;


    /**
     * For a non-empty value, the callback forwards value, who and type to the presenter and closes
     * the keyboard. An empty value shows a toast and leaves the keyboard open. When the list has
     * rows, who is parsed as a row index only to log balance rows.
     */
    public void initKeyboardListener() {
        keyboardListener = new InputCallback() {
            @Override
            public void onInput(String value, String who, int type) {
                if (!TextUtils.isEmpty(value)) {

                    if (!(ParseUtils.isEmptyList(paymentList))) {
                        if ("salesBalance".equals(paymentList.get(Integer.parseInt(who)).getOrderType()) ||
                                "purchaseBalance".equals(paymentList.get(Integer.parseInt(who)).getOrderType())) {
                            LogUtils.logInfo(">>> owing initKeyBoard");
                        }
                    }

                    model.onInputConfirmed(value, who, type);
                    keyboard.dismiss();
                } else
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.money_no_null));
            }

            @Override
            public void cancel() {
                keyboard.dismiss();
            }
        };
    }

    /**
     * Wires the screen in a fixed order: keyboard listener before keyboard, isGathering before
     * refreshOnlinePayView, and adapter before the head and foot move. Then comes create or detail
     * mode, then the detail load or the list freeze, then the footer scroll behaviour. With
     * showList false no adapter is made, yet several later methods use it.
     */
    public PayReceiveViewBinding bindView(boolean showList) {
        refreshBranchView();
        mzav_attachment.setup("DORBELIA", activity);
        mz_fileview.attach("DORBELIA", activity);
        initKeyboardListener();
        // The section view gets the keyboard, this object as its callback, and the receipt or
        // payment mode.
        keyboard = new NumberKeyboardPopup(activity, keyboardListener, 1);
        payreceiveSectionview.setNumberKeyboard(keyboard).setCallback(this).setReceiveMode("gathering".equals(billType));
        payreceiveHeadview.setGatheringMode("gathering".equals(billType));

        initDatePicker();

        batch_clientName.setText("gathering".equals(billType) ? activity.getResources().getString(R.string.clientname) :
                activity.getResources().getString(R.string.suppliername));

        isGathering = "gathering".equals(billType);
        refreshOnlinePayView();

        batch_actual_clientName.setText(clientName == null ? "" : clientName);
        // For a main-branch receipt whose customer is not visible to the branches in dataModel,
        // the client name is cleared, so validateSubmit then asks for a client.
        if (isGathering && dataModel != null && OwnerVO.getOwnerVO().isMainBranch() &&
                !ClientBranchPermissionManager.mainCreateSalesPayHasLookMainClient(activity,
                        "customer", "", dataModel.getBranchIds())) {
            batch_actual_clientName.setText("");
        }

        // Labels are typeName plus a suffix; non-Chinese locales replace the prefix with "Payment
        // " below.
        batch_date.setText(typeName + activity.getResources().getString(R.string.date));

        todayDate = dateFormat.format(new Date());
        batch_actual_date.setText(todayDate);

        batch_amtList.setText(typeName + activity.getResources().getString(R.string.tabs));
        batch_type.setText(typeName + activity.getResources().getString(R.string.pay_label));

        if (LocaleUtils.isNonChineseLocale(getActivity(), "app")) {
            batch_date.setText("Payment " + activity.getResources().getString(R.string.date));
            batch_amtList.setText("Payment " + activity.getResources().getString(R.string.tabs));
            batch_type.setText("Payment " + activity.getResources().getString(R.string.pay_label));
        }

        if (showList) {
            adapter = new PaymentListAdapter(activity, R.layout.listview_batch_gathering_payment2,
                    billType, isWithCost, isCreateMode);

            // Before API 19, ListView required headers and footers to be added before setAdapter,
            // hence the two orders.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                batch_list.setAdapter(adapter);
                setupListHeadFoot();
            } else {
                setupListHeadFoot();
                batch_list.setAdapter(adapter);
            }
            adapter.setActionListener(this);
        }

        refreshPayWayDisplay();

        // Create mode shows a cancel button, the "create" title and a print button. It asks the
        // presenter for the prepayment when a new order number can be made, and for recalculation
        // when totalAmt is not zero.
        if (isCreateMode) {
            tv_common_cancel.setText(activity.getString(R.string.cancel));
            commonHeadView.setTitle(String.format(activity.getString(R.string.format_create_order), typeName));
            commonHeadView.setButtons(R.mipmap.print, "print", 0, null);
            if (BillNumberUtil.canCreateOrderNumber(isCreateMode)) {
                model.onPrepaymentDue();
            }
            if (!BigDecimalUtils.isEqual(totalAmt, BigDecimal.ZERO)) {
                model.onAmountsChanged();
            }
        } else {
            // Detail mode turns the cancel button into delete and shows the list and more buttons.
            tv_common_cancel.setText(activity.getString(R.string.delete));
            commonHeadView.setTitle(String.format(activity.getString(R.string.format_order_detail), typeName));
            commonHeadView.setButtons(R.mipmap.v26_icon_order_sale_list, "list", R.mipmap.v26_icon_order_sale_more, "more");
        }

        commonHeadView.setHeadViewListener(this);
        commonHeadView.requestFocus();


        // 没有单据ID时不请求详情，直接禁用列表
        if (TextUtils.isEmpty(orderId)) {
            resetListState();
            Log.i(tag, ">>>>>> init error");
        } else {
            // The detail request goes through the presenter; results come back through
            // bindListResp and bindPaymentList.
            model.loadOrderDetail();
        }
        // Resets to an empty ClientAmt; setClientAmt replaces it when client amounts arrive.
        clientAmt = new ClientAmt();

        // The first scroll-state change moves the footer out of the list into id_list_container. A
        // later onScroll moves it back in as a list footer. Each move is posted with a zero delay
        // so the list is not changed inside its own callback.
        batch_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // The standard scroll states are 0, 1 and 2, so this holds for each of them.
                if (scrollState > -1) {
                    if ((footerState == 0) &&
                            (batch_list.getFooterViewsCount() == 1)
                            && list_foot != null) {
                        footerState++;
                        batch_list.removeFooterView(list_foot);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (list_foot == null) {
                                    return;
                                }
                                // LinearLayout params, because the footer's new parent is the
                                // LinearLayout container.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                list_foot.setLayoutParams(lp);
                                id_list_container.setOrientation(LinearLayout.VERTICAL);
                                if (list_foot.getParent() != null) {
                                    ((ViewGroup) (list_foot.getParent()))
                                            .removeView(list_foot);
                                }
                                id_list_container.addView(list_foot, lp);
                                LogUtils.logTaggedEvent(tag, ">>>>>  onScrollStateChanged  remove footview");
                            }
                        }, 0);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Runs only after the first move: the list has no footer, footerState is 1 and the
                // container holds exactly two children.
                if ((batch_list.getFooterViewsCount() == 0)
                        && (footerState == 1)
                        && (id_list_container.getChildCount() == 2)
                        && list_foot != null) {
                    footerState++;
                    id_list_container.removeView(list_foot);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (list_foot == null) {
                                return;
                            }
                            // Back in the list the footer needs AbsListView params again, here
                            // with MATCH_PARENT height.
                            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                            list_foot.setLayoutParams(lp);
                            if (list_foot.getParent() != null) {
                                ((ViewGroup) (list_foot.getParent()))
                                        .removeView(list_foot);
                            }

                            batch_list.addFooterView(list_foot);

                            id_list_container.postInvalidate();
                            LogUtils.logTaggedEvent(tag, ">>>>>  onScroll  add footview ");
                        }
                    }, 0);

                }

            }
        });

        return this;
    }

    /**
     * With the switch on, the order list section and the adapter rows are hidden. The current
     * input is then re-sent with who "0" and type 2 so the presenter recalculates before
     * onListShown.
     */
    @Override
    public void onSwitchChanged(boolean isOn) {
        dealListSection.setVisibility(isOn ? View.GONE : View.VISIBLE);
        adapter.setHidden(isOn);
        BigDecimal inputAmt = payreceiveSectionview.inputAmount;
        model.onInputConfirmed(String.valueOf(inputAmt), "0", 2);
        model.onListShown(isOn);
    }

    /**
     * Out-of-range positions are ignored. Action 0 toggles a row: the presenter computes its
     * amount, which also becomes its advance amount when the row is "wait" and the amount is
     * positive, otherwise zero. Actions 1 and 3 open the keyboard for the cheap amount and the
     * discount rate; any other action edits the row amount. The row position is passed as "who" so
     * the keyboard callback can find the row.
     */
    @Override
    public void onActionClick(int pos, int action) {
        if (pos >= 0 && pos < paymentList.size()) {
            ClientPaymentVO cpv = paymentList.get(pos);
            if (action == 0) {
                BigDecimal currentAmt = model.calcReceiptAmount(cpv);
                cpv.setReceiptPaymentAmount(currentAmt);
                cpv.setSelected(!cpv.isSelected());
                if ("wait".equals(cpv.getOrderStatus()) && BigDecimalUtils.isPositive(currentAmt)) {
                    cpv.setOrderAdvanceAmt(currentAmt);
                } else {
                    cpv.setOrderAdvanceAmt(BigDecimal.ZERO);
                }
                if ("salesBalance".equals(cpv.getOrderType()) ||
                        "purchaseBalance".equals(cpv.getOrderType())) {
                    LogUtils.logInfo(">>> owing select");
                }

                adapter.notifyDataSetChanged();
                // Reports the section's against state, not whether any row is selected.
                model.onSelectionChanged(hasValidSectionInput());
            } else if (1 == action) {
                // 优惠金额
                BigDecimal freeAmt = cpv.getCheapAmt();
                keyboard.setKeyboardType(2);
                keyboard.showInput(String.valueOf(pos), 0,
                        String.valueOf(freeAmt), activity.getString(R.string.input_free_jine), 2);
                keyboard.setHint(moneyFormat.format(new BigDecimal(String.valueOf(freeAmt))));
            } else if (3 == action) {
                // 折扣
                BigDecimal discountRate = cpv.getDiscountRate();
                keyboard.setKeyboardType(1);
                keyboard.showInput(String.valueOf(pos), 4,
                        String.valueOf(discountRate), activity.getString(R.string.input_dis_countage),
                        4);
                // The rate is shown as a percentage: 0.85 becomes the hint "85.00".
                keyboard.setHint(moneyFormat.format(discountRate.multiply(new BigDecimal(100))));
            } else {
                BigDecimal payReceiveAmt = cpv.getReceiptPaymentAmount();
                // Balance rows open the keyboard as type 1 and other rows as type 2.
                if ("salesBalance".equals(cpv.getOrderType()) ||
                        "purchaseBalance".equals(cpv.getOrderType())) {
                    keyboard.setKeyboardType(1);
                } else {
                    keyboard.setKeyboardType(2);
                }
                keyboard.showInput(String.valueOf(pos), 1,
                        String.valueOf(payReceiveAmt), activity.getString(R.string.edit_jine), 2);
                keyboard.setHint(moneyFormat.format(new BigDecimal(String.valueOf(payReceiveAmt))));
            }
        }
    }

    /**
     * Returns only whether the section's against mode is on.
     */
    public boolean hasValidSectionInput() {
        return payreceiveSectionview.isAgainstOn();
    }

    public boolean hasOtherSection() {
        return payreceiveSectionview.isSwitchSelected();
    }

    /**
     * Releases both attachment views before the base class releases the rest.
     */
    @Override
    public void release() {
        mzav_attachment.release();
        mz_fileview.release();
        super.release();
    }

    /**
     * Takes effect at the next refreshBranchView, which then hides both branch rows.
     */
    public void disableBranchCheck() {
        branchEnabled = false;
    }

    /**
     * Forwards every result to the file view only; the branch picker request codes are not
     * examined here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mz_fileview.onPickerResult(requestCode, resultCode, data);
    }

    boolean isOnlinePayFinished() {
        if (onlinePayData != null && onlinePayData.isOnlinePay()
                && onlinePayData.isFinished()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the online-pay block only for receipts whose onlinePayData asks for it. For new orders
     * the switch is live: each flip stores the choice, tells the presenter and re-runs this
     * method. For saved orders the switch is disabled, and a finished payment shows the paid row
     * and locks the list and section, while a pending one shows the wait row. The last block then
     * styles the buttons from the current online-pay state.
     */
    void refreshOnlinePayView() {
        tv_pay_way_status.setVisibility(View.GONE);
        if (isGathering && onlinePayData != null && onlinePayData.showOnlinePay()) {

            ll_online_payment.setVisibility(View.VISIBLE);
            ll_wait_pay.setVisibility(View.GONE);
            ll_has_paid.setVisibility(View.GONE);

            if (onlinePayData.isNewOrder()) {
                slide_online_payment.setState(onlinePayData.isOnlinePay());
                slide_online_payment.setSlideListener(new SlideSwitch.SlideListener() {
                    @Override
                    public void onOpen(SlideSwitch view) {
                        v_online_divider.setVisibility(View.VISIBLE);
                        tv_common_save_pay.setVisibility(View.VISIBLE);
                        tv_common_save.setBackgroundResource(R.drawable.button_blur_emp_corners_shape);
                        tv_common_save.setTextColor(activity.getResources().getColor(R.color.color_00A6F5));

                        onlinePayData.setOnlinePay(true);
                        model.onOnlinePaySwitched();
                        refreshOnlinePayView();

                    }

                    @Override
                    public void onClose(SlideSwitch view) {
                        v_online_divider.setVisibility(View.GONE);
                        tv_common_save_pay.setVisibility(View.GONE);
                        tv_common_save.setBackgroundResource(R.drawable.green_corners_shape);
                        tv_common_save.setTextColor(activity.getResources().getColor(R.color.white));

                        onlinePayData.setOnlinePay(false);
                        model.onOnlinePaySwitched();
                        refreshOnlinePayView();
                    }
                });
            } else {
                slide_online_payment.setState(onlinePayData.isOnlinePay());
                slide_online_payment.setEnabled(false);
                if (onlinePayData.isOnlinePay()) {
                    if (onlinePayData.isFinished()) {
                        ll_wait_pay.setVisibility(View.GONE);
                        ll_has_paid.setVisibility(View.VISIBLE);
                        // Uses the adapter, so this path needs bindView to have run with showList
                        // true.
                        adapter.lock();
                        payreceiveSectionview.lockEditing();
                    } else {
                        ll_wait_pay.setVisibility(View.VISIBLE);
                        ll_has_paid.setVisibility(View.GONE);
                    }
                }
            }

            // The save-and-pay button and divider appear, and save gets the outlined style, only
            // while online pay is on and unfinished; otherwise save gets the green style alone.
            if (onlinePayData.isOnlinePay() && !onlinePayData.isFinished()) {
                v_online_divider.setVisibility(View.VISIBLE);
                tv_common_save_pay.setVisibility(View.VISIBLE);
                tv_common_save.setBackgroundResource(R.drawable.button_blur_emp_corners_shape);
                tv_common_save.setTextColor(activity.getResources().getColor(R.color.color_00A6F5));
            } else {
                v_online_divider.setVisibility(View.GONE);
                tv_common_save_pay.setVisibility(View.GONE);
                tv_common_save.setBackgroundResource(R.drawable.green_corners_shape);
                tv_common_save.setTextColor(activity.getResources().getColor(R.color.white));
            }

        } else {
            // Non-receipts and hidden online pay reset every online view to the plain save button.
            ll_online_payment.setVisibility(View.GONE);
            ll_wait_pay.setVisibility(View.GONE);
            ll_has_paid.setVisibility(View.GONE);

            v_online_divider.setVisibility(View.GONE);
            tv_common_save_pay.setVisibility(View.GONE);
            tv_common_save.setBackgroundResource(R.drawable.green_corners_shape);
            tv_common_save.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Skips work when the list is empty, when its first row is an online payment that is finished,
     * or when the first row is the "otherAmt" type. Otherwise it passes the first non-zero unpaid
     * amount to the section's against state. For example, unpaid values 0, 0, 25 pass 25; all
     * zeros pass ZERO.
     */
    public void updateSectionAmount() {

        if (ParseUtils.isEmptyList(paymentList)) {
            return;
        }

        if ("online".equals(paymentList.get(0).getPayChannel()) && "finish".equals(paymentList.get(0).getPayStatus())) {
            // 线上单是 已支付的情况 直接跳出
            return;
        }

        // 其他金额类型不处理
        if ("otherAmt".equals(paymentList.get(0).getOrderAmtType())) {
            return;
        }

        // 取第一笔非零的未付金额
        BigDecimal unpaidAmt = BigDecimal.ZERO;
        for (int i = 0; i < paymentList.size(); i++) {
            if (BigDecimalUtils.isNonZero(paymentList.get(i).getUnpaidAmt())) {
                unpaidAmt = paymentList.get(i).getUnpaidAmt();
                break;
            }
        }
        payreceiveSectionview.updateAgainstState(unpaidAmt);
    }

    /**
     * With against mode on and a valid input amount it returns true without checking the pay way
     * or client. Otherwise it needs a non-empty pay way, then a non-empty client name, and shows a
     * receipt or payment toast for the first one missing. Example: against off and no pay way
     * selected gives the "select way" toast and false.
     */
    boolean validateSubmit() {
        if (
                (payreceiveSectionview.isAgainstOn()
                        && BigDecimalUtils.isValidAmount(getInputReceiveMoney()))
        ) {

        } else if (TextUtils.isEmpty(batch_actualtype.getText().toString())) {
            if ("gathering".equals(billType))
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.receive_way_select));
            else
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.pay_way_select));
            return false;
        } else if (TextUtils.isEmpty(batch_actual_clientName.getText().toString())) {
            if ("gathering".equals(billType))
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.tip_client_empty));
            else
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.tip_supplier_empty));
            return false;
        }

        return true;
    }

    /**
     * 打开选择分店
     *
     * @param isSingle 是否单选分店
     */
    public void openBranchPicker(boolean isSingle) {
        Intent intent = new Intent();
        intent.setClass(activity, ChooseShopActivity.class);
        intent.putExtra("key_type", 1);
        if (isSingle) {
            //单选
            intent.putExtra("key_multi", false);
            intent.putExtra("key_ids", dataModel.currentBranchVO.getBranchId());
            intent.putExtra("from", 1);
            intent.putExtra("", 8);
            if (!ParseUtils.isEmptyList(keepBranchIds)) {
                intent.putExtra("key_keep_ids", keepBranchIds);
            }
            activity.startActivityForResult(intent, 10049);
        } else {
            // 多选
            intent.putExtra("key_multi", true);
            intent.putExtra("key_ids", dataModel.getPageListVOIds());
            if (!ParseUtils.isEmptyList(keepBranchIds)) {
                intent.putExtra("key_keep_ids", keepBranchIds);
            }
            activity.startActivityForResult(intent, 10050);
        }
    }

    //Client(客户/供应商)是否被禁用
    boolean isClientAvailable = true;

    /**
     * Each change makes the presenter refresh the screen.
     */
    public void setClientAvailable(boolean clientAvailable) {
        isClientAvailable = clientAvailable;
        model.onRefresh();
        Log.i(tag, ">>>> setClientAvaliable " + clientAvailable);
    }

    /**
     * Every tap first passes the click guard and a null-presenter check, then is dispatched by
     * view id.
     */
    @OnClick({R.id.batch_type_rl, R.id.batch_date_rl, R.id.tv_common_save, R.id.tv_common_cancel, R.id.ll_branch, R.id.ll_branch_cont,
            R.id.tv_common_save_pay})
    public void onClick(View view) {
        // Skips the tap when clickGuard.check returns true for this view id.
        if (clickGuard.check(view.getId()))
            return;

        if (model == null)
            return;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view.getId() == R.id.batch_type_rl) {
            // A visible status means setPayWayStatus has cleared the pay way. A sub-branch, or a
            // main-branch owner acting on another branch's order, is told to contact the host; any
            // other owner opens online payment setup.
            if (tv_pay_way_status.getVisibility() == View.VISIBLE) {
                if (OwnerVO.getOwnerVO().isSubBranch() || (OwnerVO.getOwnerVO().isMainBranch() &&
                        dataModel.currentBranchVO != null &&
                        ParseUtils.unboxLong(dataModel.currentBranchVO.getBranchId()) > 0 &&
                        !OwnerVO.getOwnerVO().getBranchId().equals(dataModel.currentBranchVO.getBranchId()))) {
                    ToastUtils.showLongToastNoContext(activity.getString(R.string.contact_host_apply));
                    return;
                }
                Intent it = new Intent(activity, OnlinePaymentActivity.class);
                activity.startActivity(it);
            } else {
                // 分销单不可修改收款方式
                if (isYdPayment) {
                    return;
                }
                // 已支付的在线订单不能切换支付账户
                if (isOnlinePayFinished()) {
                    LogUtils.logInfo("已支付订单不能编辑");
                    return;
                }

                // The picker receives typeName, and the soft keyboard is hidden.
                model.openPayWayPicker(typeName);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
        } else if (view.getId() == R.id.batch_date_rl) {
            // 分销单付款日期不可编辑
            if (isYdPayment) {
                return;
            }

            datePicker.show();

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        } else if (view.getId() == R.id.tv_common_save || view.getId() == R.id.tv_common_save_pay) {// save
            if (!isCreateMode && listResp == null) {// 详情页在这里判断 detail
                return;
            }
            if (!isClientAvailable) {
                // 客户/供应商已经禁用
                if ("gathering".equals(billType)) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.customer_has_forbidded));
                } else {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.vender_has_forbidded));

                }
                return;
            }

            if (isCreateMode) {
                if (!checkBranchPermission(1, true)) {
                    return;
                }
            }
            if (onlinePayData != null) {
                onlinePayData.setRequestPayCode(false);
                onlinePayData.setClickSaveAndPay(false);
            }
            if (!isCreateMode) {
                // For save-and-pay, missing update permission does not stop the save: no toast is
                // shown and requestPayCode is set to true. The plain save button needs the
                // permission and shows a toast when it is missing.
                if (view.getId() == R.id.tv_common_save_pay) {
                    if (checkBranchPermission(2, false)) {

                    } else {
                        if (onlinePayData != null) {
                            onlinePayData.setRequestPayCode(true);
                        }
                    }
                } else {
                    if (!checkBranchPermission(2, true)) {
                        return;
                    }
                }
                if (isOtherBranchOrder) {
                    ToastUtils.showShortToastNoContext(activity.getString(R.string.pay_receive_branch_can_not_update));
                    return;
                }
            }
            if (!validateSubmit())
                return;

            if (onlinePayData != null && onlinePayData.isOnlinePay()) {
                onlinePayData.setClickSaveAndPay(view.getId() == R.id.tv_common_save_pay);
            }
            submitWithConfirm();
        } else if (view.getId() == R.id.tv_common_cancel) {// cancel or delete单据
            if (isCreateMode) {
                model.onCommand("back");
            } else {// delete 单据

                if (!checkBranchPermission(3, true)) {
                    return;
                }

                if (isOtherBranchOrder) {
                    ToastUtils.showShortToastNoContext(activity.getString(R.string.pay_receive_branch_can_not_delete));
                    return;
                }
                if (!isOnlinePayPending() &&
                        BigDecimalUtils.isGreaterOrEqual(prepaidAmt, BigDecimal.ZERO, 2) && BigDecimalUtils.isNotLessThan(clientAmt.originalAdvanceAmt.subtract(prepaidAmt), BigDecimal.ZERO, 2)) {
                    String msg = activity.getString("gathering".equals(billType)
                            ? R.string.order_money_check_receive : R.string.order_money_check_pay);
                    MessageDialogFactory.newOkCancelDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.btn_close) {
                                model.deletePayment();
                            }
                        }
                    }, msg).show();
                } else {
                    MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            model.deletePayment();
                        }
                    }, activity.getString(R.string.sure_delete)).show();
                }
            }
        } else if (view.getId() == R.id.ll_branch) {
            // 只有新建时才能改 分店
            if (!isCreateMode) {
                return;
            }
            openBranchPicker(true);
        } else if (view.getId() == R.id.ll_branch_cont) {
            // 总店身份才能改
            if (!dataModel.currentBranchVO.getMainFlag()) {
                return;
            }
            openBranchPicker(false);
        }

    }

    /**
     * Copies the client's branch ids and adds the main branch when it is missing: [3, 5] with main
     * 1 becomes [3, 5, 1], while [1, 5] stays as it is. A receipt for a client with no branches,
     * under the branch service, keeps only the main branch. Every other case clears the list, so
     * the picker gets no key_keep_ids.
     */
    public void setBranchIds(ClientInfoVO clientInfoVO) {
        // 设置分店权限，不含总店时补上总店
        if (clientInfoVO != null && !ParseUtils.isEmptyList(clientInfoVO.getBranchIdList())) {
            boolean keepMain = false;
            for (Long branchId : clientInfoVO.getBranchIdList()
                    ) {
                if (branchId.equals(OwnerVO.getOwnerVO().getMainBranchId())) {
                    keepMain = true;
                    break;
                }
            }

            keepBranchIds = new ArrayList<>(clientInfoVO.getBranchIdList());
            if (!keepMain) {
                keepBranchIds.add(OwnerVO.getOwnerVO().getMainBranchId());
            }
        } else if ("gathering".equals(billType) &&
                OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag()) {
            // 客户没有分店时只保留总店
            keepBranchIds = new ArrayList<>();
            keepBranchIds.add(OwnerVO.getOwnerVO().getMainBranchId());

        } else {
            keepBranchIds = null;
        }
    }

    /**
     * Stores the pay way and redraws the account text and category mark at once.
     */
    public void setPayWay(PayWayVO payWayVO) {
        this.payWay = payWayVO;
        refreshPayWayDisplay();
    }

    /**
     * Shows an application status in place of a pay way. It clears the account text, the mark and
     * payWay, so validateSubmit asks for a pay way and onClick opens online payment setup. Any
     * other status keeps whatever text the status view already held.
     */
    public void setPayWayStatus(String status) {
        tv_pay_way_status.setVisibility(View.VISIBLE);
        batch_actualtype.setText("");
        tv_pay_way_mark.setVisibility(View.GONE);
        payWay = null;
        switch (status) {
            case "notApplied":
                tv_pay_way_status.setText(activity.getString(R.string.status_notApplied));
                break;
            case "underReview":
                tv_pay_way_status.setText(activity.getString(R.string.status_underReview));
                break;
            case "auditFailed":
                tv_pay_way_status.setText(activity.getString(R.string.status_auditFailed));
                break;
        }
    }

    /**
     * Stays null until bindPaymentList; most readers guard with ParseUtils.isEmptyList.
     */
    private List<ClientPaymentVO
            > paymentList = null;
    private List<ClientPaymentVO
            > selectedPayments = null;

    /**
     * Read by bindView and bindPaymentList; a zero total triggers recalculation, and in create
     * mode also turns on against mode.
     */
    public PayReceiveViewBinding setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
        return this;
    }

    private BigDecimal totalAmt = null;
    /**
     * Always two decimals, at least one integer digit and no grouping, with DecimalFormat's
     * default HALF_EVEN rounding: 0.5 becomes "0.50" and 1234.565 becomes "1234.56".
     */
    protected DecimalFormat moneyFormat = new DecimalFormat("################0.00");
    private PaymentListAdapter adapter;

    /**
     * Keeps its own copy of the list; the section view receives the list passed in.
     */
    public void setPermissionList(List<String> pmsList) {
        permissionList = new ArrayList<>();
        permissionList.addAll(pmsList);
        payreceiveSectionview.setPermissionData(pmsList);
    }

    /**
     * Checked at the start of onClick for every bound tap.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    /**
     * When the attachment view has no temporary file info and ids were loaded, the file view is
     * filled after a 500 ms delay; otherwise it is filled at once. Filtered ids go to the
     * attachment view with the URL resolved by IMZService. A failed load does nothing, leaving
     * both views as they were.
     */
    public PayReceiveViewBinding bindAttachments(String serverAtts) {
        FileInfoLoader.getInstance().loadFileInfo(activity, serverAtts, new FileInfoLoader.FileInfoCallback() {
            @Override
            public void onIdsLoaded(final String ids) {

                if (TextUtils.isEmpty(mzav_attachment.getTmpFileInfoIds())
                        && !TextUtils.isEmpty(ids)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mz_fileview.setFileDatas(ids);
                        }
                    }, 500);
                } else {
                    mz_fileview.setFileDatas(ids);
                }
            }

            @Override
            public void onFilteredIdsLoaded(String filtered) {
                String baseUrl = ServiceLocator.getInstance()
                        .getService(IMZService.class).resolveUrl("");
                mzav_attachment.loadFileIds(filtered, baseUrl);
            }

            @Override
            public void onLoadFailed() {

            }
        });
        return this;
    }

    /**
     * The branch rows stay hidden unless there is branch data, the owner is a main branch,
     * branchEnabled is true and the short name is not empty. The current-branch row shows its
     * arrow only in create mode. In create mode, a current branch outside a non-empty client
     * branch list clears the client name. Example: client branches [2, 3] and current branch 4
     * clear it.
     */
    void refreshBranchView() {
        if (dataModel == null || dataModel.currentBranchVO == null || ll_branch == null
                || !OwnerVO.getOwnerVO().isMainBranch() || !branchEnabled) {
            ll_branch.setVisibility(View.GONE);
            ll_branch_cont.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(dataModel.currentBranchVO.getShortName())) {
            ll_branch.setVisibility(View.GONE);
            ll_branch_cont.setVisibility(View.GONE);
            return;
        }
        ll_branch.setVisibility(View.VISIBLE);
        iv_branch_arrow.setVisibility(isCreateMode ? View.VISIBLE : View.GONE);
        tv_branch.setText(dataModel.currentBranchVO.getShortName());
        ll_branch_cont.setVisibility(View.GONE);
        tv_branch_list.setText(dataModel.getPageListVONames());
        iv_branch_cont_arrow.setVisibility(dataModel.currentBranchVO.getMainFlag() ? View.VISIBLE : View.GONE);

        if (isCreateMode && !ParseUtils.isEmptyList(dataModel.getBranchIds())
                && !dataModel.getBranchIds().contains(dataModel.currentBranchVO.getBranchId())) {
            // 当前分店不在客户可见分店内时不显示客户名称
            batch_actual_clientName.setText("");
        } else {
            batch_actual_clientName.setText(clientName != null ? clientName : "");
        }

    }


    /**
     * Updates the section's against data and the head with the new amounts. It then re-applies the
     * advance default and the against state, which need paymentList to take effect.
     */
    public PayReceiveViewBinding setClientAmt(ClientAmt clientAmt) {
        this.clientAmt = clientAmt;
        payreceiveSectionview.updateAgainst(clientAmt, paymentList);
        payreceiveHeadview.updateHead(clientAmt);

        //收款单：有预收金额、列表有单据时：核销按钮【默认同步】是【开启】状态
        //付款单：有预付金额、列表有单据时：核销按钮【默认同步】是【开启】状态
        applyAdvanceAmount();
        updateSectionAmount();
        return this;
    }

    /**
     * Set from the first row in bindListResp; it hides the more menu, locks the list and removes
     * the save button.
     */
    boolean isCostOrder = false;

    /**
     * With isCreate false the list is only frozen. Otherwise the first row supplies the branch
     * owner, creator, distribution flag, client, pay date, pay way and remark, and the presenter
     * recalculates. prepaidAmt is then chosen, the edit permission can lock the attachments and
     * list, and the cost flag sets the final layout.
     */
    public void bindListResp(PayReceiveListResp resp, boolean isCreate) {
        if (!isCreate) {
            resetListState();
            return;
        }
        listResp = resp;
        if (!ParseUtils.isEmptyList(resp.orderListVOS)) {
            ClientPaymentVO cpv = resp.orderListVOS.get(0);
            // True only when the owner is not flagged as main branch and the row's positive master
            // branch differs from the owner's branch.
            isOtherBranchOrder = !OwnerVO.getOwnerVO().isMainBranchFlag() && (cpv.getMasterBranchId() > 0 && !cpv.getMasterBranchId().equals(OwnerVO.getOwnerVO().getBranchId()));
            createBy = cpv.getCreateBy();
            isYdPayment = cpv.isYDpayment();
            LogUtils.logTaggedEvent("ch_tttt", "--- createByName == " + createBy);
            clientName = cpv.getClientName();
            batch_actual_clientName.setText(clientName == null ? "" : clientName);

            try {
                // Re-formats the saved date to yyyy-MM-dd; parse reads only the leading date, so a
                // trailing time part is dropped. A parse error leaves the field as it was.
                batch_actual_date.setText(TextUtils.isEmpty(cpv.getPayDate()) ? "" : dateFormat.format(dateFormat.parse(cpv.getPayDate())));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            batch_actualtype.setText(cpv.getPayWay());
            payreceiveSectionview.bindResp(resp);
            batch_remark.setText(resp.orderListVOS.get(0).getRemark());

            model.onAmountsChanged();
            // With the pay-receive switch selected, prepaidAmt is the paid amount. Otherwise it is
            // the advance amount when the against switch is off or no positive prepaid amount was
            // written off. In the remaining case it keeps its previous value.
            if (cpv.isSelectOfPayreceiveSwitch()) {
                prepaidAmt = cpv.getPayAmt();
            } else if (!cpv.isOpenOfAgainstSwitch() ||
                    !BigDecimalUtils.isGreaterThan(cpv.getWriteoffPrepaidAmt(), BigDecimal.ZERO)) {
                prepaidAmt = cpv.getAdvanceAmt();
            }
            // Without update permission the attachments become view-only and the list rows stop
            // responding.
            if (!checkBranchPermission(2, false)) {
                mzav_attachment.setOnlyShowImagesFlag(true);
                mz_fileview.setOnlyShowFilesFlag(true);
                //列表不能点击
                adapter.lock();
            }
            refreshBranchView();
            isCostOrder = "costAmt".equals(cpv.getOrderAmtType());

        }
        // Cost orders block touches on the header and footer, lock the rows, hide save and label
        // cancel as delete.
        if (isCostOrder) {
            //成本单列表不能点击
            list_head.setTouchBlocked(true);
            list_foot.setTouchBlocked(true);
            adapter.lock();
            tv_common_save.setVisibility(View.GONE);
            tv_common_cancel.setText(activity.getString(R.string.delete));
        }
        refreshOnlinePayView();

        if (!isGathering && isCostOrder) {
            ll_bottom_operate.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the list in the adapter and section, chooses the unreceived or unpaid label, and
     * redraws the branch rows. A non-empty list updates the against state, the unpaid and flow
     * amounts, and the advance default unless its first row is "otherAmt". An empty list shows a
     * zero unpaid total and tells the section there is no data.
     */
    public void bindPaymentList(List<ClientPaymentVO> list, BigDecimal unpaidAmt, BigDecimal flowAmt) {
        this.paymentList = list;
        adapter.setData(paymentList);
        payreceiveSectionview.setPaymentList(paymentList);

        String label = "";
        if (typeName.contains(activity.getResources().getString(R.string.shou))) {
            label = activity.getResources().getString(R.string.weishoutotal);
        } else {
            label = activity.getResources().getString(R.string.weifukuantotal);
        }

        refreshBranchView();
        if (!ParseUtils.isEmptyList(paymentList)) {
            updateSectionAmount();
            adapter.notifyDataSetChanged();
            // A zero total turns on against mode and pushes "0.00" to the presenter with who "-1"
            // and type 5, on a new receipt (as applyAdvanceAmount): a saved one's rows keep the
            // amounts they were saved with, and its switch is its own (bindListResp).
            if (isCreateMode && BigDecimalUtils.isEqual(totalAmt, BigDecimal.ZERO)) {
                payreceiveSectionview.enableAgainstMode();
                model.onInputConfirmed(totalAmt.setScale(2, RoundingMode.HALF_UP).toString(), "-1", 5);
                model.onAmountsChanged();
            }

            if ("otherAmt".equals(paymentList.get(0).getOrderAmtType())) {
                //金额型不选择订单 不显示未收/付金额
                batch_noAmt.setVisibility(View.GONE);
                return;
            } else {
                applyAdvanceAmount();
                batch_noAmt.setVisibility(View.VISIBLE);
                // Zero is judged at the two decimals shown, so 0.004 rounds to 0.00 and takes the
                // zero branch.
                if (unpaidAmt.setScale(2, RoundingMode.HALF_EVEN).signum() == 0) {
                    batch_noAmt.setText(label + CurrencyUtils.getCurrencySymbol(activity) + "0.00");
                    ResourceUtils.setFormattedText(batch_noAmt, true,
                            batch_noAmt.getText().toString().replace("0.00", "%s"), "0.00");
                } else {
                    batch_noAmt.setText(label + CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(unpaidAmt));
                    ResourceUtils.setFormattedText(batch_noAmt, true,
                            batch_noAmt.getText().toString().replace(moneyFormat.format(unpaidAmt), "%s"), moneyFormat.format(unpaidAmt));
                }

            }

            // A positive flow amount is shown through R.string.waitpay_format: 8 becomes "8.00" in
            // that text.
            if (BigDecimalUtils.isPositive(flowAmt)) {
                batch_flow_Amt.setVisibility(View.VISIBLE);
                String flowStr = moneyFormat.format(flowAmt);
                batch_flow_Amt.setText(String.format(activity.getString(R.string.waitpay_format), flowStr));
            } else {
                batch_flow_Amt.setVisibility(View.GONE);
            }
        } else {
            batch_flow_Amt.setVisibility(View.GONE);
            if (BigDecimalUtils.isEqual(totalAmt, BigDecimal.ZERO)) {
                model.onAmountsChanged();
            }
            adapter.notifyDataSetChanged();
            payreceiveSectionview.onNoListData();
            batch_noAmt.setText(label + CurrencyUtils.getCurrencySymbol(activity) + "0.00");
            ResourceUtils.setFormattedText(batch_noAmt, true,
                    batch_noAmt.getText().toString().replace("0.00", "%s"), "0.00");
        }
    }

    /**
     * Everything this binding asks of its host: commands, recalculation, pickers, loading, saving
     * and deleting. Results come back through the binding's public methods.
     */
    public interface Presenter extends ControllerView {

        void onOnlinePaySwitched();

        void onCommand(String command);

        void onPayWayMissing();

        /**
         * This binding passes typeName here.
         */
        void openPayWayPicker(String billType);

        void onAmountsChanged();

        void onRefresh();

        /**
         * Returns the amount that onActionClick stores on a row when the row is toggled.
         */
        BigDecimal calcReceiptAmount(ClientPaymentVO single);

        void onPrepaymentDue();

        /**
         * Receives the inverse of the section switch flag together with the section's current
         * input amount.
         */
        void onAgainstChanged(boolean isOn, BigDecimal curReceiveAmt);

        /**
         * Receives the remark text, the date text as yyyy-MM-dd and the section's input amount.
         */
        void submitPayment(String remark, String date, BigDecimal inputPayAmt);

        void deletePayment();

        void onListShown(boolean isOn);

        void onSelectionChanged(boolean validInput);

        void loadOrderDetail();

        void onHeadViewAction(String view);

        /**
         * who is a row index string from the keyboard, "0" from onSwitchChanged or "-1" from
         * bindPaymentList. type is the keyboard's type, 2 for the switch case and 5 for the
         * zero-total case.
         */
        void onInputConfirmed(String value, String who, int type);

    }

}
