/*
 * Holds the bound views and working state for a screen that records a payment against an order,
 * with amount, pay way, date and remark. Only field declarations are present. The views are filled
 * by ButterKnife through the @BindView ids.
 */
package com.dorbelia.mobile.activity.sales;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddOrderPayActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.btn_delete)
    TextView btn_delete;
    @BindView(R.id.orderAmt_text)
    TextView orderAmt_text;
    @BindView(R.id.payway_text)
    TextView payway_text;
    @BindView(R.id.order_date_text)
    TextView order_date_text;
    @BindView(R.id.rl_order_date)
    RelativeLayout rl_order_date;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.tv_orderDate)
    TextView tv_orderDate;
    @BindView(R.id.tv_payway)
    TextView tv_payway;

    private String remark = "";
    /**
     * Always formats two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Date text takes the form year-month-day, for example 2-digit month and day with a 4-digit
     * year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ArrayList<String> payWayNames = new ArrayList<>();
    private ArrayList<String> orderDateNames = new ArrayList<>();
    private ArrayList<String> amountNames = new ArrayList<>();
    /**
     * -1 stands for no selection yet; real positions start at 0.
     */
    private int selectedIndex = -1;
    /**
     * A Gson TypeToken keeps the full generic type, HttpResult of a list of PaymentProxyListVO,
     * which erasure would otherwise lose when parsing a response.
     */
    protected Type responseType = new TypeToken<HttpResult<List<PaymentProxyListVO>>>() {
    }.getType();
    /**
     * Separate flags for delete and submit, both starting false.
     */
    private boolean isDeleting = false;
    private boolean isSubmitting = false;
    protected CallOnceGuard helper = new CallOnceGuard();

    /**
     * Every amount starts at BigDecimal.ZERO, not null, so sums and differences need no null
     * checks.
     */
    BigDecimal totalAmt = BigDecimal.ZERO,paidAmt = BigDecimal.ZERO,discountAmt = BigDecimal.ZERO,balanceAmt = BigDecimal.ZERO,payAmt = BigDecimal.ZERO;
}
