/*
 * Drives one editable row of a bill's payment table: bind() copies a payment's date, amount, pay
 * way, remark and receipt number into the row's views, then wires each view to a picker, keypad,
 * dropdown or keyboard dialog whose result is written back into the same PaymentProxyVO. Edits are
 * then reported to the PaymentTableItemRequestCallback as REQUEST_ACTION values; date, pay-way,
 * remark and number edits on a row with no id stay local, while changed amounts are dispatched
 * even then. Interacting with the last row asks for a new row, after which a shared
 * PaymentCallbackRegistry re-runs every row's delete-button check. Receipt numbers are checked for
 * duplicates against the shared BillDetailModel before an OrderNumberVerifier request, and a
 * rejection restores the previous number.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.utility.OrderNumberVerifier;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.dorbelia.pad.module.bill.SelectionCallbackHolder;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyItem;
import com.dorbelia.pad.module.bill.controller.PaymentTableItemRequestCallback;
import com.dorbelia.pad.module.common.cost.bean.PayWayVOCheckable;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadKeyboardEnglishDialog;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.layout.LayoutScrollHelper;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The two interfaces let a scroll helper report its animation duration, reused as the delay before
 * a delete is dispatched, and let the order-number verifier report whether a new receipt number
 * was accepted.
 */
public class PadBillDetailPaymentTableItemViewBinding extends BaseBillViewHolder implements LayoutScrollHelper.CheckChildScrollListener, OrderNumberVerifier.VerifyCallback {
    private Handler handler = new Handler(Looper.getMainLooper());
    @BindView(R.id.collect_date)
    DateView collectDate;
    @BindView(R.id.collect_amt)
    TextView collectAmt;
    @BindView(R.id.pay_way)
    TextView payWay;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.receive_num)
    TextView receiveNum;
    @BindView(R.id.swipe_layout)
    SwipeItemLayout swipe_layout;
    @BindView(R.id.delete_menu)
    ImageView delete_menu;
    @BindView(R.id.delete_container)
    LinearLayout delete_container;
    @BindView(R.id.pro_content)
    LinearLayout pro_content;

    /**
     * 收款方式
     */
    private List<PayWayVOCheckable> payWayList = new ArrayList<>();
    private PadBillAdapterPayment payment;
    /**
     * Remembers the watcher currently attached to each text view, so a rebind can detach the
     * previous one instead of stacking a second watcher on the same view.
     */
    private Map<TextView, TextWatcher> watchers;
    /**
     * Created once per holder with this row as its callback, so every verify() result arrives in
     * onResult.
     */
    private OrderNumberVerifier requestHelper;
    /**
     * Receipt number as it was when the row was last filled; saveReceiveNum skips a save when the
     * text still equals it, and onResult puts it back when a number is rejected.
     */
    private String lastOrderNumber;

    /**
     * Milliseconds reported by onScrollDuration; it stays 0 until the helper reports, in which
     * case the delete request is posted with no delay after the swipe closes.
     */
    private long animDelay;

    public enum REQUEST_ACTION {
        ITEM_DELETE,
        ITEM_TRY_DELETE,
        ITEM_UPDATE,
        ITEM_ADD,
        ITEM_AMT_UPDATE;
    }

    private PaymentTableItemRequestCallback callback;

    private PadBillDetailPaymentTableItemViewBinding(Activity activity, View itemView, PaymentTableItemRequestCallback callback, BillDetailModel detailModel) {
        super(activity, itemView, detailModel);
        this.callback = callback;
        this.requestHelper = new OrderNumberVerifier(activity, this);
        watchers = new HashMap<>();
    }

    /**
     * Finds the row's VO in the shared paymentList and sends ITEM_ADD only when it sits at the
     * last index. Example: in a three-row list a VO at index 2 triggers the request, one at index
     * 1 does not. If the VO is absent indexOf returns -1, which also matches when the list is
     * empty.
     */
    private void addNewRowIfLast(PadBillAdapterPayment payment) {
        boolean bl = detailModel.paymentList.indexOf(payment.paymentProxyVO) == detailModel.paymentList.size() - 1;
        if (bl) {
            callback.dispatchRequest(REQUEST_ACTION.ITEM_ADD, getAdapterPosition(), payment);
            // Re-runs every registered delete-visibility check, so each bound row re-evaluates the
            // paymentList size after the add request is dispatched.
            PaymentCallbackRegistry.getInstance().runCallbacks();
        }
    }

    public static PadBillDetailPaymentTableItemViewBinding create(Activity activity, View parent, PaymentTableItemRequestCallback callback, BillDetailModel detailModel) {
        return new PadBillDetailPaymentTableItemViewBinding(activity, parent, callback, detailModel);
    }

    @Override
    public void onScrollDuration(long t) {
        animDelay = t;
    }

    /**
     * Called by the verifier; on rejection the previous number is restored, and because the number
     * watcher fires on setText the restored text is also copied back into the VO.
     */
    @Override
    public void onResult(boolean result) {
        if (!result) {
            receiveNum.setText(lastOrderNumber);
        }
    }

    /**
     * payment is assigned first because watchers left from an earlier bind read this field, so
     * when fillViews sets the new remark and number they compare against the new VO rather than
     * the previous one. The pay-way list and delete state are prepared before views are filled,
     * and new listeners are wired last.
     */
    public void bind(PadBillAdapterPayment payment) {
        this.payment = payment;

        loadPayWayOptions();
        bindDeleteButton(payment);
        fillViews();
        bindListeners();
    }

    private void bindListeners() {
        collectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YD payments keep their date; for other rows the picker opens and the row may ask
                // for a new one below it.
                if (!payment.paymentProxyVO.isYDPayment()) {
                    showDatePicker(payment.paymentProxyVO, v);
                    addNewRowIfLast(payment);
                }
            }
        });

        collectAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YD payments and online-channel payments have a fixed amount, so the keypad is
                // not offered.
                if (payment.paymentProxyVO.isYDPayment()
                    || ("online").equals(payment.paymentProxyVO.getPayChannel())) {
                    return;
                }
                NumberKeypadHelper.showKeypad(activity, (View) collectAmt.getParent(), collectAmt, new NumberKeypadHelper.ValueCallback2() {
                    @Override
                    public void accept(String s) {
                        updateAmount(payment, s);

                        // A new row is requested only once this row holds a non-zero amount or is
                        // flagged one-key pay; clearing the field stores zero and so adds nothing
                        // unless one-key pay is set.
                        if (!BigDecimalUtils.isNullOrZero(payment.paymentProxyVO.getAmt()) || payment.paymentProxyVO.getOneKeyPay()) {
                            addNewRowIfLast(payment);
                        }
                    }
                });
                NumberKeypadHelper.allowEmptyValue = true;
            }
        });

        payWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchor) {
                // Same lock as the amount: YD and online-channel rows cannot change pay way. The
                // dropdown title depends on whether the bill is a receive order.
                if (payment.paymentProxyVO.isYDPayment()
                        || ("online").equals(payment.paymentProxyVO.getPayChannel())) {
                    return;
                }
                PadDialogFactory.createPayWayChooseDialog(activity, new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PayWayVOCheckable pay = (PayWayVOCheckable) adapter.getItem(position);
                        if (pay != null) {
                            onPayWaySelected(payment, pay, anchor, position);
                        }
                    }
                }, detailModel.isReceiveOrder ? R.string.hint_payWay3 : R.string.hint_payWay, payWayList).showAsDropDown(anchor);
                // Runs as soon as the dropdown is opened, not when an option is picked, so opening
                // and dismissing it still requests a new row when this is the last one.
                addNewRowIfLast(payment);
            }
        });

        remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus counts; the remark text itself is saved by its watcher.
                if (hasFocus) {
                    addNewRowIfLast(payment);
                }
            }
        });

        receiveNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Runs before the editing check below, so a tap adds a row even when the number
                // cannot be edited.
                addNewRowIfLast(payment);

                boolean can = false;
                // The number is editable only when the owner preference does not defer numbers
                // until after saving and the owner's business settings enable customer numbers;
                // otherwise the tap ends here.
                if (!OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()
                        && detailModel.ownerVO.getOwnerBizVO().isCustNoFlag()) {
                    can = true;
                }
                if (!can)
                    return;

                final PadKeyboardEnglishDialog dialog = new PadKeyboardEnglishDialog(getActivity());
                dialog.setInitialText(receiveNum.getText().toString())
                        .setListener(new PadKeyboardEnglishDialog.KeyboardListener() {
                            @Override
                            public void onSubmit(CharSequence text) {
                                // Setting the text fires the number watcher, which copies it into
                                // the VO; the verification itself waits for the dialog to close.
                                receiveNum.setText(text.toString());
                            }

                            @Override
                            public void onEmptySubmit() {

                            }

                            @Override
                            public void onDismiss() {
                                // Closing the keyboard is the point where a changed number is
                                // checked and sent for verification.
                                saveReceiveNum(payment);
                            }
                        }).showAt(v);
            }
        });

        // Fresh watchers are made per bind; type 1 saves the remark and type 2 the receipt number.
        TextWatcher remarkWatcher = new InputWatcher(remark, 1);
        TextWatcher numWatcher = new InputWatcher(receiveNum, 2);
        bindTextWatcher(remark, remarkWatcher);
        bindTextWatcher(receiveNum, numWatcher);
    }

    /**
     * Detaches the watcher recorded for this view, if any, before attaching the new one, so each
     * view carries at most one watcher from this class.
     */
    private void bindTextWatcher(TextView view, TextWatcher watcher) {
        if (watchers.containsKey(view) && watchers.get(view) != null) {
            view.removeTextChangedListener(watchers.get(view));
        }
        view.addTextChangedListener(watcher);
        watchers.put(view, watcher);
    }

    /**
     * Reads the holder's current payment when text changes, not the one bound when it was created,
     * so a watcher writes into the VO bound now.
     */
    class InputWatcher implements TextWatcher {
        private TextView view;
        private int type;

        InputWatcher(TextView view, int type) {
            this.view = view;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (type == 1) {
                updateRemark(payment.paymentProxyVO, view);
            } else if (type == 2) {
                updateOrderNumber(payment.paymentProxyVO, view);
            }
        }
    }

    private void fillViews() {
        // && binds tighter than ||, so the row is locked when it is saved (has an id) and edit
        // permission is missing, when it is new (no id) and create permission is missing, or when
        // the bill is an OCR bill. Example: id 5 with edit permission false locks the row even if
        // create permission is true.
        if (!detailModel.localOrderPermission.isEditPaymentPermission() && payment.paymentProxyVO.getId() != null
                || !detailModel.localOrderPermission.isCreatePaymentPermission() && payment.paymentProxyVO.getId() == null
                || detailModel.isOCRFlag) {
            collectDate.setEnabled(false);
            payWay.setEnabled(false);
            receiveNum.setEnabled(false);
            receiveNum.setFocusable(false);
            remark.setEnabled(false);
            collectAmt.setEnabled(false);
        } else {
            collectDate.setEnabled(true);
            payWay.setEnabled(true);
            receiveNum.setEnabled(true);
            receiveNum.setFocusable(true);
            remark.setEnabled(true);
            collectAmt.setEnabled(true);
        }

        PaymentProxyVO vo = payment.paymentProxyVO;
        collectDate.setText(vo.getPayDate());
        String hint = detailModel.dftwo.format(vo.getAmt());
        // A zero amount is shown only as hint text with an empty field, so the user types over it;
        // any other amount is real text. compareTo ignores scale, so 0 and 0.00 both take this
        // path.
        if (BigDecimal.ZERO.compareTo(vo.getAmt()) == 0) {
            collectAmt.setHint(hint);
            collectAmt.setText("");
        } else {
            collectAmt.setText(hint);
        }
        payWay.setText(vo.getPayWay());
        remark.setText(vo.getRemark());
        // Online-channel rows show a lock icon at the end of the number field; other rows clear
        // it, since a view bound earlier may still carry the icon.
        if ("online".equals(vo.getPayChannel())) {
            Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.ic_locked_menu_order);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; otherwise the icon would be drawn with empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            receiveNum.setCompoundDrawables(null, null, drawable, null);
        } else {
            receiveNum.setCompoundDrawables(null, null, null, null);
        }
        receiveNum.setText(vo.getOrderNumber());
        lastOrderNumber = vo.getOrderNumber();

        setWaitAmtVisible(vo.isWaitPay());

        setPayWayMark(vo.getPayWayCategory());
    }

    /**
     * Builds the waiting-payment label lazily. The search starts from collectAmt's parent: before
     * wrapping that is the original row, afterwards it is the new group holding the label, so the
     * tag is found and the wrapping happens once per holder view.
     */
    private void setWaitAmtVisible(boolean visible) {
        TextView waitAmt = ((View) collectAmt.getParent()).findViewWithTag("waitAmt");
        if (waitAmt == null) {
            Context context = collectAmt.getContext();
            LinearLayout parent = (LinearLayout) collectAmt.getParent();
            // collectAmt is taken out of the row and replaced at child index 2 by a horizontal
            // group that takes its width weight, 40dp height and ring background; collectAmt then
            // loses its own background and sits inside the group after the label, aligned to the
            // end.
            parent.removeView(collectAmt);

            LinearLayout group = new LinearLayout(context);
            group.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            group.setBackgroundResource(R.drawable.shape_bill_list_item_ring);
            int p = DensityUtils.dp2px(context, 6);
            group.setPadding(p, 0, p, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 40));
            lp.weight = 1;
            lp.leftMargin = DensityUtils.dp2px(context, 1);
            lp.rightMargin = DensityUtils.dp2px(context, 1);
            parent.addView(group, 2, lp);

            waitAmt = new TextView(context);
            waitAmt.setTag("waitAmt");
            waitAmt.setTextSize(10);
            waitAmt.setTextColor(context.getResources().getColor(R.color.color_0abfc5));
            waitAmt.setBackgroundResource(R.drawable.label_ripple_bg);
            waitAmt.setText(context.getString(R.string.padbill_waitPayAmt));
            group.addView(waitAmt);

            collectAmt.setBackground(null);
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = DensityUtils.dp2px(context, 6);
            group.addView(collectAmt, lp);

            // Taps on the group, including the label area, are forwarded to collectAmt so they
            // open the same keypad.
            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectAmt.performClick();
                }
            });
        }

        if (visible)
            waitAmt.setVisibility(View.VISIBLE);
        else
            waitAmt.setVisibility(View.GONE);
    }

    /**
     * Any order type other than "purchase" or "process" counts as a sale, including a null type,
     * since equals with a null argument returns false. The answer picks the verification type key
     * and the delete-permission type.
     */
    private boolean isSalesOrder() {
        String orderType = detailModel.orderDetailVo.getOrderType();
        return !"purchase".equals(orderType) && !"process".equals(orderType);
    }

    private void updateAmount(PadBillAdapterPayment payment, String text) {
        // Empty keypad input is read as "0"; anything else is parsed and run through
        // detailModel.dftwo, and "0" is then shown as an empty field.
        String requestNum = TextUtils.isEmpty(text) ? "0" : detailModel.dftwo.format(new BigDecimal(text));
        collectAmt.setText("0".equals(requestNum) ? "" : requestNum);

        // 确认是否有变化，如果没有则不更新
        boolean bl = !requestNum.equals(payment.paymentProxyVO.getAmt() == null ? "" : detailModel.dftwo.format(payment.paymentProxyVO.getAmt()));
        // The comparison is between formatted strings, so values that format alike count as
        // unchanged and send nothing; a null stored amount compares as the empty string.
        if (bl) {
            // The stored amount is re-parsed from its formatted text, so the VO holds the same
            // value the formatted text shows, and payAmt is kept equal to it.
            payment.paymentProxyVO.setAmt(new BigDecimal(detailModel.dftwo.format(new BigDecimal(requestNum))));
            payment.paymentProxyVO.setPayAmt(payment.paymentProxyVO.getAmt());
            LogUtils.logInfo(">>> requestNum  = " + requestNum);

            // Registered before the requests below are dispatched, so it is in place while they
            // are handled. A false result removes this row 100 ms later with ITEM_DELETE followed
            // by ITEM_AMT_UPDATE; a true result does nothing.
            SelectionCallbackHolder.getInstance().setCallback(new ResultCallback<Boolean>() {
                @Override
                public void call(Boolean result) {
                    if (!result) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.dispatchRequest(REQUEST_ACTION.ITEM_DELETE, getAdapterPosition(), payment);
                                callback.dispatchRequest(REQUEST_ACTION.ITEM_AMT_UPDATE, getAdapterPosition(), payment);
                            }
                        }, 100);
                    }
                }
            });
            // ITEM_UPDATE carries the VO while ITEM_AMT_UPDATE carries the adapter wrapper, and a
            // NotifyStickyItem event follows both.
            callback.dispatchRequest(REQUEST_ACTION.ITEM_UPDATE, getAdapterPosition(), payment.paymentProxyVO);
            callback.dispatchRequest(REQUEST_ACTION.ITEM_AMT_UPDATE, getAdapterPosition(), payment);
            EventBus.getDefault().post(new NotifyStickyItem());
        } else {
            LogUtils.logInfo(">>> requestNum  error = " + requestNum);
        }
    }

    private void onPayWaySelected(PadBillAdapterPayment payment, PayWayVOCheckable pay, View anchor, int position) {
        // The picked position is the one entry left checked, so the next dropdown shows the
        // current choice.
        for (int i = 0; i < payWayList.size(); i++) {
            PayWayVO vo = payWayList.get(i);
            vo.setChecked(position == i);
        }

        // The label and category mark are updated at once, even when the same pay way is picked
        // again.
        String text = pay.getItemTitle();
        ((TextView) anchor).setText(text);
        setPayWayMark(pay.getPayWayCategory());

        // 确认是否有变化，如果没有则不更新
        boolean bl = pay.getId().equals(payment.paymentProxyVO.getPayWayId());
        // Pay ways are matched by id; on a change the account, channel, category, id and display
        // category are all copied into the VO before any request.
        if (!bl) {
            payment.paymentProxyVO.setPayWay(pay.getAccount());
            payment.paymentProxyVO.setPayWayChannel(pay.getPayWayChannel());
            payment.paymentProxyVO.setPayWayCategory(pay.getPayWayCategory());
            payment.paymentProxyVO.setPayWayId(pay.getId());
            payment.paymentProxyVO.setDisplayPayWayCategory(pay.getDisplayPayWayCategory());

            // 新增状态下，不更新服务器
            if (payment.paymentProxyVO.getId() == null) {
                return;
            }
            // Only rows with an id reach this request.
            callback.dispatchRequest(REQUEST_ACTION.ITEM_UPDATE, getAdapterPosition(), payment.paymentProxyVO);
        }
    }

    /**
     * Same one-time wrapping as setWaitAmtVisible, but payWay keeps weight 1 inside the group and
     * the tagged mark follows it, capped at 80dp on one ellipsized line. A null or empty category
     * hides the mark and clears its text.
     */
    private void setPayWayMark(String text) {
        TextView mark = ((View) payWay.getParent()).findViewWithTag("mark");
        if (mark == null) {
            Context context = payWay.getContext();
            LinearLayout parent = (LinearLayout) payWay.getParent();
            parent.removeView(payWay);

            LinearLayout group = new LinearLayout(context);
            group.setGravity(Gravity.CENTER_VERTICAL);
            group.setBackgroundResource(R.drawable.shape_bill_list_item_ring);
            int p = DensityUtils.dp2px(context, 6);
            group.setPadding(p, 0, p, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 40));
            lp.weight = 1;
            lp.leftMargin = DensityUtils.dp2px(context, 1);
            lp.rightMargin = DensityUtils.dp2px(context, 1);
            parent.addView(group, 2, lp);

            payWay.setBackground(null);
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            group.addView(payWay, lp);

            mark = new TextView(context);
            mark.setTag("mark");
            mark.setTextSize(10);
            mark.setTextColor(context.getResources().getColor(R.color.color_348EF6));
            mark.setMaxWidth(DensityUtils.dp2px(context, 80));
            mark.setMaxLines(1);
            mark.setEllipsize(TextUtils.TruncateAt.END);
            mark.setBackgroundResource(R.drawable.shape_pad_corner_4_bg_fff4);
            p = DensityUtils.dp2px(context, 4);
            mark.setPadding(p, p, p, p);
            group.addView(mark);

            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payWay.performClick();
                }
            });
        }

        if (!TextUtils.isEmpty(text)) {
            mark.setVisibility(View.VISIBLE);
            mark.setText(text);
        } else {
            mark.setVisibility(View.GONE);
            mark.setText("");
        }
    }

    /**
     * Called by the number watcher on every text change. Besides the row's VO, the number is
     * written to detailModel.paymentOrderVO, so that shared object holds whichever row changed its
     * number last; the server update is skipped for rows with no id.
     */
    private void updateOrderNumber(PaymentProxyVO vo, TextView view) {
        // 数据更新
        String text = view.getText().toString();
        boolean bl = text.equals(vo.getOrderNumber());
        if (!bl) {
            vo.setOrderNumber(text);
            detailModel.paymentOrderVO.setOrderNumber(text);
            // 新增状态下，不更新服务器
            if (vo.getId() == null) {
                return;
            }
            callback.dispatchRequest(REQUEST_ACTION.ITEM_UPDATE, getAdapterPosition(), vo);
        }
    }

    /**
     * Called by the remark watcher on each text change, so a saved row sends one ITEM_UPDATE per
     * change; rows with no id only update the VO.
     */
    private void updateRemark(PaymentProxyVO vo, TextView view) {
        String text = view.getText().toString();
        boolean bl = text.equals(vo.getRemark());
        if (!bl) {
            vo.setRemark(text);
            // 新增状态下，不更新服务器
            if (vo.getId() == null) {
                return;
            }
            callback.dispatchRequest(REQUEST_ACTION.ITEM_UPDATE, getAdapterPosition(), vo);
        }
    }

    /**
     * An empty field, or one still equal to lastOrderNumber, sends nothing. A duplicate is
     * reported only when the number occurs at least twice in the edit list or at least twice in
     * the add list; one match in each list passes. Example: "R12" held by two entries of the edit
     * list shows a toast and restores the old number.
     */
    private void saveReceiveNum(PadBillAdapterPayment payment) {
        if (TextUtils.isEmpty(receiveNum.getText())) {
            return;
        }
        if (receiveNum.getText().toString().equals(lastOrderNumber)) {
            return;
        }
        String orderNum = receiveNum.getText().toString();
        PaymentProxyListVO paymentProxyListVO = detailModel.paymentProxyListVO;
        if (paymentProxyListVO != null && (!ParseUtils.isEmptyList(paymentProxyListVO.getPaymentOrderVOEditList())
                && countSameOrderNumber(orderNum, detailModel.paymentProxyListVO.getPaymentOrderVOEditList()) >= 2)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.padbill_old_order_number));
            onResult(false);
            return;
        }
        if (paymentProxyListVO != null && (!ParseUtils.isEmptyList(paymentProxyListVO.getPaymentOrderVOAddList())
                && countSameOrderNumber(orderNum, detailModel.paymentProxyListVO.getPaymentOrderVOAddList()) >= 2)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.padbill_old_order_number));
            onResult(false);
            return;
        }
        // Otherwise the number goes to the verifier with the row's amount id as text and the type
        // key chosen by isSalesOrder; the verdict comes back through onResult.
        requestHelper.verify(String.valueOf(payment.paymentProxyVO.getOrderPaymentAmtId()), orderNum, isSalesOrder() ? "orderReceivePaymentAmt" : "orderPayPaymentAmt", 0);
    }

    /**
     * Counts exact, case-sensitive matches; a null or empty list gives 0.
     */
    private int countSameOrderNumber(String orderNum, List<PaymentProxyVO> paymentProxyVOS) {
        int count = 0;
        if (ParseUtils.isEmptyList(paymentProxyVOS)) {
            return count;
        }
        for (PaymentProxyVO vo : paymentProxyVOS) {
            if (orderNum.equals(vo.getOrderNumber())) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * The first ten characters of payDate are taken as the old date, so payDate must be at least
     * that long; they preset the picker and serve as the comparison for the chosen date. A
     * ParseException from presetting is caught and printed after the dialog has already been
     * created.
     */
    private void showDatePicker(PaymentProxyVO paymentProxyVO, View anchor) {
        try {
            String oldDate = paymentProxyVO.getPayDate().substring(0, 10);
            PadDialogFactory.createPickerDialog(activity, null, anchor, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    // The anchor shows the picked date even when unchanged. Once changed, payDate
                    // is replaced by this formatted date alone, and only rows with an id send
                    // ITEM_UPDATE.
                    String newDate = DateUtils2.dateFormat.format(date);
                    ((TextView) anchor).setText(newDate);
                    // 确认是否有变化，如果没有则不更新
                    boolean bl = newDate.equals(oldDate);
                    if (!bl) {
                        paymentProxyVO.setPayDate(newDate);
                        // 新增状态下，不更新服务器
                        if (paymentProxyVO.getId() == null) {
                            return;
                        }
                        callback.dispatchRequest(REQUEST_ACTION.ITEM_UPDATE, getAdapterPosition(), paymentProxyVO);
                    }
                }
            }, null, BubbleDialog.Position.RIGHT).setDate(DateUtils2.dateFormat
                    .parse(oldDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The visibility check runs now and is also stored in the shared registry under this payment,
     * so addNewRowIfLast can re-run it for all rows when a row is added.
     */
    private void bindDeleteButton(PadBillAdapterPayment payment) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // Delete is shown only when more than one row exists, delete permission is granted
                // and the bill is not OCR; a single-row table therefore never offers delete.
                boolean flag = true;
                flag = flag && detailModel.paymentList.size() > 1;
                flag = flag && detailModel.localOrderPermission.isDeletePaymentPermission();
                flag = flag && !detailModel.isOCRFlag;
                delete_container.setVisibility(flag ? View.VISIBLE : View.GONE);
            }
        };
        action.run();
        PaymentCallbackRegistry.getInstance().addCallback(payment, action);

        if (delete_menu != null) {
            delete_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only orders that already exist need the creator-based permission check; for
                    // new orders the confirmation dialog opens directly.
                    if (!detailModel.orderDetailVo.isNewOrder()) {
                        String permissionType = isSalesOrder() ? "salespay" : "purchasepay";
                        if (!OrderPermissionManager.getInstance().hasDeletePermission(activity, PadBillDetailPaymentTableItemViewBinding.this.payment.paymentProxyVO.getCreateBy(), permissionType, true)) {
                            return;
                        }
                    }

                    MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swipe_layout.close();
                            // The requests wait animDelay so the swipe can finish closing first;
                            // delete is followed by an amount update, and the row's visibility
                            // check is then dropped from the registry so later runs skip it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callback.dispatchRequest(REQUEST_ACTION.ITEM_DELETE, getAdapterPosition(), PadBillDetailPaymentTableItemViewBinding.this.payment);
                                    callback.dispatchRequest(REQUEST_ACTION.ITEM_AMT_UPDATE, getAdapterPosition(), PadBillDetailPaymentTableItemViewBinding.this.payment);
                                    PaymentCallbackRegistry.getInstance().removeCallback(payment);
                                }
                            }, animDelay);
                        }
                    }, activity.getString(R.string.keypad_confirmDelete)).show();
                }
            });
        }
    }

    /**
     * Rebuilt on every bind from the global pay-way list, keeping only available ways, each
     * wrapped so the dropdown can show a check mark.
     */
    private void loadPayWayOptions() {
        payWayList.clear();
        // -1 stands in for a missing pay-way id. If no matching entry is found, no option is
        // pre-checked.
        BaseVO vo = PayWayVO.getPayWayRemark(payment.paymentProxyVO.getPayWayId() == null ? -1 : payment.paymentProxyVO.getPayWayId(), false);
        List<PayWayVO> payWayVOList = PayWayVO.getPayWayList();
        for (PayWayVO payWayVO : payWayVOList) {
            if (payWayVO.isAvailable()) {
                PayWayVOCheckable pay = new PayWayVOCheckable(payWayVO);
                // An entry is pre-checked when its id equals the id of the looked-up VO.
                pay.setChecked(vo != null && payWayVO.getId().equals(vo.getId()));
                payWayList.add(pay);
            }
        }
    }

    /**
     * Returns a fixed literal matching the class name as this holder's view tag.
     */
    @Override
    protected String initViewTag() {
        return "PadBillDetailPaymentTableItemViewBinding";
    }
}
