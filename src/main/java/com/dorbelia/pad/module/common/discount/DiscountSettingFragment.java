/*
 * Shows one discount rate per client category and lets the user edit each rate as a percentage on
 * a number keypad. The rates come from the arguments built by buildArguments. When no list is
 * passed, the categories for clientType are fetched from the server and each one is turned into a
 * discount entry. Edits change discountList in place and refresh the adapter. The sure menu
 * returns the whole list to the caller in a Bundle, while cancel leaves without returning it.
 */
package com.dorbelia.pad.module.common.discount;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.adapter.DiscountAdapter;
import com.dorbelia.biz.product.bean.ProdDiscountVOSubmit;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
* 折扣率设置
* */
public class DiscountSettingFragment extends BaseHttpFragment implements AdapterView.OnItemClickListener {

    /**
     * Tells the HTTP layer to parse the classify response as a list of ClientClassifyVO, which
     * onResultSuccess then casts the result data to.
     */
    Type resultType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.list_view)
    ListView list_view;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private DiscountAdapter adapter;
    /**
     * Last URL passed to isMyEvent; onResultSuccess reads it to choose its handler.
     */
    private String requestUrl;

    /**
     * rateFormat shows percents with up to two decimals, and its HALF_UP mode is set in
     * onViewReady. preciseRateFormat keeps four decimals under the default HALF_EVEN. Locale.ROOT
     * keeps the dot as the decimal separator, so new BigDecimal can parse the formatted text.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    private DecimalFormat preciseRateFormat = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * setupList may replace this list with the one from the arguments before the adapter is built.
     * After that it is only changed in place, so the adapter keeps seeing the same object.
     */
    private List<ProdDiscountVOSubmit> discountList = new ArrayList<>();

    /**
     * canUpdate stays true until setupList replaces it with the permission result.
     */
    protected boolean canView = true;
    protected boolean canUpdate = true;
    protected ClientInParamVO clientParam = new ClientInParamVO();
    protected String clientType = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; requestClientClassify posts with this tag.
        eventTag = DiscountSettingFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Rounding is set before any dialog can open; for example, the percent 12.3456 then shows
        // as 12.35.
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
        setupList();
        setupToolbar();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without the update permission a tap only shows a toast; otherwise the row's rate view
        // anchors the keypad.
        if (canUpdate) {
            TextView tvDiscount = view.findViewById(R.id.tv_discount_rate);
            showRateDialog(position, tvDiscount);
        } else {
            ToastUtils.showShortToast(getActivity(), getString(R.string.permitCheckTip));
        }
    }

    private void showRateDialog(final int position, TextView view) {
        // Default percent for empty input: the stored rate times 100, or 100 when no rate is
        // stored.
        final String rate;
        if (discountList.get(position).getRate() != null) {
            rate = rateFormat.format(BigDecimalUtils.normalize(discountList.get(position).getRate()).multiply(new BigDecimal("100")));
        } else {
            rate = "100";
        }

        // The callback gets the typed text, and parseRate turns empty text into the default
        // percent.
        NumberKeypadHelper.showKeypadAt(getActivity(), false, false, view, new NumberKeypadHelper.ValueCallback2() {
            @Override
            public void accept(String result) {
                Log.d(eventTag, "result:" + result);

                // Percents from 0 to 1000 inclusive are kept, which is a stored rate of 0 to 10.
                // Input that cannot be parsed is refused.
                if (parseRate(result, rate) != null && parseRate(result, rate).compareTo(BigDecimal.ZERO) > -1 && parseRate(result, rate).compareTo(new BigDecimal("1000")) < 1) {
                    Double.valueOf(preciseRateFormat.format(parseRate(result, rate).divide(new BigDecimal("100"))));
                    // The percent is divided by 100 and cut to four decimals. Typing 85.5 stores
                    // 0.855, and typing 12.34567 gives 0.1234567, which is stored as 0.1235.
                    discountList.get(position).setRate(new BigDecimal(preciseRateFormat.format(parseRate(result, rate).divide(new BigDecimal("100")))));
                } else {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.input_right_discount));
                }
                // Runs after a refused value too, so the row shows its unchanged rate again.
                adapter.notifyDataSetChanged();
            }
        }, 0);
    }

    /**
     * Empty input keeps the default rate. Input that is not a number gives null instead of
     * throwing.
     */
    private BigDecimal parseRate(String amount, String defaultRate) {
        if (TextUtils.isEmpty(amount)) {
            return new BigDecimal(defaultRate);
        } else {
            try {
                // BigDecimal also accepts forms such as 1E2, which reads as 100.
                return new BigDecimal(amount);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private void setupList() {
        rl_no_data.setVisibility(View.GONE);

        // getArguments must not be null, so the fragment needs a Bundle such as the one
        // buildArguments returns.
        clientType = getArguments().getString("clientType");
        // A list in the arguments replaces the empty default; the cast holds for what
        // buildArguments stores.
        if (getArguments().getSerializable("discountList") != null) {
            discountList = (List<ProdDiscountVOSubmit>) getArguments().getSerializable("discountList");
        }
        // Fetches from the server only when no non-empty list came in. The adapter below is built
        // at once on the same list and filled when the response arrives.
        if (discountList == null || discountList.size() == 0) {
            requestClientClassify();
        }

        adapter = new DiscountAdapter(getActivity(), clientType, discountList, R.layout.item_client_discount);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(this);

        // Read after the adapter is set, so taps before this line would still use the default
        // true.
        canView = checkPermissionTip("biz:prod:view:discount", null, false);
        canUpdate = checkPermissionTip("biz:prod:update:discount", null, false);
    }

    /**
     * list must implement Serializable at runtime, or the cast throws ClassCastException; a null
     * list passes.
     */
    public static Bundle buildArguments(String clientType, List<ProdDiscountVOSubmit> list) {
        Bundle bundle = new Bundle();
        bundle.putString("clientType", clientType);
        bundle.putSerializable("discountList", (Serializable) list);
        return bundle;
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel));
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.sure));
                // The third menu with a title is added only for customer or vendor; any other
                // clientType gets just cancel and sure.
                if ("customer".equals(clientType)) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.customerDiscount));
                } else if ("vendor".equals(clientType)) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.supplierDiscount));
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                switch (v.getId()) {
                    case R.string.cancel:
                        NavigationManager.getInstance().bindView(v).popBackActivity(getActivity());
                        break;
                    // Returns the edited list under discountClientTypeList, a different key from
                    // the one it arrived with.
                    case R.string.sure:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("discountClientTypeList", (Serializable) discountList);
                        NavigationManager.getInstance().bindView(v).popBackInternal(getActivity(), bundle);
                        break;
                }
                return true;
            }
        });

        toolbar.rebuild();
    }

    /*
     * 客户分类
     * */
    protected void requestClientClassify() {
        // clientParam is reused; only its client type is set before it is sent as JSON.
        clientParam.setClientType(clientType);
        HttpManager.getInstance().post("/crm/client/classify/list", GsonUtils.toJson2(clientParam), resultType, eventTag);
    }

    @Override
    protected boolean isMyEvent(String url) {
        // Stored on every check, even for URLs that do not match.
        requestUrl = url;
        return url.contains("/crm/client/classify/list");
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (requestUrl.contains("/crm/client/classify/list")) {
            List<ClientClassifyVO> classifyList = (List<ClientClassifyVO>) result.getData();
            // A null or empty response keeps the current list; otherwise the list is rebuilt with
            // one discount per category.
            if (classifyList != null && !classifyList.isEmpty()) {

                discountList.clear();
                for (ClientClassifyVO clientClassifyVO : classifyList) {
                    discountList.add(ProdDiscountVOSubmit.getDiscount(clientClassifyVO, clientType));
                }
            }
            adapter.notifyDataSetChanged();
            // The empty view shows only if the list is still empty after the response.
            if (discountList.size() > 0) {
                rl_no_data.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }
}
