/*
 * Shows one discount row per client classification and lets the user edit each rate through an
 * input dialog. It then hands the edited list back to the caller as the activity result. Rows come
 * from the intent's "discountList" extra. When that extra is absent or empty, they come instead
 * from a POST to /crm/client/classify/list, whose reply onResult turns into rows. Rates are stored
 * as fractions such as 0.85 but typed and shown as percentages such as 85.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.DiscountAdapter;
import com.dorbelia.biz.product.bean.ProdDiscountVOSubmit;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 产品-折扣设置
 */

public class BaseDiscountSettingActivity extends BaseHttpActivity {

    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    private DiscountAdapter discountAdapter;
    private String currentUrl;
    /**
     * Captures the generic reply type, so the HTTP client can parse the classify reply into a list
     * that onResult then casts back.
     */
    Type resultType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();
    /**
     * Formats the percentage shown as the dialog hint with at most two decimals; onCreate sets
     * HALF_UP, so a rate of 0.12345 becomes 12.345 and shows as 12.35.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.##");
    /**
     * Formats the stored rate with at most four decimals; Locale.ROOT keeps the decimal separator
     * a '.', which the BigDecimal constructor in validateInput needs to parse the text back.
     */
    private DecimalFormat preciseRateFormat = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.ROOT));


    private List<ProdDiscountVOSubmit> discountList = new ArrayList<>();

    protected boolean autoLoad = true;
    /**
     * 是否有编辑权限
     */
    protected boolean canEdit = true;
    /**
     * Request body for the classify list; loadClassifyList copies clientType into it before each
     * post.
     */
    protected ClientInParamVO clientParam = new ClientInParamVO();

    protected String clientType = "";

    /**
     * A row tap opens the editor only when canEdit is set; otherwise the user gets just a
     * permission toast.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (canEdit){
                editDiscount(position);
            }
            else {
                ToastUtils.showShortToast(activity, getString(R.string.permission_edit_discount));
            }
        }
    };

    /**
     * 弹出编辑折扣框
     */
    private void editDiscount(final int position){
        ServiceLocator.getInstance().getService(IDialogService.class).showCustomDialog(new InputDialogListener() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.product_edit_discount)
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                // The hint is the current rate as a percentage, e.g. 0.855 times 100 shows as
                // 85.5; a row with no rate hints 100, which matches what an empty input saves.
                if (discountList.get(position).getRate() != null) {
                    builder.setHint(rateFormat.format(BigDecimalUtils.safeValue(discountList.get(position).getRate()).multiply(new BigDecimal("100"))));
                } else {
                    builder.setHint("100");
                }
            }

            @Override
            public void onClear() {
            }

            @Override
            public boolean validateInput(AppCompatEditText text,
                                         DialogManager.ManagedDialog dialog,
                                         String input) {
                BigDecimal discountPre = BigDecimal.ZERO;
                // An empty field means 100 percent, so the rate is saved as 1.
                if (TextUtils.isEmpty(input)) {
                    discountPre = new BigDecimal("100");
                } else {
                    // Text the decimal keypad lets through but BigDecimal cannot parse, such as a
                    // lone '.', is refused with a toast.
                    try {
                        discountPre = new BigDecimal(input);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(activity, getString(R.string.product_tip_input_discount));
                        return true;
                    }
                }
                // Accepts 0 to 1000 inclusive: compareTo greater than -1 means at least zero, and
                // less than 1 means at most 1000.
                if (discountPre.compareTo(BigDecimal.ZERO) > -1 && discountPre.compareTo(new BigDecimal("1000")) < 1) {
                    // Dividing by 100 always ends exactly, so no rounding mode is needed here; the
                    // four-decimal format then trims the result, e.g. input 33.33333 gives
                    // 0.3333333, stored as 0.3333.
                    discountList.get(position).setRate(new BigDecimal(preciseRateFormat.format(discountPre.divide(new BigDecimal("100")))));
                    discountAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.product_tip_input_discount));
                    // true is returned only for refused input. Accepted input is written to
                    // the list before false is returned.
                    return true;
                }
                return false;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    @Override
    protected void onResult(HttpResult result) {
        // currentUrl holds the event code last recorded by isEventCodeAllowed, which admits only
        // the classify request.
        if (currentUrl.contains("/crm/client/classify/list")) {
            List<ClientClassifyVO> list = (List<ClientClassifyVO>) result.getData();
            // An empty or missing reply leaves the current rows untouched; only a non-empty one
            // replaces them, each row converted with the current clientType.
            if (list != null && !list.isEmpty()) {
                // The rows are cleared and refilled in place rather than replaced by a new list.
                discountList.clear();
                for (ClientClassifyVO vo : list) {
                    discountList.add(ProdDiscountVOSubmit.getDiscount(vo, clientType));
                }
            }
            discountAdapter.notifyDataSetChanged();
            // The empty-state view shows only when no rows remain after the reply.
            if (discountList.size() > 0) {
                rl_no_data.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }

        }
    }


    protected void loadClassifyList(){
        clientParam.setClientType(clientType);
        // The body is clientParam serialized to JSON; resultType tells the client how to parse the
        // reply.
        httpClient.post("/crm/client/classify/list", GsonUtils.toJson2(clientParam), resultType, name);
    }

    protected void initData() {
        rl_no_data.setVisibility(View.GONE);
        llSubmit.setVisibility(View.VISIBLE);
        // Rows passed in by the caller take priority, and the classify request is sent only when
        // none were passed or the passed list is empty.
        if (getIntent().getSerializableExtra("discountList") != null) {
            discountList = (List<ProdDiscountVOSubmit>) getIntent().getSerializableExtra("discountList");
        }
        if (discountList == null || discountList.size() == 0) {
            loadClassifyList();
        }
        // The adapter is built after the list source is settled, whether the rows came from the
        // intent or will be filled later by onResult.
        discountAdapter = new DiscountAdapter(activity, clientType, discountList,R.layout.item_type_discount);
        list_view.setAdapter(discountAdapter);
        list_view.setOnItemClickListener(itemClickListener);

        // Both subclass hooks run synchronously in this order, which can be before the classify
        // reply has arrived.
        onAdapterBound();

        onDataLoaded();
    }

    /**
     * 适配器填充数据之后
     */
    protected void onAdapterBound() {

    }

    /**
     * 列表初始化完成后调用
     */
    protected void onDataLoaded() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned before super.onCreate and is later passed to httpClient.post with the
        // classify request.
        name = BaseDiscountSettingActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_setting);
        ButterKnife.bind(this);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN for the hint percentages.
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
        initData();
    }


    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onViewClicked(View view) {
        // Back finishes without a result, so edits are discarded; submit returns the edited rows
        // under "discountClientTypeList" with RESULT_OK.
        if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("discountClientTypeList", (Serializable) discountList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Remembers the event code so onResult can tell which request answered; only the classify
        // list request is accepted.
        currentUrl = eventCode;
        if (eventCode.contains("/crm/client/classify/list")) {
            return true;
        }
        return false;
    }
}
