/*
 * Estimates freight between a send address and a receive address from box count, weight and
 * volume, and can hand the same inputs to the logistics order screen. The send address starts as
 * the owner's first enterprise address. A separate address screen (request 1001) can replace it.
 * The receive list starts with one blank row, and tapping a row opens an address dialog that
 * writes the chosen address back at selectedIndex. The fee request goes through httpManager. The
 * response arrives in onResultSuccess, which picks its branch from the URL that isMyEvent recorded
 * last, and then updates the spanned freight text.
 */
package com.dorbelia.mobile.activity.me.address.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.comm.AddressAdapter;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.HtmlUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.IntentLogisticsData;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticFeeQueryVO;
import com.zalvania.logistics.bean.LogisticFeeVO;
import com.zalvania.logistics.ui.activity.BetterSelectAddressActivity;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;
import com.zalvania.logistics.ui.activity.LogisticOrderPresenter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FragmentFareQuery extends BaseHttpFragment {
    /**
     * Set on every isMyEvent call and read by onResultSuccess to tell which request a result
     * belongs to.
     */
    private String requestUrl;

    @BindView(R.id.btn_transport_query)
    protected TextView btn_transport_query;

    @BindView(R.id.rl_order_logistics_send_address)
    protected RelativeLayout rl_order_logistics_send_address;

    @BindView(R.id.tv_order_logistics_send_address)
    protected TextView tv_order_logistics_send_address;

    @BindView(R.id.list_receiving_address)
    protected ListView list_receiving_address;

    @BindView(R.id.tv_goods_type)
    protected TextView tv_goods_type;

    /**
     * 箱数
     */
    @BindView(R.id.et_box_qty)
    protected ThousandEditText et_box_qty;

    /**
     * 重量
     */
    @BindView(R.id.et_weight)
    protected ThousandEditText et_weight;

    /**
     * 体积
     */
    @BindView(R.id.et_volume)
    protected ThousandEditText et_volume;

    @BindView(R.id.tv_forecast_freight)
    protected ThousandsTextView tv_forecast_freight;

    @BindView(R.id.btn_onekey_create)
    protected View btn_onekey_create;
    /**
     * Null until a default or a picked address exists. requestFeeQuery refuses to run while it is
     * null.
     */
    private AddressVO sendAddress;

    /**
     * Always holds at least the blank row added in initUi. Only index 0 is sent as the
     * destination.
     */
    private List<AddressVO> receiveAddresses = new ArrayList<>();
    private AddressAdapter receiveAdapter;
    protected LogisticOrderPresenter requestHelper;

    private DecimalFormat feeFormat = new DecimalFormat("0.00");
    private DecimalFormat preciseFormat = new DecimalFormat("0.000000");

    /**
     * The receive row being edited, or -1 when no row edit is pending. Row clicks set it, the
     * dialog and result callbacks write to that index, and refreshReceiveList sets it back to -1.
     */
    private AtomicInteger selectedIndex = new AtomicInteger(-1);

    private void loadDefaultSendAddress() {
        // Takes the first address of the owner's enterprise as the default sender. If there is no
        // owner or the list is empty, sendAddress stays null.
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null) {
            List<AddressVO> addressVOList = ownerVO.getEnterpriseInfoVO().getAddressVOs();
            if (addressVOList != null && !addressVOList.isEmpty()) {
                AddressVO defaultAddress = addressVOList.get(0);
                defaultAddress.setLocalIsCheckFlag(Boolean.FALSE);
                sendAddress = defaultAddress;
                // A null district is shown as nothing. The other parts are joined with no
                // separator.
                tv_order_logistics_send_address.setText(sendAddress.getProvince() + sendAddress.getCity() + (sendAddress.getDistrict() == null ? "" : sendAddress.getDistrict()) + sendAddress.getAddressDetail());
            }
        }
    }

    private void bindAddressListClick(ListView listView) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index is stored before the dialog opens, so the selection callback knows
                // which row to replace. A row with a blank province opens an empty dialog instead
                // of one filled with the row's data.
                AddressVO addressVO = receiveAddresses.get(position);
                selectedIndex.set(position);
                if (addressVO != null && !SerializeUtils.isEmpty(addressVO.getProvince())) {
                    showChooseAddressDialog(addressVO);
                } else {
                    showChooseAddressDialog(null);
                }
            }
        });
    }

    private void initUi() {
        // This text is replaced right away by updateForecastFreight(null) below.
        tv_forecast_freight.setText(getActivity().getString(R.string.forecast_freight_all_word)
                + CurrencyUtils.getCurrencySymbol(getContext()) + getActivity().getString(R.string.str_amt_zero));
        // Each replacer matches one span type and returns a new span with the old color or size.
        // The two replacers cover the color and size spans that updateForecastFreight builds.
        tv_forecast_freight.addReplacer(new ThousandsTextView.SpanReplacer<ForegroundColorSpan>() {
            @Override
            public boolean matches(Object span) {
                return span instanceof ForegroundColorSpan;
            }

            @Override
            public ForegroundColorSpan replace(Object oldSpan, int[] spanLengthResult) {
                spanLengthResult[0] = 1;
                return new ForegroundColorSpan(((ForegroundColorSpan) oldSpan).getForegroundColor());
            }
        });
        tv_forecast_freight.addReplacer(new ThousandsTextView.SpanReplacer<AbsoluteSizeSpan>() {
            @Override
            public boolean matches(Object span) {
                return span instanceof AbsoluteSizeSpan;
            }

            @Override
            public AbsoluteSizeSpan replace(Object oldSpan, int[] spanLengthResult) {
                spanLengthResult[0] = 1;
                return new AbsoluteSizeSpan(((AbsoluteSizeSpan) oldSpan).getSize());
            }
        });
        updateForecastFreight(null);


        bindAddressListClick(list_receiving_address);
        // One row with empty fields, so the list has something to tap. requestFeeQuery and
        // openLogisticsDetail treat it as unset because its province is empty.
        AddressVO destAddress = new AddressVO();
        destAddress.setProvince("");
        destAddress.setCity("");
        destAddress.setDistrict("");
        destAddress.setAddressDetail("");
        receiveAddresses.add(destAddress);
        receiveAdapter = new AddressAdapter(getContext(), receiveAddresses);
        list_receiving_address.setAdapter(receiveAdapter);
        // One watcher instance is shared by all three numeric inputs.
        et_box_qty.addTextChangedListener(decimalInputWatcher);
        et_weight.addTextChangedListener(decimalInputWatcher);
        et_volume.addTextChangedListener(decimalInputWatcher);
    }

    public static FragmentFareQuery newInstance() {
        FragmentFareQuery fragment = new FragmentFareQuery();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshReceiveList(ListView listView) {
        receiveAdapter.notifyDataSetChanged();
        // The list height is recomputed only when no row edit was pending. After a row replacement
        // it is skipped, because the row count has not changed. The index is cleared in either
        // case.
        if (selectedIndex.get() == -1) {
            adjustListHeight(listView);
        }
        selectedIndex.set(-1);
    }

    /**
     * Sizes the ListView to the sum of its rows so every row is shown without scrolling inside the
     * list. For example, three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px.
     */
    private void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * initUi must run first, because it creates receiveAdapter and the freight text before the
     * default sender is shown.
     */
    public void setupViews(View parent) {
        initUi();
        loadDefaultSendAddress();
    }

    /**
     * 物流
     */
    public void openSelectAddress(boolean isSend, String personParam) {
        Intent intent = new Intent(getContext(), BetterSelectAddressActivity.class);
        intent.putExtra("personParam", personParam);
        // The send flag is only added when true. The result is routed by reading the same key back
        // in onActivityResult.
        if (isSend) {
            intent.putExtra("isSendAddress", true);
        }
        if (sendAddress != null) {
            intent.putExtra("currentSelectAddressId", sendAddress.getId());
        }
        // Request code 1001 is matched in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    public void updateForecastFreight(String freight) {
        String leftText = getString(R.string.about_freight_tip);
        // Null means no estimate yet and shows the symbol followed by 0.00. A range string from
        // onResultSuccess already holds a second symbol before its upper bound.
        String rightText = CurrencyUtils.getCurrencySymbol(getContext()) + (freight == null ? "0.00" : freight);
        // The tip is drawn grey at size 30 and the amount red at size 48. The amount gets
        // thousands formatting only when the owner's MicrOperatorShowFlag is set. If
        // buildDualFontText returns null, the old text is kept.
        Spanned spanned = HtmlUtils.buildDualFontText(leftText, "#FF666666", "30", OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()? ThousandsFormatUtils.formatThousands(getContext(), rightText, -1) : rightText, "#f93f25", "48");
        if (spanned != null) {
            tv_forecast_freight.setText(spanned);
        }
    }

    public void showChooseAddressDialog(AddressVO address) {
        int addressType = 1;
        // The dialog uses type 4 when the address's owner type is 4, and type 1 in every other
        // case, including a null address.
        if (address != null && !SerializeUtils.isEmpty(address.getAddrOwnerType()) && address.getAddrOwnerType().intValue() == 4L) {
            addressType = 4;
        }
        DialogFactory.showChooseAddressDialog(getActivity(), new ChooseAddressController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressVO addressVO) {
                // A dismissed dialog (null address) leaves the row untouched. The row must be
                // replaced before refreshReceiveList clears selectedIndex.
                if (addressVO != null) {
                    receiveAddresses.set(selectedIndex.get(), addressVO);
                    refreshReceiveList(list_receiving_address);
                }
            }
        }, address, addressType).show();
    }

    @Override
    protected boolean isMyEvent(String url) {
        requestUrl =url;
        // Claims fee queries, address updates and any URL that requestHelper treats as an order
        // request.
        return url.contains("/order/logistic/fee/query") || url.contains("/sys/address/update") ||requestHelper.isOrderRequest(url);
    }

    LogisticFeeVO logisticFeeVO;
    @Override
    protected void onResultSuccess(HttpResult result) {
        // The other branch does not run for order request URLs, so those results change nothing
        // here.
        if (requestUrl.contains("/order/logistic/fee/query")) {
            logisticFeeVO = (LogisticFeeVO) result.getData();
            BigDecimal min = logisticFeeVO.getMinCost();
            BigDecimal max = logisticFeeVO.getMaxCost();
            BigDecimal total = logisticFeeVO.getCost();
            if (logisticFeeVO.isRange()) {
                // For a range, the lower bound has no symbol and the upper bound gets one.
                // updateForecastFreight then puts the symbol before the whole string. For example,
                // min 12.5 and max 20 become symbol 12.50~symbol 20.00.
                String minSymbol = feeFormat.format(min);
                String maxSymbol = CurrencyUtils.getCurrencySymbol(getContext()) + feeFormat.format(max);
                String rangeCost = minSymbol + "~" + maxSymbol;
                updateForecastFreight(rangeCost);
            } else {
                // For a single cost, the two-decimal format turns 8 into 8.00.
                String singleCost = feeFormat.format(total);
                updateForecastFreight(singleCost);
            }
        } else if (requestUrl.contains("/sys/address/update")) {
            List<AddressVO> list = (List<AddressVO>) result.getData();
            if (list != null && list.size() > 0) {
                // Only the first address returned is used, and it replaces the row at
                // selectedIndex.
                receiveAddresses.set(selectedIndex.get(), list.get(0));
                refreshReceiveList(list_receiving_address);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
            AddressVO addressVO = (AddressVO) data.getSerializableExtra("selectAddressVO");
            if (addressVO != null) {
                // The check flag is cleared on any returned address before it is used.
                addressVO.setLocalIsCheckFlag(null);
            }
            boolean isSend = data.getBooleanExtra("isSendAddress", false);
            // Only a result flagged as a send address replaces the sender. Other results under
            // 1001 are ignored here.
            if (isSend && addressVO != null) {
                sendAddress = addressVO;
                tv_order_logistics_send_address.setText(sendAddress.getProvince() + sendAddress.getCity() + (sendAddress.getDistrict() == null ? "" : sendAddress.getDistrict()) + sendAddress.getAddressDetail());
            }
        } else if (1018 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // Request 1018 replaces the receive row at selectedIndex.
            AddressVO addressInfo = (AddressVO) data.getSerializableExtra("addressInfo");
            if (addressInfo != null) {
                receiveAddresses.set(selectedIndex.get(), addressInfo);
                refreshReceiveList(list_receiving_address);
            }
        }
    }

    @OnClick({R.id.btn_transport_query, R.id.rl_order_logistics_send_address, R.id.btn_onekey_create})
    protected void onClick(final View v) {
        // Clicks that helper reports as repeats on the same view id are dropped.
        if (helper.isRepeatClick(v.getId()))
            return;

        if (v.getId() == R.id.btn_transport_query) {
            requestFeeQuery();
        } else if (v.getId() == R.id.rl_order_logistics_send_address) {
            openSelectAddress(true, "");
        } else if (v.getId() == R.id.btn_onekey_create) {
            // The detail screen opens only when the logistic create permission check passes.
            if (OrderPermissionManager.getInstance().hasCreatePermission(getContext(), "logistic", true)) {
                openLogisticsDetail();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag is set before super.onCreate, so it is already in place when the base onCreate
        // runs. The fee request carries it and the detail screen receives it as fromTag.
        eventTag = FragmentFareQuery.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews reads the bound fields, so it must follow ButterKnife.bind.
        View fragment = View.inflate(getActivity(), R.layout.fragment_fare_query, null);
        ButterKnife.bind(this, fragment);
        setupViews(fragment);
        return fragment;
    }

    /**
     * 查询运费
     **/
    public void requestFeeQuery() {
        // Only the first receive row is checked and sent. While it is still the blank placeholder,
        // the user gets the receiving address hint.
        if (receiveAddresses.isEmpty() || TextUtils.isEmpty(receiveAddresses.get(0).getProvince())) {
            ToastUtils.showShortToast(getContext(), getString(R.string.hint_receiving_address));
            return;
        }
        if (sendAddress == null) {
            ToastUtils.showShortToast(getContext(), getString(R.string.please_delivery_address));
            return;
        }
        onEmptyData();
        Type type = new TypeToken<HttpResult<LogisticFeeVO>>() {
        }.getType();
        LogisticFeeQueryVO vo = new LogisticFeeQueryVO();
        sendAddress.setLocalIsCheckFlag(null);
        vo.setFromAddressVO(sendAddress);
        vo.setToAddressVO(receiveAddresses.get(0));
        BigDecimal goodsQty = null;
        // A blank field counts as zero. Any other text goes to new BigDecimal, which throws
        // NumberFormatException if the text cannot be parsed.
        if (TextUtils.isEmpty(et_box_qty.getOrigialText().toString().trim())) {
            goodsQty = BigDecimal.ZERO;
        } else {
            goodsQty = new BigDecimal(et_box_qty.getOrigialText().toString().trim());
        }

        BigDecimal weight = null;
        if (TextUtils.isEmpty(et_weight.getOrigialText().toString().trim())) {
            weight = BigDecimal.ZERO;
        } else {
            weight = new BigDecimal(et_weight.getOrigialText().toString().trim());
        }

        BigDecimal volume = null;
        if (TextUtils.isEmpty(et_volume.getOrigialText().toString().trim())) {
            volume = BigDecimal.ZERO;
        } else {
            volume = new BigDecimal(et_volume.getOrigialText().toString().trim());
        }

        // BigDecimal.compareTo ignores scale. Blank fields (BigDecimal.ZERO) and a typed "0.0"
        // both stop here.
        if(weight.compareTo(BigDecimal.ZERO) == 0 && volume.compareTo(BigDecimal.ZERO) == 0){
            ToastUtils.showShortToast(getContext(), getString(R.string.weight_volume_no_right));
            hideLoading();
            return;
        }

        // goodsQty is assigned in both branches above, so the goods type is cleared on every
        // request.
        if(goodsQty != null) {
            vo.setGoodsType(null);
        }
        vo.setGoodsQty(goodsQty);
        vo.setGoodsWeight(weight);
        vo.setGoodsVolume(volume);
        // The result returns through isMyEvent and onResultSuccess, matched on this URL.
        httpManager.postJson("/order/logistic/fee/query", GsonUtils.toJson2(vo), type, eventTag);
    }


    /**
     * Parses the inputs the same way as requestFeeQuery but does not check them. Zero weight and
     * volume, or a missing address, still open the detail screen.
     */
    void openLogisticsDetail() {
        BigDecimal goodsQty = null;
        if (TextUtils.isEmpty(et_box_qty.getOrigialText().toString().trim())) {
            goodsQty = BigDecimal.ZERO;
        } else {
            goodsQty = new BigDecimal(et_box_qty.getOrigialText().toString().trim());
        }

        BigDecimal weight = null;
        if (TextUtils.isEmpty(et_weight.getOrigialText().toString().trim())) {
            weight = BigDecimal.ZERO;
        } else {
            weight = new BigDecimal(et_weight.getOrigialText().toString().trim());
        }

        BigDecimal volume = null;
        if (TextUtils.isEmpty(et_volume.getOrigialText().toString().trim())) {
            volume = BigDecimal.ZERO;
        } else {
            volume = new BigDecimal(et_volume.getOrigialText().toString().trim());
        }

        Intent intent = new Intent(getContext(), LogisticsDetailActivity.class);
        IntentLogisticsData intentLogisticsData = new IntentLogisticsData();
        LocalLogisticsParam localLogisticsParam = new LocalLogisticsParam();
        localLogisticsParam.setDelyWay("ydcfoLogistic");
        localLogisticsParam.setFromTag(eventTag);
        localLogisticsParam.setTotalBox(goodsQty);
        localLogisticsParam.setTotalWeight(weight);
        localLogisticsParam.setTotalVolume(volume);

        intentLogisticsData.localLogisticsParam = localLogisticsParam;
        if (sendAddress != null) {
            // A null sender and a placeholder receive row are left out of the intent rather than
            // sent empty.
            intentLogisticsData.sendAddressVO = sendAddress;
        }
        if (!ParseUtils.isEmptyList(receiveAddresses)&&!TextUtils.isEmpty(receiveAddresses.get(0).getProvince())) {
            intentLogisticsData.receiveAddressVO = receiveAddresses.get(0);
        }
        intent.putExtra("IntentLogisticsData", intentLogisticsData);
        startActivity(intent);
    }
    /**
     * Shared by the box, weight and volume inputs. It keeps at most 13 integer digits and 6
     * decimals, and puts a "0" before a leading ".". Each rewrite of s fires this watcher again,
     * and text that is already trimmed passes through unchanged.
     */
    TextWatcher decimalInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputText = s.toString();
            int inputTextLength = inputText.length();
            int dotIndex = inputText.indexOf(".");
            // For example, ".5" becomes "0.5". The method returns at once because the rewrite has
            // already run the watcher again.
            if (dotIndex == 0) {
                inputText = "0" + inputText;
                s.clear();
                s.append(inputText);
                return;
            }
            if (inputText.contains(".")) {
                // A length minus dot index above 7 means more than six decimals. For example,
                // "1.23456789" (length 10, dot at 1) is cut to "1.234567".
                if ((inputTextLength - dotIndex) > 7) {
                    inputText = inputText.substring(0, (dotIndex + 7));
                    s.clear();
                    s.append(inputText);
                }
                // Keeps the first 13 integer digits and everything from the dot on. For example, a
                // 14-digit integer part followed by ".5" keeps 13 digits and ".5".
                if (dotIndex > 13) {
                    String substring = s.toString().substring(dotIndex);
                    inputText = s.toString().substring(0, 13);
                    s.clear();
                    s.append(inputText);
                    s.append(substring);
                }
            } else if (inputTextLength > 13) {
                inputText = inputText.substring(0, 13);
                s.clear();
                s.append(inputText);
            }
        }
    };

}
