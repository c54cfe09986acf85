/*
 * Shows the first payment of an order's expense list and opens ExpenseDetailActivity with the
 * whole list, then passes the list back to its own caller. Payments and order flags arrive through
 * TransferStore, and the other values through intent extras. The detail screen receives them the
 * same way under request code 1. On RESULT_OK the payments are read back from TransferStore and
 * the fields are redrawn. Leaving through back stores the current payments in TransferStore and
 * sets RESULT_OK.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpenseActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_expense)
    LinearLayout ll_expense;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_expense_remark)
    TextView tv_expense_remark;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.tv_number)
    TextView tv_number;

    private List<PaymentProxyVO> payments = new ArrayList<>();
    private String expense;
    private String orderId;
    private String orderType;
    private Long branchId;
    private Long clientId;
    private OrderProductFlags orderFlags;

    /**
     * Prints at least one integer digit and exactly two decimals; onCreate sets HALF_UP, so 0.125
     * becomes "0.13" and 5 becomes "5.00".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("################0.00");

    /**
     * Consulted with the clicked view's id in onViewClicked before any action.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();
    /**
     * Used both to parse payDate and to print it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = ExpenseActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        ButterKnife.bind(this);
        activity = this;
        readIntentData();
        showDetails();
    }

    private void showDetails() {
        title_txt.setText(getString(R.string.value_cost_list));
        // A null or empty list leaves the fields as laid out; only the first payment is shown.
        if (!ParseUtils.isEmptyList(payments)) {
            PaymentProxyVO payment = payments.get(0);
            try {
                // Parsing and then formatting keeps only the yyyy-MM-dd prefix of payDate,
                // ignoring any trailing time text; a failure, including a null date, leaves
                // tv_date unchanged.
                tv_date.setText(dateFormat.format(dateFormat.parse(payment.getPayDate())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String payWay = payment.getPayWay() == null ? "" : payment.getPayWay();
            tv_pay_way.setText(payWay);

            String remark = payment.getRemark() == null ? "" : payment.getRemark();
            tv_remark.setText(getString(R.string.remark_tip) + remark);

            // expense is the intent extra shown as given, with "0.00" when it is missing.
            String pay = expense == null ? "0.00" : expense;
            tv_expense.setText(pay);

            String orderNumber = payment.getOrderNumber() == null ? "" : payment.getOrderNumber();
            tv_number.setText(orderNumber);
        }
    }

    private void readIntentData() {
        orderFlags = TransferStore.getInstance(false).getData(OrderProductFlags.class);
        payments = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
        expense = getIntent().getStringExtra("expense");
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        // branchId and clientId are 0 when the extra is absent.
        branchId = getIntent().getLongExtra("branchId", 0L);
        clientId = getIntent().getLongExtra("clientId", 0L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payments are replaced only when the detail screen returned RESULT_OK and TransferStore
        // holds a list; otherwise the old list stays.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<PaymentProxyVO> dataList = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
            if (dataList != null) {
                payments = dataList;
                showDetails();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Stores payments before finishing so the caller can read them back from TransferStore.
        TransferStore.getInstance(true).putData(payments);
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.title_back_img, R.id.ll_expense})
    public void onViewClicked(View view) {
        // The click is dropped when clickFilter.check reports true for this view id.
        if (clickFilter.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_expense) {
            Intent intent = new Intent(this, ExpenseDetailActivity.class);
            intent.putExtra("branchId", branchId);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", orderType);
            intent.putExtra("clientId", clientId);
            // Payments and order flags travel through TransferStore rather than the intent; the
            // answer returns to onActivityResult under request code 1.
            TransferStore.getInstance(true).putData(payments).putData(orderFlags);
            startActivityForResult(intent, 1);
        }
    }
}
