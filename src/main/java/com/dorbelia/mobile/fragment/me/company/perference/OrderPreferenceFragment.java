/*
 * Builds the sales-order preference screen as a list of EventObject rows and binds each row to a
 * view type that edits the shared OwnerPreferencesOrderVO held in activity6.preferences.
 * buildPreferenceItems decides which rows exist from the owner's item and business switches, and
 * copies each row's current value into its eventTag. OrderPreferenceAdapter maps each eventCode to
 * a view type, draws the row and writes taps back into the same preferences object. The
 * default-client name comes from an asynchronous /crm/client/get request that reaches the list
 * through clientHandler, or from the client picker result in onActivityResult. Numbers are entered
 * through a NumberKeyboardPopup opened by showNumberInput, and changes that add or remove rows
 * call refreshAdapter.
 */
package com.dorbelia.mobile.fragment.me.company.perference;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.me.prefersetting.PurchaseQtyCalculationActivity;
import com.dorbelia.mobile.fragment.client.ClientListHelper;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.TipPopup;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.EmptyDiffVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesOrderVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.HttpListener;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.recyclerview.BalanceViewHolder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 销售管理偏好设置
 */
public class OrderPreferenceFragment extends PreferenceSettingFragment {
    /**
     * Formats quantities for display with no grouping, at least one integer digit and at most six
     * fraction digits, rounding half-even as DecimalFormat does by default; for example 1.50 shows
     * as "1.5", 0 shows as "0" and 2.1234567 shows as "2.123457".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("##################0.######");
    /**
     * Formatter for the default product quantity; setupRecyclerView sets it to the order-count
     * type with the owner's custom digit settings, and both showNumberInput and its callback pass
     * values through it.
     */
    private YCDecimalFormat ycDecimalFormat = new YCDecimalFormat();
    /**
     * Digit count given to the keypad only for the default product quantity input (code 15); it
     * starts at 6 and setupRecyclerView replaces it with the owner's minimum quantity digits,
     * passing 6 as the fallback to ReportUtil.parseIntOrDefault.
     */
    private int qtyDigits = 6;

    /**
     * Gson type token for the /crm/client/get response, so the generic HttpResult wrapper is
     * decoded with ClientInfoVO as its payload instead of losing the type argument to erasure.
     */
    private Type clientResultType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    /**
     * Last client loaded or picked for the default-client row; loadDefaultClient, clientHandler,
     * onActivityResult and buildPreferenceItems all read or replace it, and a matching id lets
     * loadDefaultClient skip a repeat request.
     */
    private ClientInfoVO currentClient = null;
    /**
     * Owner configuration read once when the fragment is created; buildPreferenceItems and the
     * balance-row labels use its item and business switches to decide which rows appear and how
     * they are labelled.
     */
    private OwnerVO ownerVO = OwnerVO.getOwnerVO();
    /**
     * Receives the message posted after the client request returns data. Created with no Looper
     * argument, it is bound to the thread that constructed the fragment, so the preference writes
     * and refreshAdapter below run there, whatever thread the HTTP listener uses.
     */
    private Handler clientHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the update when the message carries nothing, when the activity is gone or
            // being destroyed so its views are no longer usable, or when currentClient is null or
            // isAvaliable() is false; the stored preferences then stay as they were.
            if (msg == null || msg.obj == null || getActivity() == null || getActivity().isDestroyed() || currentClient == null || !currentClient.isAvaliable()) {
                return;
            }
            // A usable client turns the default-client switch on and stores its id, so the next
            // list build shows the client just fetched.
            activity6.preferences.getOwnerPreferencesOrderVO().setOrderDefaultClientFlag(true);
            activity6.preferences.getOwnerPreferencesOrderVO().setOrderDefaultClientId(currentClient.getId());

            // A missing user info or blank name stores null rather than an empty string;
            // buildPreferenceItems treats a null name as a cue to look the name up again through
            // ClientListHelper.
            if (currentClient.getUserInfoVO() != null && !TextUtils.isEmpty(currentClient.getUserInfoVO().getName())) {
                activity6.preferences.getOwnerPreferencesOrderVO().setDefaultClientName(currentClient.getUserInfoVO().getName());
            } else {
                activity6.preferences.getOwnerPreferencesOrderVO().setDefaultClientName(null);
            }

