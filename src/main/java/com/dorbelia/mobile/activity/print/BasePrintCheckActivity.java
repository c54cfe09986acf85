/*
 * Drives a print-settings screen with a single-select list of paper sizes and a list of checkable
 * print items. Each item row's existence, gray (disabled) state and selection come from the saved
 * OwnerPrintVO, the document type in printType, the owner's feature switches and price
 * permissions. initPrintData must run after initTitle has built the adapters and after ownerVO,
 * ownerPrintVO and printSetting are set. It creates the PrintFlagUpdater over the shared itemMap
 * and itemOrder, then loadSizes picks printSize and rebuildItems clears and refills both
 * collections. A tap on an item goes through toggleItem, which applies the exclusion rules and the
 * BT110 column cap, writes into ownerPrintVO through applyItemValue and rebuilds when price or
 * BT80 serial-code state changes; syncFlags finally copies the on-screen state back into
 * ownerPrintVO.
 */
package com.dorbelia.mobile.activity.print;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2;
import com.dorbelia.mobile.adapter.sales.PrintSettingAdapter2;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.me.PrintSettingTemplate;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses fill in ownerVO, ownerPrintVO, printSetting, printType, simplePrintFlag,
 * deliveryCountZero and clientSkuCode before initPrintData. rebuildItems adds the online-payment
 * row only when the running instance is a PrintDetailSettingActivity.
 */
