/*
 * Helpers shared by the report and delivery screens. They launch full-screen report and email
 * activities, decide from an owner's settings whether parallel units, serial numbers, carton
 * delivery or WMS planning apply, and convert delivery-remind beans to and from order and report
 * unit and serial-number lists. They also open quantity dialogs and activities that write their
 * results back into the detail bean, and build display strings plus styled entity lists for
 * quantities. Several static fields act as shared state. reportItemKey and plainMode choose
 * formatting, sumStatement rides along on every full-screen launch, and qtyInputDialog holds the
 * one carton or WMS dialog in use. lastDisplay is overwritten by each display build, and
 * buildDisplayQty relies on buildParallelDisplay having just set it, so the two must run in that
 * order on one thread. The block of short methods near the end only forwards to the helpers above
 * under the other names the screens use.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.AccountFullScreenActivity;
import com.dorbelia.mobile.activity.data.DeliveryReportFullScreenActivity;
import com.dorbelia.mobile.activity.data.FundFlowFullScreenActivity;
import com.dorbelia.mobile.activity.data.IncomeFundFullScreenActivity;
import com.dorbelia.mobile.activity.data.SaleReportFullScreenActivity;
import com.dorbelia.mobile.activity.delivery.ParallelUnitQtyInputActivity;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.data2.flow.ReportSnVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindSnDetailVO;
import com.dorbelia.mobile.bean.data2.remind.ReportOrderParallelUnitVO;
import com.dorbelia.mobile.bean.data2.remind.ReportParallelUnitVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.order2.refund.OrderDetailProdDeliveryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.component.DeliveryByCartonDialog;
import com.dorbelia.mobile.component.result.ActivityResultHelper;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerMZServiceVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.SerializableMap;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.DisplayValue;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.SpanUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 报表工具类
 */
public class ReportUtil {

    /**
     * SimpleDateFormat keeps mutable parsing state and is not thread-safe. dateFormat further down
     * refers to this same instance, so both names share one parser.
     */
    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * This holds the display built by the last buildDisplayQty, buildParallelDisplay or unit
     * formatting call. getCurrentDisplay reads it.
     */
    public static DisplayValue lastDisplay;
    /**
     * Set by openWmsQtyInput and openCartonInput, read by the dialog listeners' refresh callbacks,
     * and cleared again on submit. Each opener dismisses whatever dialog is still held before
     * creating its own, so at most one of these dialogs is tracked at a time.
     */
    private static DeliveryByCartonDialog qtyInputDialog;
    /**
     * Starts as an empty bean rather than null, so full-screen launches carry a total even before
     * setSumStatement is called. Setting it to null stops the "sumStatementTotal" extra from being
     * added to later launches.
     */
    private static ReportOrderVO sumStatement = new ReportOrderVO();
    /**
     * This selects the number format used by formatQtyWithUnit and buildDisplayQty. An empty value
     * means plain quantities.
     */
    public static String reportItemKey = "";
    /**
     * When true, buildDisplayQty builds plain value entries with flag 1 through toSingleDisplay
     * instead of the flag 2 entries that buildDisplayList(true, ...) produces.
     */
    public static boolean plainMode = false;