            refreshAdapter();
        }
    };

    /**
     * Precondition: clientId must be non-null, since equals is called on it; loadDefaultClient
     * checks the id before calling. Returns false while no client has been loaded.
     */
    private boolean isCurrentClient(Long clientId) {
        return currentClient != null && clientId.equals(currentClient.getId());
    }

    /**
     * Fetches the stored default client so its name can be shown. It returns early when the switch
     * is off, when no id is stored, or when currentClient already has that id, which stops each
     * rebuild of the list from sending the same request again.
     */
    private void loadDefaultClient(final OwnerPreferencesOrderVO ownerPreferencesOrderVO) {
        if (!ownerPreferencesOrderVO.isOrderDefaultClientFlag() || ownerPreferencesOrderVO.getOrderDefaultClientId() == null) {
            return;
        }
        if (isCurrentClient(ownerPreferencesOrderVO.getOrderDefaultClientId())) {
            return;
        }
        onEmptyData();
        // The body carries only the client id and the fixed type "customer", serialized with
        // GsonUtils.toJson2; the response is decoded with clientResultType and the call is tagged
        // with eventTag.
        ClientInParamVOSubmit clientInParamVO = new ClientInParamVOSubmit();
        clientInParamVO.setId(ownerPreferencesOrderVO.getOrderDefaultClientId());
        clientInParamVO.setClientType("customer");
        HttpManager.getInstance().postWithOptionalSync(
                false,
                "/crm/client/get",
                GsonUtils.toJson2(clientInParamVO),
                new HttpListener() {
                    @Override
                    public void onResponse(MZResponsePacking response) {
                        // A null parsed body leaves currentClient untouched and posts nothing, so
                        // the row keeps the name already stored.
                        ResponseBody result = response.saxResult;

                        if (result != null) {
                            try {
                                // The cast and send sit inside the try so a payload of an
                                // unexpected type is printed and ignored instead of ending the
                                // callback; currentClient then keeps its previous value.
                                currentClient = (ClientInfoVO) result.getData();
                                // clientHandler only checks that obj is non-null, so any non-null
                                // value lets the update proceed; the preference writes then run on
                                // the handler's thread instead of inside this callback.
                                Message msg = new Message();
                                msg.obj = 1001;
                                clientHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The loading indicator is hidden after data, after an empty or failed
                        // parse and after an I/O error, so it never stays up once the request
                        // finishes.
                        hideLoading();
                    }

                    @Override
                    public void onIoError(IOException e) {
                        hideLoading();
                    }
                }, clientResultType, eventTag);
    }

    /**
     * Holds the popup most recently opened by showNumberInput; the callback dismisses through this
     * field, so it closes the latest popup.
     */
    NumberKeyboardPopup numberDialog;

    /**
     * Opens a numeric keypad and routes the confirmed value by the callback tag. The balance rows
     * pass 13 or 14 as inputTypeCode along with their quantity TextView and the preferences
     * object; the default product quantity row passes 15 with null view and preference. The
     * parameter named type becomes the keyboard type, and checkDivisor is forwarded unchanged.
     */
    public void showNumberInput(String title, String text, final int inputTypeCode, final int type, boolean checkDivisor, final TextView qtyView, final OwnerPreferencesOrderVO preference) {

        numberDialog = new NumberKeyboardPopup(getActivity(), new InputCallback() {
            @Override
            public void onInput(String text, String text2, int tag) {
                // Empty input counts as zero, so clearing the field and confirming stores 0 rather
                // than null.
                BigDecimal qty;
                if (!TextUtils.isEmpty(text)) {
                    qty = new BigDecimal(text);
                } else {
                    qty = BigDecimal.ZERO;
                }

                // Tags 13 and 14 match the values the balance rows pass as inputTypeCode; the raw
                // value goes both to the visible text and to the matching EmptyDiffVO, 13 to the
                // balance object and 14 to the label object. Zero and negative values are accepted
                // here; the sign buttons clear them later where they do not fit.
                if(tag == 13 || tag == 14){
                    qtyView.setText(qty.toString());
                    if(tag == 13){
                        preference.getCustomEmptyDiffVO().setCustomEmptyDiffQty(qty);
                    }else{
                        preference.getCustomEmptyDiffTagVO().setCustomEmptyDiffQty(qty);
                    }
                }else {
                    // Any other tag sets the default product quantity, which must be strictly
                    // positive; for 0 or a negative value a toast is shown and the method returns
                    // before dismiss, so the keypad stays open for correction.
                    if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                        ToastUtils.showShortToast(getContext(), getString(R.string.tip_order_default_qty));
                        return;
                    }

                    // Formatting with ycDecimalFormat and parsing the text back gives the stored
                    // quantity that formatter's configured precision; refreshAdapter then redraws
                    // the row from the new preference value.
                    activity6.preferences.getOwnerPreferencesOrderVO().setOrderDefaultProdQty(new BigDecimal(ycDecimalFormat.format(qty)));
                    refreshAdapter();
                }
                numberDialog.dismiss();
            }

            @Override
            public void cancel() {
                numberDialog.dismiss();
            }
        }, 2);
        // Code 15, the default product quantity, is the only input shown with qtyDigits and
        // ycDecimalFormat; the balance inputs pass null for both.
        numberDialog.setKeyboardType(type);
        numberDialog.setCheckDivisor(checkDivisor);
        if(inputTypeCode == 15) {
            numberDialog.showWithFormat(null, inputTypeCode, text, title, 1, qtyDigits, ycDecimalFormat);
        }else{
            numberDialog.showWithFormat(null, inputTypeCode, text, title, 1, null ,null);
        }
    }

    @Override
    public ArrayList<EventObject> buildPreferenceItems() {
        OwnerPreferencesOrderVO ownerPreferencesOrderVO = activity6.preferences.getOwnerPreferencesOrderVO();
        // Called before the rows are built so the fetch can start early; the rows below use the
        // name already stored, and a fetched client appears only once clientHandler refreshes the
        // list.
        loadDefaultClient(ownerPreferencesOrderVO);

        ArrayList<EventObject> list = new ArrayList<>();
        // Plain switch rows like this one carry a Boolean tag and are bound as view type 5, where
        // a tap flips the tag and calls the setter chosen by eventCode.
        EventObject eventObject = new EventObject();
        eventObject.setEventCode("clientSkuFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.getClientSkuFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_client_sku));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("dealRecordFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.getDealRecordFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_deal_record));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("showAdvanceFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.getShowAdvanceFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_show_advance));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("showSumDebtFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.getShowSumDebtFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_show_sum_debt));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("numAfterSaveFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isNumAfterSaveFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_numAfterSaveFlag));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("autoUseAdvanceFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.getAutoUseAdvanceFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_auto_use_advance));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("priceSynEmptyOrderFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.getPriceSynEmptyOrderFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_price_sync_empty_order));
        list.add(eventObject);

        // [矩阵录单] && [颜色和款号二者都开启]
        if (ownerVO.getOwnerItemVO().isColorFlag() && ownerVO.getOwnerItemVO().isSpecFlag()) {
            // The two matrix rows exist only when both color and spec are enabled; while hidden,
            // their stored values are left unchanged.
            eventObject = new EventObject();
            eventObject.setEventCode("matrixOrderFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.getMatrixOrderFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_priceSynEmptyOrderFlag));
            list.add(eventObject);

            eventObject = new EventObject();
            eventObject.setEventCode("matrixOrderUnitPriceFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isMatrixOrderPrice());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_matrix_order_unit_price));
            list.add(eventObject);
        }

        eventObject = new EventObject();
        eventObject.setEventCode("mergeCommonProdFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.getMergeCommonProdFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_mergeCommonProdFlagObject));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("selectSalesManFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isSelectSalesManFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_selectSalesManFlagObject));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("picToPrintCountFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isPicToPrintCountFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_countSharePic));
        list.add(eventObject);

        eventObject = new EventObject();
        // The four rows from noQtyNoOrderFlag to usedAndInRoadThenZeroFlag form one group in which
        // at most one can be on; the adapter draws them as single-select, and the listener from
        // createAdapter clears the other three when one changes.
        eventObject.setEventCode("noQtyNoOrderFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isNoQtyNoOrderFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_noQtyNoOrderFlagObject));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("invAndInRoadThenZeroFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isInvAndInRoadThenZeroFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_invAndInRoadThenZeroFlagObject));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("usedThenZeroFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isUsedThenZeroFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_usedThenZeroFlagObject));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("usedAndInRoadThenZeroFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isUsedAndInRoadThenZeroFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_usedAndInRoadThenZeroFlagObject));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("batchOrderFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isBatchOrderFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_traditionalBouncedFlag));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("orderFivePriceFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isOrderFivePriceFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_orderFivePriceFlag));
        list.add(eventObject);

        // Shown only when yards are enabled in "detailed" mode; orderShowAllBatchNoFlag further
        // down uses the same condition.
        if (ownerVO.getOwnerBizVO().isYardsFlag() && "detailed".equals(ownerVO.getOwnerBizVO().getYardsMode())) {
            eventObject = new EventObject();
            eventObject.setEventCode("orderSearchScopeYardsFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isOrderSearchScopeYardsFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_orderSearchScopeYardsFlag));
            list.add(eventObject);
        }

        OwnerBizVO ownerBizVO = ownerVO.getOwnerBizVO();

        // The balance rows carry the whole preferences object as their tag, because the balance
        // view reads and writes both a switch and an EmptyDiffVO holding a quantity and a sign.
        if (ownerBizVO.isYardsFlag()) {
            addSeparator(list);
            eventObject = new EventObject();
            eventObject.setEventCode("balanceFlagObject");
            eventObject.setEventTag(ownerPreferencesOrderVO);
            list.add(eventObject);
        }

        // The label balance row needs both yards and label quantity enabled; it shares its tag
        // with the balance row, and only the eventCode tells the two apart.
        if (ownerBizVO.isYardsFlag() && ownerBizVO.isLabelQtyFlag()) {
            addSeparator(list);
            eventObject = new EventObject();
            eventObject.setEventCode("labelBalanceFlagObject");
            eventObject.setEventTag(ownerPreferencesOrderVO);
            list.add(eventObject);
        }

        // The switch row is added before its detail row, which the check below relies on when it
        // reaches back to the last element of the list.
        eventObject = new EventObject();
        eventObject.setEventCode("orderDefaultClientFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isOrderDefaultClientFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_default_client));
        list.add(eventObject);

        if (ownerPreferencesOrderVO.isOrderDefaultClientFlag()) {

            // When ClientListHelper.getClientNameById returns the marker "TAG_CUSTOMER_NULL", the
            // default is dropped entirely and the switch row just added, the last in the list, is
            // turned off so the screen and the preferences agree.
            if (ownerPreferencesOrderVO.getOrderDefaultClientId() != null
                    && ClientListHelper.getClientNameById(currentClient, ownerPreferencesOrderVO.getOrderDefaultClientId()).equals("TAG_CUSTOMER_NULL")) {
                // 如果默认客户被删除，就直接取消 默认客户
                ownerPreferencesOrderVO.setOrderDefaultClientId(null);
                ownerPreferencesOrderVO.setDefaultClientName(null);
                ownerPreferencesOrderVO.setOrderDefaultClientFlag(false);
                list.get(list.size() - 1).setEventTag(false);
            } else {
                // With the switch on and no marker result, a detail row is added; if no id is
                // stored its tag stays null and the bound row shows an empty name.
                eventObject = new EventObject();
                eventObject.setEventCode("orderDefaultClientId");
                if (ownerPreferencesOrderVO.getOrderDefaultClientId() != null) {
                    ClientInfoVO clientInfoVO = new ClientInfoVO();
                    clientInfoVO.setId(ownerPreferencesOrderVO.getOrderDefaultClientId());

                    UserInfoVO userInfoVO = new UserInfoVO();
                    // A cached name is used when present; otherwise the name is looked up again,
                    // and a marker result here clears the stored id and leaves the row with a null
                    // id and null name.
                    if (ownerPreferencesOrderVO.getDefaultClientName() == null) {
                        String clientName = ClientListHelper.getClientNameById(currentClient, ownerPreferencesOrderVO.getOrderDefaultClientId());
                        if ("TAG_CUSTOMER_NULL".equals(clientName)) {
                            // 如果默认客户被删除，就直接取消 默认客户
                            ownerPreferencesOrderVO.setOrderDefaultClientId(null);
                            clientInfoVO.setId(null);
                            clientName = null;
                        }
                        userInfoVO.setName(clientName);
                    } else {
                        userInfoVO.setName(ownerPreferencesOrderVO.getDefaultClientName());
                    }
                    clientInfoVO.setUserInfoVO(userInfoVO);

                    eventObject.setEventTag(clientInfoVO);
                }
                eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_default_client_id));
                list.add(eventObject);
            }
        }

        // Default product quantity settings apply only when yards are off; the quantity row
        // appears only while its switch is on, which is why toggling that switch calls
        // refreshAdapter.
        if (!ownerVO.getOwnerBizVO().isYardsFlag()) {
            eventObject = new EventObject();
            eventObject.setEventCode("orderDefaultProdQtyFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isOrderDefaultProdQtyFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_orderDefaultProdQtyFlag));
            list.add(eventObject);

            if (ownerPreferencesOrderVO.isOrderDefaultProdQtyFlag()) {
                eventObject = new EventObject();
                eventObject.setEventCode("orderDefaultProdQty");
                // The tag may be null when no quantity is stored; view type 4 then shows the label
                // in grey as a placeholder.
                eventObject.setEventTag(ownerPreferencesOrderVO.getOrderDefaultProdQty());
                eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_orderDefaultProdQty));
                list.add(eventObject);
            }
        }

        // Shown only when remarks are enabled for items; otherwise the stored flag is left
        // unchanged.
        if (ownerVO.getOwnerItemVO().isRemarkFlag()) {
            eventObject = new EventObject();
            eventObject.setEventCode("orderKeepInvRemarkFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isOrderKeepInvRemarkFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_orderKeepInvRemarkFlag));
            list.add(eventObject);
        }

        // The empty-difference switch is offered only when yards are enabled, the same condition
        // that adds the balance rows above.
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            eventObject = new EventObject();
            eventObject.setEventCode("emptyDiffFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isEmptyDiffFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_emptyDiffFlag));
            list.add(eventObject);
        }

        eventObject = new EventObject();
        eventObject.setEventCode("avgPriceFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isAvgPriceFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_avgPriceFlag));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("orderSyncNewAvgFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isOrderSyncNewAvgFlag());
        eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_orderSyncNewAvgFlag));
        list.add(eventObject);

        //颜色和款号二者都开启, 才展示颜色属性
        if (ownerVO.getOwnerItemVO().isColorFlag() && ownerVO.getOwnerItemVO().isSpecFlag()) {
            eventObject = new EventObject();
            eventObject.setEventCode("orderShowEffectiveSpecColorFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isOrderShowEffectiveSpecColorFlag());
            eventObject.setEventParam(activity6.getString(R.string.only_show_effective_specs_color));
            list.add(eventObject);
        }

        // 码数按数量汇总模式，且颜色和款号只开启其中一种
        if (ownerVO.getOwnerBizVO().isYardsFlag()
                && "countSum".equals(ownerVO.getOwnerBizVO().getYardsMode())
                && (((ownerVO.getOwnerItemVO().isColorFlag()) && (!ownerVO.getOwnerItemVO().isSpecFlag())) ||
                ((ownerVO.getOwnerItemVO().isSpecFlag()) && !(ownerVO.getOwnerItemVO().isColorFlag())))) {
            eventObject = new EventObject();
            eventObject.setEventCode("yardsOrderCutFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isYardsOrderCutFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_yardsOrderCutFlag));
            list.add(eventObject);
        }

        //颜色或款号有一项开启  才展示
        if (ownerVO.getOwnerItemVO().isColorFlag() || ownerVO.getOwnerItemVO().isSpecFlag()) {
            // The label depends on which of color and spec are enabled; the outer condition
            // guarantees one of the three branches matches, so sizeStr is never left empty here.
            String sizeStr = "";
            if (ownerVO.getOwnerItemVO().isColorFlag() && ownerVO.getOwnerItemVO().isSpecFlag()) {
                sizeStr = activity6.getString(R.string.str_prefer_setting_order_spec_color_size);
            } else if (ownerVO.getOwnerItemVO().isColorFlag() && !ownerVO.getOwnerItemVO().isSpecFlag()) {
                sizeStr = activity6.getString(R.string.str_prefer_setting_order_color_size);
            } else if (!ownerVO.getOwnerItemVO().isColorFlag() && ownerVO.getOwnerItemVO().isSpecFlag()) {
                sizeStr = activity6.getString(R.string.str_prefer_setting_order_spec_size);
            }

            eventObject = new EventObject();
            eventObject.setEventCode("orderShowSizeFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isOrderShowSizeFlag());
            eventObject.setEventParam(sizeStr);
            list.add(eventObject);

            if (ownerPreferencesOrderVO.isOrderShowSizeFlag()) {
                eventObject = new EventObject();
                eventObject.setEventCode("orderShowSizeType");
                // The size type string serves as both tag and label param; view type 7 reads the
                // param and selects the second option only for "big", treating any other value,
                // null included, as the first.
                eventObject.setEventTag(ownerPreferencesOrderVO.getOrderShowSizeType());
                eventObject.setEventParam(ownerPreferencesOrderVO.getOrderShowSizeType());
                list.add(eventObject);
            }
        }

        // Scan defaults need both barcodes and serial-number management; the two choice rows
        // follow only while the scan switch is on, and both use the code "singleChoice", told
        // apart by their tags "barCode" and "snCode".
        if (ownerVO.getOwnerItemVO().isBarcodeFlag()) {
            if (ownerVO.getOwnerBizVO().isSnManagerFlag()) {
                eventObject = new EventObject();
                eventObject.setEventCode("orderDefaultScanFlag");
                eventObject.setEventTag(ownerPreferencesOrderVO.isOrderDefaultScanCodeFlag());
                eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_default_scan));
                list.add(eventObject);

                if (ownerPreferencesOrderVO.isOrderDefaultScanCodeFlag()) {
                    eventObject = new EventObject();
                    eventObject.setEventCode("singleChoice");
                    eventObject.setEventTag("barCode");
                    eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_default_scan_bar_code));
                    list.add(eventObject);

                    eventObject = new EventObject();
                    eventObject.setEventCode("singleChoice");
                    eventObject.setEventTag("snCode");
                    eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_default_scan_sn_code));
                    list.add(eventObject);
                }
            }
        }

        if (ownerVO.getOwnerBizVO().isYardsFlag() && "detailed".equals(ownerVO.getOwnerBizVO().getYardsMode())) {
            eventObject = new EventObject();
            eventObject.setEventCode("orderShowAllBatchNoFlag");
            eventObject.setEventTag(ownerPreferencesOrderVO.isOrderShowAllBatchNoFlag());
            eventObject.setEventParam(activity6.getString(R.string.str_prefer_setting_order_show_all_batch));
            list.add(eventObject);
        }

        eventObject = new EventObject();
        eventObject.setEventCode("remindUnitPriceZeroFlag");
        eventObject.setEventTag(ownerPreferencesOrderVO.isRemindUnitPriceZeroFlag());
        eventObject.setEventParam(activity6.getString(R.string.tr_prefer_setting_order_show_zero_tip));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("selectClientShowAddress");
        eventObject.setEventTag(ownerPreferencesOrderVO.getSelectClientShowAddress());
        eventObject.setEventParam(activity6.getString(R.string.select_client_show_address));
        list.add(eventObject);

        // 销售录单-默认选中-收款
        eventObject = new EventObject();
        // Only this row sets eventExtra, which view type 9 shows in a tip popup when its help icon
        // is tapped.
        eventObject.setEventCode("salesOrderDefaultReceivePaymentAmt");
        eventObject.setEventTag(ownerPreferencesOrderVO.getSalesOrderDefaultReceivePaymentAmt());
        eventObject.setEventParam(activity6.getString(R.string.sales_order_default_receive_payment_amt));
        eventObject.setEventExtra(activity6.getString(R.string.sales_order_default_receive_payment_amt_tip));
        list.add(eventObject);

        eventObject = new EventObject();
        eventObject.setEventCode("appSimpleOrder");
        eventObject.setEventTag(ownerPreferencesOrderVO.getAppSimpleOrder());
        eventObject.setEventParam(activity6.getString(R.string.app_simple_order));
        list.add(eventObject);

        addSeparator(list);
        return list;
    }

    private void addSeparator(ArrayList<EventObject> list) {
        // 不插入分隔项
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (999 == requestCode) {
                // -1 is Activity.RESULT_OK; a cancelled pick, a missing intent or a missing
                // "clientModel" extra leaves the stored default unchanged.
                if (-1 == resultCode) {
                    ClientInfoVO clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
                    if (clientInfoVO != null) {
                        // Storing the picked client in currentClient means the next rebuild finds
                        // its id already loaded, so loadDefaultClient sends no request.
                        currentClient = clientInfoVO;
                        activity6.preferences.getOwnerPreferencesOrderVO().setOrderDefaultClientId(clientInfoVO.getId());
                        if (clientInfoVO.getUserInfoVO() != null && !TextUtils.isEmpty(clientInfoVO.getUserInfoVO().getName())) {
                            activity6.preferences.getOwnerPreferencesOrderVO().setDefaultClientName(clientInfoVO.getUserInfoVO().getName());
                        } else {
                            activity6.preferences.getOwnerPreferencesOrderVO().setDefaultClientName(null);
                        }

                        refreshAdapter();
                    }
                }
            }
        }
        // This branch runs for any result code. With no intent it only refreshes; a null or empty
        // "selectedType" clears the calculation and its flag, and any other value is stored with
        // the flag turned on.
        if(666 == requestCode){
            if (data == null) {
                refreshAdapter();
                return;
            }
            String selectedType = data.getStringExtra("selectedType");
            if (selectedType == null || "".equals(selectedType)) {
                activity6.preferences.getOwnerPreferencesOrderVO().setPurChaseQtyCalculation(null);
                activity6.preferences.getOwnerPreferencesOrderVO().setGeneratePurQtyCalFlag(false);
                refreshAdapter();
            } else {
                activity6.preferences.getOwnerPreferencesOrderVO().setPurChaseQtyCalculation(selectedType);
                activity6.preferences.getOwnerPreferencesOrderVO().setGeneratePurQtyCalFlag(true);
                refreshAdapter();
            } return;
        }
    }

    @Override
    protected PreferenceSettingAdapter createAdapter() {
        OrderPreferenceAdapter adapter = new OrderPreferenceAdapter();
        adapter.setFlagListener(new OnFlagChangeListener() {
            @Override
            public void onFlagChanged(String code, boolean flag) {
                // Codes outside the group are ignored; the adapter calls this only for the four
                // group codes.
                if (!isZeroQtyFlag(code)) {
                    return;
                }
                EventObject currentObject = null;
                // Clearing every group tag and then setting only the tapped one leaves at most one
                // row on; the loop walks the adapter's current items, so only rows in the list are
                // touched.
                for (EventObject item : adapter.items) {
                    if (isZeroQtyFlag(item.getEventCode())) {
                        item.setEventTag(false);
                    }
                    if (code.equals(item.getEventCode())) {
                        currentObject = item;
                    }
                }

                if (currentObject != null) {
                    currentObject.setEventTag(flag);
                    if ("noQtyNoOrderFlag".equals(code)) {
                        activity6.preferences.getOwnerPreferencesOrderVO().setNoQtyNoOrderFlag(flag);
                        activity6.preferences.getOwnerPreferencesOrderVO().setInvAndInRoadThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedAndInRoadThenZeroFlag(false);
                    } else if ("invAndInRoadThenZeroFlag".equals(code)) {
                        activity6.preferences.getOwnerPreferencesOrderVO().setNoQtyNoOrderFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedAndInRoadThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setInvAndInRoadThenZeroFlag(flag);
                    } else if ("usedThenZeroFlag".equals(code)) {
                        activity6.preferences.getOwnerPreferencesOrderVO().setNoQtyNoOrderFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedAndInRoadThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setInvAndInRoadThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedThenZeroFlag(flag);
                    } else if ("usedAndInRoadThenZeroFlag".equals(code)) {
                        activity6.preferences.getOwnerPreferencesOrderVO().setNoQtyNoOrderFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setInvAndInRoadThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedThenZeroFlag(false);
                        activity6.preferences.getOwnerPreferencesOrderVO().setUsedAndInRoadThenZeroFlag(flag);
                    }
                }
                // A full notify is needed because up to four rows change at once, not only the
                // tapped one.
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    /**
     * The four mutually exclusive zero-quantity codes, matched by exact string; null gives false.
     */
    private boolean isZeroQtyFlag(String eventCode) {
        return "noQtyNoOrderFlag".equals(eventCode) || "invAndInRoadThenZeroFlag".equals(eventCode) || "usedThenZeroFlag".equals(eventCode) || "usedAndInRoadThenZeroFlag".equals(eventCode);
    }

    @Override
    public void setupRecyclerView(View view) {
        super.setupRecyclerView(view);
        CustomDigitsVO customDigitsVO = OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO();
        qtyDigits = ReportUtil.parseIntOrDefault(customDigitsVO.getQtyMinDigits(),6);
        ycDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(customDigitsVO);
    }

    /**
     * Adapter over the rows from buildPreferenceItems. getItemViewType and onCreateViewHolder must
     * agree on each numeric type, since onBindViewHolder casts the holder to the class created for
     * that type.
     */
    private class OrderPreferenceAdapter extends PreferenceSettingAdapter {
        /**
         * Set by createAdapter; while it is null the zero-quantity rows fall back to an ordinary
         * toggle of their own tag.
         */
        private OnFlagChangeListener flagListener;

        public void setFlagListener(OnFlagChangeListener flagListener) {
            this.flagListener = flagListener;
        }

        @Override
        public int getItemViewType(int position) {
            EventObject eventObject = items.get(position);
            if ("balanceFlagObject".equals(eventObject.getEventCode()) || "labelBalanceFlagObject".equals(eventObject.getEventCode())) {
                return 1;
            } else if ("orderDefaultClientId".equals(eventObject.getEventCode())) {
                return 3;
            } else if ("orderDefaultProdQty".equals(eventObject.getEventCode())) {
                return 4;
            } else if ("divider".equals(eventObject.getEventCode())) {
                return 2;
            } else if ("singleChoice".equals(eventObject.getEventCode())) {
                return 6;
            } else if ("orderShowSizeType".equals(eventObject.getEventCode())) {
                return 7;
            } else if("purChaseQtyCalculation".equals(eventObject.getEventCode())){
                return 8;
            }  else if("salesOrderDefaultReceivePaymentAmt".equals(eventObject.getEventCode())){
                return 9;
            }
            return 5;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            // Values are read once at bind time and captured by the click listeners below, which
            // is why toggles end in notifyItemChanged or refreshAdapter: without a rebind, a
            // second tap would flip the stale captured value again.
            final EventObject item = items.get(position);
            final Object currentFlag = item.getEventTag();
            String real = item.getEventParam();
            final String eventCode = item.getEventCode();

            if (getItemViewType(position) == 1) {
                // Both balance rows receive the same preferences object; isBalanceQty selects the
                // plain switch and getCustomEmptyDiffVO, while the label row uses the tag switch
                // and getCustomEmptyDiffTagVO.
                OwnerPreferencesOrderVO ownerPreferencesOrderVO = (OwnerPreferencesOrderVO) currentFlag;
                boolean isCustomEmptyDiff = ownerPreferencesOrderVO.getCustomEmptyDiffFlag();
                boolean isCustomEmptyDiffTag = ownerPreferencesOrderVO.getCustomEmptyDiffTagFlag();
                boolean isBalanceQty = "balanceFlagObject".equals(eventCode);
                boolean isLabelQty = "labelBalanceFlagObject".equals(eventCode);

                boolean flag = (isBalanceQty && isCustomEmptyDiff) || (isLabelQty && isCustomEmptyDiffTag);
                 final EmptyDiffVO emptyDiffVO = isBalanceQty ? ownerPreferencesOrderVO.getCustomEmptyDiffVO() : ownerPreferencesOrderVO.getCustomEmptyDiffTagVO();

                final BalanceViewHolder balanceViewHolder = (BalanceViewHolder) viewHolder;
                final SelectRadio arrowImageView = (SelectRadio) balanceViewHolder.getView(R.id.iv_balanceSwitcher);
                final ThousandsTextView qtyView = (ThousandsTextView) balanceViewHolder.getView(R.id.tv_balanceQty);
                qtyView.setPrecision(-1);
                // The switch handler recomputes the flag from the preferences at tap time instead
                // of using the bound value, because it updates the views directly and never
                // rebinds; repeated taps therefore alternate correctly.
                balanceViewHolder.getView(R.id.v_balanceSwitcher).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isCustomEmptyDiff = ownerPreferencesOrderVO.getCustomEmptyDiffFlag();
                        boolean isCustomEmptyDiffTag = ownerPreferencesOrderVO.getCustomEmptyDiffTagFlag();
                        boolean isBalanceQty = "balanceFlagObject".equals(eventCode);
                        boolean isLabelQty = "labelBalanceFlagObject".equals(eventCode);

                        boolean flag = (isBalanceQty && isCustomEmptyDiff) || (isLabelQty && isCustomEmptyDiffTag);

                        // 关闭
                        if (flag) {
                            // Turning off clears the quantity to null along with the flag and
                            // hides the quantity area; turning on keeps the existing quantity and
                            // defaults an empty sign to "plusOrMinus".
                            if(isBalanceQty) {
                                ownerPreferencesOrderVO.setCustomEmptyDiffFlag(false);
                            }else{
                                ownerPreferencesOrderVO.setCustomEmptyDiffTagFlag(false);
                            }
                            emptyDiffVO.setCustomEmptyDiffQty(null);
                            arrowImageView.setSelected(false);
                            balanceViewHolder.getView(R.id.v_balanceQty).setVisibility(View.GONE);
                        } else {
                            if(isBalanceQty) {
                                ownerPreferencesOrderVO.setCustomEmptyDiffFlag(true);
                            }else{
                                ownerPreferencesOrderVO.setCustomEmptyDiffTagFlag(true);
                            }
                            arrowImageView.setSelected(true);
                            balanceViewHolder.getView(R.id.v_balanceQty).setVisibility(View.VISIBLE);

                            if (TextUtils.isEmpty(emptyDiffVO.getInputBalanceSign())) {
                                emptyDiffVO.setInputBalanceSign("plusOrMinus");
                            }

                        }
                    }
                });

                final TextView tv_balance_label = (TextView) balanceViewHolder.getView(R.id.tv_balance_label);
                final TextView tv_label_label = (TextView) balanceViewHolder.getView(R.id.v_balanceQty_label);
                Context context = tv_balance_label.getContext();
                // The plain balance row uses the every-cut wording when label quantities are
                // enabled and the balance wording otherwise; the label balance row always uses the
                // label-cut wording.
                if(isBalanceQty) {
                    if(ownerVO.getOwnerBizVO().isLabelQtyFlag()) {
                        tv_balance_label.setText(context.getResources().getString(R.string.yards_every_cut_qty_label3));
                        tv_label_label.setText(context.getResources().getString(R.string.yards_every_cut_qty_label));
                    }else{
                        tv_balance_label.setText(context.getResources().getString(R.string.str_prefer_setting_order_balance));
                        tv_label_label.setText(context.getResources().getString(R.string.str_prefer_setting_order_balance_qty));
                    }
                }else{
                    tv_balance_label.setText(context.getResources().getString(R.string.yards_label_cut_qty_label3));
                    tv_label_label.setText(context.getResources().getString(R.string.yards_label_cut_qty_label));
                }

                // A disabled sign button marks the chosen sign: all three are enabled, then the
                // one matching the stored sign is disabled. A missing or unrecognized sign is
                // shown and saved as "plusOrMinus".
                if (flag) {
                    arrowImageView.setSelected(true);
                    BigDecimal emptyDiffQty = emptyDiffVO.getCustomEmptyDiffQty();
                    qtyView.setText(qtyFormat.format(emptyDiffQty));
                    balanceViewHolder.getView(R.id.v_balanceQty).setVisibility(View.VISIBLE);
                    balanceViewHolder.getView(R.id.tv_plusOrMinus).setEnabled(true);
                    balanceViewHolder.getView(R.id.tv_times).setEnabled(true);
                    balanceViewHolder.getView(R.id.tv_division).setEnabled(true);

                    String sign = emptyDiffVO.getInputBalanceSign();
                    if ("plusOrMinus".equals(sign)) {
                        balanceViewHolder.getView(R.id.tv_plusOrMinus).setEnabled(false);
                    } else if ("times".equals(sign)) {
                        balanceViewHolder.getView(R.id.tv_times).setEnabled(false);
                    } else if ("division".equals(sign)) {
                        balanceViewHolder.getView(R.id.tv_division).setEnabled(false);
                        // Under division a zero quantity shows as blank rather than "0", so the
                        // field reads as awaiting a divisor.
                        if(emptyDiffQty.compareTo(BigDecimal.ZERO) == 0) {
                            qtyView.setText("");
                        }
                    } else {
                        balanceViewHolder.getView(R.id.tv_plusOrMinus).setEnabled(false);
                        emptyDiffVO.setInputBalanceSign("plusOrMinus");
                    }
                } else {
                    arrowImageView.setSelected(false);
                    balanceViewHolder.getView(R.id.v_balanceQty).setVisibility(View.GONE);
                }

                // Each sign button disables itself and enables the other two, keeping one
                // selected, and saves its sign into this row's EmptyDiffVO.
                balanceViewHolder.getView(R.id.tv_plusOrMinus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        balanceViewHolder.getView(R.id.tv_plusOrMinus).setEnabled(false);
                        balanceViewHolder.getView(R.id.tv_times).setEnabled(true);
                        balanceViewHolder.getView(R.id.tv_division).setEnabled(true);
                        emptyDiffVO.setInputBalanceSign("plusOrMinus");
                    }
                });
                balanceViewHolder.getView(R.id.tv_times).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        balanceViewHolder.getView(R.id.tv_plusOrMinus).setEnabled(true);
                        balanceViewHolder.getView(R.id.tv_times).setEnabled(false);
                        balanceViewHolder.getView(R.id.tv_division).setEnabled(true);
                        emptyDiffVO.setInputBalanceSign("times");
                        // Switching to times clears a negative quantity, and switching to division
                        // clears zero or negative. For example, -2 is cleared by either, while 0
                        // survives times because it is not below zero but is cleared by division.
                        if(emptyDiffVO.getCustomEmptyDiffQty().compareTo(BigDecimal.ZERO) < 0) {
                            qtyView.setText("");
                            emptyDiffVO.setCustomEmptyDiffQty(null);
                        }
                    }
                });
                balanceViewHolder.getView(R.id.tv_division).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        balanceViewHolder.getView(R.id.tv_plusOrMinus).setEnabled(true);
                        balanceViewHolder.getView(R.id.tv_times).setEnabled(true);
                        balanceViewHolder.getView(R.id.tv_division).setEnabled(false);
                        emptyDiffVO.setInputBalanceSign("division");
                        if(emptyDiffVO.getCustomEmptyDiffQty().compareTo(BigDecimal.ZERO) <= 0) {
                            qtyView.setText("");
                            emptyDiffVO.setCustomEmptyDiffQty(null);
                        }
                    }
                });

                balanceViewHolder.getView(R.id.tv_balanceQty).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sign is read back from the buttons: plusOrMinus enabled means times
                        // or division is chosen and gives keyboard type 1, otherwise 2;
                        // checkDivisor is true only while division is chosen. Passing 13 or 14
                        // makes the callback write into the right EmptyDiffVO.
                        int inputTypeCode = balanceViewHolder.getView(R.id.tv_plusOrMinus).isEnabled() ? 1 : 2;
                        boolean checkDivisor =  !balanceViewHolder.getView(R.id.tv_division).isEnabled();
                        showNumberInput(getString(R.string.hint_yards_every_cut), qtyView.getText().toString(), isBalanceQty ? 13 : 14, inputTypeCode, checkDivisor , qtyView, ownerPreferencesOrderVO);
                    }
                });
            } else if (getItemViewType(position) == 5) {
                PreferenceSettingViewHolder2 viewHolder2 = (PreferenceSettingViewHolder2) viewHolder;
                viewHolder2.name.setText(real);
                // Switch rows carry a Boolean tag; the four zero-quantity codes are drawn
                // single-select so they read as one radio group.
                final Boolean currentFlagBoolean = (Boolean) currentFlag;
                switch (eventCode) {
                    case "noQtyNoOrderFlag":
                    case "invAndInRoadThenZeroFlag":
                    case "usedThenZeroFlag":
                    case "usedAndInRoadThenZeroFlag":
                        viewHolder2.image.setSingleSelect(true);
                        break;
                    default:
                        viewHolder2.image.setSingleSelect(false);
                        break;
                }
                viewHolder2.image.setSelected(currentFlagBoolean);

                // With custom numbering on, the numAfterSaveFlag icon is replaced with the
                // not-open image, and the tap handler below can only store false for it.
                if (eventCode.equals("numAfterSaveFlag") && loadCurrentOwner().getOwnerBizVO().isCustNoFlag()) {
                    viewHolder2.image.setImageResource(R.drawable.not_open);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every edit in this row needs the preference-update permission; without
                        // it the tap does nothing.
                        if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true))
                            return;
                        // The zero-quantity codes go to flagListener and stop there. With no
                        // listener they fall through to the generic toggle, which changes only
                        // this row's tag and icon, since no case in the setter switch below
                        // handles them.
                        switch (eventCode) {
                            case "noQtyNoOrderFlag":
                            case "usedThenZeroFlag":
                            case "invAndInRoadThenZeroFlag":
                            case "usedAndInRoadThenZeroFlag":
                                if (flagListener != null) {
                                    flagListener.onFlagChanged(eventCode, !currentFlagBoolean);
                                    return;
                                }
                        }

                        boolean flag = !currentFlagBoolean;
                        // numAfterSaveFlag skips the generic update because its stored value also
                        // depends on the custom-numbering setting, handled in its own case.
                        if (!eventCode.equals("numAfterSaveFlag")) {
                            if (flag) {
                                item.setEventTag(true);
                            } else {
                                item.setEventTag(false);
                            }

                            ((PreferenceSettingViewHolder2) viewHolder).image.setSelected(flag);
                        }

                        switch (eventCode) {
                            case "dealRecordFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setDealRecordFlag(flag);
                                break;
                            case "clientSkuFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setClientSkuFlag(flag);
                                break;
                            case "showAdvanceFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setShowAdvanceFlag(flag);
                                break;
                            case "showSumDebtFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setShowSumDebtFlag(flag);
                                break;
                            case "autoUseAdvanceFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setAutoUseAdvanceFlag(flag);
                                break;
                            case "priceSynEmptyOrderFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setPriceSynEmptyOrderFlag(flag);
                                break;
                            case "orderSyncNewAvgFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderSyncNewAvgFlag(flag);
                                break;
                            case "batchOrderFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setBatchOrderFlag(flag);
                                break;
                            case "orderFivePriceFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderFivePriceFlag(flag);
                                break;
                            case "orderKeepInvRemarkFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderKeepInvRemarkFlag(flag);
                                break;
                            case "avgPriceFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setAvgPriceFlag(flag);
                                break;
                            case "emptyDiffFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setEmptyDiffFlag(flag);
                                break;
                            case "mergeCommonProdFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setMergeCommonProdFlag(flag);
                                break;
                            case "selectSalesManFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setSelectSalesManFlag(flag);
                                break;
                            case "picToPrintCountFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setPicToPrintCountFlag(flag);
                                break;
                            case "matrixOrderFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setMatrixOrderFlag(flag);
                                break;
                            case "matrixOrderUnitPriceFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setMatrixOrderPrice(flag);
                                break;
                            case "orderShowEffectiveSpecColorFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderShowEffectiveSpecColorFlag(flag);
                                break;
                            case "yardsOrderCutFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setYardsOrderCutFlag(flag);
                                break;
                            // Cases that add or remove dependent rows call refreshAdapter; those
                            // that return skip notifyItemChanged, while orderShowSizeFlag breaks
                            // and still notifies this position after the refresh.
                            case "orderShowSizeFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderShowSizeFlag(flag);
                                //重刷颜色尺码选项
                                refreshAdapter();
                                break;
                            case "orderShowAllBatchNoFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderShowAllBatchNoFlag(flag);
                                refreshAdapter();
                                return;
                            // The tapped value is kept only while custom numbering is off; with it
                            // on, both the tag and the preference become false whatever was
                            // tapped.
                            case "numAfterSaveFlag":
                                OwnerBizVO ownerBizVO = OwnerVO.getOwnerVO().getOwnerBizVO();
                                item.setEventTag((!(ownerBizVO.isCustNoFlag()) && flag));
                                activity6.preferences.getOwnerPreferencesOrderVO().setNumAfterSaveFlag((!(ownerBizVO.isCustNoFlag()) && flag));
                                break;
                            case "remindUnitPriceZeroFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setRemindUnitPriceZeroFlag(flag);
                                break;
                            case "selectClientShowAddress":
                                activity6.preferences.getOwnerPreferencesOrderVO().setSelectClientShowAddress(flag);
                                break;
                            case "orderDefaultProdQtyFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderDefaultProdQtyFlag(flag);
                                refreshAdapter();
                                return;
                            case "orderDefaultClientFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderDefaultClientFlag(flag);
                                refreshAdapter();
                                return;
                            case "orderDefaultScanFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderDefaultScanCodeFlag(flag);
                                refreshAdapter();
                                return;
                            case "orderSearchScopeYardsFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderSearchScopeYardsFlag(flag);
                                break;
                            case "showMinUnitAndRadioFlag":
                                activity6.preferences.getOwnerPreferencesOrderVO().setShowMinUnitAndRadioFlag(flag);
                                break;
                            case "appSimpleOrder":
                                activity6.preferences.getOwnerPreferencesOrderVO().setAppSimpleOrder(flag);
                                break;
                            // Turning this on opens the purchase quantity calculation picker with
                            // the current selection, whose result arrives in onActivityResult
                            // under request 666; turning it off clears both the flag and the
                            // chosen calculation.
                            case "generatePurQtyCalFlag":
                                if (flag) {
                                    Intent intent = new Intent(activity6, PurchaseQtyCalculationActivity.class);
                                    intent.putExtra("selectedType", activity6.preferences.getOwnerPreferencesOrderVO().getPurChaseQtyCalculation());
                                    startActivityForResult(intent, 666);
                                    activity6.preferences.getOwnerPreferencesOrderVO().setOrderShowAllBatchNoFlag(flag);
                                    refreshAdapter();
                                } else {
                                    activity6.preferences.getOwnerPreferencesOrderVO().setGeneratePurQtyCalFlag(false);
                                    activity6.preferences.getOwnerPreferencesOrderVO().setPurChaseQtyCalculation(null);
                                    refreshAdapter();
                                    activity6.preferences.getOwnerPreferencesOrderVO().setOrderShowAllBatchNoFlag(flag);
                                    refreshAdapter();
                                }
                                return;
                        }

                        // Rebinding this position refreshes the captured currentFlagBoolean, so
                        // the next tap toggles from the new value.
                        notifyItemChanged(position);
                    }
                });
            } else if (getItemViewType(position) == 3) {
                PreferenceSettingViewHolder1 viewHolder2 = (PreferenceSettingViewHolder1) viewHolder;

                viewHolder2.name.setText(real);
                // A null tag, meaning no stored id, and a client without a name both show an empty
                // right-hand text.
                if (currentFlag == null) {
                    viewHolder2.rightText.setText("");
                } else if ("orderDefaultClientId".equals(eventCode)) {

                    ClientInfoVO clientInfoVO = (ClientInfoVO) currentFlag;
                    if (clientInfoVO.getUserInfoVO() == null || TextUtils.isEmpty(clientInfoVO.getUserInfoVO().getName())) {
                        viewHolder2.rightText.setText("");
                    } else {
                        viewHolder2.rightText.setText(clientInfoVO.getUserInfoVO().getName());
                    }
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true))
                            return;

                        // The picker is opened with from set to "sales" and, when one is stored,
                        // the current client id; request 999 brings the picked client back to
                        // onActivityResult.
                        Map<String, String> map = new HashMap<>();
                        map.put("from", "sales");
                        ClientInfoVO clientInfoVO = (ClientInfoVO) currentFlag;
                        if ( clientInfoVO != null && clientInfoVO.getId() != null) {
                            map.put("clientId", String.valueOf(clientInfoVO.getId()));
                        }
                        SelectClientSupplierActivity2.startSelectFromFragment(currentFragment, map, 999);
                    }
                });
            } else if (getItemViewType(position) == 4) {
                // With no stored quantity the label is shown in grey as a placeholder; otherwise
                // the quantity appears in dark text through qtyFormat, for example 12.50 as
                // "12.5".
                if (currentFlag == null) {
                    PreferenceSettingViewHolder3 viewHolder2 = (PreferenceSettingViewHolder3) viewHolder;
                    viewHolder2.name.setText(real);
                    viewHolder2.name.setTextColor(getResources().getColor(R.color.color_C8C8C8));
                } else {
                    PreferenceSettingViewHolder3 viewHolder2 = (PreferenceSettingViewHolder3) viewHolder;
                    viewHolder2.name.setText(qtyFormat.format(currentFlag));
                    viewHolder2.name.setTextColor(getResources().getColor(R.color.color_333333));
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true))
                            return;

                        // Passes code 15, keyboard type 1 and no divisor check, with the visible
                        // text as the keypad's starting text; the callback stores the value in the
                        // preferences and redraws through refreshAdapter rather than writing to
                        // this view.
                        showNumberInput(getString(R.string.please), ((PreferenceSettingViewHolder3) viewHolder).name.getText().toString(), 15, 1, false, ((PreferenceSettingViewHolder3) viewHolder).name, null);
                    }
                });
            } else if (getItemViewType(position) == 6) {
                PreferenceSettingViewHolder2 viewHolder2 = (PreferenceSettingViewHolder2) viewHolder;
                viewHolder2.image.setSingleSelect(true);
                viewHolder2.name.setText(real);
                // The choice matching the stored scan type is selected and has its click listener
                // removed, so tapping it again does nothing; the other choice stores its own type
                // and refreshes both rows.
                if (currentFlag.equals(activity6.preferences.getOwnerPreferencesOrderVO().getScanCodeType())) {
                    viewHolder2.image.setSelected(true);
                    viewHolder.itemView.setOnClickListener(null);
                } else {
                    viewHolder2.image.setSelected(false);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true))
                                return;
                            if (currentFlag.equals("barCode")) {
                                activity6.preferences.getOwnerPreferencesOrderVO().setScanCodeType("barCode");
                            } else {
                                activity6.preferences.getOwnerPreferencesOrderVO().setScanCodeType("snCode");
                            }
                            refreshAdapter();
                        }
                    });
                }
            } else if (getItemViewType(position) == 7) {
                switch (eventCode) {
                    case "orderShowSizeType":
                        // selectSecond marks "big" and selectFirst marks "middle", matching the
                        // values the two option handlers store.
                        if ("big".equals(real)) {
                            ((PreferenceSettingViewHolder4) viewHolder).selectSecond();
                        } else {
                            ((PreferenceSettingViewHolder4) viewHolder).selectFirst();
                        }
                        PreferenceSettingViewHolder4 viewHolder2 = (PreferenceSettingViewHolder4) viewHolder;
                        // The option handlers update the preference and the selection marks
                        // directly without a rebind, since the row's layout stays the same.
                        viewHolder2.llFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderShowSizeType("middle");
                                ((PreferenceSettingViewHolder4) viewHolder).selectFirst();
                            }
                        });
                        viewHolder2.llSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity6.preferences.getOwnerPreferencesOrderVO().setOrderShowSizeType("big");
                                ((PreferenceSettingViewHolder4) viewHolder).selectSecond();
                            }
                        });
                        break;
                }
            } else if (getItemViewType(position) == 8) {
                PreferenceSettingViewHolder5 viewHolder2 = (PreferenceSettingViewHolder5) viewHolder;
                viewHolder2.name.setText(real);
                // Shows the tag text through String.valueOf beside the label; a tap opens the
                // purchase quantity calculation picker with the current selection, answered under
                // request 666.
                viewHolder2.nameAdd.setText(String.valueOf(currentFlag));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity6, PurchaseQtyCalculationActivity.class);
                        intent.putExtra("selectedType", activity6.preferences.getOwnerPreferencesOrderVO().getPurChaseQtyCalculation());
                        startActivityForResult(intent, 666);
                    }
                });
            }  else if (getItemViewType(position) == 9) {
                PreferenceSettingViewHolder6 viewHolder2 = (PreferenceSettingViewHolder6) viewHolder;
                viewHolder2.name.setText(real);

                Boolean currentFlagBoolean = (Boolean) currentFlag;
                viewHolder2.image.setSelected(ParseUtils.unboxBoolean(currentFlagBoolean));

                viewHolder2.help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The help text is the eventExtra set in buildPreferenceItems, shown in a
                        // TipPopup offset 1 dp from the tapped icon.
                        String hint = item.getEventExtra();
                        TipPopup tipPopup = new TipPopup(activity6, v, hint);
                        tipPopup.setOffset(DensityUtils.dp2px(activity6, 1.0F));
                        tipPopup.show();
                    }
                });

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PermissionUtil.hasPermission(activity6, null, "base:company:preferenceset:update", "", true, true)) {
                            return;
                        }

                        // The tap reads the bound tag, flips it, stores it in the row and the
                        // preferences, then rebinds so the next tap starts from the new value.
                        Boolean currentFlagBoolean = (Boolean) currentFlag;
                        boolean flag = !currentFlagBoolean;
                        item.setEventTag(flag);
                        ((PreferenceSettingViewHolder6) viewHolder).image.setSelected(flag);

                        activity6.preferences.getOwnerPreferencesOrderVO().setSalesOrderDefaultReceivePaymentAmt(flag);

                        notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new BalanceViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_preference_setting_balance, parent, false));
            } else if (viewType == 3) {
                return new PreferenceSettingViewHolder1(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_preference_setting_style1, parent, false));
            } else if (viewType == 4) {
                return new PreferenceSettingViewHolder3(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_preference_setting_style3, parent, false));
            } else if (viewType == 2) {
                return new BalanceViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_preference_setting_divider, parent, false));
            } else if (viewType == 7) {
                return new PreferenceSettingViewHolder4(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_preference_setting_double_choice, parent, false));
            } else if (viewType == 8) {
                return new PreferenceSettingViewHolder5(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_preference_setting_mix_title, parent, false));
            } else if (viewType == 9) {
                return new PreferenceSettingViewHolder6(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_preference_setting_help, parent, false));
            }
            return new PreferenceSettingViewHolder2(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_preference_setting_style2, parent, false));
        }
    }

    /**
     * Callback through which the adapter hands a zero-quantity switch tap and its new value to the
     * fragment; createAdapter supplies the implementation.
     */
    interface OnFlagChangeListener {
        void onFlagChanged(String eventCode, boolean flag);
    }
}