public class BasePrintCheckActivity extends BaseImagePickerWithoutDisplayActivity2 {

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.sv_view)
    protected ScrollView sv_view;
    @BindView(R.id.lv_print_size)
    protected CustomListView lv_print_size;
    @BindView(R.id.lv_print_setting)
    protected CustomListView lv_print_setting;

    // 选用的版型，规格
    protected String printSize;
    // 单据类型
    protected String printType;
    protected String printTitleText;
    /**
     * Saved print options. rebuildItems reads every row's initial state from it, and toggleItem,
     * applyItemValue and syncFlagsFromItems write user choices back into it. When it is null,
     * rebuildItems builds no rows and loadSizes builds no sizes.
     */
    protected OwnerPrintVO ownerPrintVO;
    /**
     * Supplies the owner feature switches (yards mode, parallel units, images, color, spec, shelf
     * life and others) that decide which rows exist. Methods here call getOwnerBizVO() and
     * getOwnerItemVO() on it without null checks.
     */
    protected OwnerVO ownerVO;
    /**
     * Provides the bluetooth-print switch and the term text. rebuildItems dereferences it whenever
     * ownerPrintVO is non-null.
     */
    protected OwnerPrintParamVO printSetting;
    /**
     * Adapter for the item rows, created once in initListViews. rebuildItems hands it itemMap and
     * itemOrder on every rebuild.
     */
    protected PrintSettingAdapter2 settingAdapter;
    /**
     * Refreshed from printSetting on every rebuild.
     */
    protected String printTermContent;
    /**
     * When set, loadSizes offers only the first five PRINT_SIZES and skips the A4Cross graying.
     * rebuildItems hides the delivery-only rows and the online-payment row, and on pads it stops
     * graying attachments and pictures for bluetooth.
     */
    protected boolean simplePrintFlag;
    // 交货单数量是否为0
    protected boolean deliveryCountZero;
    /**
     * When non-empty and printOfGoodsList lacks "printOfGoodsFlag", rebuildItems grays the
     * client-SKU row (printNameNoFlag) and forces its saved flag off.
     */
    protected String clientSkuCode;
    protected boolean initialized = false;
    // BT110 版式最多可选的项目数
    protected final int maxSizeCount = 5;
    /**
     * Only keys in this list are checked against the BT110 cap in checkBt110Limit; selecting any
     * other key never counts columns.
     */
    protected final List<String> bt110Flags = Arrays.asList(
            "printMergeSpecFlag",
            "printMergeColorFlag",
            "printSpecFlag",
            "printColorFlag",
            "printWareFlag",
            "printReceiveWareFlag",
            "printProductDiscountFlag",
            "printPriceFlag",
            "printColorNumberFlag",
            "printExpireDayFlag",
            "printProduceDateFlag",
            "printPresentFlag",
            "printSnCodeFlag");
    /**
     * Adapter for the size rows, created once in initListViews and bound to sizeList, so loadSizes
     * only refreshes it.
     */
    protected PrintSettingAdapter2 sizeAdapter;
    /**
     * One bean per PRINT_SIZES entry, built by loadSizes; its index matches the size list row
     * position used by the click listener.
     */
    protected List<CompanyIndustryBean> sizeList = new ArrayList<>();
    /**
     * Maps an item key to its row bean. rebuildItems clears and refills it on every rebuild. The
     * same instance is shared by reference with printRuleManager, so the map must be cleared in
     * place rather than replaced. Several methods call get(key).isSelected() without a null check
     * on keys that rebuildItems always adds in pairs.
     */
    protected Map<String, CompanyIndustryBean> itemMap = new HashMap<>();
    /**
     * Row order of the item list. The item click listener turns a list position into a key with
     * itemOrder.get(position), so every key here must have an itemMap entry and the adapter must
     * show rows in this order.
     */
    protected List<String> itemOrder = new ArrayList<>();
    protected List<String> printOfGoodsList = new ArrayList<>();
    protected boolean noMergeFlag = false;
    protected boolean noSummaryFlag = false;
    /**
     * The quantity rows. On BT sizes toggleItem keeps at most one of them selected, and
     * isParallelUnitDisabled counts how many are on.
     */
    private List<String> quantityFlags = Arrays.asList(
            "printForecastOutQtyFlag",
            "printLabelNumberFlag",
            "printValuationQtyFlag",
            "printParallelUnitOneFlag",
            "printParallelUnitTwoFlag",
            "printParallelUnitThreeFlag");
    private List<String> parallelUnitFlags = Arrays.asList(
            "printParallelUnitOneFlag",
            "printParallelUnitTwoFlag",
            "printParallelUnitThreeFlag");

    /**
     * Holds the last event code passed to isEventCodeAllowed.
     */
    protected String lastMessage;
    /**
     * Created in initPrintData. toggleItem and rebuildItems call it, so neither can run before
     * initPrintData.
     */
    private PrintFlagUpdater printRuleManager;
    /**
     * Gson TypeToken capturing the generic List<PrintSettingTemplate> type, which plain class
     * literals lose to erasure.
     */
    protected Type templateType = new TypeToken<List<PrintSettingTemplate>>() {
    }.getType();

    /**
     * Must run before loadSizes and rebuildItems, because both notify the adapters that
     * initListViews creates.
     */
    protected void initTitle() {
        title_txt.setText(getResources().getString(R.string.print_setting));
        ll_submit.setVisibility(View.VISIBLE);
        initListViews();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        lastMessage = eventCode;
        return false;
    }

    /**
     * The value is compared throughout against "sales", "delivery", "receive", "purchase",
     * "purchaseApply", "purchaseRefund", "salesRefund", "process" and "transfer"; null matches
     * none of them.
     */
    protected void readPrintType() {
        printType = getIntent().getStringExtra("printType");
    }

    /**
     * Both adapters are created only if missing, so calling this again rebinds the same adapter
     * instances and listeners.
     */
    protected void initListViews() {
        if (settingAdapter == null) {
            settingAdapter = new PrintSettingAdapter2(activity, true);
        }
        lv_print_setting.setAdapter(settingAdapter);
        lv_print_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter showing rows in itemOrder order, which setIndustryData in
                // rebuildItems provides.
                String key = itemOrder.get(position);
                toggleItem(key);
            }
        });

        if (sizeAdapter == null) {
            sizeAdapter = new PrintSettingAdapter2(activity, false);
        }

        sizeAdapter.setIndustryBeans(sizeList);
        lv_print_size.setAdapter(sizeAdapter);
        // 规格选择
        lv_print_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Gray sizes (A4Cross under bluetooth printing) cannot be chosen. Tapping the size
                // already selected returns early, so no rebuild happens.
                if (sizeList.get(position).isGray()) {
                    return;
                }

                if (sizeList.get(position).isSelected()) {
                    return;
                }

                // Clearing every bean first keeps exactly one size selected.
                for (CompanyIndustryBean bean : sizeList) {
                    bean.setSelected(false);
                }

                sizeList.get(position).setSelected(true);
                sizeAdapter.notifyDataSetChanged();
                printSize = sizeList.get(position).getCompanyIndustryName();
                // The rows and their graying depend on the size (BT, BT80, BT110 or A4 family), so
                // the whole item list is rebuilt.
                rebuildItems();
            }
        });
    }

    /**
     * Handles a tap on the item row for key. isSelected is the state before the tap. Turning an
     * item on first applies exclusion rules to other rows, and turning it off applies release
     * rules. The row then flips unless the flip is blocked. Follow-up rules for yards rows,
     * pictures and BT80 run next, and the new value goes into ownerPrintVO. A tap on price, or on
     * the serial code under BT80, ends with a full rebuild.
     */
    protected void toggleItem(String key) {
        // The key must exist in itemMap; only rows shown from itemOrder can be tapped. Gray rows
        // ignore taps.
        if (itemMap.get(key).isGray()) {
            return;
        }

        boolean isSelected = itemMap.get(key).isSelected();
        // 条件限制
        if (!isSelected) {
            // checkBt110Limit shows a toast and returns true when the BT110 column cap is reached,
            // so the tap is dropped with nothing changed.
            if (checkBt110Limit(key)) {
                return;
            }

            // The two merge rows exclude each other. Merging requires the plain spec or color
            // column, so that column is forced on. The serial-code row is grayed and the
            // all-code/effective rows are added.
            if ("printMergeSpecFlag".equals(key)) {
                if (itemMap.get("printMergeColorFlag") != null) {
                    itemMap.get("printMergeColorFlag").setSelected(false);
                }

                if (itemMap.get("printSnCodeFlag") != null) {
                    itemMap.get("printSnCodeFlag").setGray(true);
                }

                // rebuildItems adds printMergeSpecFlag only directly after printSpecFlag, so this
                // lookup cannot be null here; the same holds for printColorFlag below.
                itemMap.get("printSpecFlag").setSelected(true);
                updateAllCodeItems(true);
            } else if ("printMergeColorFlag".equals(key)) {
                if (itemMap.get("printMergeSpecFlag") != null) {
                    itemMap.get("printMergeSpecFlag").setSelected(false);
                }

                if (itemMap.get("printSnCodeFlag") != null) {
                    itemMap.get("printSnCodeFlag").setGray(true);
                }

                itemMap.get("printColorFlag").setSelected(true);
                updateAllCodeItems(true);
            }

            // All-code and effective are a radio pair. They exist together only while a merge row
            // is on, because updateAllCodeItems adds and removes both. Re-running
            // updateAllCodeGray grays and clears the product-discount row.
            if ("printAllCodeFlag".equals(key)) {
                itemMap.get("printEffectiveFlag").setSelected(false);
                itemMap.get("printAllCodeFlag").setSelected(true);
                updateAllCodeGray();
            } else if ("printEffectiveFlag".equals(key)) {
                itemMap.get("printAllCodeFlag").setSelected(false);
                itemMap.get("printEffectiveFlag").setSelected(true);
                updateAllCodeGray();
            }

            // Ten and one form a radio pair. The flip further down never clears either of them
            // directly, so choosing the other one is the only way to switch.
            if ("printYardsTenFlag".equals(key)) {
                if (itemMap.get("printYardsOneFlag") != null) {
                    itemMap.get("printYardsOneFlag").setSelected(false);
                }
            } else if ("printYardsOneFlag".equals(key)) {
                if (itemMap.get("printYardsTenFlag") != null) {
                    itemMap.get("printYardsTenFlag").setSelected(false);
                }
            }

            // For receive and delivery the fee row and the fee-sum row exclude each other.
            if ("receive".equals(printType) || "delivery".equals(printType)) {
                if ("printNoProductFeeFlag".equals(key)) {
                    if (itemMap.get("printNoProductFeeSumFlag") != null) {
                        itemMap.get("printNoProductFeeSumFlag").setSelected(false);
                    }
                } else if ("printNoProductFeeSumFlag".equals(key)) {
                    if (itemMap.get("printNoProductFeeFlag") != null) {
                        itemMap.get("printNoProductFeeFlag").setSelected(false);
                    }
                }
            }

            // BT sizes allow one quantity row at a time. For example, selecting
            // printValuationQtyFlag on BT80 clears printLabelNumberFlag and the others on screen;
            // syncFlagsFromItems later copies that to ownerPrintVO.
            if (!TextUtils.isEmpty(printSize) && printSize.contains("BT") && quantityFlags.contains(key)) {
                clearOtherQuantityFlags(key);
            }

            // A serial code and merged columns cannot be printed together, so selecting it grays
            // both merge rows and removes the all-code rows.
            if ("printSnCodeFlag".equals(key)) {
                if (itemMap.get("printMergeSpecFlag") != null) {
                    itemMap.get("printMergeSpecFlag").setGray(true);
                }

                if (itemMap.get("printMergeColorFlag") != null) {
                    itemMap.get("printMergeColorFlag").setGray(true);
                }

                updateAllCodeItems(false);
            }

        } else {
            // On receive and delivery, deselecting either fee row also clears the other fee row on
            // screen.
            if ("receive".equals(printType) || "delivery".equals(printType)) {
                if ("printNoProductFeeFlag".equals(key) && (itemMap.get(key).isSelected())) {
                    if (itemMap.get("printNoProductFeeSumFlag") != null) {
                        itemMap.get("printNoProductFeeSumFlag").setSelected(false);
                        ownerPrintVO.setPrintNonProductCostSumFlag(false);
                    }
                } else if ("printNoProductFeeSumFlag".equals(key) && (itemMap.get(key).isSelected())) {
                    if (itemMap.get("printNoProductFeeFlag") != null) {
                        itemMap.get("printNoProductFeeFlag").setSelected(false);
                        ownerPrintVO.setPrintNonProductCostSumFlag(true);
                    }
                }
            }

            // Deselecting spec also drops merge spec. The all-code rows are removed unless merge
            // color still holds them. The serial-code row becomes selectable again once
            // isMergeFlagSelected, which reads the map just updated, finds no merge.
            if ("printSpecFlag".equals(key)) {
                itemMap.get("printMergeSpecFlag").setSelected(false);
                if (itemMap.get("printMergeColorFlag") != null && !itemMap.get("printMergeColorFlag").isSelected()) {
                    updateAllCodeItems(false);
                }

                if (!printRuleManager.isMergeFlagSelected() && itemMap.get("printSnCodeFlag") != null) {
                    itemMap.get("printSnCodeFlag").setGray(false);
                }
            }

            // Mirror of the spec rule for color and merge color.
            if ("printColorFlag".equals(key)) {
                itemMap.get("printMergeColorFlag").setSelected(false);
                if (itemMap.get("printMergeSpecFlag") != null && !itemMap.get("printMergeSpecFlag").isSelected()) {
                    updateAllCodeItems(false);
                }

                if (!printRuleManager.isMergeFlagSelected() && itemMap.get("printSnCodeFlag") != null) {
                    itemMap.get("printSnCodeFlag").setGray(false);
                }
            }

            // Selecting one merge clears the other, so after deselecting a merge row none remains.
            // The all-code rows go and the serial-code row is enabled again.
            if ("printMergeSpecFlag".equals(key) || "printMergeColorFlag".equals(key)) {
                updateAllCodeItems(false);

                if (itemMap.get("printSnCodeFlag") != null) {
                    itemMap.get("printSnCodeFlag").setGray(false);
                }
            }

            // The row is cleared before updateAllCodeGray so that the gray check sees neither
            // option selected and re-enables product discount.
            if ("printAllCodeFlag".equals(key)) {
                itemMap.get("printAllCodeFlag").setSelected(false);
                updateAllCodeGray();
            } else if ("printEffectiveFlag".equals(key)) {
                itemMap.get("printEffectiveFlag").setSelected(false);
                updateAllCodeGray();
            }

            // Deselecting the serial code re-enables both merge rows. If a merge is still
            // selected, the all-code rows are restored.
            if ("printSnCodeFlag".equals(key)) {
                if (itemMap.get("printMergeSpecFlag") != null) {
                    itemMap.get("printMergeSpecFlag").setGray(false);
                }

                if (itemMap.get("printMergeColorFlag") != null) {
                    itemMap.get("printMergeColorFlag").setGray(false);
                }

                if (printRuleManager.isMergeFlagSelected()) {
                    updateAllCodeItems(true);
                }
            }

        }

        // A row being turned on always flips. A row being turned off does not flip when it is
        // printYardsTenFlag or printYardsOneFlag, or when isParallelUnitDisabled holds. For
        // example, with parallel units enabled on BT80 and printParallelUnitOneFlag the only
        // selected quantity row, tapping it again leaves it selected.
        if ((!isParallelUnitDisabled(key) && !"printYardsTenFlag".equals(key) && !"printYardsOneFlag".equals(key)) || !isSelected) {

            itemMap.get(key).setSelected(!isSelected);

            // Changing a quantity row can leave two parallel units selected, which must gray the
            // yards merge row.
            if(quantityFlags.contains(key)){
                updateYardsMergeGray();
            }

            // Runs after every successful flip, so the yards sub-rows always follow the yards row.
            // With yards on they become selectable and the row-sum row is offered. With yards off
            // they are grayed and the row-sum row is withdrawn.
            if (itemMap.get("printYardsFlag") != null) {
                if (itemMap.get("printYardsFlag").isSelected()) {
                    if (itemMap.get("printYardsCommonMergeFlag") != null) {
                        itemMap.get("printYardsCommonMergeFlag").setGray(false);
                    }

                    updateYardsMergeGray();

                    if (itemMap.get("printYardsOneFlag") != null) {
                        itemMap.get("printYardsOneFlag").setGray(false);
                    }

                    if (itemMap.get("printYardsTenFlag") != null) {
                        itemMap.get("printYardsTenFlag").setGray(false);
                    }

                    // With neither radio selected, ten becomes the default. ownerPrintVO is
                    // written directly because applyItemValue below only handles the tapped key.
                    if (itemMap.get("printYardsOneFlag") != null
                            && !itemMap.get("printYardsOneFlag").isSelected()
                            && itemMap.get("printYardsTenFlag") != null
                            && !itemMap.get("printYardsTenFlag").isSelected()) {
                        itemMap.get("printYardsTenFlag").setSelected(true);
                        ownerPrintVO.setPrintYardsTenFlag(true);
                    }

                    updateRowSumItem(true);

                } else {
                    if (itemMap.get("printYardsCommonMergeFlag") != null) {
                        itemMap.get("printYardsCommonMergeFlag").setGray(true);
                    }

                    if (itemMap.get("printYardsOneFlag") != null) {
                        itemMap.get("printYardsOneFlag").setGray(true);
                    }

                    if (itemMap.get("printYardsTenFlag") != null) {
                        itemMap.get("printYardsTenFlag").setGray(true);
                    }

                    updateRowSumItem(false);
                }
            }

            // Picture and picture-all exclude each other. The cleared partner is written to
            // ownerPrintVO at once; the tapped key itself is written further down.
            if ("printPictureFlag".equals(key) && itemMap.get(key).isSelected()) {
                itemMap.get("printPictureAllFlag").setSelected(false);
                applyItemValue("printPictureAllFlag", false);
            }

            // Under BT80 the serial code and the price exclude each other. Selecting one grays the
            // other row and clears its saved flag. The rebuild at the end then rebuilds the rows
            // from ownerPrintVO.
            if (printRuleManager.isBt80Model(printSize)) {
                if ("printSnCodeFlag".equals(key) && itemMap.get(key).isSelected() && itemMap.get("printPriceFlag") != null) {
                    itemMap.get("printPriceFlag").setGray(true);
                    applyItemValue("printPriceFlag", false);
                }

                if ("printPriceFlag".equals(key) && itemMap.get(key).isSelected() && itemMap.get("printSnCodeFlag") != null) {
                    itemMap.get("printSnCodeFlag").setGray(true);
                    applyItemValue("printSnCodeFlag", false);
                }
            }

            if ("printPictureAllFlag".equals(key) && itemMap.get(key).isSelected()) {
                itemMap.get("printPictureFlag").setSelected(false);
                applyItemValue("printPictureFlag", false);
            }

            // Passes the new state (!isSelected) to be written into ownerPrintVO.
            applyItemValue(key, !isSelected);

            // applyItemValue writes contract and total as complements, so both rows are reloaded
            // from ownerPrintVO. For example, selecting contract while total was on leaves
            // contract=true and total=false on screen and in ownerPrintVO.
            if ("printContractAmountFlag".equals(key) || "printTotalAmountFlag".equals(key)) {
                itemMap.get("printContractAmountFlag").setSelected(ownerPrintVO.isPrintContractAmountFlag());
                itemMap.get("printTotalAmountFlag").setSelected(ownerPrintVO.isPrintTotalAmountFlag());
            }

            settingAdapter.notifyDataSetChanged();
        }


        // Runs even when the flip was blocked. The price flag decides whether the amount and
        // discount rows exist, and under BT80 the serial code decides whether price is gray, so
        // only a rebuild shows those changes.
        if ("printPriceFlag".equals(key) || (printRuleManager.isBt80Model(printSize) && "printSnCodeFlag".equals(key))) {
            rebuildItems();
        }
    }

    /**
     * Copies one row's state into the matching ownerPrintVO setter and keeps paired flags
     * consistent. Some keys map to differently named setters: printNameNoFlag sets client SKU,
     * printItemFlag sets term, sumDebt sets total balance, and both fee keys set non-product cost.
     * Unknown keys change nothing except the quantity follow-up at the end.
     */
    protected void applyItemValue(String key, boolean isSelected) {
        if ("printPictureFlag".equals(key)) {
            ownerPrintVO.setPrintPictureFlag(isSelected);
        } else if ("printPictureAllFlag".equals(key)) {
            ownerPrintVO.setPrintPictureAllFlag(isSelected);
        } else if ("englishFlag".equals(key)) {
            ownerPrintVO.setPrintEnglishFlag(isSelected);
        } else if ("printPriceFlag".equals(key)) {
            ownerPrintVO.setPrintPriceFlag(isSelected);
        } else if ("printContractAmountFlag".equals(key)) {
            // Contract and total amount are written as complements, so exactly one stays true.
            ownerPrintVO.setPrintContractAmountFlag(isSelected);
            ownerPrintVO.setPrintTotalAmountFlag(!isSelected);
        } else if ("printTotalAmountFlag".equals(key)) {
            ownerPrintVO.setPrintTotalAmountFlag(isSelected);
            ownerPrintVO.setPrintContractAmountFlag(!isSelected);
        } else if ("printWeightFlag".equals(key)) {
            ownerPrintVO.setPrintWeightFlag(isSelected);
        } else if ("printProductFeeFlag".equals(key)) {
            // Outside receive and delivery the single fee row drives the non-product cost flag.
            ownerPrintVO.setPrintNonProductCostFlag(isSelected);
        } else if ("printNoProductFeeFlag".equals(key)) {
            ownerPrintVO.setPrintNonProductCostFlag(isSelected);

            // For receive and delivery the sum flag is written as the complement of the fee flag.
            if ("delivery".equals(printType) || "receive".equals(printType)) {
                ownerPrintVO.setPrintNonProductCostSumFlag(!isSelected);
            }
        } else if ("printNoProductFeeSumFlag".equals(key)) {
            // Selecting the sum turns the per-row fee off, and deselecting it turns the fee on.
            ownerPrintVO.setPrintNonProductCostSumFlag(isSelected);
            ownerPrintVO.setPrintNonProductCostFlag(!isSelected);
        } else if ("printNameNoFlag".equals(key)) {
            ownerPrintVO.setPrintClientSkuFlag(isSelected);
        } else if ("printItemFlag".equals(key)) {
            ownerPrintVO.setPrintTermFlag(isSelected);
        } else if ("printAttachment".equals(key)) {
            ownerPrintVO.setPrintAttachmentFlag(isSelected);
        } else if ("barCodeFlag".equals(key)) {
            ownerPrintVO.setPrintBarCodeFlag(isSelected);
        } else if ("sumDebt".equals(key)) {
            ownerPrintVO.setPrintTotalBalanceFlag(isSelected);
        } else if ("printColorFlag".equals(key)) {
            ownerPrintVO.setPrintColorFlag(isSelected);
        } else if ("printColorNumberFlag".equals(key)) {
            ownerPrintVO.setPrintColorNumberFlag(isSelected);
        } else if ("printMergeColorFlag".equals(key)) {
            // Selecting merge color clears merge spec. Clearing it while merge spec is also off
            // drops both all-code and effective, since those only apply to a merged column.
            ownerPrintVO.setPrintMergeColorFlag(isSelected);

            if (isSelected) {
                ownerPrintVO.setPrintMergeSpecFlag(false);
            } else {
                if (!ownerPrintVO.isPrintMergeSpecFlag()) {
                    ownerPrintVO.setPrintEffectiveFlag(false);
                    ownerPrintVO.setPrintAllCodeFlag(false);
                }
            }

        } else if ("printSpecFlag".equals(key)) {
            ownerPrintVO.setPrintSpecFlag(isSelected);
        } else if ("printMergeSpecFlag".equals(key)) {
            // Same rule as merge color, with the roles swapped.
            ownerPrintVO.setPrintMergeSpecFlag(isSelected);

            if (isSelected) {
                ownerPrintVO.setPrintMergeColorFlag(false);
            } else {
                if (!ownerPrintVO.isPrintMergeColorFlag()) {
                    ownerPrintVO.setPrintEffectiveFlag(false);
                    ownerPrintVO.setPrintAllCodeFlag(false);
                }
            }

        } else if ("printPaymentRecordDetailFlag".equals(key)) {
            ownerPrintVO.setPrintPaymentRecordDetailFlag(isSelected);
        } else if ("printTimeFlag".equals(key)) {
            ownerPrintVO.setPrintTimeFlag(isSelected);
        } else if ("printWareFlag".equals(key)) {
            ownerPrintVO.setPrintWareFlag(isSelected);
        } else if ("printReceiveWareFlag".equals(key)) {
            ownerPrintVO.setPrintReceiveWareFlag(isSelected);
        } else if ("printSkuFlag".equals(key)) {
            ownerPrintVO.setPrintSkuFlag(isSelected);
        } else if ("printProductDiscountFlag".equals(key)) {
            ownerPrintVO.setPrintProductDiscountFlag(isSelected);
        } else if ("printOrderDiscountFlag".equals(key)) {
            ownerPrintVO.setPrintOrderDiscountFlag(isSelected);
        } else if ("printPaymentRecordFlag".equals(key)) {
            ownerPrintVO.setPrintPaymentRecordFlag(isSelected);
        } else if ("printDeliveryProductFlag".equals(key)) {
            ownerPrintVO.setPrintOnlyDeliveryFlag(isSelected);
        } else if ("printReceiveProductFlag".equals(key)) {
            ownerPrintVO.setPrintOnlyReceiveQtyFlag(isSelected);
        } else if ("printSubproductFlag".equals(key)) {
            ownerPrintVO.setPrintSubproductFlag(isSelected);
        } else if ("printOnlinePaymentFlag".equals(key)) {
            ownerPrintVO.setPrintOnlinePaymentFlag(isSelected);
        } else if ("printLotNoFlag".equals(key)) {
            ownerPrintVO.setPrintLotNoFlag(isSelected);
        } else if ("printEmptyErrorFlag".equals(key)) {
            ownerPrintVO.setPrintEmptyErrorFlag(isSelected);
        } else if ("printLabelEmptyErrorFlag".equals(key)) {
            ownerPrintVO.setPrintLabelEmptyErrorFlag(isSelected);
        } else if ("printForecastOutQtyFlag".equals(key)) {
            ownerPrintVO.setPrintForecastOutQtyFlag(isSelected);
        } else if ("printLabelNumberFlag".equals(key)) {
            ownerPrintVO.setPrintLabelNumberFlag(isSelected);
        } else if ("printValuationQtyFlag".equals(key)) {
            ownerPrintVO.setPrintValuationQtyFlag(isSelected);
        } else if ("printDeliveryQtyFlag".equals(key)) {
            ownerPrintVO.setPrintDeliveryQtyFlag(isSelected);
        } else if ("printReceiveQtyFlag".equals(key)) {
            ownerPrintVO.setPrintReceiveQtyFlag(isSelected);
        } else if ("printDeputyUnitFlag".equals(key)) {
            // Deputy unit and unit radio exclude each other only on selection; deselecting one
            // leaves the other as it was.
            ownerPrintVO.setPrintDeputyUnitFlag(isSelected);

            if (isSelected) {
                ownerPrintVO.setPrintUnitRadioFlag(false);
            }

        } else if ("printUnitRadioFlag".equals(key)) {
            ownerPrintVO.setPrintUnitRadioFlag(isSelected);

            if (isSelected) {
                ownerPrintVO.setPrintDeputyUnitFlag(false);
            }

        } else if ("printFlowFlag".equals(key)) {
            ownerPrintVO.setPrintFlowFlag(isSelected);
        } else if ("printYardsFlag".equals(key)) {
            ownerPrintVO.setPrintYards(isSelected);
        } else if ("printYardsCommonMergeFlag".equals(key)) {
            ownerPrintVO.setPrintYardsCommonMergeFlag(isSelected);
        } else if ("printYardsTenFlag".equals(key)) {
            // Reads the row rather than the parameter, because toggleItem may have kept the row
            // selected, and writes one as the complement. For example, selecting one after ten:
            // the row for ten was already cleared, so ownerPrintVO gets one=true and ten=false.
            ownerPrintVO.setPrintYardsTenFlag(itemMap.get("printYardsTenFlag").isSelected());
            ownerPrintVO.setPrintYardsOneFlag(!ownerPrintVO.isPrintYardsTenFlag());
        } else if ("printYardsOneFlag".equals(key)) {
            ownerPrintVO.setPrintYardsOneFlag(itemMap.get("printYardsOneFlag").isSelected());
            ownerPrintVO.setPrintYardsTenFlag(!ownerPrintVO.isPrintYardsOneFlag());
        } else if ("printRemarkFlag".equals(key)) {
            ownerPrintVO.setPrintRemarkFlag(isSelected);
        } else if ("printUnitSummaryFlag".equals(key)) {
            ownerPrintVO.setPrintUnitSummaryFlag(isSelected);
        } else if ("printAllCodeFlag".equals(key)) {
            // All-code and effective exclude each other on selection.
            ownerPrintVO.setPrintAllCodeFlag(isSelected);

            if (isSelected) {
                ownerPrintVO.setPrintEffectiveFlag(false);
            }

        } else if ("printEffectiveFlag".equals(key)) {
            ownerPrintVO.setPrintEffectiveFlag(isSelected);

            if (isSelected) {
                ownerPrintVO.setPrintAllCodeFlag(false);
            }

        } else if ("printBusinessManagerFlag".equals(key)) {
            ownerPrintVO.setPrintBusinessManagerFlag(isSelected);
        } else if ("printPresentFlag".equals(key)) {
            ownerPrintVO.setPrintPresentFlag(isSelected);
        } else if ("printPageNumberFlag".equals(key)) {
            ownerPrintVO.setPrintPageNumberFlag(isSelected);
        } else if ("printProduceDateFlag".equals(key)) {
            ownerPrintVO.setPrintProduceDateFlag(isSelected);
        } else if ("printExpireDayFlag".equals(key)) {
            ownerPrintVO.setPrintExpireDayFlag(isSelected);
        } else if ("printMinUnitRadioFlag".equals(key)) {
            ownerPrintVO.setPrintMinUnitRadioFlag(isSelected);
        } else if ("printRowSumFlag".equals(key)) {
            ownerPrintVO.setPrintRowSumFlag(isSelected);
        } else if ("printValuationUnitFlag".equals(key)) {
            ownerPrintVO.setPrintValuationUnitFlag(isSelected);
        } else if ("printParallelUnitOneFlag".equals(key)) {
            ownerPrintVO.setPrintParallelUnitOneFlag(isSelected);
        } else if ("printParallelUnitTwoFlag".equals(key)) {
            ownerPrintVO.setPrintParallelUnitTwoFlag(isSelected);
        } else if ("printParallelUnitThreeFlag".equals(key)) {
            ownerPrintVO.setPrintParallelUnitThreeFlag(isSelected);
        } else if ("printSnCodeFlag".equals(key)) {
            ownerPrintVO.setPrintSnCodeFlag(isSelected);
        } else if ("printPageNumberFlag".equals(key)) {
            ownerPrintVO.setPrintPageNumberFlag(isSelected);
        }

        // A quantity change can leave the forecast row selected when only one expected unit
        // exists; ensureForecastUnit moves that choice onto the unit.
        if(quantityFlags.contains(key)){
            ensureForecastUnit();
        }
    }

    /**
     * Used to offer the valuation-unit row. Transfer never gets it; other types get it only while
     * yards mode is off.
     */
    private boolean needsYardsCheck() {
        final OwnerBizVO ownerBizVO = ownerVO.getOwnerBizVO();
        if ("transfer".equals(printType)) return false;
        return !ownerBizVO.isYardsFlag();
    }

    /**
     * True when selecting key adds no new BT110 column, so checkBt110Limit lets it through even at
     * the cap. Merge spec rides on a selected spec column. Color and color number share one column
     * in collectSelectedItems. For example, with five columns including color, selecting
     * printColorNumberFlag is allowed.
     */
    private boolean isMergeConflict(String key) {
        return "printMergeSpecFlag".equals(key) && isItemSelected("printSpecFlag")
                || "printMergeColorFlag".equals(key) && (
                isItemSelected("printColorFlag")
                        || isItemSelected("printColorNumberFlag"))
                || "printColorNumberFlag".equals(key) && isItemSelected("printColorFlag")
                || "printColorFlag".equals(key) && isItemSelected("printColorNumberFlag");
    }

    /**
     * Applies only with parallel units enabled, exactly one quantity row selected and key among
     * the quantity rows; A4 sizes additionally require yards mode off. toggleItem still flips rows
     * being turned on, so in practice this only stops the last selected quantity row from being
     * cleared.
     */
    private boolean isParallelUnitDisabled(String key) {
        final boolean otherSizeCondition = !isA4Size() && countQuantityFlagsSelected() == 1
                && quantityFlags.contains(key);

        final boolean a4SizeCondition = isA4Size() && countQuantityFlagsSelected() == 1
                && !ownerVO.getOwnerBizVO().isYardsFlag()
                && quantityFlags.contains(key);

        final boolean forecastCondition = otherSizeCondition || a4SizeCondition;

        return ownerVO.getOwnerBizVO().isParallUnitFlag() && forecastCondition;
    }

    /**
     * Drops optional columns in a fixed priority order until at most maxSizeCount remain, clearing
     * both the row and the saved flag. The order is expire day, produce date, ware, receive ware,
     * then product discount. For example, seven columns that include both dates lose the expire
     * day first and then the produce date.
     */
    private void trimSelectedItems(List<String> selected) {
        if (ParseUtils.isEmptyList(selected)) return;
        while (selected.size() > maxSizeCount) {
            if (selected.contains("printExpireDayFlag")) {
                itemMap.get("printExpireDayFlag").setSelected(false);
                selected.remove("printExpireDayFlag");
                ownerPrintVO.setPrintExpireDayFlag(false);
            } else if (selected.contains("printProduceDateFlag")) {
                itemMap.get("printProduceDateFlag").setSelected(false);
                selected.remove("printProduceDateFlag");
                ownerPrintVO.setPrintProduceDateFlag(false);
            } else if (selected.contains("printWareFlag")) {
                itemMap.get("printWareFlag").setSelected(false);
                selected.remove("printWareFlag");
                ownerPrintVO.setPrintWareFlag(false);
            } else if (selected.contains("printReceiveWareFlag")) {
                itemMap.get("printReceiveWareFlag").setSelected(false);
                selected.remove("printReceiveWareFlag");
                ownerPrintVO.setPrintReceiveWareFlag(false);
            } else if (selected.contains("printProductDiscountFlag")) {
                itemMap.get("printProductDiscountFlag").setSelected(false);
                selected.remove("printProductDiscountFlag");
                ownerPrintVO.setPrintProductDiscountFlag(false);
            }
        }
    }

    /**
     * Only the on-screen rows change; syncFlagsFromItems later copies them into ownerPrintVO.
     */
    private void clearOtherQuantityFlags(String selectedKey) {
        for (String key : quantityFlags) {
            if (key.equals(selectedKey)) continue;
            if (itemMap.get(key) == null) continue;
            if (itemMap.get(key) == null) continue;
            itemMap.get(key).setSelected(false);
        }
    }

    /**
     * Called by rebuildItems on BT sizes with parallel units enabled. It reduces the saved
     * quantity flags in ownerPrintVO to a single choice before any rows are built. Transfer
     * documents are left untouched.
     */
    private void normalizeParallelUnits() {
        if ("transfer".equals(printType)) return;

        // In yards mode the choice comes from the quantity options; otherwise only the three
        // parallel-unit flags compete.
        if (ownerVO.getOwnerBizVO().isYardsFlag()) {
            // With two or more expected units the candidates are label (only when label quantities
            // are enabled), valuation and units one to three. Any key missing from the
            // SparseBooleanArray reads as false.
            if (countExpectedUnits() >= 2) {
                final SparseBooleanArray selectedFlags = new SparseBooleanArray();
                // 配置数量打印
                if (ownerVO.getOwnerBizVO().isLabelQtyFlag()) {
                    selectedFlags.put(0, ownerPrintVO.isPrintLabelNumberFlag());
                }
                // 估价数量打印。
                selectedFlags.put(1, ownerPrintVO.isPrintValuationQtyFlag());
                // 第一单位数量打印。
                selectedFlags.put(2, ownerPrintVO.isPrintParallelUnitOneFlag());
                // 第二单位数量打印。
                selectedFlags.put(3, ownerPrintVO.isPrintParallelUnitTwoFlag());
                // 第三单位数量打印。
                selectedFlags.put(4, ownerPrintVO.isPrintParallelUnitThreeFlag());

                final boolean noLabel = !selectedFlags.get(0);
                final boolean noValuation = !selectedFlags.get(1);
                final boolean noUnitOne = !selectedFlags.get(2);
                final boolean noUnitTwo = !selectedFlags.get(3);
                final boolean noUnitThree = !selectedFlags.get(4);

                // With nothing selected, the default is label quantity when label quantities are
                // enabled, otherwise valuation quantity.
                if (noLabel && noValuation && noUnitOne && noUnitTwo && noUnitThree) {
                    // 默认打印配置数量。默认打印估价数量。
                    if (ownerVO.getOwnerBizVO().isLabelQtyFlag()) {
                        ownerPrintVO.setPrintLabelNumberFlag(true);
                        selectedFlags.put(0, ownerPrintVO.isPrintLabelNumberFlag());
                    } else {
                        ownerPrintVO.setPrintValuationQtyFlag(true);
                        selectedFlags.put(1, ownerPrintVO.isPrintValuationQtyFlag());
                    }
                }

                // Walks the keys by index and keeps the first one set, clearing the rest. For
                // example, valuation and unit two both true leaves valuation only.
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        if (i == 0) {
                            // 配置数量打印
                            ownerPrintVO.setPrintLabelNumberFlag(true);
                            ownerPrintVO.setPrintValuationQtyFlag(false);
                            ownerPrintVO.setPrintParallelUnitOneFlag(false);
                            ownerPrintVO.setPrintParallelUnitTwoFlag(false);
                            ownerPrintVO.setPrintParallelUnitThreeFlag(false);
                        } else if (i == 1) {
                            // 估价数量打印。
                            ownerPrintVO.setPrintLabelNumberFlag(false);
                            ownerPrintVO.setPrintValuationQtyFlag(true);
                            ownerPrintVO.setPrintParallelUnitOneFlag(false);
                            ownerPrintVO.setPrintParallelUnitTwoFlag(false);
                            ownerPrintVO.setPrintParallelUnitThreeFlag(false);
                        } else if (i == 2) {
                            // 第一单位数量打印。
                            ownerPrintVO.setPrintLabelNumberFlag(false);
                            ownerPrintVO.setPrintValuationQtyFlag(false);
                            ownerPrintVO.setPrintParallelUnitOneFlag(true);
                            ownerPrintVO.setPrintParallelUnitTwoFlag(false);
                            ownerPrintVO.setPrintParallelUnitThreeFlag(false);
                        } else if (i == 3) {
                            // 第二单位数量打印。
                            ownerPrintVO.setPrintLabelNumberFlag(false);
                            ownerPrintVO.setPrintValuationQtyFlag(false);
                            ownerPrintVO.setPrintParallelUnitOneFlag(false);
                            ownerPrintVO.setPrintParallelUnitTwoFlag(true);
                            ownerPrintVO.setPrintParallelUnitThreeFlag(false);
                        } else {
                            // 第三单位数量打印。
                            ownerPrintVO.setPrintLabelNumberFlag(false);
                            ownerPrintVO.setPrintValuationQtyFlag(false);
                            ownerPrintVO.setPrintParallelUnitOneFlag(false);
                            ownerPrintVO.setPrintParallelUnitTwoFlag(false);
                            ownerPrintVO.setPrintParallelUnitThreeFlag(true);

                        }
                        break;
                    }
                }
            } else {
                // With fewer than two expected units the candidates are forecast, label (when
                // enabled) and valuation. With none set, forecast becomes the default.
                final SparseBooleanArray selectedFlags = new SparseBooleanArray();
                // 预计条数。
                selectedFlags.put(0, ownerPrintVO.isPrintForecastOutQtyFlag());
                // 配置数量打印
                if (ownerVO.getOwnerBizVO().isLabelQtyFlag()) {
                    selectedFlags.put(1, ownerPrintVO.isPrintLabelNumberFlag());
                }
                // 估价数量打印。
                selectedFlags.put(2, ownerPrintVO.isPrintValuationQtyFlag());

                final boolean noForecast = !selectedFlags.get(0);
                final boolean noLabel = !selectedFlags.get(1);
                final boolean noValuation = !selectedFlags.get(2);

                if (noForecast && noLabel && noValuation) {
                    // 默认打印预计条数。
                    ownerPrintVO.setPrintForecastOutQtyFlag(true);
                    selectedFlags.put(0, ownerPrintVO.isPrintForecastOutQtyFlag());
                }

                // The first set candidate stays and the later ones are cleared; the kept flag is
                // already true.
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        if (i == 0) {
                            ownerPrintVO.setPrintLabelNumberFlag(false);
                            ownerPrintVO.setPrintValuationQtyFlag(false);
                        } else if (i == 1) {
                            ownerPrintVO.setPrintForecastOutQtyFlag(false);
                            ownerPrintVO.setPrintValuationQtyFlag(false);
                        } else if (i == 2) {
                            ownerPrintVO.setPrintForecastOutQtyFlag(false);
                            ownerPrintVO.setPrintLabelNumberFlag(false);
                        }
                        break;
                    }
                }
            }
        } else {
            // Outside yards mode the lowest-numbered selected unit wins and the other two are
            // cleared.
            if (ownerPrintVO.isPrintParallelUnitOneFlag()) {
                ownerPrintVO.setPrintParallelUnitTwoFlag(false);
                ownerPrintVO.setPrintParallelUnitThreeFlag(false);
            } else if (ownerPrintVO.isPrintParallelUnitTwoFlag()) {
                ownerPrintVO.setPrintParallelUnitOneFlag(false);
                ownerPrintVO.setPrintParallelUnitThreeFlag(false);
            } else if (ownerPrintVO.isPrintParallelUnitThreeFlag()) {
                ownerPrintVO.setPrintParallelUnitOneFlag(false);
                ownerPrintVO.setPrintParallelUnitTwoFlag(false);
            } else {
                // With no unit selected, the first available unit in parallUnitList is chosen. For
                // example, units [unavailable, available, available] select unit two.
                final List<ProdUnitExtVO> parallUnitList = ownerVO.getOwnerBizVO().getParallUnitList();
                for (int i = 0; i < parallUnitList.size(); i++) {
                    if (parallUnitList.get(i).isAvailable()) {
                        if (i == 0) {
                            ownerPrintVO.setPrintParallelUnitOneFlag(true);
                        } else if (i == 1) {
                            ownerPrintVO.setPrintParallelUnitTwoFlag(true);
                        } else if (i == 2) {
                            ownerPrintVO.setPrintParallelUnitThreeFlag(true);
                        }
                        break;
                    }
                }

            }
        }
    }

    /**
     * Two or more selected parallel units gray the yards merge row and clear its saved flag. The
     * row becomes selectable again only in countSum yards mode with the yards row selected; in any
     * other case its gray state stays as it was.
     */
    private void updateYardsMergeGray() {
        if (itemMap.get("printYardsCommonMergeFlag") != null) {
            if (hasTwoParallelUnitsSelected()) {
                itemMap.get("printYardsCommonMergeFlag").setGray(true);
                ownerPrintVO.setPrintYardsCommonMergeFlag(false);
            } else if (ownerVO.getOwnerBizVO().isYardsFlag() && "countSum".equals(ownerVO.getOwnerBizVO().getYardsMode())
                    && itemMap.get("printYardsFlag") != null && itemMap.get("printYardsFlag").isSelected()
            ) {
                itemMap.get("printYardsCommonMergeFlag").setGray(false);
            }
        }
    }

    /**
     * Copies the final on-screen state of every known row into ownerPrintVO. An absent row writes
     * false, with two exceptions: ten defaults to true and one to its complement.
     * printAllCodeFlag, printEffectiveFlag, printColorNumberFlag, printBusinessManagerFlag and
     * printRowSumFlag are not read here, so ownerPrintVO keeps whatever applyItemValue or
     * rebuildItems last wrote for them.
     */
    private void syncFlagsFromItems() {
        if (itemMap.get("printPictureFlag") != null) {
            ownerPrintVO.setPrintPictureFlag(itemMap.get("printPictureFlag").isSelected());
        } else {
            ownerPrintVO.setPrintPictureFlag(false);
        }

        if (itemMap.get("printPictureAllFlag") != null) {
            ownerPrintVO.setPrintPictureAllFlag(itemMap.get("printPictureAllFlag").isSelected());
        } else {
            ownerPrintVO.setPrintPictureAllFlag(false);
        }

        if (itemMap.get("englishFlag") != null) {
            ownerPrintVO.setPrintEnglishFlag(itemMap.get("englishFlag").isSelected());
        } else {
            ownerPrintVO.setPrintEnglishFlag(false);
        }

        if (itemMap.get("printYardsFlag") != null) {
            ownerPrintVO.setPrintYards(itemMap.get("printYardsFlag").isSelected());
        } else {
            ownerPrintVO.setPrintYards(false);
        }

        if (itemMap.get("printYardsCommonMergeFlag") != null) {
            ownerPrintVO.setPrintYardsCommonMergeFlag(itemMap.get("printYardsCommonMergeFlag").isSelected());
        } else {
            ownerPrintVO.setPrintYardsCommonMergeFlag(false);
        }

        // Without the ten row the saved flag becomes true. The one row's fallback below then reads
        // it and becomes false.
        if (itemMap.get("printYardsTenFlag") != null) {
            ownerPrintVO.setPrintYardsTenFlag(itemMap.get("printYardsTenFlag").isSelected());
        } else {
            ownerPrintVO.setPrintYardsTenFlag(true);
        }

        if (itemMap.get("printYardsOneFlag") != null) {
            ownerPrintVO.setPrintYardsOneFlag(itemMap.get("printYardsOneFlag").isSelected());
        } else {
            ownerPrintVO.setPrintYardsOneFlag(!ownerPrintVO.isPrintYardsTenFlag());
        }

        if (itemMap.get("printRemarkFlag") != null) {
            ownerPrintVO.setPrintRemarkFlag(itemMap.get("printRemarkFlag").isSelected());
        } else {
            ownerPrintVO.setPrintRemarkFlag(false);
        }

        if (itemMap.get("printUnitSummaryFlag") != null) {
            ownerPrintVO.setPrintUnitSummaryFlag(itemMap.get("printUnitSummaryFlag").isSelected());
        } else {
            ownerPrintVO.setPrintUnitSummaryFlag(false);
        }

        // The contract and total amounts are kept only while price is printed; otherwise both are
        // written false. The two amount rows are always added together, so checking
        // printContractAmountFlag covers printTotalAmountFlag.
        if (itemMap.get("printPriceFlag") != null) {
            ownerPrintVO.setPrintPriceFlag(itemMap.get("printPriceFlag").isSelected());

            if (ownerPrintVO.isPrintPriceFlag() && itemMap.get("printContractAmountFlag") != null) {
                ownerPrintVO.setPrintContractAmountFlag(itemMap.get("printContractAmountFlag").isSelected());
                ownerPrintVO.setPrintTotalAmountFlag(itemMap.get("printTotalAmountFlag").isSelected());
            } else {
                ownerPrintVO.setPrintContractAmountFlag(false);
                ownerPrintVO.setPrintTotalAmountFlag(false);
            }

        } else {
            ownerPrintVO.setPrintPriceFlag(false);
            ownerPrintVO.setPrintContractAmountFlag(false);
            ownerPrintVO.setPrintTotalAmountFlag(false);
        }

        if (itemMap.get("printWeightFlag") != null) {
            ownerPrintVO.setPrintWeightFlag(itemMap.get("printWeightFlag").isSelected());
        } else {
            ownerPrintVO.setPrintWeightFlag(false);
        }

        // Receive and delivery use the separate fee and fee-sum rows. Other types map the single
        // printProductFeeFlag row onto the same non-product cost flag.
        if ("receive".equals(printType) || "delivery".equals(printType)) {
            if (itemMap.get("printNoProductFeeFlag") != null) {
                ownerPrintVO.setPrintNonProductCostFlag(itemMap.get("printNoProductFeeFlag").isSelected());
            } else {
                ownerPrintVO.setPrintNonProductCostFlag(false);
            }

            if (itemMap.get("printNoProductFeeSumFlag") != null) {
                ownerPrintVO.setPrintNonProductCostSumFlag(itemMap.get("printNoProductFeeSumFlag").isSelected());
            } else {
                ownerPrintVO.setPrintNonProductCostSumFlag(false);
            }
        } else {
            if (itemMap.get("printProductFeeFlag") != null) {
                ownerPrintVO.setPrintNonProductCostFlag(itemMap.get("printProductFeeFlag").isSelected());
            } else {
                ownerPrintVO.setPrintNonProductCostFlag(false);
            }
        }

        if (itemMap.get("printNameNoFlag") != null) {
            ownerPrintVO.setPrintClientSkuFlag(itemMap.get("printNameNoFlag").isSelected());
        } else {
            ownerPrintVO.setPrintClientSkuFlag(false);
        }

        if (itemMap.get("printItemFlag") != null) {
            ownerPrintVO.setPrintTermFlag(itemMap.get("printItemFlag").isSelected());
        } else {
            ownerPrintVO.setPrintTermFlag(false);
        }

        if (itemMap.get("printAttachment") != null) {
            ownerPrintVO.setPrintAttachmentFlag(itemMap.get("printAttachment").isSelected());
        } else {
            ownerPrintVO.setPrintAttachmentFlag(false);
        }

        if (itemMap.get("printPaymentRecordFlag") != null) {
            ownerPrintVO.setPrintPaymentRecordFlag(itemMap.get("printPaymentRecordFlag").isSelected());
        } else {
            ownerPrintVO.setPrintPaymentRecordFlag(false);
        }

        if (itemMap.get("printPaymentRecordDetailFlag") != null) {
            ownerPrintVO.setPrintPaymentRecordDetailFlag(itemMap.get("printPaymentRecordDetailFlag").isSelected());
        } else {
            ownerPrintVO.setPrintPaymentRecordDetailFlag(false);
        }

        if (itemMap.get("printDeliveryQtyFlag") != null) {
            ownerPrintVO.setPrintDeliveryQtyFlag(itemMap.get("printDeliveryQtyFlag").isSelected());
        } else {
            ownerPrintVO.setPrintDeliveryQtyFlag(false);
        }

        if (itemMap.get("printReceiveQtyFlag") != null) {
            ownerPrintVO.setPrintReceiveQtyFlag(itemMap.get("printReceiveQtyFlag").isSelected());
        } else {
            ownerPrintVO.setPrintReceiveQtyFlag(false);
        }

        if (itemMap.get("printDeliveryProductFlag") != null) {
            ownerPrintVO.setPrintOnlyDeliveryFlag(itemMap.get("printDeliveryProductFlag").isSelected());
        } else {
            ownerPrintVO.setPrintOnlyDeliveryFlag(false);
        }

        if (itemMap.get("printReceiveProductFlag") != null) {
            ownerPrintVO.setPrintOnlyReceiveQtyFlag(itemMap.get("printReceiveProductFlag").isSelected());
        } else {
            ownerPrintVO.setPrintOnlyReceiveQtyFlag(false);
        }

        if (itemMap.get("barCodeFlag") != null) {
            ownerPrintVO.setPrintBarCodeFlag(itemMap.get("barCodeFlag").isSelected());
        } else {
            ownerPrintVO.setPrintBarCodeFlag(false);
        }

        if (itemMap.get("sumDebt") != null) {
            ownerPrintVO.setPrintTotalBalanceFlag(itemMap.get("sumDebt").isSelected());
        } else {
            ownerPrintVO.setPrintTotalBalanceFlag(false);
        }

        if (itemMap.get("printTimeFlag") != null) {
            ownerPrintVO.setPrintTimeFlag(itemMap.get("printTimeFlag").isSelected());
        } else {
            ownerPrintVO.setPrintTimeFlag(false);
        }

        if (itemMap.get("printSkuFlag") != null) {
            ownerPrintVO.setPrintSkuFlag(itemMap.get("printSkuFlag").isSelected());
        } else {
            ownerPrintVO.setPrintSkuFlag(false);
        }

        if (itemMap.get("printDeputyUnitFlag") != null) {
            ownerPrintVO.setPrintDeputyUnitFlag(itemMap.get("printDeputyUnitFlag").isSelected());
        } else {
            ownerPrintVO.setPrintDeputyUnitFlag(false);
        }

        if (itemMap.get("printProductDiscountFlag") != null) {
            ownerPrintVO.setPrintProductDiscountFlag(itemMap.get("printProductDiscountFlag").isSelected());
        } else {
            ownerPrintVO.setPrintProductDiscountFlag(false);
        }

        if (itemMap.get("printOrderDiscountFlag") != null) {
            ownerPrintVO.setPrintOrderDiscountFlag(itemMap.get("printOrderDiscountFlag").isSelected());
        } else {
            ownerPrintVO.setPrintOrderDiscountFlag(false);
        }

        if (itemMap.get("printSpecFlag") != null) {
            ownerPrintVO.setPrintSpecFlag(itemMap.get("printSpecFlag").isSelected());

            if (itemMap.get("printMergeSpecFlag") != null) {
                ownerPrintVO.setPrintMergeSpecFlag(itemMap.get("printMergeSpecFlag").isSelected());
            } else {
                ownerPrintVO.setPrintMergeSpecFlag(false);
            }
        } else {
            ownerPrintVO.setPrintSpecFlag(false);
            ownerPrintVO.setPrintMergeSpecFlag(false);
        }

        if (itemMap.get("printColorFlag") != null) {
            ownerPrintVO.setPrintColorFlag(itemMap.get("printColorFlag").isSelected());

            if (itemMap.get("printMergeColorFlag") != null) {
                ownerPrintVO.setPrintMergeColorFlag(itemMap.get("printMergeColorFlag").isSelected());
            } else {
                ownerPrintVO.setPrintMergeColorFlag(false);
            }
        } else {
            ownerPrintVO.setPrintColorFlag(false);
            ownerPrintVO.setPrintMergeColorFlag(false);
        }

        if (itemMap.get("printWareFlag") != null) {
            ownerPrintVO.setPrintWareFlag(itemMap.get("printWareFlag").isSelected());
        } else {
            ownerPrintVO.setPrintWareFlag(false);
        }

        if (itemMap.get("printReceiveWareFlag") != null) {
            ownerPrintVO.setPrintReceiveWareFlag(itemMap.get("printReceiveWareFlag").isSelected());
        } else {
            ownerPrintVO.setPrintReceiveWareFlag(false);
        }

        if (itemMap.get("printSubproductFlag") != null) {
            ownerPrintVO.setPrintSubproductFlag(itemMap.get("printSubproductFlag").isSelected());
        } else {
            ownerPrintVO.setPrintSubproductFlag(false);
        }

        if (itemMap.get("printOnlinePaymentFlag") != null) {
            ownerPrintVO.setPrintOnlinePaymentFlag(itemMap.get("printOnlinePaymentFlag").isSelected());
        } else {
            ownerPrintVO.setPrintOnlinePaymentFlag(false);
        }

        if (itemMap.get("printLotNoFlag") != null) {
            ownerPrintVO.setPrintLotNoFlag(itemMap.get("printLotNoFlag").isSelected());
        } else {
            ownerPrintVO.setPrintLotNoFlag(false);
        }

        // Purchase apply documents always save the empty-error flag as false, whatever the row
        // shows.
        if (itemMap.get("printEmptyErrorFlag") != null && !"purchaseApply".equals(printType)) {
            ownerPrintVO.setPrintEmptyErrorFlag(itemMap.get("printEmptyErrorFlag").isSelected());
        } else {
            ownerPrintVO.setPrintEmptyErrorFlag(false);
        }

        if (itemMap.get("printLabelEmptyErrorFlag") != null) {
            ownerPrintVO.setPrintLabelEmptyErrorFlag(itemMap.get("printLabelEmptyErrorFlag").isSelected());
        } else {
            ownerPrintVO.setPrintLabelEmptyErrorFlag(false);
        }

        if (itemMap.get("printForecastOutQtyFlag") != null) {
            ownerPrintVO.setPrintForecastOutQtyFlag(itemMap.get("printForecastOutQtyFlag").isSelected());
        } else {
            ownerPrintVO.setPrintForecastOutQtyFlag(false);
        }

        if (itemMap.get("printLabelNumberFlag") != null) {
            ownerPrintVO.setPrintLabelNumberFlag(itemMap.get("printLabelNumberFlag").isSelected());
        } else {
            ownerPrintVO.setPrintLabelNumberFlag(false);
        }

        if (itemMap.get("printValuationQtyFlag") != null) {
            ownerPrintVO.setPrintValuationQtyFlag(itemMap.get("printValuationQtyFlag").isSelected());
        } else {
            ownerPrintVO.setPrintValuationQtyFlag(false);
        }

        if (itemMap.get("printUnitRadioFlag") != null) {
            ownerPrintVO.setPrintUnitRadioFlag(itemMap.get("printUnitRadioFlag").isSelected());
        } else {
            ownerPrintVO.setPrintUnitRadioFlag(false);
        }

        if (itemMap.get("printFlowFlag") != null) {
            ownerPrintVO.setPrintFlowFlag(itemMap.get("printFlowFlag").isSelected());
        } else {
            ownerPrintVO.setPrintFlowFlag(false);
        }

        if (itemMap.get("printPageNumberFlag") != null) {
            ownerPrintVO.setPrintPageNumberFlag(itemMap.get("printPageNumberFlag").isSelected());
        } else {
            ownerPrintVO.setPrintPageNumberFlag(false);
        }

        if (itemMap.get("printPresentFlag") != null) {
            ownerPrintVO.setPrintPresentFlag(itemMap.get("printPresentFlag").isSelected());
        } else {
            ownerPrintVO.setPrintPresentFlag(false);
        }

        if (itemMap.get("printProduceDateFlag") != null) {
            ownerPrintVO.setPrintProduceDateFlag(itemMap.get("printProduceDateFlag").isSelected());
        } else {
            ownerPrintVO.setPrintProduceDateFlag(false);
        }

        if (itemMap.get("printExpireDayFlag") != null) {
            ownerPrintVO.setPrintExpireDayFlag(itemMap.get("printExpireDayFlag").isSelected());
        } else {
            ownerPrintVO.setPrintExpireDayFlag(false);
        }

        if (itemMap.get("printMinUnitRadioFlag") != null) {
            ownerPrintVO.setPrintMinUnitRadioFlag(itemMap.get("printMinUnitRadioFlag").isSelected());
        } else {
            ownerPrintVO.setPrintMinUnitRadioFlag(false);
        }

        if (itemMap.get("printValuationUnitFlag") != null) {
            ownerPrintVO.setPrintValuationUnitFlag(itemMap.get("printValuationUnitFlag").isSelected());
        } else {
            ownerPrintVO.setPrintValuationUnitFlag(false);
        }

        if (itemMap.get("printParallelUnitOneFlag") != null) {
            ownerPrintVO.setPrintParallelUnitOneFlag(itemMap.get("printParallelUnitOneFlag").isSelected());
        } else {
            ownerPrintVO.setPrintParallelUnitOneFlag(false);
        }

        if (itemMap.get("printParallelUnitTwoFlag") != null) {
            ownerPrintVO.setPrintParallelUnitTwoFlag(itemMap.get("printParallelUnitTwoFlag").isSelected());
        } else {
            ownerPrintVO.setPrintParallelUnitTwoFlag(false);
        }

        if (itemMap.get("printParallelUnitThreeFlag") != null) {
            ownerPrintVO.setPrintParallelUnitThreeFlag(itemMap.get("printParallelUnitThreeFlag").isSelected());
        } else {
            ownerPrintVO.setPrintParallelUnitThreeFlag(false);
        }

        if (itemMap.get("printSnCodeFlag") != null) {
            ownerPrintVO.setPrintSnCodeFlag(itemMap.get("printSnCodeFlag").isSelected());
        } else {
            ownerPrintVO.setPrintSnCodeFlag(false);
        }

        if (itemMap.get("printBranchInfoFlag") != null) {
            ownerPrintVO.setPrintBranchInfoFlag(itemMap.get("printBranchInfoFlag").isSelected());
        } else {
            ownerPrintVO.setPrintBranchInfoFlag(false);
        }

        // The subclass hook runs before ensureForecastUnit, which may still move a forecast choice
        // onto the single expected unit.
        onExtraFlagsSaved();
        ensureForecastUnit();
    }

    /**
     * Empty hook for subclasses to save rows this class does not handle.
     */
    protected void onExtraFlagsSaved() {
    }

    /**
     * Does nothing if an available unit bound to expectedQty is already selected. Otherwise it
     * selects such a unit and clears the other two unit flags: a match at index 0 or 1 ends the
     * search, and a match at a later index sets printParallelUnitThreeFlag.
     */
    private void selectExpectedParallelUnit() {
        if (!hasExpectedUnitSelected()) {
            for (int i = 0; i < getParallelUnits().size(); i++) {
                final ProdUnitExtVO vo = getParallelUnits().get(i);
                if ("expectedQty".equals(vo.getBindQty()) && vo.isAvailable()) {
                    if (i == 0) {
                        ownerPrintVO.setPrintParallelUnitOneFlag(true);
                        ownerPrintVO.setPrintParallelUnitTwoFlag(false);
                        ownerPrintVO.setPrintParallelUnitThreeFlag(false);
                        break;
                    } else if (i == 1) {
                        ownerPrintVO.setPrintParallelUnitOneFlag(false);
                        ownerPrintVO.setPrintParallelUnitTwoFlag(true);
                        ownerPrintVO.setPrintParallelUnitThreeFlag(false);
                        break;
                    } else {
                        ownerPrintVO.setPrintParallelUnitOneFlag(false);
                        ownerPrintVO.setPrintParallelUnitTwoFlag(false);
                        ownerPrintVO.setPrintParallelUnitThreeFlag(true);
                    }
                }
            }

        }
    }

    /**
     * Adds the parallel-unit rows when parallel units are enabled. In yards mode with more than
     * one expected unit, the forecast row is replaced by one row per expected unit. Outside yards
     * mode there is a row per available unit. New rows are appended in the HashMap's key iteration
     * order, not in unit order.
     */
    private void addParallelUnitItems() {
        // 启用副单位
        if (ownerVO.getOwnerBizVO().isParallUnitFlag()) {
            // 复数数量模式下只显示绑定预计数量的单位
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                // With exactly one expected unit no unit rows are added, and ensureForecastUnit
                // maps a forecast choice onto that unit instead.
                if (countExpectedUnits() > 1) {
                    itemMap.remove("printForecastOutQtyFlag");
                    itemOrder.remove("printForecastOutQtyFlag");

                    final Map<String, CompanyIndustryBean> tempMap = buildParallelUnitItems();

                    for (String key : tempMap.keySet()) {
                        itemMap.put(key, tempMap.get(key));
                        itemOrder.add(key);
                    }

                }
            } else {
                // buildAvailableUnitItems first calls selectExpectedParallelUnit, which may change
                // the saved unit flags before the rows read them.
                final Map<String, CompanyIndustryBean> tempMap = buildAvailableUnitItems();

                for (String key : tempMap.keySet()) {
                    itemMap.put(key, tempMap.get(key));
                    itemOrder.add(key);
                }
            }

            // The valuation-unit row is offered only outside transfer with yards mode off, and
            // only with price permission. It is gray on every size except the A4 family.
            if (needsYardsCheck()) {
                if (OrderPricePermission.getInstance().hasPricePermission(activity, printType)) {
                    itemMap.put("printValuationUnitFlag", new CompanyIndustryBean("printValuationUnitFlag", ownerPrintVO.isPrintValuationUnitFlag(), !isA4Size(), false));
                    itemOrder.add("printValuationUnitFlag");
                }
            }
        }
    }

    /**
     * Returns true, after showing a toast, when selecting key on BT110 would exceed maxSizeCount
     * columns. Keys outside bt110Flags, other sizes and merge conflicts return false. The key
     * being turned on is not yet counted, so a count already at five blocks it.
     */
    private boolean checkBt110Limit(String key) {
        if ("BT110".equals(this.printSize) && bt110Flags.contains(key)) {
            if (isMergeConflict(key)) {
                return false;
            }

            // The key is passed in so that price and present, which share a column, are counted
            // correctly.
            final List<String> selected = collectSelectedItems(key);

            // 达到上限数量时提示
            if (selected.size() >= maxSizeCount) {
                ToastUtils.showShortToast(this, getString(R.string.bt110_above_tip));
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the BT110 columns in use, one entry per column. Color and color number share a
     * column, and price and present share one when both are on. When only one of price and present
     * is on and key is the other, that column is left out. For example, four other columns plus
     * price give a count of four for key printPresentFlag, so the selection passes, and price plus
     * present then fill the fifth column. rebuildItems passes "" to count everything.
     */
    private List<String> collectSelectedItems(String key) {
        List<String> selected = new ArrayList<>();

        if (itemMap.get("printSpecFlag") != null && (itemMap.get("printSpecFlag").isSelected())) {
            selected.add("printSpecFlag");
        }

        if ((itemMap.get("printColorFlag") != null && itemMap.get("printColorFlag").isSelected()) ||
                (itemMap.get("printColorNumberFlag") != null && itemMap.get("printColorNumberFlag").isSelected())) {
            selected.add("printColorFlag");
        }

        if (itemMap.get("printWareFlag") != null && (itemMap.get("printWareFlag").isSelected())) {
            selected.add("printWareFlag");
        }

        if (itemMap.get("printReceiveWareFlag") != null && (itemMap.get("printReceiveWareFlag").isSelected())) {
            selected.add("printReceiveWareFlag");
        }

        if (itemMap.get("printProductDiscountFlag") != null && (itemMap.get("printProductDiscountFlag").isSelected())) {
            selected.add("printProductDiscountFlag");
        }

        final CompanyIndustryBean printPriceFlag = itemMap.get("printPriceFlag");
        final CompanyIndustryBean printPresentFlag = itemMap.get("printPresentFlag");

        final boolean priceSelected = printPriceFlag != null && printPriceFlag.isSelected();
        final boolean presentSelected = printPresentFlag != null && printPresentFlag.isSelected();

        if (priceSelected && presentSelected) {
            selected.add("printPriceFlag-printPresentFlag");
        } else if (priceSelected) {
            if (!key.equals("printPresentFlag")) {
                selected.add("printPriceFlag");
            }
        } else {
            if (presentSelected && !key.equals("printPriceFlag")) {
                selected.add("printPresentFlag");
            }
        }

        if (itemMap.get("printSnCodeFlag") != null && (itemMap.get("printSnCodeFlag").isSelected())) {
            selected.add("printSnCodeFlag");
        }

        if (itemMap.get("printExpireDayFlag") != null && (itemMap.get("printExpireDayFlag").isSelected())) {
            selected.add("printExpireDayFlag");
        }

        if (itemMap.get("printProduceDateFlag") != null && (itemMap.get("printProduceDateFlag").isSelected())) {
            selected.add("printProduceDateFlag");
        }

        return selected;
    }

    /**
     * Any name containing "A4" counts: A4, A42, A43, A4Cross, A42Cross and A40. Throws if
     * printSize is null.
     */
    private boolean isA4Size() {
        return printSize.contains("A4");
    }

    /**
     * Counts units that are both available and bound to expectedQty. The yards-mode logic branches
     * on whether this is 0, 1 or 2 and more.
     */
    private int countExpectedUnits() {
        int count = 0;
        for (ProdUnitExtVO vo : ownerVO.getOwnerBizVO().getParallUnitList()) {
            if (vo.isAvailable() &&
                    "expectedQty".equals(vo.getBindQty())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads on-screen state, not ownerPrintVO.
     */
    private int countQuantityFlagsSelected() {
        int count = 0;
        for (String key : quantityFlags) {
            if (itemMap.get(key) != null && itemMap.get(key).isSelected()) {
                count++;
            }
        }
        return count;
    }

    private List<ProdUnitExtVO> getParallelUnits() {
        return ownerVO.getOwnerBizVO().getParallUnitList();
    }

    /**
     * Bluetooth printing on sales or delivery cannot use A4Cross, so that size is grayed and
     * deselected. loadSizes then falls back to A4 if it was the saved size. Any exception, such as
     * a null printSetting, is printed and the sizes are left as they were.
     */
    private void grayOutA4Cross() {
        try {
            if (printSetting.isBluetoothPrintFlag() && isSalesOrDelivery()) {
                for (CompanyIndustryBean bean : sizeList) {
                    if ("A4Cross".equals(bean.getCompanyIndustryName())) {
                        bean.setGray(true);
                        bean.setSelected(false);
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SparseBooleanArray is indexed like parallUnitList, so the unit at position i is checked
     * against flag i; positions beyond 2 read false.
     */
    private boolean hasExpectedUnitSelected() {
        final SparseBooleanArray selectedFlags = new SparseBooleanArray(3);
        selectedFlags.put(0, ownerPrintVO.isPrintParallelUnitOneFlag());
        selectedFlags.put(1, ownerPrintVO.isPrintParallelUnitTwoFlag());
        selectedFlags.put(2, ownerPrintVO.isPrintParallelUnitThreeFlag());

        for (int i = 0; i < getParallelUnits().size(); i++) {
            final ProdUnitExtVO vo = getParallelUnits().get(i);
            if ("expectedQty".equals(vo.getBindQty()) && vo.isAvailable()) {
                if (selectedFlags.get(i)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isItemSelected(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return itemMap.get(key) != null && itemMap.get(key).isSelected();
    }

    /**
     * Always false while parallel units are disabled, whatever the rows show.
     */
    private boolean hasTwoParallelUnitsSelected() {
        int count = 0;

        if (itemMap.get("printParallelUnitOneFlag") != null && itemMap.get("printParallelUnitOneFlag").isSelected()) {
            count++;
        }

        if (itemMap.get("printParallelUnitTwoFlag") != null && itemMap.get("printParallelUnitTwoFlag").isSelected()) {
            count++;
        }

        if (itemMap.get("printParallelUnitThreeFlag") != null && itemMap.get("printParallelUnitThreeFlag").isSelected()) {
            count++;
        }

        return ownerVO.getOwnerBizVO().isParallUnitFlag() && count >= 2;
    }

    private boolean isSalesOrDelivery() {
        return "sales".equals(printType)
                || "delivery".equals(printType);
    }


    /**
     * Empty hook that runs after the sizes and rows are first built.
     */
    protected void onDataLoaded() {
    }

    /**
     * Order matters. The updater must wrap the shared collections before rebuildItems calls it.
     * loadSizes sets printSize, which rebuildItems reads. Subclasses may rely on the rows existing
     * when onDataLoaded runs.
     */
    protected void initPrintData() {

        printRuleManager = PrintFlagUpdater.create(ownerVO, ownerPrintVO, itemMap, itemOrder);

        // 采用的是上次保存的规格板式
        loadSizes();
        // 打印项目
        rebuildItems();

        onDataLoaded();
    }

    @Override
    protected void onResult(final HttpResult hr) {
    }

    /**
     * Entry point for subclasses to save the screen into ownerPrintVO before submitting.
     */
    protected void syncFlags() {
        syncFlagsFromItems();
    }

    /**
     * The loop does not stop at the first match, so the last selected size wins. An empty list or
     * no selection yields "A4".
     */
    protected String getSelectedSize() {
        String selected = null;
        if (!sizeList.isEmpty()) {
            for (CompanyIndustryBean bean : sizeList) {
                if (bean.isSelected()) {
                    selected = bean.getCompanyIndustryName();
                }
            }
        }

        return (TextUtils.isEmpty(selected)) ? "A4" : selected;
    }

    /**
     * Adds or removes the row-sum row, and only on non-BT sizes; a null printSize does nothing.
     * Adding is skipped if the row exists. In countSum mode it needs yards printing on, in
     * ownerPrintVO or on screen, while other yards modes always get it. Removal happens only in
     * countSum mode.
     */
    void updateRowSumItem(boolean isMainFlag) {
        final boolean sizeCheck = printSize != null && !printSize.contains("BT");
        if (sizeCheck) {
            if (isMainFlag) {
                if (itemMap.containsKey("printRowSumFlag") && itemOrder.contains("printRowSumFlag")) {
                    return;
                }

                final boolean enableYards;

                if ("countSum".equals(ownerVO.getOwnerBizVO().getYardsMode())) {
                    enableYards = ownerPrintVO.isPrintYards()
                            || (itemMap.get("printYardsFlag") != null && itemMap.get("printYardsFlag").isSelected());
                } else {
                    enableYards = true;
                }

                if (enableYards) {
                    itemMap.put("printRowSumFlag", new CompanyIndustryBean("printRowSumFlag", ownerPrintVO.isPrintRowSumFlag(), false, false));
                    final int insertPosition;

                    // The row goes right after the yards row when present, otherwise just before
                    // the current last row. For example, a 10-entry itemOrder without a yards row
                    // gets it at index 9.
                    if (itemOrder.contains("printYardsFlag")) {
                        insertPosition = itemOrder.indexOf("printYardsFlag") + 1;
                    } else {
                        insertPosition = itemOrder.size() - 1;
                    }

                    itemOrder.add(insertPosition, "printRowSumFlag");
                }
            } else {
                if ("countSum".equals(ownerVO.getOwnerBizVO().getYardsMode())) {
                    if (itemOrder.contains("printRowSumFlag")) {
                        itemOrder.remove("printRowSumFlag");
                    }
                    if (itemMap.containsKey("printRowSumFlag")) {
                        itemMap.remove("printRowSumFlag");
                    }
                }
            }
        }
    }

    /**
     * false removes the all-code and effective rows, but only when both exist, and re-enables
     * product discount. true adds both when neither exists, grayed on BT80 sizes and initialized
     * from ownerPrintVO, then recomputes the discount gray.
     */
    void updateAllCodeItems(boolean isMainMerge) {
        if (!isMainMerge) {
            if (itemOrder.contains("printAllCodeFlag") && itemOrder.contains("printEffectiveFlag")) {
                itemOrder.remove("printAllCodeFlag");
                itemOrder.remove("printEffectiveFlag");

                // Removes through the iterator so that the map is not modified while it is being
                // iterated.
                final Iterator<Map.Entry<String, CompanyIndustryBean>> iterator = itemMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    final Map.Entry<String, CompanyIndustryBean> entry = iterator.next();
                    if ("printAllCodeFlag".equals(entry.getKey()) || "printEffectiveFlag".equals(entry.getKey())) {
                        iterator.remove();
                    }
                }

                if (itemMap.get("printProductDiscountFlag") != null) {
                    itemMap.get("printProductDiscountFlag").setGray(false);
                }
            }
            return;
        }

        if (!itemOrder.contains("printAllCodeFlag") && !itemOrder.contains("printEffectiveFlag")) {
            itemMap.put("printAllCodeFlag", new CompanyIndustryBean("printAllCodeFlag", ownerPrintVO.isPrintAllCodeFlag(), printSize.contains("BT80"), false));
            itemMap.put("printEffectiveFlag", new CompanyIndustryBean("printEffectiveFlag", ownerPrintVO.isPrintEffectiveFlag(), printSize.contains("BT80"), false));

            int insertPosition = 0;
            // The rows are placed right after merge spec, or after merge color if merge spec is
            // absent; a position of 0 or -1 appends them at the end. For example, with
            // printMergeSpecFlag at index 13, all-code goes to 14 and effective to 15.
            if (itemOrder.indexOf("printMergeSpecFlag") > 0) {
                insertPosition = itemOrder.indexOf("printMergeSpecFlag");
            } else {
                insertPosition = itemOrder.indexOf("printMergeColorFlag");
            }

            if (insertPosition > 0) {
                itemOrder.add(insertPosition + 1, "printAllCodeFlag");
                itemOrder.add(insertPosition + 2, "printEffectiveFlag");
            } else {
                itemOrder.add("printAllCodeFlag");
                itemOrder.add("printEffectiveFlag");
            }
        }

        updateAllCodeGray();
    }

    /**
     * Builds rows only for units that are available and bound to expectedQty, keyed by their list
     * position (0 is One, 1 is Two, 2 is Three). A null unit list gives an empty map.
     */
    public Map<String, CompanyIndustryBean> buildParallelUnitItems() {
        final List<ProdUnitExtVO> parallUnitList = getParallelUnits();
        final Map<String, CompanyIndustryBean> tempMap = new HashMap<>();
        final SparseArray<String> tagMap = new SparseArray<>();
        tagMap.put(0, "printParallelUnitOneFlag");
        tagMap.put(1, "printParallelUnitTwoFlag");
        tagMap.put(2, "printParallelUnitThreeFlag");

        final SparseBooleanArray selectedFlags = new SparseBooleanArray(3);

        // On A4 sizes a saved forecast choice marks every expected unit row as selected.
        selectedFlags.put(0, ownerPrintVO.isPrintParallelUnitOneFlag()
                || (ownerPrintVO.isPrintForecastOutQtyFlag() && isA4Size()));
        selectedFlags.put(1, ownerPrintVO.isPrintParallelUnitTwoFlag()
                || (ownerPrintVO.isPrintForecastOutQtyFlag() && isA4Size()));
        selectedFlags.put(2, ownerPrintVO.isPrintParallelUnitThreeFlag()
                || (ownerPrintVO.isPrintForecastOutQtyFlag() && isA4Size()));

        if (parallUnitList == null) {
            return tempMap;
        }

        for (ProdUnitExtVO vo : parallUnitList) {
            final int i = parallUnitList.indexOf(vo);
            final String key = tagMap.get(i);

            if (vo.isAvailable() && "expectedQty".equals(vo.getBindQty())) {
                tempMap.put(key, new CompanyIndustryBean(key, selectedFlags.get(i), false, false));
            }
        }

        return tempMap;
    }

    /**
     * Builds rows for every available unit, keyed by list position, after
     * selectExpectedParallelUnit has possibly picked a default. A null unit list gives an empty
     * map.
     */
    public Map<String, CompanyIndustryBean> buildAvailableUnitItems() {
        final List<ProdUnitExtVO> parallUnitList = ownerVO.getOwnerBizVO().getParallUnitList();
        final Map<String, CompanyIndustryBean> tempMap = new HashMap<>();
        selectExpectedParallelUnit();

        final SparseArray<String> tagMap = new SparseArray<>();
        tagMap.put(0, "printParallelUnitOneFlag");
        tagMap.put(1, "printParallelUnitTwoFlag");
        tagMap.put(2, "printParallelUnitThreeFlag");

        final SparseBooleanArray selectedFlags = new SparseBooleanArray(3);

        selectedFlags.put(0, ownerPrintVO.isPrintParallelUnitOneFlag());
        selectedFlags.put(1, ownerPrintVO.isPrintParallelUnitTwoFlag());
        selectedFlags.put(2, ownerPrintVO.isPrintParallelUnitThreeFlag());

        if (parallUnitList == null) {
            return tempMap;
        }

        for (ProdUnitExtVO vo : parallUnitList) {
            final int i = parallUnitList.indexOf(vo);
            final String key = tagMap.get(i);

            if (vo.isAvailable()) {
                tempMap.put(key, new CompanyIndustryBean(key, selectedFlags.get(i), false, false));
            }
        }

        return tempMap;
    }

    /**
     * When the forecast row is selected with parallel units and yards mode on and exactly one
     * expected unit exists, the saved choice moves from forecast to that unit. Only ownerPrintVO
     * changes; the forecast row stays selected on screen. For example, units [not expected,
     * expected] set printParallelUnitTwoFlag true and forecast false.
     */
    protected void ensureForecastUnit() {
        if (itemMap.get("printForecastOutQtyFlag") != null && itemMap.get("printForecastOutQtyFlag").isSelected()) {
            if (ownerVO.getOwnerBizVO().isParallUnitFlag() && ownerVO.getOwnerBizVO().isYardsFlag()) {
                final int count = countExpectedUnits();

                if (count == 1) {
                    for (int i = 0; i < ownerVO.getOwnerBizVO().getParallUnitList().size(); i++) {
                        final ProdUnitExtVO vo = ownerVO.getOwnerBizVO().getParallUnitList().get(i);

                        if (vo.isAvailable() && "expectedQty".equals(vo.getBindQty())) {
                            if (i == 0) {
                                ownerPrintVO.setPrintParallelUnitOneFlag(true);
                                ownerPrintVO.setPrintForecastOutQtyFlag(false);
                            } else if (i == 1) {
                                ownerPrintVO.setPrintParallelUnitTwoFlag(true);
                                ownerPrintVO.setPrintForecastOutQtyFlag(false);
                            } else if (i == 2) {
                                ownerPrintVO.setPrintParallelUnitThreeFlag(true);
                                ownerPrintVO.setPrintForecastOutQtyFlag(false);
                            }
                            break;
                        }
                    }

                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    /**
     * Acts only when both all-code rows exist. If either is selected, product discount is grayed
     * and deselected on screen; otherwise it is re-enabled.
     */
    void updateAllCodeGray() {
        if (itemMap.get("printAllCodeFlag") != null && itemMap.get("printEffectiveFlag") != null) {
            if (itemMap.get("printAllCodeFlag").isSelected() || itemMap.get("printEffectiveFlag").isSelected()) {
                if (itemMap.get("printProductDiscountFlag") != null) {
                    itemMap.get("printProductDiscountFlag").setGray(true);

                    itemMap.get("printProductDiscountFlag").setSelected(false);
                }
            } else {
                if (itemMap.get("printProductDiscountFlag") != null) {
                    itemMap.get("printProductDiscountFlag").setGray(false);
                }
            }
        }
    }

    /**
     * Throws away every row and rebuilds itemMap and itemOrder from ownerPrintVO, printType, owner
     * switches and permissions. Rows appear in the order of the itemOrder.add calls, so moving a
     * block moves rows on screen. printSize, printRuleManager, printSetting and ownerVO must
     * already be set. On BT sizes ownerPrintVO itself is corrected first.
     */
    protected void rebuildItems() {
        itemMap.clear();
        itemOrder.clear();
        // With a null ownerPrintVO both collections stay empty, and only the BT110 check and the
        // adapter refresh run.
        if (ownerPrintVO != null) {
            boolean printGray = false;
            boolean isBt80 = false;
            // ============== 版式选择 ================
            if (printSize.contains("BT")) {
                isBt80 = "BT80".equals(printSize);

                // 互斥规则
                if (ownerPrintVO.isPrintForecastOutQtyFlag() && ownerPrintVO.isPrintLabelNumberFlag()) {
                    // Forecast with label: both are dropped and valuation is used.
                    ownerPrintVO.setPrintForecastOutQtyFlag(false);
                    ownerPrintVO.setPrintLabelNumberFlag(false);
                    ownerPrintVO.setPrintValuationQtyFlag(true);
                } else if (ownerPrintVO.isPrintForecastOutQtyFlag() && ownerPrintVO.isPrintValuationQtyFlag()) {
                    // Forecast with valuation: valuation is kept.
                    ownerPrintVO.setPrintForecastOutQtyFlag(false);
                    ownerPrintVO.setPrintLabelNumberFlag(false);
                } else if (ownerPrintVO.isPrintLabelNumberFlag() && ownerPrintVO.isPrintValuationQtyFlag()) {
                    // Label with valuation: valuation is kept. Only the first matching pair is
                    // resolved, and normalizeParallelUnits below narrows the choice further.
                    ownerPrintVO.setPrintForecastOutQtyFlag(false);
                    ownerPrintVO.setPrintLabelNumberFlag(false);
                }

                if (ownerVO.getOwnerBizVO().isParallUnitFlag()) {
                    normalizeParallelUnits();
                }
                // On every BT size many rows are created gray: english name, pictures, lot number,
                // empty errors, deputy unit, term, attachment, delivery and receive quantities,
                // barcode, yards rows, remark, unit summary and page number.
                printGray = true;
            }

            // ================ 显示英文品名 ================
            itemMap.put("englishFlag", new CompanyIndustryBean("englishFlag", ownerPrintVO.isPrintEnglishFlag(), printGray, false));
            itemOrder.add("englishFlag");

            // ================ 是否打印图片 ==================
            if (ownerVO.getOwnerItemVO().isImgFlag()) {
                itemMap.put("printPictureFlag", new CompanyIndustryBean("printPictureFlag", ownerPrintVO.isPrintPictureFlag(), printGray, false));
                itemOrder.add("printPictureFlag");
                itemMap.put("printPictureAllFlag", new CompanyIndustryBean("printPictureAllFlag", ownerPrintVO.isPrintPictureAllFlag(), printGray, false));
                itemOrder.add("printPictureAllFlag");
            }

            // ================ 打印单价 ================ //
            final boolean printPriceGray = printRuleManager.isBt80Model(printSize)
                    && ownerVO.getOwnerBizVO().isSnManagerFlag()
                    && ownerPrintVO.isPrintSnCodeFlag();

            // printPriceGray grays the price row on BT80 when serial-code management is on and the
            // serial code is saved as printed, matching the BT80 exclusion in toggleItem.
            if (!"transfer".equals(printType) && !"purchaseApply".equals(printType)) {
                if (OrderPricePermission.getInstance().hasPricePermission(activity, printType)) {
                    itemMap.put("printPriceFlag", new CompanyIndustryBean("printPriceFlag", ownerPrintVO.isPrintPriceFlag(), printPriceGray, false));
                    itemOrder.add("printPriceFlag");
                }
            }
            // ================ 打印金额 ================ //
            // 采购单，销货单才有合同金额，合计金额
            if (ownerPrintVO.isPrintPriceFlag() && ("sales".equals(printType) || "purchase".equals(printType))
                    && OrderPricePermission.getInstance().hasPricePermission(activity, printType)) {
                // Contract is selected unless total was saved, so exactly one of the pair starts
                // selected.
                final boolean contractAmountFlag = ownerPrintVO.isPrintTotalAmountFlag() ? false : true;
                itemMap.put("printContractAmountFlag", new CompanyIndustryBean("printContractAmountFlag", contractAmountFlag, false, false));
                itemOrder.add("printContractAmountFlag");
                itemMap.put("printTotalAmountFlag", new CompanyIndustryBean("printTotalAmountFlag", !contractAmountFlag, false, false));
                itemOrder.add("printTotalAmountFlag");
            } else if (itemMap.get("printContractAmountFlag") != null) {
                itemMap.remove("printContractAmountFlag");
                itemMap.remove("printTotalAmountFlag");
                itemOrder.remove("printContractAmountFlag");
                itemOrder.remove("printTotalAmountFlag");
            }


            if (ownerPrintVO.isPrintPriceFlag()) {
                // ============= 打印明细单价 ===========//
                // 生产单、调拨、采购申请不显示明细单价
                if (!"process".equals(printType) && !"transfer".equals(printType) && !"purchaseApply".equals(printType)) {

                    // Sales-side and purchase-side documents each need their own discount
                    // permission. Other types only need the price permission combined below.
                    boolean defaultFlag = true;
                    //判断明细单价权限
                    if ("sales".equals(printType) || "delivery".equals(printType) || "salesRefund".equals(printType)) {
                        defaultFlag = OrderPricePermission.getInstance().hasProductDiscountPermission(activity, getRoleName());
                    } else if ("purchase".equals(printType) || "receive".equals(printType) || "purchaseRefund".equals(printType)) {
                        defaultFlag = PermissionManager.getFactory(ProdPermissionManager.class).viewProductPurchaseDiscount()
                                || PermissionManager.getFactory(ProdPermissionManager.class).updateProductPurchaseDiscount();
                    }
                    defaultFlag = OrderPricePermission.getInstance().hasPricePermission(activity, printType) && defaultFlag;

                    if (ownerVO.getOwnerItemVO().isProductDiscountFlag() && defaultFlag) {
                        // 合并颜色/规格且选中全码或有效码时置灰
                        boolean discountGray = (ownerPrintVO.isPrintMergeColorFlag() || ownerPrintVO.isPrintMergeSpecFlag())
                                && (ownerPrintVO.isPrintAllCodeFlag() || ownerPrintVO.isPrintEffectiveFlag());
                        // BT80 never allows the product-discount row.
                        if (isBt80) {
                            discountGray = true;
                        }
                        itemMap.put("printProductDiscountFlag", new CompanyIndustryBean("printProductDiscountFlag", ownerPrintVO.isPrintProductDiscountFlag(), discountGray, false));
                        itemOrder.add("printProductDiscountFlag");
                    }
                }

                // ======== 整单优惠 ======== //
                if ("sales".equals(printType) || "purchase".equals(printType) || "salesRefund".equals(printType) || "purchaseRefund".equals(printType) || "process".equals(printType)) {
                    if (ownerVO.getOwnerItemVO().isOrderDiscountFlag()) {
                        if (OrderPricePermission.getInstance().hasSingleDiscountPermission(activity, "", getRoleName())) {
                            itemMap.put("printOrderDiscountFlag", new CompanyIndustryBean("printOrderDiscountFlag", ownerPrintVO.isPrintOrderDiscountFlag()));
                            itemOrder.add("printOrderDiscountFlag");
                        }
                    }
                }
            }

            if (!"process".equals(printType) && !"purchaseApply".equals(printType)) {
                // Sub-product printing is offered only when the order has no branch or belongs to
                // the main branch.
                if (ownerVO.getBranchId() == null || ownerVO.getBranchId().equals(PrintDataManager.getInstance().getOwnerInfo().getMainBranchId())) {
                    // ============ 有子商品 ============
                    boolean sonDefault = false;
                    if (PermissionManager.getFactory(ProdPermissionManager.class).sonProductView()
                            || PermissionManager.getFactory(ProdPermissionManager.class).sonProductUpdate()) {
                        sonDefault = true;
                    }
                    if (ownerVO.getOwnerBizVO().isCompositeProcessingFlag() && sonDefault) {
                        itemMap.put("printSubproductFlag", new CompanyIndustryBean("printSubproductFlag", ownerPrintVO.isPrintSubproductFlag()));
                        itemOrder.add("printSubproductFlag");
                    }
                }
            }

            // ============== 启用复数数量 ============ //
            if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                // ============== 批次号打印 =========== //
                if ("detailed".equals(ownerVO.getOwnerBizVO().getYardsMode())) {
                    itemMap.put("printLotNoFlag", new CompanyIndustryBean("printLotNoFlag", ownerPrintVO.isPrintLotNoFlag(), printGray, false));
                    itemOrder.add("printLotNoFlag");
                }

                // ============== 空卷码报错 =========== //
                if (!"transfer".equals(printType)) {
                    itemMap.put("printEmptyErrorFlag", new CompanyIndustryBean("printEmptyErrorFlag", ownerPrintVO.isPrintEmptyErrorFlag(), printGray, false));
                    itemOrder.add("printEmptyErrorFlag");
                }

                // ================ 开启标签打印 ============== //
                if (ownerVO.getOwnerBizVO().isLabelQtyFlag() && !"transfer".equals(printType)) {
                    itemMap.put("printLabelEmptyErrorFlag", new CompanyIndustryBean("printLabelEmptyErrorFlag", ownerPrintVO.isPrintLabelEmptyErrorFlag(), printGray, false));
                    itemOrder.add("printLabelEmptyErrorFlag");
                }

                // 预计条数。
                if (!"transfer".equals(printType) && !"purchaseApply".equals(printType)) {
                    // The forecast row must exist before ensureForecastUnit, which reads its
                    // selection.
                    itemMap.put("printForecastOutQtyFlag", new CompanyIndustryBean("printForecastOutQtyFlag", ownerPrintVO.isPrintForecastOutQtyFlag()));
                    itemOrder.add("printForecastOutQtyFlag");
                    ensureForecastUnit();
                }

                // ================ 开启标签打印 ============== //
                if (ownerVO.getOwnerBizVO().isLabelQtyFlag() && !"transfer".equals(printType)) {
                    itemMap.put("printLabelNumberFlag", new CompanyIndustryBean("printLabelNumberFlag", ownerPrintVO.isPrintLabelNumberFlag()));
                    itemOrder.add("printLabelNumberFlag");
                }

                // 估价数量打印。
                if (!"transfer".equals(printType) && !"purchaseApply".equals(printType)) {
                    itemMap.put("printValuationQtyFlag", new CompanyIndustryBean("printValuationQtyFlag", ownerPrintVO.isPrintValuationQtyFlag()));
                    itemOrder.add("printValuationQtyFlag");
                }
            }

            // Runs after the yards rows so that, with several expected units, it can remove the
            // forecast row just added.
            addParallelUnitItems();
            // ==============辅助单位， 换算系数显示 ================= //
            if (ownerVO.getOwnerItemVO().isUnitFlag()) {
                // 启用辅助单位
                if (!"showOnlySelectUnit".equals(ownerVO.getOwnerItemVO().getShowUnitType())) {
                    itemMap.put("printDeputyUnitFlag", new CompanyIndustryBean("printDeputyUnitFlag", ownerPrintVO.isPrintDeputyUnitFlag(), printGray, false));
                    itemOrder.add("printDeputyUnitFlag");

                }
                // The unit-ratio row shows whenever units are enabled; the deputy-unit row above
                // is hidden when only the selected unit is shown.
                itemMap.put("printUnitRadioFlag", new CompanyIndustryBean("printUnitRadioFlag", ownerPrintVO.isPrintUnitRadioFlag()));
                itemOrder.add("printUnitRadioFlag");
            }

            // ==============辅料费， 不计成本辅料费================= //
            // 调拨不做处理
            if (!"transfer".equals(printType)) {
                // Receive and delivery get separate fee and fee-sum rows. Other types except
                // purchaseApply get a single fee row. Both forms are saved through the non-product
                // cost flags.
                if ("receive".equals(printType) || "delivery".equals(printType)) {
                    itemMap.put("printNoProductFeeFlag", new CompanyIndustryBean("printNoProductFeeFlag", ownerPrintVO.isPrintNonProductCostFlag()));
                    itemOrder.add("printNoProductFeeFlag");
                    itemMap.put("printNoProductFeeSumFlag", new CompanyIndustryBean("printNoProductFeeSumFlag", ownerPrintVO.isPrintNonProductCostSumFlag()));
                    itemOrder.add("printNoProductFeeSumFlag");
                } else if(!"purchaseApply".equals(printType)) {
                    itemMap.put("printProductFeeFlag", new CompanyIndustryBean("printProductFeeFlag", ownerPrintVO.isPrintNonProductCostFlag()));
                    itemOrder.add("printProductFeeFlag");
                }
            }

            // ============== 打印条款 ================= //
            if (!"transfer".equals(printType) && !"process".equals(printType)) {
                itemMap.put("printItemFlag", new CompanyIndustryBean("printItemFlag", ownerPrintVO.isPrintTermFlag(), printGray, false));
                itemOrder.add("printItemFlag");
            }

            // ============== 打印重量 ================= //
            if (ownerVO.getOwnerItemVO().isWeightFlag()) {
                itemMap.put("printWeightFlag", new CompanyIndustryBean("printWeightFlag", ownerPrintVO.isPrintWeightFlag()));
                itemOrder.add("printWeightFlag");
            }

            // ============== 按客户产品码打印 ================= //
            final boolean clientSkuGray;
            // Grays client-SKU printing when a client SKU code exists but printOfGoodsList lacks
            // "printOfGoodsFlag", and clears the saved flag so that it is not printed.
            if (!TextUtils.isEmpty(clientSkuCode) && !printOfGoodsList.contains("printOfGoodsFlag")) {
                clientSkuGray = true;
            } else {
                clientSkuGray = false;
            }

            if (clientSkuGray) {
                ownerPrintVO.setPrintClientSkuFlag(false);
            }

            if (!"transfer".equals(printType) && !"purchaseApply".equals(printType)) {
                itemMap.put("printNameNoFlag", new CompanyIndustryBean("printNameNoFlag", ownerPrintVO.isPrintClientSkuFlag(), clientSkuGray, false));
                itemOrder.add("printNameNoFlag");
            }

            // ============== 附件打印 ================= //
            itemMap.put("printAttachment", new CompanyIndustryBean("printAttachment", ownerPrintVO.isPrintAttachmentFlag(), printGray, false));
            itemOrder.add("printAttachment");

            // ============== 交货数、收货数 ================= //
            if ("sales".equals(printType) || "purchase".equals(printType) || "purchaseApply".equals(printType)) {
                // The delivery-only rows (and the receive-only row for purchase apply) appear only
                // when the delivery count is non-zero and this is not a simple print. The quantity
                // rows that follow always appear for these types.
                LogUtils.logInfo(">>> deliveryCountZero = " + deliveryCountZero);
                // 交货数、收货数不为0，则显示
                if (!deliveryCountZero && !simplePrintFlag) {
                    // 只打印交货数、收货数
                    itemMap.put("printDeliveryProductFlag",
                            new CompanyIndustryBean("printDeliveryProductFlag",
                                    ownerPrintVO.isPrintOnlyDeliveryFlag()));
                    itemOrder.add("printDeliveryProductFlag");
                    if ("purchaseApply".equals(printType)) {
                        itemMap.put("printReceiveProductFlag",
                                new CompanyIndustryBean("printReceiveProductFlag",
                                        ownerPrintVO.isPrintOnlyReceiveQtyFlag()));
                        itemOrder.add("printReceiveProductFlag");
                    }
                }

                // 打印“交货数”或“收货数”
                itemMap.put("printDeliveryQtyFlag",
                        new CompanyIndustryBean("printDeliveryQtyFlag",
                                ownerPrintVO.isPrintDeliveryQtyFlag(), printGray, false));
                itemOrder.add("printDeliveryQtyFlag");
                if ("purchaseApply".equals(printType)) {
                    itemMap.put("printReceiveQtyFlag",
                            new CompanyIndustryBean("printReceiveQtyFlag",
                                    ownerPrintVO.isPrintReceiveQtyFlag(), printGray, false));
                    itemOrder.add("printReceiveQtyFlag");
                }
            }

            // 付款记录
            if ("sales".equals(printType) || "purchase".equals(printType) || "process".equals(printType)) {
                if (OrderPricePermission.getInstance().hasPricePermission(activity, printType)) {
                    itemMap.put("printPaymentRecordFlag", new CompanyIndustryBean("printPaymentRecordFlag", ownerPrintVO.isPrintPaymentRecordFlag()));
                    itemOrder.add("printPaymentRecordFlag");
                }
            }

            // 累计欠款
            if ("sales".equals(printType) || "salesRefund".equals(printType) || "delivery".equals(printType)) {
                if (OrderPricePermission.getInstance().hasPricePermission(activity, printType)) {
                    itemMap.put("sumDebt", new CompanyIndustryBean("sumDebt", ownerPrintVO.isPrintTotalBalanceFlag()));
                    itemOrder.add("sumDebt");
                }

            }

            // 赠品打印
            if ("sales".equals(printType) || "salesRefund".equals(printType) || "delivery".equals(printType) || "purchase".equals(printType)
                    || "purchaseRefund".equals(printType) || "receive".equals(printType)) {
                if (ownerVO.getOwnerBizVO().isOrderChooseGiftFlag()) {
                    itemMap.put("printPresentFlag", new CompanyIndustryBean("printPresentFlag", ownerPrintVO.isPrintPresentFlag()));
                    itemOrder.add("printPresentFlag");
                }
            }


            // =============== 条码打印 ================= //
            itemMap.put("barCodeFlag", new CompanyIndustryBean("barCodeFlag", ownerPrintVO.isPrintBarCodeFlag(), printGray, false));
            itemOrder.add("barCodeFlag");

            // Record whether a merge row ends up checked, so that the all-code rows can be added
            // or removed afterwards.
            boolean printColorMergeEnable = false;
            boolean printSpecMergeEnable = false;

            // =============== 打印颜色 ================= //
            if (ownerVO.getOwnerItemVO().isColorFlag()) {
                itemMap.put("printColorFlag", new CompanyIndustryBean("printColorFlag", ownerPrintVO.isPrintColorFlag()));
                itemOrder.add("printColorFlag");

                // 打印色号
                if (ownerVO.getOwnerItemVO().isContrastColorNoFlag()) {
                    itemMap.put("printColorNumberFlag", new CompanyIndustryBean("printColorNumberFlag", ownerPrintVO.isPrintColorNumberFlag()));
                    itemOrder.add("printColorNumberFlag");
                }

                // BT80 never starts with a merge checked. In yards mode merging is allowed only on
                // sizes containing "BT110" and is unchecked and gray elsewhere. Outside yards mode
                // only BT80 grays it.
                boolean colorMergeGray = false;
                boolean colorMergeCheck = isBt80 ? false : ownerPrintVO.isPrintMergeColorFlag();
                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    // 复数数量模式下仅 BT110 可选合并颜色
                    colorMergeGray = !printSize.contains("BT110");
                    colorMergeCheck = colorMergeGray ? false : ownerPrintVO.isPrintMergeColorFlag();
                } else {
                    // 合并颜色
                    colorMergeGray = isBt80;
                }
                printColorMergeEnable = colorMergeCheck;

                itemMap.put("printMergeColorFlag", new CompanyIndustryBean("printMergeColorFlag", colorMergeCheck, colorMergeGray, false));
                itemOrder.add("printMergeColorFlag");
            }

            // =============== 打印规格 ================= //
            if (ownerVO.getOwnerItemVO().isSpecFlag()) {
                itemMap.put("printSpecFlag", new CompanyIndustryBean("printSpecFlag", ownerPrintVO.isPrintSpecFlag()));
                itemOrder.add("printSpecFlag");

                boolean specMergeGray = false;
                boolean specMergeCheck = isBt80 ? false : ownerPrintVO.isPrintMergeSpecFlag();

                if (ownerVO.getOwnerBizVO().isYardsFlag()) {
                    specMergeGray = !printSize.contains("BT110");
                    specMergeCheck = specMergeGray ? false : ownerPrintVO.isPrintMergeSpecFlag();
                } else {
                    specMergeGray = isBt80;
                }
                printSpecMergeEnable = specMergeCheck;

                // 合并规格
                itemMap.put("printMergeSpecFlag",
                        new CompanyIndustryBean("printMergeSpecFlag",
                                specMergeCheck,
                                specMergeGray, false));
                itemOrder.add("printMergeSpecFlag");
            }

            // Without a checked merge the all-code rows are removed and their saved flags cleared,
            // so a stale all-code choice does not survive a size change.
            if (printColorMergeEnable || printSpecMergeEnable) {
                updateAllCodeItems(true);
            } else {
                updateAllCodeItems(false);

                ownerPrintVO.setPrintAllCodeFlag(false);
                ownerPrintVO.setPrintEffectiveFlag(false);
            }

            if ("sales".equals(printType)
                    || "purchase".equals(printType) || "process".equals(printType)) {
                if (OrderPricePermission.getInstance().hasPricePermission(activity, printType)) {
                    itemMap.put("printPaymentRecordDetailFlag", new CompanyIndustryBean("printPaymentRecordDetailFlag", ownerPrintVO.isPrintPaymentRecordDetailFlag(), false, false));
                    itemOrder.add("printPaymentRecordDetailFlag");
                }
            }

            // =============== 打印日期 ================= //
            itemMap.put("printTimeFlag", new CompanyIndustryBean("printTimeFlag", ownerPrintVO.isPrintTimeFlag()));
            itemOrder.add("printTimeFlag");


            // =============== 物流信息 ============================ //
            if ("sales".equals(printType) && PrintDataManager.getInstance().getOwnerInfo().getOwnerMZServiceVO().isMzLogisticsFlag()) {
                    itemMap.put("printFlowFlag", new CompanyIndustryBean("printFlowFlag", ownerPrintVO.isPrintFlowFlag()));
                    itemOrder.add("printFlowFlag");
            }

            // ================ 打印SKU ======================= //
            if (ownerVO.getOwnerItemVO().isSkuFlag()) {
                itemMap.put("printSkuFlag", new CompanyIndustryBean("printSkuFlag", ownerPrintVO.isPrintSkuFlag()));
                itemOrder.add("printSkuFlag");
            }

            // =============  打印仓库 ============== //
            if (ownerVO.getOwnerBizVO() != null && ownerVO.getOwnerBizVO().isSeparateWareFlag()) {
                if ("purchaseApply".equals(printType)) {
                    // 只有总店角色才能看到发货仓
                    if (PrintDataManager.getInstance().isMainBranch()) {
                        itemMap.put("printWareFlag", new CompanyIndustryBean("printWareFlag",
                                ownerPrintVO.isPrintWareFlag(), isBt80, false));
                        itemOrder.add("printWareFlag");
                    }

                    itemMap.put("printReceiveWareFlag", new CompanyIndustryBean("printReceiveWareFlag",
                            ownerPrintVO.isPrintReceiveWareFlag(), isBt80, false));
                    itemOrder.add("printReceiveWareFlag");
                } else {
                    if (!"transfer".equals(printType)) {
                        itemMap.put("printWareFlag", new CompanyIndustryBean("printWareFlag",
                                ownerPrintVO.isPrintWareFlag(), isBt80, false));
                        itemOrder.add("printWareFlag");
                    }
                }
            }

            // ================ 复数数量打印 ===================== //
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag()) {
                // Purchase apply gets no yards rows. In countSum mode the yards row is added and,
                // when it is not printed on a non-BT size, the merge, ten and one rows start gray.
                // On BT sizes they are gray anyway.
                if(!"purchaseApply".equals(printType)) {
                    boolean yardsCommenMergeGray = printGray;
                    if ("countSum".equals(ownerVO.getOwnerBizVO().getYardsMode())) {
                        itemMap.put("printYardsFlag", new CompanyIndustryBean("printYardsFlag", ownerPrintVO.isPrintYards(), printGray, false));
                        itemOrder.add("printYardsFlag");
                        if (!printGray && !ownerPrintVO.isPrintYards()) {
                            yardsCommenMergeGray = true;
                        }
                    }

                    // Called before the merge row is added, so that the row-sum row lands right
                    // after the yards row.
                    updateRowSumItem(true);

                    itemMap.put("printYardsCommonMergeFlag", new CompanyIndustryBean("printYardsCommonMergeFlag",
                            ownerPrintVO.isPrintYardsCommonMergeFlag(), yardsCommenMergeGray, false));
                    itemOrder.add("printYardsCommonMergeFlag");

                    // With yards printed and one not chosen, ten becomes the saved default.
                    if (ownerPrintVO.isPrintYards() && !ownerPrintVO.isPrintYardsOneFlag()) {
                        ownerPrintVO.setPrintYardsTenFlag(true);
                    }

                    itemMap.put("printYardsTenFlag", new CompanyIndustryBean("printYardsTenFlag", ownerPrintVO.isPrintYardsTenFlag(), yardsCommenMergeGray, false));
                    itemOrder.add("printYardsTenFlag");

                    itemMap.put("printYardsOneFlag", new CompanyIndustryBean("printYardsOneFlag", ownerPrintVO.isPrintYardsOneFlag(), yardsCommenMergeGray, false));
                    itemOrder.add("printYardsOneFlag");
                }
            }

            // =========================== 备注打印 ================================ //
            if (ownerVO.getOwnerItemVO().isRemarkFlag()) {
                itemMap.put("printRemarkFlag", new CompanyIndustryBean("printRemarkFlag", ownerPrintVO.isPrintRemarkFlag(), printGray, false));
                itemOrder.add("printRemarkFlag");
            }

            // =========================== 打印分单位合计 ================================ //
            if (ownerVO.getOwnerItemVO().isUnitFlag()) {
                itemMap.put("printUnitSummaryFlag", new CompanyIndustryBean("printUnitSummaryFlag", ownerPrintVO.isPrintUnitSummaryFlag(), printGray, false));
                itemOrder.add("printUnitSummaryFlag");
            }

            // =========================== 业务员打印 ================================ //
            if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()) {
                itemMap.put("printBusinessManagerFlag", new CompanyIndustryBean("printBusinessManagerFlag", ownerPrintVO.isPrintBusinessManagerFlag(), false, false));
                itemOrder.add("printBusinessManagerFlag");
            }

            // =========================== 打印页码 ================================ //
            itemMap.put("printPageNumberFlag", new CompanyIndustryBean("printPageNumberFlag", ownerPrintVO.isPrintPageNumberFlag(), printGray, false));
            itemOrder.add("printPageNumberFlag");

            // =========================== 打印生产日期、到期时间 ================================ //
            if (ownerVO.getOwnerBizVO().isShelfLifeFlag()) {
                itemMap.put("printProduceDateFlag", new CompanyIndustryBean("printProduceDateFlag", ownerPrintVO.isPrintProduceDateFlag(), isBt80, false));
                itemOrder.add("printProduceDateFlag");

                itemMap.put("printExpireDayFlag", new CompanyIndustryBean("printExpireDayFlag", ownerPrintVO.isPrintExpireDayFlag(), isBt80, false));
                itemOrder.add("printExpireDayFlag");
            }

            // =========================== 单位换算率 ================================ //
            if (("sales".equals(printType) || "purchase".equals(printType) ||
                    "delivery".equals(printType) || "receive".equals(printType)
                    || "purchaseRefund".equals(printType) || "salesRefund".equals(printType))
                    && (ownerVO.getOwnerItemVO().isUnitFlag())
                    && (ownerVO.getOwnerItemVO().isOrderShowMinUnitRadio())) {
                if (OrderPricePermission.getInstance().hasPricePermission(activity, printType)) {
                    itemMap.put("printMinUnitRadioFlag", new CompanyIndustryBean("printMinUnitRadioFlag", ownerPrintVO.isPrintMinUnitRadioFlag(), false, false));
                    itemOrder.add("printMinUnitRadioFlag");
                }
            }
            // Compares the intent's branchId (0 when absent) with the owner's branch. The
            // branch-info row is offered only to a main-branch owner with the branch service, and
            // only when printing another branch's order.
            boolean isCurrentBranch = ParseUtils.unboxLong(getIntent().getLongExtra("branchId", 0L)) == ParseUtils.unboxLong(OwnerVO.getOwnerVO().getBranchId());

            if (OwnerVO.getOwnerVO().isMainBranchFlag() && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && !isCurrentBranch) {
                if ("sales".equals(printType) || "delivery".equals(printType) || "salesRefund".equals(printType) || "transfer".equals(printType)) {
                    itemMap.put("printBranchInfoFlag", new CompanyIndustryBean("printBranchInfoFlag", ownerPrintVO.isPrintBranchInfoFlag(), false, false));
                    itemOrder.add("printBranchInfoFlag");
                }
            }

            //开单人可以创建对应的单据时，打印在线支付
            boolean hasOnline = !simplePrintFlag && OrderPermissionHelper.canCreatePaymentOrder(this, "salespay", getIntent().getLongExtra("branchId", 0L));
            // Online payment needs a non-simple sales print, permission to create a salespay order
            // for the intent's branch, and online payment enabled for the owner.
            if (!simplePrintFlag && hasOnline && "sales".equals(printType) && OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()) {
                if (this instanceof PrintDetailSettingActivity) {
                    itemMap.put("printOnlinePaymentFlag", new CompanyIndustryBean("printOnlinePaymentFlag", ownerPrintVO.isPrintOnlinePaymentFlag()));
                    itemOrder.add("printOnlinePaymentFlag");
                }
            }

            // 打印条款内容
            printTermContent = printSetting.getPrintTermConternt();

            // 蓝牙打印时禁选附件和图片
            boolean btFlag = printSetting.isBluetoothPrintFlag();
            // On pads the bluetooth graying of attachments and pictures applies only to non-simple
            // sales and delivery prints; on phones it follows the bluetooth switch alone.
            if (DeviceInfoUtils.isPad()) {
                btFlag = printSetting.isBluetoothPrintFlag() && !simplePrintFlag && isSalesOrDelivery();
            }
            if (btFlag) {
                CompanyIndustryBean printAttachment = itemMap.get("printAttachment");
                CompanyIndustryBean printPicture = itemMap.get("printPictureFlag");
                CompanyIndustryBean printPictureAll = itemMap.get("printPictureAllFlag");
                if (printAttachment != null) {
                    printAttachment.setGray(true);
                }
                if (printPicture != null) {
                    printPicture.setGray(true);
                }
                if (printPictureAll != null) {
                    printPictureAll.setGray(true);
                }
            }
            // 选中多个副单位时禁用码单合并
            updateYardsMergeGray();

            // On phones the updater adds the serial-code row last, so it can read the final price
            // and merge rows. Pads get no serial-code row from this method.
            if (!DeviceInfoUtils.isPad()) {
                printRuleManager.updateSnCodeFlag(printSize);
            }
        }

        // A saved BT110 selection may exceed the cap, for example after switching sizes. Counting
        // with "" includes price and present, and trimSelectedItems drops optional columns until
        // five remain.
        if ("BT110".equals(printSize)) {
            List<String> selected = collectSelectedItems("");

            if (selected.size() > maxSizeCount) {
                trimSelectedItems(selected);
            }
        }

        // 设置list页的信息
        settingAdapter.setIndustryData(itemMap, itemOrder);
        // The adapter is refreshed from the rebuilt map and order, plus the owner and document
        // type.
        settingAdapter.setOwner(ownerVO);
        settingAdapter.setBillType(printType);
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the size rows from PRINT_SIZES, marks the saved size and sets printSize. When
     * nothing ends up selected, A4 is used. That happens when the saved size is not offered or
     * when it is A4Cross grayed under bluetooth. With a null ownerPrintVO the list stays empty and
     * printSize is left as it was.
     */
    protected void loadSizes() {
        sizeList.clear();

        if (ownerPrintVO != null) {
            int maxLength = PRINT_SIZES.length;

            // Simple prints and transfers offer only the first five sizes (A4 to A42Cross). For
            // example, a transfer saved as BT80 falls back to A4.
            if (simplePrintFlag || "transfer".equals(printType)) {
                maxLength = 5;
            }

            boolean sizeChecked = false;

            for (int i = 0; i < maxLength; i++) {
                if (PRINT_SIZES[i].equals(ownerPrintVO.getPrintSize())) {
                    sizeList.add(new CompanyIndustryBean(PRINT_SIZES[i], true));
                } else {
                    sizeList.add(new CompanyIndustryBean(PRINT_SIZES[i], false));
                }
            }

            // Graying runs before the selection scan, so a saved A4Cross that gets deselected
            // falls back to A4.
            if(!simplePrintFlag) {
                grayOutA4Cross();
            }

            // The first selected bean decides printSize.
            for (CompanyIndustryBean bean : sizeList) {
                if (bean.isSelected()) {
                    sizeChecked = true;
                    printSize = bean.getCompanyIndustryName();
                    break;
                }
            }

            // 未选中任何版式时默认 A4
            if (!sizeChecked) {
                // Only the bean is marked; printSize is set to A4 just below.
                for (CompanyIndustryBean bean : sizeList) {
                    if ("A4".equals(bean.getCompanyIndustryName())) {
                        bean.setSelected(true);
                        break;
                    }
                }

                printSize = "A4";
            }
        }
        // sizeAdapter is always notified, so initListViews must have run.
        sizeAdapter.notifyDataSetChanged();
    }

    /**
     * The order matters: loadSizes keeps only the first five entries for simple prints and
     * transfers.
     */
    public static final String[] PRINT_SIZES = new String[]{
            "A4",
            "A42",
            "A43",
            "A4Cross",
            "A42Cross",
            "A40",
            "BT80",
            "BT110"
    };

}