    /**
     * Packs the report arguments into one Bundle and starts the screen that matches activityType.
     * Each screen serves two type keys. An unknown key starts nothing and returns silently, and a
     * null key throws NullPointerException because switch on a String dereferences it.
     */
    public static void openFullScreenReport(Context mContext, String activityType, String date, List entryList, PageParams pageParams, Bundle... extras) {
        Bundle mBundle = new Bundle();
        mBundle.putString("activityType", activityType);
        // The entry list is attached only when it has items. The receiving screen therefore finds
        // no "base64Data" extra at all for an empty or null list.
        if (!ParseUtils.isEmptyList(entryList)) {
            // The cast requires the caller's list to be a Serializable implementation such as
            // ArrayList. Other List types fail here with ClassCastException.
            mBundle.putSerializable("base64Data", (Serializable) entryList);
        }
        mBundle.putSerializable("pageParams", pageParams);

        if (sumStatement != null) {
            mBundle.putSerializable("sumStatementTotal", sumStatement);
        }

        mBundle.putSerializable("pageParams", pageParams);
        mBundle.putString("date", date);

        // Extras are merged after the standard keys, so a key such as "date" or "pageParams"
        // inside an extra bundle overrides the value set above. When several extras share a key,
        // the last bundle wins.
        if (extras != null && extras.length > 0) {
            for (Bundle bundle : extras) {
                mBundle.putAll(bundle);
            }
        }

        Intent intent = null;
        switch (activityType) {
            case "SaleDebt":
            case "PurchaseArrears":
                intent = new Intent(mContext, SaleReportFullScreenActivity.class);
                break;
            case "FundFlowReportActivity":
                intent = new Intent(mContext, FundFlowFullScreenActivity.class);
                break;
            case "deliveryDetail":
            case "ReceivingDetail":
                intent = new Intent(mContext, DeliveryReportFullScreenActivity.class);
                break;
            case "Income":
            case "Expense":
                intent = new Intent(mContext, IncomeFundFullScreenActivity.class);
                break;
            case "clientAccount":
            case "supplierAccount":
                intent = new Intent(mContext, AccountFullScreenActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * The page parameters go under "param" here, while openFullScreenReport uses "pageParams". The
     * email screen has to read this key.
     */
    public static void openSendEmail(Context mContext, EmailData emailData, PageParams pageParams) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("emailData", emailData);
        mBundle.putSerializable("param", pageParams);
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.setClass(mContext, SendEmailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Compares only the parent's direct children, and by identity, so a view nested deeper inside
     * a child gives false. A null parent or null view also gives false.
     */
    public static boolean isChildOf(ViewGroup parent, View view) {
        if (parent != null && view != null) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (child == view) return true;
            }
        }
        return false;
    }

    /**
     * Picks the separator to style around, trying the currency symbol first, then the ASCII colon,
     * then the full-width colon. For example "¥100" splits into an empty head and "100", giving
     * two parts, so "¥" is styled as the label and "100" as the value. Text containing none of the
     * three is left as it is.
     */
    public static void applyLabelStyle(TextView textView) {
        String desc;
        String text = textView.getText().toString();
        // The currency symbol comes from the view's own context, so it follows whatever currency
        // setting CurrencyUtils reads for that context.
        String currencySymbol = CurrencyUtils.getCurrencySymbol(textView.getContext());
        if (text.contains(currencySymbol)) {
            desc = currencySymbol;
        } else if (text.contains(":")) {
            desc = ":";
        } else if (text.contains("：")) {
            desc = "：";
        } else {
            return;
        }
        styleSplitLabel(textView, desc);
    }

    public static void styleSplitLabel(TextView textView, String desc) {
        String text = textView.getText().toString();
        // desc is matched as literal text, and String.split drops trailing empty parts. Styling
        // happens only when the text splits into exactly two parts. For example, "Total:100"
        // becomes "Total:" and "100". Text that ends with the separator or contains it twice is
        // left unchanged.
        String[] split = text.split(Pattern.quote(desc));
        if (split.length == 2) {
            // The separator is appended back onto the first part, so the label keeps its colon or
            // symbol and only the text after it becomes the value part.
            ResourceUtils.setFormattedText(textView, true, split[0] + desc, split[1]);
        }
    }

    /**
     * An owner with no parallel-unit list places no restriction, so the method returns true. Once
     * a list exists, a unit missing from it counts as unavailable, and the first entry whose id
     * matches decides. The method expects getOwnerBizVO() to be non-null whenever an owner is
     * present.
     */
    public static boolean isUnitAvailableForDetail(DeliveryRemindDetailVO detailVO, long unitId) {
        if (detailVO.getOwnerVO() != null && !CollectionUtils.isListNullOrEmpty(detailVO.getOwnerVO().getOwnerBizVO().getParallUnitList())) {
            for (ProdUnitExtVO unitExtVO : detailVO.getOwnerVO().getOwnerBizVO().getParallUnitList()) {
                if (unitId == ParseUtils.unboxLong(unitExtVO.getUnitId())) {
                    return unitExtVO.isAvailable();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as isUnitAvailableForDetail, applied to an order's owner. No owner or an empty
     * list gives true, an unknown unit gives false, and otherwise the first matching entry's
     * availability is returned.
     */
    public static boolean isUnitAvailableForOrder(DeliveryRemindOrderVO deliveryVO, long unitId) {
        if (deliveryVO.getOwnerVO() != null && !CollectionUtils.isListNullOrEmpty(deliveryVO.getOwnerVO().getOwnerBizVO().getParallUnitList())) {
            for (ProdUnitExtVO unitExtVO : deliveryVO.getOwnerVO().getOwnerBizVO().getParallUnitList()) {
                if (unitId == ParseUtils.unboxLong(unitExtVO.getUnitId())) {
                    return unitExtVO.isAvailable();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as the two methods above, for an owner passed in directly. A null owner counts as
     * unrestricted and returns true.
     */
    public static boolean isUnitAvailableForOwner(OwnerVO ownerVO, long unitId) {
        if (ownerVO != null && !CollectionUtils.isListNullOrEmpty(ownerVO.getOwnerBizVO().getParallUnitList())) {
            for (ProdUnitExtVO unitExtVO : ownerVO.getOwnerBizVO().getParallUnitList()) {
                if (unitId == ParseUtils.unboxLong(unitExtVO.getUnitId())) {
                    return unitExtVO.isAvailable();
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Turns the detail's three display-quantity slots into order unit beans. A slot is used only
     * if its unit id is positive and the order's owner allows that unit. The delivered and current
     * quantities are looked up by unit id in the other two multi-unit beans, so they may come from
     * a different slot position in those beans. The result keeps slot order 1, 2, 3.
     */
    public static List<OrderParallelUnitVO> buildOrderParallelUnits(DeliveryRemindOrderVO delVO, DeliveryRemindDetailVO delDetailVO) {
        List<OrderParallelUnitVO> list = new ArrayList<>();
        ReportParallelMultiUnitVO unitVO = delDetailVO.getParallelMultiUnitDisplayQty();
        if (unitVO != null) {
            long unitId1 = unitVO.getParallelQtyUintId1();
            if (unitId1 > 0 && isUnitAvailableForOrder(delVO, unitId1)) {
                OrderParallelUnitVO unit = new OrderParallelUnitVO();
                unit.setUnitId(unitId1);
                // getParallelQtyByUnit returns "0" when the id is not found, which parses to zero.
                // The matching slot's quantity must be non-null, because String.valueOf turns null
                // into the text "null", which BigDecimal cannot parse.
                unit.setDisplayDeldQty(new BigDecimal(ReportUtil.getParallelQtyByUnit(unitId1, delDetailVO.getParallelMultiUnitDisplayDeldQty())));
                unit.setDisplayDelyQtyNow(new BigDecimal(ReportUtil.getParallelQtyByUnit(unitId1, delDetailVO.getParallelMultiUnitDisplayDelyQtyNow())));
                unit.setDisplayQty(unitVO.getParallelQty1());
                list.add(unit);
            }

            long unitId2 = unitVO.getParallelQtyUintId2();
            if (unitId2 > 0 && isUnitAvailableForOrder(delVO, unitId2)) {
                OrderParallelUnitVO unit = new OrderParallelUnitVO();
                unit.setUnitId(unitId2);
                unit.setDisplayDeldQty(new BigDecimal(ReportUtil.getParallelQtyByUnit(unitId2, delDetailVO.getParallelMultiUnitDisplayDeldQty())));
                unit.setDisplayDelyQtyNow(new BigDecimal(ReportUtil.getParallelQtyByUnit(unitId2, delDetailVO.getParallelMultiUnitDisplayDelyQtyNow())));
                unit.setDisplayQty(unitVO.getParallelQty2());
                list.add(unit);

            }

            long unitId3 = unitVO.getParallelQtyUintId3();
            if (unitId3 > 0 && isUnitAvailableForOrder(delVO, unitId3)) {
                OrderParallelUnitVO unit = new OrderParallelUnitVO();
                unit.setUnitId(unitId3);
                unit.setDisplayDeldQty(new BigDecimal(ReportUtil.getParallelQtyByUnit(unitId3, delDetailVO.getParallelMultiUnitDisplayDeldQty())));
                unit.setDisplayDelyQtyNow(new BigDecimal(ReportUtil.getParallelQtyByUnit(unitId3, delDetailVO.getParallelMultiUnitDisplayDelyQtyNow())));
                unit.setDisplayQty(unitVO.getParallelQty3());
                list.add(unit);
            }
        }
        return list;
    }

    /**
     * Derives the current carton count as the current quantity divided by the per-carton amount,
     * rounded HALF_UP to the owner's minimum quantity digits. For example, 25 divided by 12 with 2
     * digits gives 2.08. A digits setting that does not parse becomes scale 0, and a null or zero
     * per-carton amount sets the carton count to zero instead of dividing.
     */
    public static void updateCartonsNow(OwnerVO ownerVO, DeliveryRemindDetailVO deliveryRemindDetailVO) {
        if (ownerVO != null && deliveryRemindDetailVO != null) {
            int minDigits = parseIntSafe(ownerVO.getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
            final BigDecimal eachDelyCartonsNow = deliveryRemindDetailVO.getEachCarton();
            if (BigDecimalUtils.isNullOrZero(eachDelyCartonsNow)) {
                deliveryRemindDetailVO.setDelyQtyCartonsNow(BigDecimal.ZERO);
            } else {
                // getDelyQtyNow() must be non-null here, since BigDecimal.divide is called on it.
                deliveryRemindDetailVO.setDelyQtyCartonsNow(deliveryRemindDetailVO.getDelyQtyNow().divide(eachDelyCartonsNow, minDigits, RoundingMode.HALF_UP));
            }
            // The per-carton amount is copied to the current-delivery field even when it is zero
            // or null, so both fields always match after this call.
            deliveryRemindDetailVO.setDelyQtyEachCartonsNow(eachDelyCartonsNow);
        }
    }

    /**
     * WMS-plan counterpart of updateCartonsNow. It runs only for owners using carton delivery. For
     * example, a plan quantity of 30 with 12 per carton and 0 digits gives 3, because 2.5 rounds
     * up under HALF_UP.
     */
    public static void updateWmsCartons(OwnerVO ownerVO, DeliveryRemindDetailVO deliveryRemindDetailVO) {
        if (deliveryRemindDetailVO != null && ReportUtil.isCartonDeliveryOwner(ownerVO)) {
            int minDigits = parseIntSafe(ownerVO.getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
            final BigDecimal eachDelyCartonsNow = deliveryRemindDetailVO.getEachCarton();
            if (BigDecimalUtils.isNullOrZero(eachDelyCartonsNow)) {
                deliveryRemindDetailVO.setWmsPlanCartons(BigDecimal.ZERO);
            } else {
                deliveryRemindDetailVO.setWmsPlanCartons(deliveryRemindDetailVO.getWmsPlanQty().divide(eachDelyCartonsNow, minDigits, RoundingMode.HALF_UP));
            }
            deliveryRemindDetailVO.setWmsPlanEachCarton(eachDelyCartonsNow);
        }
    }

    /**
     * Packs up to three order units into the slots of one multi-unit bean, in list order. Any
     * units after the third are ignored. Each slot takes its alias from the order owner's unit
     * list, or an empty name when the unit is not listed. The quantity stored is the unit's
     * current delivery quantity. An empty or null list returns null rather than an empty bean.
     */
    public static ReportParallelMultiUnitVO toParallelMultiUnit(DeliveryRemindOrderVO orderVO, List<OrderParallelUnitVO> orderUnitVOS) {
        if (!CollectionUtils.isListNullOrEmpty(orderUnitVOS)) {
            List<ProdUnitExtVO> unitList = new ArrayList<>();
            if (orderVO != null && orderVO.getOwnerVO() != null) {
                unitList = orderVO.getOwnerVO().getOwnerBizVO().getParallUnitList();
            }
            // The owner's list getter may return null. Replacing it with an empty list lets
            // findUnitAlias fall through to its empty-name result.
            if (CollectionUtils.isListNullOrEmpty(unitList)) {
                unitList = new ArrayList<>();
            }
            ReportParallelMultiUnitVO multiUnitVO = new ReportParallelMultiUnitVO();
            for (int i = 0; i < orderUnitVOS.size(); i++) {
                OrderParallelUnitVO unit = orderUnitVOS.get(i);
                if (i == 0) {
                    multiUnitVO.setParallelQtyUintId1(unit.getUnitId());
                    multiUnitVO.setParallelQtyUintName1(findUnitAlias(unitList, unit.getUnitId()));
                    multiUnitVO.setParallelQty1(unit.getDisplayDelyQtyNow());
                } else if (i == 1) {
                    multiUnitVO.setParallelQtyUintId2(unit.getUnitId());
                    multiUnitVO.setParallelQtyUintName2(findUnitAlias(unitList, unit.getUnitId()));
                    multiUnitVO.setParallelQty2(unit.getDisplayDelyQtyNow());
                } else if (i == 2) {
                    multiUnitVO.setParallelQtyUintId3(unit.getUnitId());
                    multiUnitVO.setParallelQtyUintName3(findUnitAlias(unitList, unit.getUnitId()));
                    multiUnitVO.setParallelQty3(unit.getDisplayDelyQtyNow());
                }
            }
            return multiUnitVO;
        } else {
            return null;
        }
    }

    /**
     * Reverse of toParallelMultiUnit for report-order beans. Each slot with a positive id that the
     * order owner allows becomes one entry carrying the slot quantity as its current delivery
     * quantity. A null bean gives an empty list.
     */
    public static List<ReportOrderParallelUnitVO> toReportOrderUnits(DeliveryRemindOrderVO orderVO, ReportParallelMultiUnitVO mulitUnitVO) {
        List<ReportOrderParallelUnitVO> list = new ArrayList<>();
        if (mulitUnitVO != null) {
            if (mulitUnitVO.getParallelQtyUintId1() > 0 && isUnitAvailableForOrder(orderVO, mulitUnitVO.getParallelQtyUintId1())) {
                ReportOrderParallelUnitVO report = new ReportOrderParallelUnitVO();
                report.setUnitId(mulitUnitVO.getParallelQtyUintId1());
                report.setDelyQtyNow(mulitUnitVO.getParallelQty1());
                list.add(report);
            }

            if (mulitUnitVO.getParallelQtyUintId2() > 0 && isUnitAvailableForOrder(orderVO, mulitUnitVO.getParallelQtyUintId2())) {
                ReportOrderParallelUnitVO report = new ReportOrderParallelUnitVO();
                report.setUnitId(mulitUnitVO.getParallelQtyUintId2());
                report.setDelyQtyNow(mulitUnitVO.getParallelQty2());
                list.add(report);
            }

            if (mulitUnitVO.getParallelQtyUintId3() > 0 && isUnitAvailableForOrder(orderVO, mulitUnitVO.getParallelQtyUintId3())) {
                ReportOrderParallelUnitVO report = new ReportOrderParallelUnitVO();
                report.setUnitId(mulitUnitVO.getParallelQtyUintId3());
                report.setDelyQtyNow(mulitUnitVO.getParallelQty3());
                list.add(report);
            }
        }
        return list;
    }

    /**
     * Same slot-to-list conversion as toReportOrderUnits, but for a detail. Availability is
     * checked against the detail's owner, and the quantity goes into qty.
     */
    public static List<ReportParallelUnitVO> toReportParallelUnits(DeliveryRemindDetailVO deliveryVO, ReportParallelMultiUnitVO mulitUnitVO) {
        List<ReportParallelUnitVO> list = new ArrayList<>();
        if (mulitUnitVO != null) {
            if (mulitUnitVO.getParallelQtyUintId1() > 0 && isUnitAvailableForDetail(deliveryVO, mulitUnitVO.getParallelQtyUintId1())) {
                ReportParallelUnitVO report = new ReportParallelUnitVO();
                report.setUnitId(mulitUnitVO.getParallelQtyUintId1());
                report.setQty(mulitUnitVO.getParallelQty1());
                list.add(report);
            }

            if (mulitUnitVO.getParallelQtyUintId2() > 0 && isUnitAvailableForDetail(deliveryVO, mulitUnitVO.getParallelQtyUintId2())) {
                ReportParallelUnitVO report = new ReportParallelUnitVO();
                report.setUnitId(mulitUnitVO.getParallelQtyUintId2());
                report.setQty(mulitUnitVO.getParallelQty2());
                list.add(report);
            }

            if (mulitUnitVO.getParallelQtyUintId3() > 0 && isUnitAvailableForDetail(deliveryVO, mulitUnitVO.getParallelQtyUintId3())) {
                ReportParallelUnitVO report = new ReportParallelUnitVO();
                report.setUnitId(mulitUnitVO.getParallelQtyUintId3());
                report.setQty(mulitUnitVO.getParallelQty3());
                list.add(report);
            }
        }
        return list;
    }

    /**
     * Wraps the valuation unit and the current delivery quantity as a single-entry list. A null
     * detail returns an empty list.
     */
    public static List<ReportOrderParallelUnitVO> buildValuationUnit(DeliveryRemindDetailVO deliveryDetailVO) {
        List<ReportOrderParallelUnitVO> list = new ArrayList<>();
        if (deliveryDetailVO != null) {
            ReportOrderParallelUnitVO unitVO = new ReportOrderParallelUnitVO();
            unitVO.setUnitId(deliveryDetailVO.getValuationUnitId());
            unitVO.setDelyQtyNow(deliveryDetailVO.getDelyQtyNow());
            list.add(unitVO);
        }
        return list;
    }


    /**
     * A slot counts when its id is positive and its quantity is non-null and not zero. Negative
     * quantities therefore also return true. The test is identical to hasNonZeroParallelQty.
     */
    public static boolean hasPositiveParallelQty(ReportParallelMultiUnitVO parallelMultiUnitVO) {
        if (parallelMultiUnitVO != null) {
            if (parallelMultiUnitVO.getParallelQtyUintId1() > 0 && !BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty1())) {
                return true;
            }
            if (parallelMultiUnitVO.getParallelQtyUintId2() > 0 && !BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty2())) {
                return true;
            }
            if (parallelMultiUnitVO.getParallelQtyUintId3() > 0 && !BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty3())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a freshly built OwnerVO instead of null, so callers can chain getters without a null
     * check on the owner itself. The blank owner is not stored back on the detail.
     */
    public static OwnerVO ownerOrEmpty(DeliveryRemindDetailVO detailVO) {
        if (detailVO != null && detailVO.getOwnerVO() != null) {
            return detailVO.getOwnerVO();
        }
        return new OwnerVO();
    }

    public static OwnerVO ownerOrEmptyForOrder(DeliveryRemindOrderVO orderVO) {
        if (orderVO != null && orderVO.getOwnerVO() != null) {
            return orderVO.getOwnerVO();
        }
        return new OwnerVO();
    }

    /**
     * Needs both the parallel-unit flag and a non-empty unit list on the owner. Unlike
     * hasParallelUnitForOrder, it ignores the yards flag.
     */
    public static boolean hasParallelUnitEnabledOrder(DeliveryRemindOrderVO deliveryRemindOrderVO) {
        if (deliveryRemindOrderVO == null) {
            return false;
        } else if (deliveryRemindOrderVO.getOwnerVO() == null) {
            return false;
        } else {
            OwnerBizVO ownerBizVO = deliveryRemindOrderVO.getOwnerVO().getOwnerBizVO();
            return ownerBizVO.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(ownerBizVO.getParallUnitList());
        }
    }

    /**
     * Like hasParallelUnitEnabledOrder, but an owner with the yards flag set returns false even
     * when parallel units are configured.
     */
    public static boolean hasParallelUnitForOrder(DeliveryRemindOrderVO deliveryRemindOrderVO) {
        if (deliveryRemindOrderVO == null) {
            return false;
        } else if (deliveryRemindOrderVO.getOwnerVO() == null) {
            return false;
        } else {
            OwnerBizVO ownerBizVO = deliveryRemindOrderVO.getOwnerVO().getOwnerBizVO();
            return !ownerBizVO.isYardsFlag() && ownerBizVO.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(ownerBizVO.getParallUnitList());
        }
    }

    /**
     * A detail without an owner falls back to its own flag and returns true if any of its
     * display-quantity slots has a positive unit id. With an owner, only the owner's settings
     * count, and the yards flag must be off.
     */
    public static boolean hasParallelUnitForDetail(DeliveryRemindDetailVO detailVO) {
        if (detailVO == null) {
            return false;
        } else if (detailVO.getOwnerVO() == null) {
            ReportParallelMultiUnitVO mulitUnitVO = detailVO.getParallelMultiUnitDisplayQty();
            return detailVO.isParallUnitFlag() && mulitUnitVO != null && (mulitUnitVO.getParallelQtyUintId1() > 0 || mulitUnitVO.getParallelQtyUintId2() > 0 || mulitUnitVO.getParallelQtyUintId3() > 0);
        } else {
            OwnerBizVO ownerBizVO = detailVO.getOwnerVO().getOwnerBizVO();
            return !ownerBizVO.isYardsFlag() && ownerBizVO.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(ownerBizVO.getParallUnitList());
        }
    }

    /**
     * Same as hasParallelUnitForDetail, except that the owner branch does not check the yards
     * flag.
     */
    public static boolean hasParallelUnitEnabled(DeliveryRemindDetailVO detailVO) {
        if (detailVO == null) {
            return false;
        } else if (detailVO.getOwnerVO() == null) {
            ReportParallelMultiUnitVO mulitUnitVO = detailVO.getParallelMultiUnitDisplayQty();
            return detailVO.isParallUnitFlag() && mulitUnitVO != null && (mulitUnitVO.getParallelQtyUintId1() > 0 || mulitUnitVO.getParallelQtyUintId2() > 0 || mulitUnitVO.getParallelQtyUintId3() > 0);
        } else {
            OwnerBizVO ownerBizVO = detailVO.getOwnerVO().getOwnerBizVO();
            return ownerBizVO.isParallUnitFlag() && !CollectionUtils.isListNullOrEmpty(ownerBizVO.getParallUnitList());
        }
    }

    public static boolean hasNonZeroParallelQty(ReportParallelMultiUnitVO parallelMultiUnitVO) {
        if (parallelMultiUnitVO != null) {
            if (parallelMultiUnitVO.getParallelQtyUintId1() > 0 && !BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty1())) {
                return true;
            }

            if (parallelMultiUnitVO.getParallelQtyUintId2() > 0 && !BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty2())) {
                return true;
            }

            if (parallelMultiUnitVO.getParallelQtyUintId3() > 0 && !BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty3())) {
                return true;
            }

        }

        return false;
    }

    /**
     * Returns true as soon as one serial-number line still has a non-null, non-zero undelivered
     * quantity. detailVO itself must be non-null, because it is dereferenced before any check.
     */
    public static boolean hasUndeliveredSn(DeliveryRemindDetailVO detailVO) {
        List<DeliveryRemindSnDetailVO> snDetailVOList = detailVO.getDeliveryRemindSnDetailVOList();
        if (!CollectionUtils.isListNullOrEmpty(snDetailVOList)) {
            for (DeliveryRemindSnDetailVO snDetailVO : snDetailVOList) {
                if (!BigDecimalUtils.isNullOrZero(snDetailVO.getNoDeldQty())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSnManaged(DeliveryRemindDetailVO detailVO) {
        if (detailVO == null) {
            return false;
        } else if (detailVO.getOwnerVO() == null) {
            return false;
        } else {
            OwnerBizVO ownerBizVO = detailVO.getOwnerVO().getOwnerBizVO();
            return ownerBizVO.isSnManagerFlag();
        }
    }

    public static boolean isSnManagedOrder(DeliveryRemindOrderVO deliveryRemindOrderVO) {
        if (deliveryRemindOrderVO == null) {
            return false;
        } else if (deliveryRemindOrderVO.getOwnerVO() == null) {
            return false;
        } else {
            OwnerBizVO ownerBizVO = deliveryRemindOrderVO.getOwnerVO().getOwnerBizVO();
            return ownerBizVO.isSnManagerFlag();
        }
    }

    /**
     * Both the WMS warehouse flag and the sync mode "automaticModePlanInform" are required.
     * Comparing through the literal's equals means a null mode gives false. A non-null owner must
     * also carry a service bean.
     */
    public static boolean isWmsAutoPlan(OwnerVO owner) {
        if (owner == null) {
            return false;
        } else {
            OwnerMZServiceVO serviceVO = owner.getOwnerMZServiceVO();
            return serviceVO.isMzWmsHouseFlag() && "automaticModePlanInform".equals(serviceVO.getWmsSyncMode());
        }
    }

    /**
     * Adds a positive product warehouse id to the isWmsAutoPlan test. Because && short-circuits,
     * detailVO is read only when the first two conditions already hold.
     */
    public static boolean isWmsAutoPlanWithWh(OwnerVO owner, DeliveryRemindDetailVO detailVO) {
        if (owner == null) {
            return false;
        } else {
            OwnerMZServiceVO serviceVO = owner.getOwnerMZServiceVO();
            return serviceVO.isMzWmsHouseFlag() && "automaticModePlanInform".equals(serviceVO.getWmsSyncMode()) && detailVO.getProdWmsWHId() > 0;
        }
    }

    /**
     * Carton delivery needs the box flag together with the delivery type "cartonDelivery". Having
     * the box flag alone is not enough.
     */
    public static boolean isCartonDelivery(DeliveryRemindDetailVO detailVO) {
        if (detailVO == null) {
            return false;
        } else if (detailVO.getOwnerVO() == null) {
            return false;
        } else {
            OwnerItemVO ownerItemVO = detailVO.getOwnerVO().getOwnerItemVO();
            return ownerItemVO.isBoxFlag() && "cartonDelivery".equals(ownerItemVO.getDeliveryType());
        }
    }

    public static boolean isCartonDeliveryOrder(DeliveryRemindOrderVO deliveryRemindOrderVO) {
        if (deliveryRemindOrderVO == null) {
            return false;
        } else if (deliveryRemindOrderVO.getOwnerVO() == null) {
            return false;
        } else {
            OwnerItemVO ownerItemVO = deliveryRemindOrderVO.getOwnerVO().getOwnerItemVO();
            return ownerItemVO.isBoxFlag() && "cartonDelivery".equals(ownerItemVO.getDeliveryType());
        }
    }

    public static boolean isCartonDeliveryOwner(OwnerVO ownerVO) {
        if (ownerVO == null) {
            return false;
        } else {
            OwnerItemVO ownerItemVO = ownerVO.getOwnerItemVO();
            return ownerItemVO.isBoxFlag() && "cartonDelivery".equals(ownerItemVO.getDeliveryType());
        }
    }

    /**
     * For each selected serial number, finds the matching serial line already on the detail and
     * updates it in place. The returned list therefore holds the same objects as the detail's own
     * list. Serial numbers with no matching line are dropped.
     */
    public static List<DeliveryRemindSnDetailVO> toSnDetails(DeliveryRemindDetailVO detailVO, List<OrderDetailSnVO> detailSnVOList, OwnerVO ownerVO) {

        List<DeliveryRemindSnDetailVO> list = new ArrayList<>();
        if (!CollectionUtils.isListNullOrEmpty(detailSnVOList)) {
            for (OrderDetailSnVO snVO : detailSnVOList) {
                DeliveryRemindSnDetailVO detailSnVO = findSnDetail(snVO.getSnId(), detailVO);
                if (detailSnVO != null) {
                    // Undoes the mapping in toOrderSnList. In logistics mode the current quantity
                    // comes back from the current field. Otherwise the value that was sent out as
                    // the delivered quantity is what gets restored into delyQtyNow.
                    if (ownerVO != null && ownerVO.getOwnerBizVO().isLogisticsFlag()) {
                        detailSnVO.setDelyQtyNow(snVO.getDisplayDelyQtyNow());
                    } else {
                        detailSnVO.setDelyQtyNow(snVO.getDisplayDeldQty());
                    }
                    list.add(detailSnVO);
                }
            }
        }
        return list;
    }

    public static BigDecimal sumDelyQtyNow(DeliveryRemindDetailVO detailVO) {
        return sumDelyQty(detailVO.getDeliveryRemindSnDetailVOList());
    }

    /**
     * Sums the current delivery quantity of every line, and an empty or null list gives zero. Each
     * line's delyQtyNow must be non-null, because BigDecimal.add does not accept null.
     */
    public static BigDecimal sumDelyQty(List<DeliveryRemindSnDetailVO> list) {

        BigDecimal total = BigDecimal.ZERO;
        if (!CollectionUtils.isListNullOrEmpty(list)) {
            for (DeliveryRemindSnDetailVO vo : list) {
                total = total.add(vo.getDelyQtyNow());
            }
        }
        return total;
    }

    /**
     * Builds one order serial bean per serial line on the detail, carrying over id, sequence,
     * number and full quantity. A null detail or an empty list gives an empty result.
     */
    public static List<OrderDetailSnVO> toOrderSnList(DeliveryRemindDetailVO delDetailVO, OwnerVO ownerVO) {
        List<OrderDetailSnVO> snVOList = new ArrayList<>();
        if (delDetailVO != null && !CollectionUtils.isListNullOrEmpty(delDetailVO.getDeliveryRemindSnDetailVOList())) {
            for (DeliveryRemindSnDetailVO deliveryRemindSnDetailVO : delDetailVO.getDeliveryRemindSnDetailVOList()) {
                OrderDetailSnVO snVO = new OrderDetailSnVO();
                snVO.setSnId(deliveryRemindSnDetailVO.getId());
                snVO.setSequence(deliveryRemindSnDetailVO.getSequence());
                snVO.setSnNumber(deliveryRemindSnDetailVO.getSnNumber());
                snVO.setDisplayQty(deliveryRemindSnDetailVO.getQty());
                if (ownerVO != null && ownerVO.getOwnerBizVO().isLogisticsFlag()) {
                    // 开启物流模式
                    snVO.setDisplayDeldQty(deliveryRemindSnDetailVO.getDeldQty());
                    snVO.setDisplayDelyQtyNow(deliveryRemindSnDetailVO.getDelyQtyNow());
                } else {
                    // Without logistics mode, the serial screen receives the current quantity as
                    // the already-delivered value and zero as the current value. toSnDetails reads
                    // the delivered value back on return.
                    snVO.setDisplayDeldQty(deliveryRemindSnDetailVO.getDelyQtyNow());
                    snVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
                }
                snVOList.add(snVO);
            }
        }
        return snVOList;
    }

    /**
     * Builds report serial beans carrying only the current delivery quantity as qty. A null detail
     * or empty list gives an empty list.
     */
    public static List<ReportSnVO> toReportSnList(DeliveryRemindDetailVO delDetailVO) {
        List<ReportSnVO> snVOList = new ArrayList<>();
        if (delDetailVO != null && !CollectionUtils.isListNullOrEmpty(delDetailVO.getDeliveryRemindSnDetailVOList())) {
            for (DeliveryRemindSnDetailVO deliveryRemindSnDetailVO : delDetailVO.getDeliveryRemindSnDetailVOList()) {
                // 本次发货量为0的SN不获取
                if (BigDecimalUtils.isNullOrZero(deliveryRemindSnDetailVO.getDelyQtyNow())) {
                    continue;
                }
                ReportSnVO snVO = new ReportSnVO();
                snVO.setSnId(deliveryRemindSnDetailVO.getId());
                snVO.setSequence(deliveryRemindSnDetailVO.getSequence());
                snVO.setSnNumber(deliveryRemindSnDetailVO.getSnNumber());
                snVO.setQty(deliveryRemindSnDetailVO.getDelyQtyNow());
                snVOList.add(snVO);
            }
        }
        return snVOList;
    }

    /**
     * Builds a bare order detail whose totals are recomputed from the converted serial list.
     * Quantity, display quantity and local-use quantity all get the same summed value. The detail
     * must be non-null.
     */
    private static OrderDetailVO toOrderDetail(DeliveryRemindDetailVO delDetailVO, OwnerVO ownerVO) {
        OrderDetailVO detailVO = new OrderDetailVO();
        detailVO.setId(delDetailVO.getOrderDetailId());
        List<OrderDetailSnVO> snList = toOrderSnList(delDetailVO, ownerVO);
        detailVO.setSnList(snList);
        detailVO.setQty(SerialNumberHelper.sumDisplayQty(detailVO.getSnList()));
        detailVO.setDisplayQty(detailVO.getQty());
        detailVO.setLocalUseQty(detailVO.getQty());
        detailVO.setDisplayDeldQty(SerialNumberHelper.sumDisplayDeldQty(detailVO.getSnList()));
        detailVO.setDisplayDelyQtyNow(SerialNumberHelper.sumDisplayDelyQtyNow(detailVO.getSnList()));
        return detailVO;
    }

    /**
     * Prepares the serial selection screen. A null owner is replaced by the global
     * OwnerVO.getOwnerVO(). The owner's feature flags are copied into one OrderProductFlags extra,
     * together with the order type and the unit data from the detail.
     */
    public static Intent buildOrderIntent(boolean isSales, DeliveryRemindDetailVO delDetailVO, OwnerVO ownerVO) {
        OwnerVO usedOwnerVO = ownerVO;
        if (usedOwnerVO == null) {
            usedOwnerVO = OwnerVO.getOwnerVO();
        }
        OrderProductFlags orderProductFlags = new OrderProductFlags();
        orderProductFlags.setLogisticsFlag(usedOwnerVO.getOwnerBizVO().isLogisticsFlag());
        orderProductFlags.setSpecFlag(usedOwnerVO.getOwnerItemVO().isSpecFlag());
        orderProductFlags.setColorFlag(usedOwnerVO.getOwnerItemVO().isColorFlag());
        orderProductFlags.setUnitFlag(usedOwnerVO.getOwnerItemVO().isUnitFlag());
        orderProductFlags.setShelfLifeFlag(usedOwnerVO.getOwnerBizVO().isShelfLifeFlag());
        orderProductFlags.setWareHouseFlag(usedOwnerVO.getOwnerBizVO().isSeparateWareFlag());
        orderProductFlags.setSnManagerFlag(usedOwnerVO.getOwnerBizVO().isSnManagerFlag());
        orderProductFlags.setCustomDigitsFlag(usedOwnerVO.getOwnerBizVO().isCustomDigitsFlag());
        orderProductFlags.setCustomDigitsVO(usedOwnerVO.getOwnerBizVO().getCustomDigitsVO());
        orderProductFlags.setOwnerVO(usedOwnerVO);
        OrderDetailVO orderDetailVO = toOrderDetail(delDetailVO, usedOwnerVO);
        // The converted order detail is handed over through TransferStore rather than as an intent
        // extra. Building the intent therefore has this side effect even if it is never started,
        // and the started screen must take the detail from the store.
        TransferStore.getInstance(true).putData(orderDetailVO);
        Intent intent = new Intent();
        intent.putExtra("orderProductFlag", orderProductFlags);
        intent.putExtra("orderType", isSales ? "sales" : "purchase");
        intent.putExtra("isMultiUnit", delDetailVO.isMultiUnitFlag());
        intent.putExtra("unitName", delDetailVO.getUnitName());
        intent.putExtra("unitRate", delDetailVO.getUnitRate());
        // For a main-unit detail the main unit is its own unit name. Otherwise the parent unit
        // name is sent.
        intent.putExtra("mainUnit", delDetailVO.isMainUnitFlag() ? delDetailVO.getUnitName() : delDetailVO.getUnitParentName());
        // Logistics owners get selection mode 1 and all others mode 2. This follows the same
        // logistics split used by toOrderSnList.
        intent.putExtra("snSelectFlag", orderProductFlags.isLogisticsFlag() ? 1 : 2);

        return intent;
    }

    /**
     * Any failure gives 0L, whether the input is null, not a number, or too large for a long. For
     * example "12" gives 12 and "abc" gives 0.
     */
    public static Long parseLongSafe(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Builds the per-unit current quantities for an order detail. In yards mode without yards
     * lines, the undelivered multi-unit bean is used. In yards mode with lines, quantities are
     * summed per unit. Outside yards mode, the current multi-unit bean is used, but only when the
     * order owner has parallel units enabled. Every path with nothing to report ends in an empty
     * list, never null.
     */
    public static List<ReportOrderParallelUnitVO> getUndeliveredParallelUnits(DeliveryRemindOrderVO orderVO, DeliveryRemindDetailVO delDetailVO) {
        if (delDetailVO.isYardsFlag()) {
            // 按匹管理
            if (CollectionUtils.isListNullOrEmpty(delDetailVO.getDetailYards())) {
                // 无细码时取未发货的并行单位数量
                if (delDetailVO.getParallelMultiUnitDisplayNoDeldQty() != null) {
                    return toReportOrderUnits(orderVO, delDetailVO.getParallelMultiUnitDisplayNoDeldQty());
                }
            } else {
                // 按单位合并本次细码数量
                Map<String, BigDecimal> unitQuantityMap = new HashMap<>();
                for (OrderDetailYardsVO yardsVO : delDetailVO.getDetailYards()) {
                    if (yardsVO.getLogistics() && yardsVO.getLogisticsNow()) {
                        if (!CollectionUtils.isListNullOrEmpty(yardsVO.getParallelUnitList())) {
                            for (OrderParallelUnitYardsVO yardsUnit : yardsVO.getParallelUnitList()) {
                                // The unit id is used as a String map key and parsed back with
                                // parseLongSafe. Entries come out in HashMap order, which is not
                                // the yards order or the unit order.
                                String key = String.valueOf(yardsUnit.getUnitId());
                                BigDecimal amount = unitQuantityMap.get(key);
                                if (amount == null) {
                                    amount = BigDecimal.ZERO;
                                }
                                if (delDetailVO.getValuationUnitId() != yardsUnit.getUnitId()) {
                                    unitQuantityMap.put(key, amount.add(yardsVO.getCut() ? yardsUnit.getCutDetailQty() : yardsUnit.getYardsQty()));
                                } else {
                                    unitQuantityMap.put(key, amount.add(yardsVO.getQty()));
                                }
                            }
                        }
                    }
                }
                if (!unitQuantityMap.isEmpty()) {
                    List<ReportOrderParallelUnitVO> parallelUnitVOList = new ArrayList<>();
                    for (Map.Entry<String, BigDecimal> entry : unitQuantityMap.entrySet()) {
                        ReportOrderParallelUnitVO unitVO = new ReportOrderParallelUnitVO();
                        unitVO.setUnitId(parseLongSafe(entry.getKey()));
                        unitVO.setDelyQtyNow(entry.getValue());
                        parallelUnitVOList.add(unitVO);
                    }
                    return parallelUnitVOList;
                }
            }
        } else {
            if (hasParallelUnitEnabledOrder(orderVO)) {
                return toReportOrderUnits(orderVO, delDetailVO.getParallelMultiUnitDisplayDelyQtyNow());
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first serial line whose id equals the given one after unboxing both, or null
     * when there is no list or no match.
     */
    private static DeliveryRemindSnDetailVO findSnDetail(Long id, DeliveryRemindDetailVO detailVO) {
        if (!CollectionUtils.isListNullOrEmpty(detailVO.getDeliveryRemindSnDetailVOList())) {
            for (DeliveryRemindSnDetailVO snDetailVO : detailVO.getDeliveryRemindSnDetailVOList()) {
                if (ParseUtils.unboxLong(id) == ParseUtils.unboxLong(snDetailVO.getId())) {
                    return snDetailVO;
                }
            }
        }
        return null;
    }

    /**
     * Opens the quantity dialog for WMS auto-planning. It offers a delivery entry and a cloud-plan
     * entry, and only one of them is editable, chosen by isDeliveryEditQty. It does nothing unless
     * the owner is in WMS auto-plan mode and the detail has a warehouse id.
     */
    public static void openWmsQtyInput(final Activity activity, final boolean isSales, final boolean isDeliveryEditQty, final OwnerVO ownerVO, final DeliveryRemindDetailVO detailVO, final Runnable callback) {
        if (!isWmsAutoPlanWithWh(ownerVO, detailVO)) {
            return;
        }
        // Pushes the owner's digit settings into OrderProductUtil before the dialog is built. The
        // dialog's formatting then follows this owner until another call changes it.
        OrderProductUtil.applyCustomDigits(ownerVO.getOwnerBizVO().getCustomDigitsVO());
        // Dismisses a dialog still held from an earlier call so only one stays on screen. The
        // fresh listener below then refers to the new instance.
        if (qtyInputDialog != null) {
            qtyInputDialog.dismiss();
            qtyInputDialog = null;
        }

        // Seeds the current per-carton amount from the detail's per-carton value when it has never
        // been set.
        if (detailVO.getDelyQtyEachCartonsNowNoFmt() == null) {
            detailVO.setDelyQtyEachCartonsNow(detailVO.getEachCarton());
        }

        DeliveryByCartonDialog.DeliveryQtyListener listener = new DeliveryByCartonDialog.DeliveryQtyListener() {
            @Override
            public void submit(Map<String, OrderDetailProdDeliveryVO> data, int totalFlag, boolean typeCarton) {
                // Writes back only the entry that was editable. In delivery-edit mode that is the
                // current delivery quantity, otherwise the WMS plan quantity. An entry the dialog
                // returns as not editable is ignored.
                if (CollectionUtils.isMapNotEmpty(data)) {
                    if (isDeliveryEditQty) {
                        OrderDetailProdDeliveryVO bean = data.get("TYPE_INFO_DELIVERY");
                        if (bean != null && bean.ismEditEnable()) {
                            detailVO.setDelyQtyNow(bean.getDisplayQty());
                        }
                    } else {
                        OrderDetailProdDeliveryVO bean2 = data.get("TYPE_INFO_CLOUD");
                        if (bean2 != null && bean2.ismEditEnable()) {
                            detailVO.setWmsPlanQty(bean2.getDisplayQty());
                        }
                    }
                }
                // Clears the held dialog before the callback runs, so a callback that opens the
                // dialog again does not find a stale instance to dismiss.
                qtyInputDialog = null;
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onRefreshRequested() {
                // The remaining quantity is the fast undelivered quantity when editing delivery,
                // or the new display quantity minus the WMS fine quantity when editing the plan. A
                // negative result leaves the dialog unchanged.
                BigDecimal undeliveredQuantity;
                if (isDeliveryEditQty) {
                    undeliveredQuantity = detailVO.getFastNoDeldQty();
                } else {
                    undeliveredQuantity = detailVO.getDisplayQtyNew().subtract(detailVO.getWmsFineQty());
                }
                if (undeliveredQuantity.compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                // The carton count and per-carton fields are reset to zero, and only the loose
                // quantity is filled with the remaining amount.
                qtyInputDialog.setQuantities(BigDecimal.ZERO, BigDecimal.ZERO, undeliveredQuantity);
            }

            @Override
            public boolean isValidCartons(BigDecimal cartons) {
                // Both validators accept a value only when it has the same sign as the detail's
                // quantity, so positive and negative values cannot be mixed on one line.
                return OrderProductHelper.isSameSign(detailVO.getQty(), cartons);
            }

            @Override
            public boolean isValidDisplayQty(BigDecimal displayQty) {
                return OrderProductHelper.isSameSign(detailVO.getQty(), displayQty);
            }
        };
        // A digits setting that does not parse gives 0 decimal places in the dialog.
        int customDigit = parseIntSafe(ownerVO.getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
        qtyInputDialog = DeliveryByCartonDialog.create3();
        qtyInputDialog.setListener(listener);
        qtyInputDialog.setDecimalPlaces(customDigit);

        OrderDetailProdDeliveryVO deliveryBean = new OrderDetailProdDeliveryVO();
        // The delivery entry's editable flag equals isDeliveryEditQty and the cloud entry gets the
        // opposite, so exactly one of the two can be changed.
        deliveryBean.setDisplayQty(detailVO.getDelyQtyNow());
        deliveryBean.setType("TYPE_INFO_DELIVERY");
        deliveryBean.setmEditEnable(isDeliveryEditQty);

        OrderDetailProdDeliveryVO itemCloud = new OrderDetailProdDeliveryVO();
        itemCloud.setDisplayQty(detailVO.getWmsPlanQty());
        itemCloud.setType("TYPE_INFO_CLOUD");
        itemCloud.setmEditEnable(!isDeliveryEditQty);

        Map<String, OrderDetailProdDeliveryVO> map = new HashMap<>();
        map.put("TYPE_INFO_DELIVERY", deliveryBean);
        map.put("TYPE_INFO_CLOUD", itemCloud);

        // Custom carton labels are applied only when the owner enables custom box names. The
        // prefix depends on whether this is a sale or a purchase.
        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
            String title = getCartonTitleName(activity, ownerVO);
            String detail = getCartonDetailName(activity, ownerVO);
            String tip;
            if (isSales) {
                tip = activity.getString(R.string.custom_delivery_carton_prefix) + title;
            } else {
                tip = activity.getString(R.string.custom_receive_carton_prefix) + title;
            }
            qtyInputDialog.setCartonTitles(tip, detail, map);
        }
        // Here show3 receives false, while openCartonInput passes true for the same position. The
        // two WMS entries in this dialog carry no carton counts.
        qtyInputDialog.show3(activity, 102, isSales ? "sales" : "purchase", false, map);
    }

    /**
     * Opens the carton dialog for a detail. It returns at once unless the owner uses carton
     * delivery and the detail has a non-zero carton count. The dialog always has a delivery entry,
     * and it gets a cloud-plan entry as well when WMS auto-planning applies to this detail.
     */
    public static void openCartonInput(final Activity activity, final boolean isSales, final boolean isFast, final OwnerVO ownerVO, final DeliveryRemindDetailVO detailVO, final Runnable callback) {
        if (!isCartonDeliveryOwner(ownerVO)) {
            return;
        }
        if (BigDecimalUtils.isNullOrZero(detailVO.getCartons())) {
            return;
        }
        OrderProductUtil.applyCustomDigits(ownerVO.getOwnerBizVO().getCustomDigitsVO());

        if (qtyInputDialog != null) {
            qtyInputDialog.dismiss();
            qtyInputDialog = null;
        }
        // Both per-carton fields are seeded from the detail's per-carton value when unset. Without
        // this the dialog entries below would start with no per-carton amount.
        if (detailVO.getDelyQtyEachCartonsNowNoFmt() == null) {
            detailVO.setDelyQtyEachCartonsNow(detailVO.getEachCarton());
        }

        if (detailVO.getWmsPlanEachCartonNoFmt() == null) {
            detailVO.setWmsPlanEachCarton(detailVO.getEachCarton());
        }

        DeliveryByCartonDialog.DeliveryQtyListener listener = new DeliveryByCartonDialog.DeliveryQtyListener() {
            @Override
            public void submit(Map<String, OrderDetailProdDeliveryVO> data, int totalFlag, boolean typeCarton) {
                if (CollectionUtils.isMapNotEmpty(data)) {
                    // With a single entry in the result, the delivery cartons, per-carton amount
                    // and quantity are all copied whenever it is editable. With two entries,
                    // typeCarton decides whether the carton fields are copied or only the
                    // quantity.
                    if (data.size() == 1) {
                        OrderDetailProdDeliveryVO bean = data.get("TYPE_INFO_DELIVERY");
                        if (bean != null && bean.ismEditEnable()) {
                            detailVO.setDelyQtyCartonsNow(bean.getCartons());
                            detailVO.setDelyQtyEachCartonsNow(bean.getEachCarton());
                            detailVO.setDelyQtyNow(bean.getDisplayQty());
                        }
                    } else if (data.size() > 1) {
                        OrderDetailProdDeliveryVO bean = data.get("TYPE_INFO_DELIVERY");
                        if (bean != null && bean.ismEditEnable()){
                            if (typeCarton) {
                                detailVO.setDelyQtyCartonsNow(bean.getCartons());
                                detailVO.setDelyQtyEachCartonsNow(bean.getEachCarton());
                                detailVO.setDelyQtyNow(bean.getDisplayQty());
                            } else {
                                detailVO.setDelyQtyNow(bean.getDisplayQty());
                            }
                        }

                        OrderDetailProdDeliveryVO cloudDeliveryVO = data.get("TYPE_INFO_CLOUD");
                        if (cloudDeliveryVO != null&&cloudDeliveryVO.ismEditEnable()) {
                            if (typeCarton) {
                                detailVO.setWmsPlanCartons(cloudDeliveryVO.getCartons());
                                detailVO.setWmsPlanEachCarton(cloudDeliveryVO.getEachCarton());
                                detailVO.setWmsPlanQty(cloudDeliveryVO.getDisplayQty());
                            } else {
                                detailVO.setWmsPlanQty(cloudDeliveryVO.getDisplayQty());
                            }
                        }
                    }
                }
                qtyInputDialog = null;
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onRefreshRequested() {
                int customDigit = parseIntSafe(ownerVO.getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
                BigDecimal undeliveredQuantity;
                // The remaining quantity follows the same split as in openWmsQtyInput, but the
                // choice depends on whether WMS auto-planning applies instead of on a flag. The
                // carton count is the remaining amount divided by the per-carton amount at the
                // owner's digits, HALF_UP. For example, 30 and 12 at 0 digits gives 3. A zero or
                // null per-carton amount leaves the count at zero.
                if (!isWmsAutoPlanWithWh(ownerVO, detailVO)) {
                    undeliveredQuantity = detailVO.getFastNoDeldQty();
                } else {
                    undeliveredQuantity = detailVO.getDisplayQtyNew().subtract(detailVO.getWmsFineQty());
                }
                BigDecimal carton = BigDecimal.ZERO;
                BigDecimal eachCarton = detailVO.getEachCarton();
                if (undeliveredQuantity.compareTo(BigDecimal.ZERO) < 0) {
                    return;
                }
                if (!BigDecimalUtils.isNullOrZero(eachCarton)) {
                    carton = undeliveredQuantity.divide(eachCarton, customDigit, RoundingMode.HALF_UP);
                }
                qtyInputDialog.setQuantities(carton, eachCarton, undeliveredQuantity);
            }

            @Override
            public boolean isValidCartons(BigDecimal cartons) {
                return OrderProductHelper.isSameSign(detailVO.getQty(), cartons);
            }

            @Override
            public boolean isValidDisplayQty(BigDecimal displayQty) {
                return OrderProductHelper.isSameSign(detailVO.getQty(), displayQty);
            }
        };

        int qtyMinDigits = parseIntSafe(ownerVO.getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits());
        qtyInputDialog = DeliveryByCartonDialog.create3();
        qtyInputDialog.setListener(listener);
        qtyInputDialog.setDecimalPlaces(qtyMinDigits);
        Map<String, OrderDetailProdDeliveryVO> map = new HashMap<>();
        OrderDetailProdDeliveryVO item = new OrderDetailProdDeliveryVO();
        item.setCartons(detailVO.getDelyQtyCartonsNow());
        item.setEachCarton(detailVO.getDelyQtyEachCartonsNow());
        item.setDisplayQty(detailVO.getDelyQtyNow());
        item.setType("TYPE_INFO_DELIVERY");
        item.setmEditEnable(true);
        map.put("TYPE_INFO_DELIVERY", item);

        // Under WMS auto-planning, the delivery entry is editable only when isFast is set, and the
        // plan entry only when it is not. Without WMS the delivery entry stays editable.
        if (isWmsAutoPlanWithWh(ownerVO, detailVO)) {
            item.setmEditEnable(isFast);//编辑标签判断
            OrderDetailProdDeliveryVO itemCloud = new OrderDetailProdDeliveryVO();
            itemCloud.setCartons(detailVO.getWmsPlanCartons());
            itemCloud.setEachCarton(detailVO.getWmsPlanEachCarton());
            itemCloud.setDisplayQty(detailVO.getWmsPlanQty());
            itemCloud.setType("TYPE_INFO_CLOUD");
            itemCloud.setmEditEnable(!isFast);
            map.put("TYPE_INFO_CLOUD", itemCloud);
        }

        if (ownerVO.getOwnerItemVO().isBoxCustFlag()) {
            String title = getCartonTitleName(activity, ownerVO);
            String detail = getCartonDetailName(activity, ownerVO);
            String tip;
            if (isSales) {
                tip = activity.getString(R.string.custom_delivery_carton_prefix) + title;
            } else {
                tip = activity.getString(R.string.custom_receive_carton_prefix) + title;
            }
            qtyInputDialog.setCartonTitles(tip, detail, map);
        }

        qtyInputDialog.show3(activity, 102, isSales ? "sales" : "purchase", true, map);
    }

    /**
     * Returns the default total-box label unless the owner has both the box flag and custom box
     * names enabled and has a non-empty custom title.
     */
    public static String getCartonTitleName(Activity activity, OwnerVO ownerVO) {
        String title = activity.getString(R.string.str_total_box);
        // 开启箱自定义
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            if (ownerVO.getOwnerItemVO().isBoxCustFlag() && !TextUtils.isEmpty(ownerVO.getOwnerItemVO().getTittltNameCn())) {
                title = ownerVO.getOwnerItemVO().getTittltNameCn();
            }
        }
        return title;
    }

    /**
     * Same rule as getCartonTitleName, applied to the per-carton detail label.
     */
    public static String getCartonDetailName(Activity activity, OwnerVO ownerVO) {
        String detail = activity.getString(R.string.every_boxsum);
        // 开启箱自定义
        if (ownerVO.getOwnerItemVO().isBoxFlag()) {
            if (ownerVO.getOwnerItemVO().isBoxCustFlag() && !TextUtils.isEmpty(ownerVO.getOwnerItemVO().getDetailNameCn())) {
                detail = ownerVO.getOwnerItemVO().getDetailNameCn();
            }
        }
        return detail;
    }

    /**
     * Starts the parallel-unit quantity screen for a detail and stores the returned quantities as
     * the detail's current multi-unit values. The callback runs only after a successful result
     * that carries a detail.
     */
    public static void openParallelUnitInput(final Activity activity, final OwnerVO _ownerVO, final DeliveryRemindDetailVO detailVO, final boolean isSales, final Runnable callback) {
        final OwnerVO ownerVO = _ownerVO == null ? OwnerVO.getOwnerVO() : _ownerVO;
        // The digit settings are copied through serialization before forcing four minimum quantity
        // digits. This keeps the owner's own settings object unchanged.
        CustomDigitsVO digits = (CustomDigitsVO) SerializeUtils.copyBySerialization(ownerVO.getOwnerBizVO().getCustomDigitsVO());
        digits.setQtyMinDigits("4");
        YCDecimalFormat decimalFormat = YCDecimalFormat.newInstance();
        decimalFormat
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(digits);

        Intent intent = new Intent();
        intent.setClass(activity, ParallelUnitQtyInputActivity.class);
        intent.putExtra("EXTRA_QTY_TYPE", isSales ? 1 : 2);
        intent.putExtra("EXTRA_IS_DELIVERY_RECEIVE_NOW", true);
        intent.putExtra("EXTRA_ORDER_DETAIL", ParallelUnitUtil.buildDeliveryDetail(ownerVO, detailVO, decimalFormat));
        SerializableMap parallelUnitMap = new SerializableMap();
        // Unit aliases come from the owner passed in, or from the global OwnerVO when none is given.
        final List<ProdUnitExtVO> unitVOList = ownerVO.getOwnerBizVO().getParallUnitList();
        parallelUnitMap.setMap(ParallelUnitUtil.buildUnitMapWithAlias(unitVOList));
        intent.putExtra("EXTRA_PARALLEL_UNIT_MAP", parallelUnitMap);
        ActivityResultHelper.of(activity).startActivityForResult(intent, 1111, new ActivityResultHelper.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // A cancelled screen may return no data intent. That case, and any result other
                // than RESULT_OK for request 1111, leaves the detail as it was.
                if (data == null) {
                    return;
                }
                if (1111 == requestCode && resultCode == Activity.RESULT_OK) {
                    OrderDetailVO orderDetailVO = (OrderDetailVO) data.getSerializableExtra("EXTRA_ORDER_DETAIL");
                    if (orderDetailVO != null) {
                        ReportParallelMultiUnitVO multiUnitVO = new ReportParallelMultiUnitVO();
                        List<OrderParallelUnitVO> parallelUnitList = orderDetailVO.getParallelUnitList();
                        // The first three returned units fill slots 1 to 3 in order, with names
                        // looked up in the unit list captured at launch. Any further units are
                        // ignored.
                        for (int i = 0; i < parallelUnitList.size(); i++) {
                            OrderParallelUnitVO unitVO = parallelUnitList.get(i);
                            if (i == 0) {
                                multiUnitVO.setParallelQtyUintId1(unitVO.getUnitId());
                                multiUnitVO.setParallelQtyUintName1(findUnitAlias(unitVOList, unitVO.getUnitId()));
                                multiUnitVO.setParallelQty1(unitVO.getDisplayDelyQtyNow());
                            }
                            if (i == 1) {
                                multiUnitVO.setParallelQtyUintId2(unitVO.getUnitId());
                                multiUnitVO.setParallelQtyUintName2(findUnitAlias(unitVOList, unitVO.getUnitId()));
                                multiUnitVO.setParallelQty2(unitVO.getDisplayDelyQtyNow());
                            }
                            if (i == 2) {
                                multiUnitVO.setParallelQtyUintId3(unitVO.getUnitId());
                                multiUnitVO.setParallelQtyUintName3(findUnitAlias(unitVOList, unitVO.getUnitId()));
                                multiUnitVO.setParallelQty3(unitVO.getDisplayDelyQtyNow());
                            }
                        }
                        detailVO.setParallelMultiUnitDisplayDelyQtyNow(multiUnitVO);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the alias of the first unit with a matching id, or an empty string when the list is
     * empty, null or has no match.
     */
    private static String findUnitAlias(List<ProdUnitExtVO> unitList, long unitId) {
        if (!CollectionUtils.isListNullOrEmpty(unitList)) {
            for (ProdUnitExtVO extVO : unitList) {
                if (unitId == ParseUtils.unboxLong(extVO.getUnitId())) {
                    return extVO.getAliasName();
                }
            }
        }
        return "";
    }

    /**
     * Converts each type's id with String.valueOf, keeping list order. A null list gives an empty
     * list.
     */
    public static List<String> idsOfProdTypes(List<ProdTypeVO> list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (ProdTypeVO vo : list) {
                ids.add(String.valueOf(vo.getId()));
            }
        }

        return ids;
    }

    /**
     * Turns the foreground colour spans of a view's text white. For ThousandsTextView it also
     * registers a replacer so every ForegroundColorSpan rendered later is swapped for white. Each
     * call registers one more replacer.
     */
    public static void clearForegroundColor(TextView textView) {
        CharSequence charSequence = textView.getText();
        if (textView instanceof ThousandsTextView) {
            charSequence = ((ThousandsTextView) textView).getDisplayText();
            ((ThousandsTextView) textView).addReplacer(new ThousandsTextView.SpanReplacer<ForegroundColorSpan>() {
                @Override
                public ForegroundColorSpan replace(Object span, int[] spec) {
                    return new ForegroundColorSpan(Color.WHITE);
                }

                @Override
                public boolean matches(Object span) {
                    return span instanceof ForegroundColorSpan;
                }
            });
        }

        // Only SpannedString text is changed here. Only the first ForegroundColorSpan in the
        // internal span array is replaced, in place, so it keeps its range, and the text is set
        // again so the view redraws.
        if (charSequence instanceof SpannedString) {
            SpannedString spannedString = (SpannedString) charSequence;
            Object[] spans = getSpanArray(spannedString);
            if (spans == null) {
                return;
            }
            for (int i = 0; i < spans.length; i++) {
                if (spans[i] instanceof ForegroundColorSpan) {
                    spans[i] = new ForegroundColorSpan(Color.WHITE);
                    textView.setText(spannedString);
                    return;
                }
            }
        }
    }

    /**
     * Reads the private span array of the platform superclass by reflection. If that field is
     * missing or not accessible, the method returns null and clearForegroundColor changes nothing.
     */
    private static Object[] getSpanArray(SpannedString spannedText) {
        try {
            //父类的字段，找到父类字段名mSpans
            Field fields = spannedText.getClass().getSuperclass().getDeclaredField("mSpans");
            fields.setAccessible(true);
            Object[] spans = (Object[]) fields.get(spannedText);
            return spans;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Marks every inner entry with flag 1 as rich, which is the plain value kind built by
     * toSingleDisplay. Flags are only ever set to true here, never cleared.
     */
    public static void markRichFlagEntities(List<ThousandsEntity> entities) {
        if (!CollectionUtils.isListNullOrEmpty(entities)) {
            for (ThousandsEntity entity : entities) {
                if (!CollectionUtils.isListNullOrEmpty(entity.sourceData)) {
                    for (ThousandsEntity.InnerTData data : entity.getSourceData()) {
                        if (data.Flag == 1)
                            data.isRichFlag = true;
                    }
                }
            }
        }
    }

    /**
     * Runs the same flag-1 marking as markRichFlagEntities on a single entity. A null entity is
     * ignored.
     */
    public static void markRichFlagSingle(ThousandsEntity entity) {
        if (entity == null) {
            return;
        }
        List<ThousandsEntity> entities = Collections.singletonList(entity);
        if (!CollectionUtils.isListNullOrEmpty(entities)) {
            for (ThousandsEntity e : entities) {
                if (!CollectionUtils.isListNullOrEmpty(e.sourceData)) {
                    for (ThousandsEntity.InnerTData data : e.getSourceData()) {
                        if (data.Flag == 1)
                            data.isRichFlag = true;
                    }
                }
            }
        }
    }

    /**
     * Returns null when parsing fails for any reason, including a null string. When
     * compactDateFormat is passed, the shared formatter is used.
     */
    public static Date parseDateSafe(SimpleDateFormat format, String dateStr) {
        try {
            return format.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives 0 for null, empty or non-integer text. For example "2" gives 2 and "2.5" gives 0.
     * Quantity digit settings go through this, so a bad setting means scale 0.
     */
    public static int parseIntSafe(String intStr) {
        try {
            return Integer.parseInt(intStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same as parseIntSafe, but the caller chooses the fallback value.
     */
    public static int parseIntOrDefault(String intStr, int defaultValue) {
        try {
            return Integer.parseInt(intStr);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * detailVO is dereferenced only when the owner uses carton delivery, because &&
     * short-circuits.
     */
    public static boolean hasCartons(OwnerVO owner, DeliveryRemindDetailVO detailVO) {
        return isCartonDeliveryOwner(owner) && !BigDecimalUtils.isNullOrZero(detailVO.getCartons());
    }

    /**
     * Searches slots 1, 2 and 3 in that order for the unit id and returns the first matching
     * quantity as text. When nothing matches, or the bean is null, it returns "0".
     */
    public static String getParallelQtyByUnit(long id, ReportParallelMultiUnitVO unitVO) {
        if (unitVO != null) {
            if (id == unitVO.getParallelQtyUintId1()) {
                return String.valueOf(unitVO.getParallelQty1());
            } else if (id == unitVO.getParallelQtyUintId2()) {
                return String.valueOf(unitVO.getParallelQty2());
            } else if (id == unitVO.getParallelQtyUintId3()) {
                return String.valueOf(unitVO.getParallelQty3());
            }
        }
        return String.valueOf(0);
    }

    /**
     * @param fillLayout 要处理的布局
     * @param labelKey   需要样式处理的字段
     */
    public static void styleFillLabel(CustomFillLayout fillLayout, String labelKey) {
        // 找到每个FillItem,给每个FillItem的label和value分别样式处理
        for (int i = 0; i < fillLayout.getChildCount(); i++) {
            // Scans each LinearLayout child of the layout, then each TextView inside it. The first
            // text starting with labelKey is split into that key and the rest, and the method then
            // returns, so at most one item is styled. For example "Qty:5" with key "Qty:" becomes
            // "Qty:" and "5".
            View view = fillLayout.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout fillItem = (LinearLayout) view;
                for (int j = 0; j < fillItem.getChildCount(); j++) {
                    View chirldItem = fillItem.getChildAt(j);
                    if (chirldItem instanceof TextView) {
                        TextView textView = (TextView) chirldItem;
                        String fillText = textView.getText().toString();
                        if (fillText.startsWith(labelKey)) {
                            // replace removes every occurrence of labelKey, not only the leading
                            // one, so a key that repeats later in the value also disappears from
                            // the value part.
                            ResourceUtils.setFormattedText(textView, true, labelKey, fillText.replace(labelKey, ""));
                            return;
                        }
                    }
                }
            }

        }
    }

    /**
     * Collects each digit, minus sign and dot as a separate one-character keyword, in text order.
     * For "A-12.5" the keywords are "-", "1", "2", ".", "5", and highlightMatches then finds them
     * one after another.
     */
    public static void highlightDigits(TextView textView) {
        String text = textView.getText().toString();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            String string = String.valueOf(text.charAt(i));
            if (TextUtils.isDigitsOnly(string) || "-".equals(string) || ".".equals(string)) strings.add(string);
        }
        if (!strings.isEmpty()) ReportUtil.highlightMatches(textView, strings.toArray(new String[0]));
    }

    /**
     * Turns the view's text into a format pattern with one numbered placeholder per matched
     * keyword, then sets it through ResourceUtils with the matched parts as arguments. For
     * thousands-formatted views it works on the displayed text and reformats the keywords to
     * match.
     */
    public static void highlightMatches(TextView textView, String... keywords) {
        String amountString = textView.getText().toString();
        if (textView instanceof ThousandsTextView) {
            if (((ThousandsTextView) textView).isNeedThousands()) {
                amountString = ((ThousandsTextView) textView).getDisplayText().toString();
                // 将keyword格式化
                if (keywords != null) {
                    for (int i = 0; i < keywords.length; i++) {
                        // The caller's keyword array is overwritten with the reformatted keywords.
                        keywords[i] = ThousandsFormatUtils.formatNumbersInText(textView.getContext(), keywords[i], -1);
                    }
                }
            }
        }

        List<String> list = new ArrayList<>();

        int index = 0;
        int startIndex = 0;

        // Each keyword is searched for starting where the previous match ended, so keywords must
        // be given in text order. A keyword that is not found is skipped and does not move the
        // search position.
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];

            startIndex = amountString.indexOf(keyword, index);

            if (startIndex >= 0) {
                list.add(amountString.substring(index, startIndex));
                index = keyword.length() + startIndex;
                list.add("start==|" + amountString.substring(startIndex, keyword.length() + startIndex));
            }
        }
        // Text after the last match is always kept.
        list.add(amountString.substring(index));

        // For "Total 12 of 30" with keywords "12" and "30", the pattern becomes "Total %1$s of
        // %2$s" and the values are that pattern followed by "12" and "30".
        int startCount = 1;
        StringBuffer ss = new StringBuffer();
        for (String s : list) {
            if (s.startsWith("start==|")) {
                ss.append("%" + startCount + "$s");// 将list转换为format字符串
                startCount++;
            } else {
                ss.append(s);
            }
        }

        // Slot 0 holds the pattern and slots 1 to n hold the matched texts, so the array length
        // equals the final startCount.
        String[] values = new String[startCount];
        values[0] = ss.toString();

        int valueIndex = 1;
        for (String s : list) {
            if (s.startsWith("start==|")) values[valueIndex++] = s.substring("start==|".length());
        }

        ResourceUtils.setFormattedText(textView, true, values);
    }

    /**
     * Applies only when the owner's contrast-colour flag is on, and otherwise returns the number
     * unchanged. Left and right together give the unit name prefixed to the number, for example
     * "Red" and "12" give "Red12", or an empty string when the number is empty. Left alone keeps
     * the number. Right alone gives the unit name, or an empty string when there is none. Neither
     * gives an empty string.
     */
    public static String applyContrastColor(String numberStr, String unitName, boolean isLeft, boolean isRight) {
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
            if (isLeft) {
                if (isRight) {
                    if (!TextUtils.isEmpty(numberStr)) numberStr = (TextUtils.isEmpty(unitName) ? "" : unitName) + numberStr;
                    else numberStr = "";
                }
            } else {
                if (isRight && !TextUtils.isEmpty(unitName)) numberStr = unitName;
                else numberStr = "";
            }
        }
        return numberStr;
    }

    public static void setSumStatement(ReportOrderVO mSumStatement) {
        ReportUtil.sumStatement = mSumStatement;
    }

    /**
     * The key stays in force for every later formatQtyWithUnit, buildParallelDisplay and
     * buildDisplayQty call until it is set again.
     */
    public static void setReportItemKey(String mReportItemKey) {
        ReportUtil.reportItemKey = mReportItemKey;
    }

    public static void setPlainMode(boolean mPlainMode) {
        ReportUtil.plainMode = mPlainMode;
    }

    /**
     * Combines the plain quantity text with the parallel-unit text and stores the resulting
     * entities in lastDisplay. A quantity of "0" counts as empty, and a parallel text of "0"
     * counts as no parallel text. With the owner's parallel flag on, the parallel part comes
     * first, and with it off the plain quantity comes first. For example, with the flag on, "5"
     * and "2box" give "2box5".
     */
    public static String buildDisplayQty(Context context, String qty, ReportParallelMultiUnitVO parallelMultiUnitVO) {
        DisplayValue displayValue = new DisplayValue();
        List<ThousandsEntity.InnerTData> entityList = new ArrayList<>();
        boolean parallUnitFlag = PrintDataManager.getInstance().getOwnerInfoWithContext(context).getOwnerBizVO().isParallUnitFlag();
        String parallelQty;
        if (parallelMultiUnitVO != null) {
            // Passing isDisplayQty as true makes buildParallelDisplay always store its parallel
            // entities in lastDisplay. The branches below read lastDisplay only when parallelQty
            // is non-empty, which means this call has just refreshed it.
            parallelQty = buildParallelDisplay(qty, parallelMultiUnitVO, parallUnitFlag, false, true, false);
        } else {
            parallelQty = "";
        }
        if (parallUnitFlag) {
            if (TextUtils.isEmpty(parallelQty)) {
                if (!TextUtils.isEmpty(qty)) {
                    entityList = plainMode ? toSingleDisplay(qty, "") : buildDisplayList(true, qty, "");
                } else {
                    qty = "";
                }
            } else {
                if ("0".equals(qty)) {
                    qty = "";
                }
                if ("0".equals(parallelQty)) {
                    if (!TextUtils.isEmpty(qty)) {
                        entityList = plainMode ? toSingleDisplay(qty, "") : buildDisplayList(true, qty, "");
                    } else {
                        qty = "";
                    }
                } else {
                    // This takes the list object held by lastDisplay itself, so adding the
                    // quantity entries below also extends that list.
                    entityList = lastDisplay.getEntities();
                    if (TextUtils.isEmpty(qty)) {
                        qty = parallelQty;
                    } else {
                        // 并行单位数量在前
                        String combined = parallelQty + qty;
                        entityList.addAll(toSingleDisplay(qty, ""));
                        qty = combined;
                    }
                }
            }
        } else if (TextUtils.isEmpty(parallelQty)) {
            if (!TextUtils.isEmpty(qty)) {
                entityList = plainMode ? toSingleDisplay(qty, "") : buildDisplayList(true, qty, "");
            } else {
                qty = "";
            }
        } else {
            if ("0".equals(qty)) {
                qty = "";
            }
            if ("0".equals(parallelQty)) {
                if (!TextUtils.isEmpty(qty)) {
                    entityList = plainMode ? toSingleDisplay(qty, "") : buildDisplayList(true, qty, "");
                } else {
                    qty = "";
                }
            } else if (TextUtils.isEmpty(qty)) {
                entityList.addAll(lastDisplay.getEntities());
                qty = parallelQty;
            } else {
                // 数量在前，并行单位数量在后
                String combined = qty + parallelQty;
                entityList = toSingleDisplay(qty, "");
                entityList.addAll(lastDisplay.getEntities());
                qty = combined;
            }
        }
        // An empty result falls back to "0", or to "0.00" for the three amount keys, and that
        // fallback also becomes lastDisplay.
        if (TextUtils.isEmpty(qty)) {
            if (!"invTotalPriceBegin".equals(reportItemKey) && !"lossAmt".equals(reportItemKey) && !"invTotalPriceEnd".equals(reportItemKey)) {
                displayValue.setText("0");
                displayValue.setEntities(toSingleDisplay("0", ""));
                lastDisplay = displayValue;
                return "0";
            }
            displayValue.setText("0.00");
            displayValue.setEntities(toSingleDisplay("0.00", ""));
            lastDisplay = displayValue;
            return "0.00";
        }
        displayValue.setText(qty);
        displayValue.setEntities(entityList);
        lastDisplay = displayValue;
        return qty;
    }

    /**
     * Builds the parallel text by joining the three formatted slots, and separately builds a plain
     * single value from qty. It then decides which one to return and store in lastDisplay. A null
     * multi-unit bean always gives the plain quantity.
     */
    public static String buildParallelDisplay(String qty, ReportParallelMultiUnitVO parallelMultiUnitVO, boolean isParallelUnitEnabled, boolean isSingleDisplay, boolean isDisplayQty, boolean isClickable) {
        DisplayValue displayValue = new DisplayValue();
        DisplayValue singleValue = new DisplayValue();
        singleValue.setText(qty);
        singleValue.setEntities(buildDisplayList(true, qty, ""));

        String lastParallelQty = "";
        if (parallelMultiUnitVO != null) {
            StringBuilder builder = new StringBuilder();
            List<ThousandsEntity.InnerTData> entityList = new ArrayList<>();
            List<ThousandsEntity.InnerTData> parallelEntityList = new ArrayList<>();
            List<ThousandsEntity.InnerTData> parallelEntityList2 = new ArrayList<>();
            List<ThousandsEntity.InnerTData> parallelEntityList3 = new ArrayList<>();

            if (parallelMultiUnitVO.getParallelQty1() != null) {
                // formatQtyWithUnit is called twice per slot, once for the text and once for the
                // entities. Both calls read reportItemKey, so they yield the same formatting.
                builder.append(formatQtyWithUnit(parallelMultiUnitVO.getParallelQty1(), parallelMultiUnitVO.getParallelQtyUintName1(), false).getText());
                parallelEntityList = formatQtyWithUnit(parallelMultiUnitVO.getParallelQty1(), parallelMultiUnitVO.getParallelQtyUintName1(), false).getEntities();
            }

            if (parallelMultiUnitVO.getParallelQty2() != null) {
                builder.append(formatQtyWithUnit(parallelMultiUnitVO.getParallelQty2(), parallelMultiUnitVO.getParallelQtyUintName2(), false).getText());
                parallelEntityList2 = formatQtyWithUnit(parallelMultiUnitVO.getParallelQty2(), parallelMultiUnitVO.getParallelQtyUintName2(), false).getEntities();
            }

            if (parallelMultiUnitVO.getParallelQty3() != null) {
                builder.append(formatQtyWithUnit(parallelMultiUnitVO.getParallelQty3(), parallelMultiUnitVO.getParallelQtyUintName3(), false).getText());
                parallelEntityList3 = formatQtyWithUnit(parallelMultiUnitVO.getParallelQty3(), parallelMultiUnitVO.getParallelQtyUintName3(), false).getEntities();
            }

            if (("invAvePriceBegin".equals(reportItemKey) || "invAvePriceEnd".equals(reportItemKey))) {
                entityList.addAll(parallelEntityList);
                entityList.addAll(parallelEntityList2);
                entityList.addAll(parallelEntityList3);
            } else {
                // Outside the average-price keys, the text becomes "0" with one plain entry only
                // when all three slots are non-null and zero. A null slot therefore prevents this
                // "0" fallback, and the text can stay empty.
                if (!(parallelMultiUnitVO.getParallelQty1() != null && BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty1()) &&
                        parallelMultiUnitVO.getParallelQty2() != null && BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty2()) &&
                        parallelMultiUnitVO.getParallelQty3() != null && BigDecimalUtils.isNullOrZero(parallelMultiUnitVO.getParallelQty3()))) {
                    entityList.addAll(parallelEntityList);
                    entityList.addAll(parallelEntityList2);
                    entityList.addAll(parallelEntityList3);
                } else {
                    builder = new StringBuilder("0");
                    entityList.add(new ThousandsEntity.InnerTData("0", 1));
                }
            }
            lastParallelQty = builder.toString();
            displayValue.setText(lastParallelQty);
            displayValue.setEntities(entityList);
            if (isDisplayQty) {
                lastDisplay = displayValue;
                return lastParallelQty;
            } else if (!isClickable) {
                // This condition reduces to "parallel units enabled and not single display".
                // Clickable callers below only need the enabled flag.
                if (isParallelUnitEnabled && (!isParallelUnitEnabled || !isSingleDisplay)) {
                    lastDisplay = displayValue;
                    return lastParallelQty;
                } else {
                    lastDisplay = singleValue;
                    return qty;
                }
            } else {
                if (isParallelUnitEnabled) {
                    lastDisplay = displayValue;
                    return lastParallelQty;
                } else {
                    lastDisplay = singleValue;
                    return qty;
                }
            }
        } else {
            lastDisplay = singleValue;
            return qty;
        }
    }

    /**
     * Formats one quantity with its unit according to reportItemKey. The three amount keys use two
     * fixed decimals and put the unit in brackets. The two price keys use up to six decimals with
     * bracketed units. The average-price keys keep zero values. Every other key, or an empty key,
     * uses up to six decimals and appends the unit directly, with zero giving empty text. unitFlag
     * set to true suppresses the unit in all cases.
     */
    public static DisplayValue formatQtyWithUnit(BigDecimal number, String unitName, boolean unitFlag) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's symbols. For example
        // 1.2345678 becomes "1.234568", and some locales print a comma as the decimal separator.
        DecimalFormat qty_df = new DecimalFormat("0.######");
        DecimalFormat df = new DecimalFormat("0.00");
        DisplayValue value = new DisplayValue();
        String lastQty = "";
        value.setText(lastQty);
        if (!TextUtils.isEmpty(reportItemKey)) {

            if ("invTotalPriceBegin".equals(reportItemKey) || "lossAmt".equals(reportItemKey) || "invTotalPriceEnd".equals(reportItemKey)
                    || "invInPrice".equals(reportItemKey) || "salesAvePrice".equals(reportItemKey)) {
                if (!BigDecimalUtils.isNullOrZero(number)) {
                    // With lossAmt, 12.5 in "kg" gives "12.50(kg)". With salesAvePrice it gives
                    // "12.5(kg)".
                    lastQty = (("salesAvePrice".equals(reportItemKey) || "invInPrice".equals(reportItemKey)) ? qty_df.format(number) : df.format(number))
                            + (!unitFlag && !TextUtils.isEmpty(unitName) ? "(" + unitName + ")" : "");

                    value.setText(lastQty);
                    value.setEntities(toSingleDisplay((("salesAvePrice".equals(reportItemKey) || "invInPrice".equals(reportItemKey)) ? qty_df.format(number) : df.format(number)) + "", !unitFlag && !TextUtils.isEmpty(unitName) ? "(" + unitName + ")" : ""));
                }
            } else if ("invAvePriceBegin".equals(reportItemKey) || "invAvePriceEnd".equals(reportItemKey)) {
                // Zero is formatted here, but the text is set only when a unit name exists, so a
                // value with no unit stays empty. number must be non-null, because
                // DecimalFormat.format rejects null.
                lastQty = qty_df.format(number)
                        + (!unitFlag && !TextUtils.isEmpty(unitName) ? "(" + unitName + ")" : "");
                if (!TextUtils.isEmpty(unitName)) {
                    value.setText(lastQty);
                    value.setEntities(toSingleDisplay(qty_df.format(number) + "", !unitFlag && !TextUtils.isEmpty(unitName) ? "(" + unitName + ")" : ""));
                }
            } else {
                if (!BigDecimalUtils.isNullOrZero(number)) {
                    // Under the default rule, 12.5 with "kg" gives "12.5kg", and zero or null
                    // gives empty text with no entities.
                    lastQty = qty_df.format(number) + (!unitFlag && !TextUtils.isEmpty(unitName) ? unitName : "");
                    value.setText(lastQty);
                    value.setEntities(toSingleDisplay(qty_df.format(number) + "", unitFlag || TextUtils.isEmpty(unitName) ? "" : unitName));
                }
            }
        } else {
            if (!BigDecimalUtils.isNullOrZero(number)) {
                lastQty = qty_df.format(number) + (!unitFlag && !TextUtils.isEmpty(unitName) ? unitName : "");
                value.setText(lastQty);
                value.setEntities(toSingleDisplay(qty_df.format(number) + "", unitFlag || TextUtils.isEmpty(unitName) ? "" : unitName));
            }
        }
        return value;
    }

    /**
     * Edits the list in place against the detail owner's parallel units, so the list must be
     * non-null and mutable. A detail without an owner leaves it untouched, and an owner with no
     * units empties it. An empty list is first seeded with one zero entry per owner unit, or in
     * yards mode only the units bound to "expectedQty".
     */
    public static void filterDetailUnits(List<ReportParallelUnitVO> list, DeliveryRemindDetailVO deliveryDetailVO) {
        if (deliveryDetailVO.getOwnerVO() == null) {
            return;
        }
        List<ProdUnitExtVO> unitList = deliveryDetailVO.getOwnerVO().getOwnerBizVO().getParallUnitList();
        if (!CollectionUtils.isListNullOrEmpty(unitList)) {
            if (CollectionUtils.isListNullOrEmpty(list)) {
                for (ProdUnitExtVO prodUnitExtVO : unitList) {
                    if (prodUnitExtVO != null && (!deliveryDetailVO.isYardsFlag() || "expectedQty".equals(prodUnitExtVO.getBindQty()))) {
                        ReportParallelUnitVO unitVO = new ReportParallelUnitVO();
                        unitVO.setUnitId(prodUnitExtVO.getUnitId());
                        unitVO.setQty(BigDecimal.ZERO);
                        list.add(unitVO);
                    }
                }
            }
            //根据所有单位过滤
            for (ReportParallelUnitVO unitVO : new ArrayList<>(list)) {
                ProdUnitExtVO prodUnitExtVO = ParallelUnitUtil.findUnitByRawId(unitList, unitVO.getUnitId());
                if (prodUnitExtVO != null) {
                    if (deliveryDetailVO.isYardsFlag()) {
                        if (!("expectedQty".equals(prodUnitExtVO.getBindQty()) && prodUnitExtVO.isAvailable())) {
                            list.remove(unitVO);
                        }
                    } else if (!prodUnitExtVO.isAvailable()) {
                        list.remove(unitVO);
                    }
                } else {
                    list.remove(unitVO);
                }
            }
        } else {
            list.clear();
        }
    }

    /**
     * Acts only when the order owner is in yards mode and otherwise leaves the list as it is. In
     * yards mode it keeps entries whose unit is bound to "expectedQty" and available, and clears
     * the list when the owner has no units.
     */
    public static void filterOrderUnits(List<ReportOrderParallelUnitVO> list, DeliveryRemindOrderVO orderDetailVO) {
        if (orderDetailVO.getOwnerVO() != null && orderDetailVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
            List<ProdUnitExtVO> unitList = orderDetailVO.getOwnerVO().getOwnerBizVO().getParallUnitList();
            if (!CollectionUtils.isListNullOrEmpty(unitList)) {
                for (ReportOrderParallelUnitVO unitVO : new ArrayList<>(list)) {
                    ProdUnitExtVO prodUnitExtVO = ParallelUnitUtil.findUnitByRawId(unitList, unitVO.getUnitId());
                    if (prodUnitExtVO != null) {
                        if (!("expectedQty".equals(prodUnitExtVO.getBindQty()) && prodUnitExtVO.isAvailable())) {
                            list.remove(unitVO);
                        }
                    } else {
                        list.remove(unitVO);
                    }
                }
            } else {
                list.clear();
            }
        }
    }

    /**
     * Same yards-mode filter as filterOrderUnits, applied to order parallel-unit beans.
     */
    public static void filterOrderParallelUnits(List<OrderParallelUnitVO> list, DeliveryRemindOrderVO orderDetailVO) {
        if (orderDetailVO.getOwnerVO() != null && orderDetailVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
            List<ProdUnitExtVO> unitList = orderDetailVO.getOwnerVO().getOwnerBizVO().getParallUnitList();
            if (!CollectionUtils.isListNullOrEmpty(unitList)) {
                for (OrderParallelUnitVO unitVO : new ArrayList<>(list)) {
                    ProdUnitExtVO prodUnitExtVO = ParallelUnitUtil.findUnitByRawId(unitList, unitVO.getUnitId());
                    if (prodUnitExtVO != null) {
                        if (!("expectedQty".equals(prodUnitExtVO.getBindQty()) && prodUnitExtVO.isAvailable())) {
                            list.remove(unitVO);
                        }
                    } else {
                        list.remove(unitVO);
                    }
                }
            } else {
                list.clear();
            }
        }
    }

    /**
     * Returns the plain string when the flag is off, and otherwise the clickable spannable built
     * by SpanUtils.
     */
    public static CharSequence toMaybeSpannable(boolean isParallelFlag, String value) {
        if (!isParallelFlag) {
            return value;
        } else {
            return SpanUtils.makeClickableText(value);
        }
    }

    public static SpannableString toSpannable(String value) {
        return SpanUtils.makeClickableText(value);
    }

    /**
     * Returns the stored instance itself, not a copy, so changes made by a caller show up for
     * later readers until the next build replaces it. Before any build it returns a new empty
     * value each time.
     */
    public static DisplayValue getCurrentDisplay() {
        return lastDisplay == null ? new DisplayValue() : lastDisplay;
    }

    public static DisplayValue getInstance() {
        return getCurrentDisplay();
    }

    /**
     * Uses flag 1, the plain value kind, which markRichFlagEntities and markRichFlagSingle mark as
     * rich.
     */
    public static List<ThousandsEntity.InnerTData> toSingleDisplay(String value, String postfix) {
        return buildDisplayList(false, value, postfix);
    }

    /**
     * The value entry gets flag 2 when color is true and flag 1 otherwise, and a non-empty unit
     * adds a second entry with flag 0. For example, coloured ("5", "kg") gives ("5", 2) followed
     * by ("kg", 0).
     */
    public static List<ThousandsEntity.InnerTData> buildDisplayList(boolean color, String qty, String unit) {
        List<ThousandsEntity.InnerTData> entityList = new ArrayList<>();
        entityList.add(color ? new ThousandsEntity.InnerTData(qty, 2) : new ThousandsEntity.InnerTData(qty, 1));
        if (!TextUtils.isEmpty(unit)) {
            entityList.add(new ThousandsEntity.InnerTData(unit, 0));
        }
        return entityList;
    }

    /**
     * pos holds the position the screen should pass on its next call, and isNeedSwitch defaults to
     * true.
     */
    public static class ReportDateType implements Serializable {
        private String dateType;
        private int pos;
        private boolean isNeedSwitch = true;

        public String getDateType() {
            return dateType;
        }

        public int getPos() {
            return pos;
        }

        public boolean isNeedSwitch() {
            return isNeedSwitch;
        }

        public void setDateType(String mDateType) {
            this.dateType = mDateType;
        }

        public void setNeedSwitch(boolean mNeedSwitch) {
            isNeedSwitch = mNeedSwitch;
        }

        public void setPos(int mPos) {
            this.pos = mPos;
        }
    }

    /**
     * Returns the date field to filter on for a report class, along with the next position. With
     * the global owner's shelf-life flag on, position 0 gives the report's main date and next
     * position 1, and any other position gives "produceDate" and next 0. For example,
     * "deliveryDetail" at 0 gives "deldDate", and at 1 it gives "produceDate". Without the flag,
     * the main date is returned with switching turned off.
     */
    public static ReportDateType buildDateType(String classKey, int pos) {
        ReportDateType reportDateType = new ReportDateType();
        switch (classKey) {
            case "deliveryDetail":
            case "ReceivingDetail":
                if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()) {
                    if (pos == 0) {
                        reportDateType.setDateType("deldDate");
                        reportDateType.setPos(pos + 1);
                    } else {
                        reportDateType.setDateType("produceDate");
                        reportDateType.setPos(0);
                    }
                } else {
                    reportDateType.setDateType("deldDate");
                    reportDateType.setPos(0);
                    reportDateType.setNeedSwitch(false);
                }
                break;
            case "SalesPerformance":
                if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()) {
                    if (pos == 0) {
                        reportDateType.setDateType("orderDate");
                        reportDateType.setPos(pos + 1);
                    } else {
                        reportDateType.setDateType("produceDate");
                        reportDateType.setPos(0);
                    }
                } else {
                    reportDateType.setDateType("orderDate");
                    reportDateType.setPos(0);
                    reportDateType.setNeedSwitch(false);
                }
                break;
            case "salesRefund":
            case "purchaseRefund":
                if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag()) {
                    if (pos == 0) {
                        reportDateType.setDateType("refundDate");
                        reportDateType.setPos(pos + 1);
                    } else {
                        reportDateType.setDateType("produceDate");
                        reportDateType.setPos(0);
                    }
                } else {
                    reportDateType.setDateType("refundDate");
                    reportDateType.setPos(0);
                    reportDateType.setNeedSwitch(false);
                }
                break;
            // After-service reports alternate between their two dates without checking any owner
            // flag.
            case "AfterServiceReport":
                if (pos == 0) {
                    reportDateType.setDateType("applyDate");
                    reportDateType.setPos(pos + 1);
                } else {
                    reportDateType.setDateType("estimateDate");
                    reportDateType.setPos(0);
                }
                break;
        }
        // An unknown class key returns a null date type with position 0 and switching left on. A
        // null key throws at the switch.
        return reportDateType;
    }

    /**
     * Marks flag 2 entries, the coloured kind from buildDisplayList, and returns the same list
     * object it was given.
     */
    public static List<ThousandsEntity.InnerTData> markRichFlagList2(List<ThousandsEntity.InnerTData> list) {
        if (!CollectionUtils.isListNullOrEmpty(list)) {
            for (ThousandsEntity.InnerTData data : list) {
                if (data.Flag == 2) {
                    data.isRichFlag = true;
                }
            }
        }
        return list;
    }

    // ===== The names the report screens call these helpers by =====

    public static SimpleDateFormat dateFormat = compactDateFormat;

    /**
     * This takes an order and returns its owner or a blank one. It does not return the global
     * owner given by OwnerVO.getOwnerVO().
     */
    public static OwnerVO getOwnerVO(DeliveryRemindOrderVO orderVO) {
        return ownerOrEmptyForOrder(orderVO);
    }

    public static OwnerVO getOrderOwner(DeliveryRemindOrderVO orderVO) {
        return ownerOrEmptyForOrder(orderVO);
    }

    public static OwnerVO getDetailOwner(DeliveryRemindDetailVO detailVO) {
        return ownerOrEmpty(detailVO);
    }

    public static boolean isParallelMultiUnit(DeliveryRemindOrderVO orderVO) {
        return hasParallelUnitEnabledOrder(orderVO);
    }

    public static boolean isMultiUnitEnabled(DeliveryRemindOrderVO orderVO) {
        return hasParallelUnitEnabledOrder(orderVO);
    }

    public static boolean isParallelUnitMode(DeliveryRemindOrderVO orderVO) {
        return hasParallelUnitForOrder(orderVO);
    }

    public static boolean isOrderParallelMultiUnit(DeliveryRemindOrderVO orderVO) {
        return hasParallelUnitForOrder(orderVO);
    }

    public static boolean isQtyDialogMode(DeliveryRemindOrderVO orderVO) {
        return hasParallelUnitForOrder(orderVO);
    }

    public static boolean isDetailParallelMultiUnit(DeliveryRemindDetailVO detailVO) {
        return hasParallelUnitForDetail(detailVO);
    }

    public static boolean isCartonsEnabled(DeliveryRemindOrderVO orderVO) {
        return isCartonDeliveryOrder(orderVO);
    }

    public static boolean isCartonsDetail(DeliveryRemindDetailVO detailVO) {
        return isCartonDelivery(detailVO);
    }

    public static boolean isSnMode(DeliveryRemindOrderVO orderVO) {
        return isSnManagedOrder(orderVO);
    }

    public static boolean isSnDetail(DeliveryRemindDetailVO detailVO) {
        return isSnManaged(detailVO);
    }

    /**
     * A null order returns false before its owner is read. isWmsAutoPlan treats a null owner the
     * same way.
     */
    public static boolean isWmsPlanOrder(DeliveryRemindOrderVO orderVO) {
        return orderVO != null && isWmsAutoPlan(orderVO.getOwnerVO());
    }

    public static boolean isWmsDetail(OwnerVO ownerVO, DeliveryRemindDetailVO detailVO) {
        return isWmsAutoPlanWithWh(ownerVO, detailVO);
    }

    public static void refreshWmsPlanQty(OwnerVO ownerVO, DeliveryRemindDetailVO detailVO) {
        updateWmsCartons(ownerVO, detailVO);
    }

    public static void refreshDelyQty(OwnerVO ownerVO, DeliveryRemindDetailVO detailVO) {
        updateCartonsNow(ownerVO, detailVO);
    }

    /**
     * Only carton delivery is checked. The detail argument is not read.
     */
    public static boolean isWmsMixedMode(OwnerVO ownerVO, DeliveryRemindDetailVO detailVO) {
        return isCartonDeliveryOwner(ownerVO);
    }

    /**
     * Reads the owner's serial-number flag directly, so a null owner gives false.
     */
    public static boolean isSnRequired(OwnerVO ownerVO) {
        return ownerVO != null && ownerVO.getOwnerBizVO().isSnManagerFlag();
    }

    public static boolean hasNoDeldQtySn(DeliveryRemindDetailVO detailVO) {
        return hasUndeliveredSn(detailVO);
    }

    public static boolean hasPendingDelivery(DeliveryRemindDetailVO detailVO) {
        return hasUndeliveredSn(detailVO);
    }

    /**
     * hasQty, hasNonZeroQty, hasPositiveQty and hasRemainingQty all come down to the same slot
     * test, a positive id with a non-null non-zero quantity.
     */
    public static boolean hasQty(ReportParallelMultiUnitVO unitVO) {
        return hasNonZeroParallelQty(unitVO);
    }

    public static boolean hasNonZeroQty(ReportParallelMultiUnitVO unitVO) {
        return hasNonZeroParallelQty(unitVO);
    }

    public static boolean hasPositiveQty(ReportParallelMultiUnitVO unitVO) {
        return hasPositiveParallelQty(unitVO);
    }

    public static boolean hasRemainingQty(ReportParallelMultiUnitVO unitVO) {
        return hasPositiveParallelQty(unitVO);
    }

    /**
     * Each of these four names runs buildDisplayQty, so each call replaces lastDisplay.
     */
    public static String formatParallelUnitQty(Context context, String qty, ReportParallelMultiUnitVO unitVO) {
        return buildDisplayQty(context, qty, unitVO);
    }

    public static String buildParallelUnitQty(Context context, String qty, ReportParallelMultiUnitVO unitVO) {
        return buildDisplayQty(context, qty, unitVO);
    }

    public static String appendParallelUnitQty(Context context, String qty, ReportParallelMultiUnitVO unitVO) {
        return buildDisplayQty(context, qty, unitVO);
    }

    public static String getParallelUnitQtyText(Context context, String qty, ReportParallelMultiUnitVO unitVO) {
        return buildDisplayQty(context, qty, unitVO);
    }

    /**
     * All three overloads forward unchanged to buildParallelDisplay and update lastDisplay in the
     * same way.
     */
    public static String formatParallelUnitQty(String qty, ReportParallelMultiUnitVO unitVO, boolean isParallelUnitEnabled, boolean isSingleDisplay, boolean isDisplayQty, boolean isClickable) {
        return buildParallelDisplay(qty, unitVO, isParallelUnitEnabled, isSingleDisplay, isDisplayQty, isClickable);
    }

    public static String getDisplayQty(String qty, ReportParallelMultiUnitVO unitVO, boolean isParallelUnitEnabled, boolean isSingleDisplay, boolean isDisplayQty, boolean isClickable) {
        return buildParallelDisplay(qty, unitVO, isParallelUnitEnabled, isSingleDisplay, isDisplayQty, isClickable);
    }

    public static String buildParallelUnitDisplayQty(String qty, ReportParallelMultiUnitVO unitVO, boolean isParallelUnitEnabled, boolean isSingleDisplay, boolean isDisplayQty, boolean isClickable) {
        return buildParallelDisplay(qty, unitVO, isParallelUnitEnabled, isSingleDisplay, isDisplayQty, isClickable);
    }

    /**
     * Mutates the list in place through filterDetailUnits, including seeding an empty list with
     * zero entries.
     */
    public static void adjustParallelUnits(List<ReportParallelUnitVO> list, DeliveryRemindDetailVO detailVO) {
        filterDetailUnits(list, detailVO);
    }

    public static void fillReportParallelUnits(List<ReportOrderParallelUnitVO> list, DeliveryRemindOrderVO orderVO) {
        filterOrderUnits(list, orderVO);
    }

    public static void fillOrderParallelUnits(List<OrderParallelUnitVO> list, DeliveryRemindOrderVO orderVO) {
        filterOrderParallelUnits(list, orderVO);
    }

    /**
     * The two toParallelUnitList overloads are told apart by the static type of the first
     * argument. A bare null literal there does not compile without a cast.
     */
    public static List<ReportParallelUnitVO> toParallelUnitList(DeliveryRemindDetailVO detailVO, ReportParallelMultiUnitVO unitVO) {
        return toReportParallelUnits(detailVO, unitVO);
    }

    public static List<ReportOrderParallelUnitVO> toParallelUnitList(DeliveryRemindOrderVO orderVO, ReportParallelMultiUnitVO unitVO) {
        return toReportOrderUnits(orderVO, unitVO);
    }

    public static ReportParallelMultiUnitVO toParallelMultiUnitDisplay(DeliveryRemindOrderVO orderVO, List<OrderParallelUnitVO> units) {
        return toParallelMultiUnit(orderVO, units);
    }

    public static List<ReportOrderParallelUnitVO> buildParallelUnitList(DeliveryRemindDetailVO detailVO) {
        return buildValuationUnit(detailVO);
    }

    public static List<ReportSnVO> getSnList(DeliveryRemindDetailVO detailVO) {
        return toReportSnList(detailVO);
    }

    public static List<DeliveryRemindSnDetailVO> buildSnDetailList(DeliveryRemindDetailVO detailVO, List<OrderDetailSnVO> snList, OwnerVO ownerVO) {
        return toSnDetails(detailVO, snList, ownerVO);
    }

    /**
     * Like buildOrderIntent, this also stores the order detail in TransferStore.
     */
    public static Intent createSnSelectIntent(boolean isSales, DeliveryRemindDetailVO detailVO, OwnerVO ownerVO) {
        return buildOrderIntent(isSales, detailVO, ownerVO);
    }

    public static void showQtyDialog(Activity activity, OwnerVO ownerVO, DeliveryRemindDetailVO detailVO, boolean isSales, Runnable callback) {
        openParallelUnitInput(activity, ownerVO, detailVO, isSales, callback);
    }

    public static void showParallelUnitDialog(Activity activity, OwnerVO ownerVO, DeliveryRemindDetailVO detailVO, boolean isSales, Runnable callback) {
        openParallelUnitInput(activity, ownerVO, detailVO, isSales, callback);
    }

    /**
     * Returns a boxed Long that is never null, with 0 on failure.
     */
    public static Long toLong(String value) {
        return parseLongSafe(value);
    }

    public static int toInt(String value) {
        return parseIntSafe(value);
    }

    public static int valueOrDefault(String value, int defaultValue) {
        return parseIntOrDefault(value, defaultValue);
    }

    public static int getIntValue(String value, int defaultValue) {
        return parseIntOrDefault(value, defaultValue);
    }

    public static Date parseDate(SimpleDateFormat format, String dateStr) {
        return parseDateSafe(format, dateStr);
    }

    public static void sendEmail(Context context, EmailData emailData, PageParams pageParams) {
        openSendEmail(context, emailData, pageParams);
    }

    public static ReportDateType getDateTypeOption(String classKey, int pos) {
        return buildDateType(classKey, pos);
    }

    public static SpannableString toNumberSpan(String value) {
        return toSpannable(value);
    }

    public static CharSequence toStyledNumberSpan(boolean isParallelFlag, String value) {
        return toMaybeSpannable(isParallelFlag, value);
    }

    public static String getColorDisplayName(String numberStr, String unitName, boolean isLeft, boolean isRight) {
        return applyContrastColor(numberStr, unitName, isLeft, isRight);
    }

    public static String formatColorName(String numberStr, String unitName, boolean isLeft, boolean isRight) {
        return applyContrastColor(numberStr, unitName, isLeft, isRight);
    }

    public static void formatThousandsEntities(List<ThousandsEntity> entities) {
        markRichFlagEntities(entities);
    }

    public static void formatEntity(ThousandsEntity entity) {
        markRichFlagSingle(entity);
    }

    public static void styleThousandsEntity(ThousandsEntity entity) {
        markRichFlagSingle(entity);
    }

    /**
     * Despite its name, this stores the total that later full-screen launches will carry.
     */
    public static void checkSumTotal(ReportOrderVO sumTotal) {
        setSumStatement(sumTotal);
    }

    public static void applyThousands(TextView textView) {
        applyLabelStyle(textView);
    }

    public static void styleAmountText(TextView textView) {
        applyLabelStyle(textView);
    }

    public static void styleTotalView(TextView textView) {
        applyLabelStyle(textView);
    }

    /**
     * The prefix serves as the separator. Styling happens only when the text splits into exactly
     * two parts around it.
     */
    public static void applyThousandsWithPrefix(TextView textView, String prefix) {
        styleSplitLabel(textView, prefix);
    }

    /**
     * Both this method and fitAmountText turn foreground spans white through clearForegroundColor.
     */
    public static void setAmountColor(TextView textView) {
        clearForegroundColor(textView);
    }

    public static void fitAmountText(TextView textView) {
        clearForegroundColor(textView);
    }

    /**
     * For thousands-formatted views, the keywords passed in are reformatted in the caller's array.
     */
    public static void highlightNumbers(TextView textView, String... keywords) {
        highlightMatches(textView, keywords);
    }

    /**
     * Shows every number in the view's text in the number (Bebas) font.
     */
    public static void setBebasFont(TextView textView) {
        String text = textView.getText().toString();
        List<String> numbers = new ArrayList<>();
        // Each range is used as start index and exclusive end index into the view's text. The
        // numbers are collected in order, so highlightMatches can find them one after another.
        for (Integer[] range : ThousandsFormatUtils.findNumericRanges(text)) {
            numbers.add(text.substring(range[0], range[1]));
        }
        if (!numbers.isEmpty()) {
            highlightMatches(textView, numbers.toArray(new String[0]));
        }
    }

    public static void highlightAmount(TextView textView, String amount) {
        highlightMatches(textView, amount);
    }

    /** A label and its count on two lines: the count is styled like the other totals. */
    public static void formatMultiLineText(TextView textView) {
        // "Count\n12" becomes "Count\n" as the label and "12" as the value. Text with three or
        // more lines, or ending in a newline, is left unchanged.
        styleSplitLabel(textView, "\n");
    }

    /** The number parts of a total, in the order they appear, in the total's number style. */
    public static void setBebasNumberParts(ThousandsTextView textView, String[] numbers) {
        // The parts must appear in the array in the same order as in the text, because each search
        // starts where the previous match ended.
        highlightMatches(textView, numbers);
    }

    /**
     * Styles only the first occurrence of the amount. A value that is not found leaves the text as
     * it was.
     */
    public static void applyAmountValue(TextView textView, String amount) {
        highlightMatches(textView, amount);
    }

    /**
     * Same separator rule as applyLabelStyle: the currency symbol first, then the ASCII colon,
     * then the full-width colon.
     */
    public static void applyAmountStyle(TextView textView) {
        applyLabelStyle(textView);
    }

    public static void formatTextView(TextView textView) {
        applyLabelStyle(textView);
    }
}
