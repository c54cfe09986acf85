/*
 * Shows a company's settings as grids of enabled option labels, grouped into industry, business,
 * item, service, device and value-added sections, and opens the matching settings screen when a
 * section is tapped. An owner arrives through onOwnerInfoUpdated, which first has
 * buildAttributeLists refill a pair of lists per section: the names list holds only the keys to
 * display, and the beans list holds keys with their flags for the settings screens.
 * fillPropertyContainer then draws each names list three labels per row. Permission flags computed
 * in onAttach decide which sections are drawn, and a scanner-state event redraws only the device
 * grid.
 */
package com.dorbelia.mobile.fragment.me.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyDeviceSettingActivity;
import com.dorbelia.mobile.activity.me.CompanyIndustrySettingActivity;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyProductSettingActivity;
import com.dorbelia.mobile.activity.me.CompanyPropertySettingActivity;
import com.dorbelia.mobile.activity.me.CompanyServiceSettingActivity;
import com.dorbelia.mobile.activity.me.CompanyValueAddedActivity;
import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.CompanySettingLabels;
import com.dorbelia.mobile.view.AngleTipView;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.DevicePropertyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerMZServiceVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.util.CallOnceGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives owner data through the CompanyInfoActivity.OwnerVoConsumer callback and handles taps on
 * its own section layouts as their click listener.
 */
public class CompanyIndustryFragment extends BaseUserFragment implements View.OnClickListener, CompanyInfoActivity.OwnerVoConsumer {

    /**
     * The owner last passed to buildAttributeLists; onClick reads its sub-objects and does nothing
     * while it, or the sub-object a section needs, is null.
     */
    private OwnerVO owner;
    /**
     * Re-read from PrintDataManager on every build rather than taken from the owner; it is the
     * only source of the device section's data, both for display and for the device settings
     * screen.
     */
    private UserTokenVO userToken;
    /**
     * The six container layouts receive the generated label rows, while the six property and root
     * layouts are the tappable section blocks registered with this fragment in bindViews.
     */
    private LinearLayout industryContainer,
            bizContainer,
            itemContainer,
            serviceContainer,
            deviceContainer,
            valueAddedContainer,
            industryPropertyLayout,
            bizPropertyLayout,
            inventoryPropertyLayout,
            mzServiceRootLayout,
            deviceRootLayout,
            valueAddedRootLayout;
    /**
     * All start true and are recomputed in onAttach; onOwnerInfoUpdated reads them to decide which
     * sections to fill or hide.
     */
    private boolean businessPermitted = true,
            devicePermitted = true,
            servicePermitted = true;

    /**
     * Each section keeps a pair of lists: the String list holds only the keys shown as labels, in
     * display order, and the bean list holds every option key the section offers with its current
     * flag, passed whole to the settings screen. Both are cleared and refilled together in
     * buildAttributeLists.
     */
    private List<String> industryNames = new ArrayList<>();
    private List<CompanyIndustryBean> industryBeans = new ArrayList<>();
    private List<String> bizNames = new ArrayList<>();
    private List<CompanyIndustryBean> bizBeans = new ArrayList<>();
    private List<String> itemNames = new ArrayList<>();
    private List<CompanyIndustryBean> itemBeans = new ArrayList<>();
    private List<String> serviceNames = new ArrayList<>();
    private List<CompanyIndustryBean> serviceBeans = new ArrayList<>();
    private List<String> deviceNames = new ArrayList<>();
    private List<CompanyIndustryBean> deviceBeans = new ArrayList<>();
    private List<String> valueAddedNames = new ArrayList<>();
    private List<CompanyIndustryBean> valueAddedBeans = new ArrayList<>();
    /**
     * Checked first in onClick; when its check returns true for the tapped view's id, the tap is
     * dropped and no activity is started.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    /**
     * Clears parent and inflates one item_company_industry_attr row for every three names, filling
     * slots left to right with labels that CompanySettingLabels resolves from the key and the
     * section label. Slots past the end of names are made INVISIBLE rather than GONE, so a short
     * last row keeps its slot positions. An empty list leaves parent with no children.
     */
    private void fillPropertyContainer(LinearLayout parent, List<String> names, String label) {
        parent.removeAllViews();
        int totalSize = names.size();
        if (totalSize > 0) {
            // Ceiling of totalSize / 3: for 7 names, 7 % 3 is 1, so 7 / 3 + 1 gives 3 rows, and
            // the third row holds only index 6.
            int layoutCount = totalSize % 3 == 0 ? totalSize / 3 : (totalSize / 3) + 1;
            for (int j = 0; j < layoutCount; j++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_company_industry_attr, null);
                // The first row keeps the inflated layout's own top padding; only later rows get
                // the dip_10 gap above them.
                if (j > 0) {
                    relativeLayout.setPadding(relativeLayout.getPaddingLeft(), (int) getResources().getDimension(R.dimen.dip_10), relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());
                }
                TextView attr1TextView = (TextView) relativeLayout.findViewById(R.id.imageView1);
                setAttrText(attr1TextView, CompanySettingLabels.getSettingLabel(getActivity(), names.get(j * 3), label));
                // A blueToothSetFlag label gets a corner tip only while the stored device
                // property's Bluetooth flag is on, and the tip's state is fixed from
                // isBluetoothConnected at drawing time, which is why refreshBTState redraws this
                // section. Each of the three slots has its own tip view id.
                if (names.get(j * 3).equals("blueToothSetFlag") && isBlueToothSetEnabled()) {
                    AngleTipView tipView = (AngleTipView) relativeLayout.findViewById(R.id.item_angle_tip);
                    tipView.setVisibility(View.VISIBLE);
                    if (isBluetoothConnected()) {
                        tipView.setConnected(true);
                    } else {
                        tipView.setConnected(false);
                    }
                }
                TextView attr2TextView = (TextView) relativeLayout.findViewById(R.id.imageView2);
                TextView attr3TextView = (TextView) relativeLayout.findViewById(R.id.imageView3);
                // If the row's first slot holds the last name, both remaining slots are hidden;
                // with 4 names, row 2 holds index 3 and hides slots 2 and 3.
                if (j * 3 + 1 >= totalSize) {
                    attr2TextView.setVisibility(View.INVISIBLE);
                    attr3TextView.setVisibility(View.INVISIBLE);
                } else {
                    attr2TextView.setVisibility(View.VISIBLE);
                    setAttrText(attr2TextView, CompanySettingLabels.getSettingLabel(getActivity(), names.get(j * 3 + 1), label));
                    if (names.get(j * 3 + 1).equals("blueToothSetFlag") && isBlueToothSetEnabled()) {
                        AngleTipView tipView = (AngleTipView) relativeLayout.findViewById(R.id.item_angle_tip2);
                        tipView.setVisibility(View.VISIBLE);
                        if (isBluetoothConnected()) {
                            tipView.setConnected(true);
                        } else {
                            tipView.setConnected(false);
                        }
                    }
                    // Reached only when slot 2 is filled; hides slot 3 when this row holds exactly
                    // two names.
                    if (j * 3 + 2 >= totalSize) {
                        attr3TextView.setVisibility(View.INVISIBLE);
                    } else {
                        attr3TextView.setVisibility(View.VISIBLE);
                        setAttrText(attr3TextView, CompanySettingLabels.getSettingLabel(getActivity(), names.get(j * 3 + 2), label));
                        if (names.get(j * 3 + 2).equals("blueToothSetFlag") && isBlueToothSetEnabled()) {
                            AngleTipView tipView = (AngleTipView) relativeLayout.findViewById(R.id.item_angle_tip3);
                            tipView.setVisibility(View.VISIBLE);
                            if (isBluetoothConnected()) {
                                tipView.setConnected(true);
                            } else {
                                tipView.setConnected(false);
                            }
                        }
                    }
                }
                parent.addView(relativeLayout);
            }
        }
    }

    // 权限校验
    private boolean hasBusinessPermission() {
        // Either view or update rights on company business settings count as business permission.
        return PermissionManager.get(UserPermissionManager.class).baseCompanyBusinessView() ||
                PermissionManager.get(UserPermissionManager.class).baseCompanyBusinessUpdate();
    }

    private boolean hasDevicePermission() {
        // Device permission follows the same rule: view or update rights are enough.
        return PermissionManager.get(UserPermissionManager.class).baseCompanyDeviceView() ||
                PermissionManager.get(UserPermissionManager.class).baseCompanyDeviceUpdate();
    }

    private boolean hasServicePermission() {
        // Gates the service section as a whole; the WMS option inside it is checked again with
        // hasWmsPermission while the lists are built.
        return PermissionManager.get(UserPermissionManager.class).crmServiceView();
    }

    private boolean hasWmsPermission() {
        return PermissionManager.get(UserPermissionManager.class).crmWmsView();
    }

    /**
     * Called from onAttach, so it reads the owner kept in PrintDataManager rather than the owner
     * field, which is set only later by buildAttributeLists. For a sub-branch owner, business and
     * service are switched off whatever the permissions say, while device access always depends on
     * its own permission alone.
     */
    private void refreshPermissionFlags() {
        if (!PrintDataManager.getInstance().getOwnerVO().isSubBranch()) {
            businessPermitted = hasBusinessPermission();
            servicePermitted = hasServicePermission();
        } else {
            businessPermitted = false;
            servicePermitted = false;
        }
        devicePermitted = hasDevicePermission();
    }

    private boolean isBluetoothConnected() {
        // Connected means the state string contains "qsscanner_connected"; an empty or null state,
        // "qsscanner_connecting" and every other value yield false.
        String connectState = BarcodeScanManager.getInstance().getConnectState();
        if (!TextUtils.isEmpty(connectState)) {
            if (connectState.contains("qsscanner_connected")) {
                return true;
            } else if (("qsscanner_connecting".equals(connectState))) {
                return false;
            }
        }
        return false;
    }

    private boolean isBlueToothSetEnabled() {
        // Reads the device property from PrintDataManager at call time, not from the userToken
        // field.
        return PrintDataManager.getInstance().getDeviceProperty().isBlueToothSetFlag();
    }

    /**
     * EventBus subscriber delivered on the main thread; priority 100 places it ahead of
     * lower-priority subscribers in the same thread mode. Only the "refresh_qsscanner_state" code
     * is handled: it redraws the device grid from the current deviceNames so the Bluetooth tip
     * shows the new connection state, without rebuilding any list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void refreshBTState(EventObject event) {
        if ("refresh_qsscanner_state".equals(event.getEventCode())) {
            fillPropertyContainer(deviceContainer, deviceNames, "device");
        }

    }

    /**
     * Called from onCreateView, so the container fields are set before any owner update draws into
     * them. Besides finding the layouts and registering this fragment as their click listener, it
     * gives each section header its title.
     */
    public void bindViews(View fragmentView) {
        industryContainer = (LinearLayout) findView(fragmentView, R.id.ll_containner_hangye);
        bizContainer = (LinearLayout) findView(fragmentView, R.id.ll_containner_yewu);
        itemContainer = (LinearLayout) findView(fragmentView, R.id.ll_containner_huopin);
        serviceContainer = (LinearLayout) findView(fragmentView, R.id.ll_container_mz_service);
        deviceContainer = (LinearLayout) findView(fragmentView, R.id.ll_container_device);
        valueAddedContainer = (LinearLayout) findView(fragmentView, R.id.ll_container_value_added);
        industryPropertyLayout = (LinearLayout) findView(fragmentView, R.id.industry_property);
        bizPropertyLayout = (LinearLayout) findView(fragmentView, R.id.yewu_property);
        inventoryPropertyLayout = (LinearLayout) findView(fragmentView, R.id.inventory_property);
        mzServiceRootLayout = (LinearLayout) findView(fragmentView, R.id.ll_root_mz_service);
        deviceRootLayout = (LinearLayout) findView(fragmentView, R.id.ll_root_device);
        valueAddedRootLayout = (LinearLayout) findView(fragmentView, R.id.ll_root_value_added);
        industryPropertyLayout.setOnClickListener(this);
        bizPropertyLayout.setOnClickListener(this);
        inventoryPropertyLayout.setOnClickListener(this);
        mzServiceRootLayout.setOnClickListener(this);
        deviceRootLayout.setOnClickListener(this);
        valueAddedRootLayout.setOnClickListener(this);

        // Every header layout reuses the child id txt_name_stuff, so each title view is looked up
        // inside its own header rather than in the whole fragment view.
        TextView tx1 = (TextView) findView(fragmentView, R.id.ll_industry).findViewById(R.id.txt_name_stuff);
        TextView tx2 = (TextView) findView(fragmentView, R.id.ll_property).findViewById(R.id.txt_name_stuff);
        TextView tx3 = (TextView) findView(fragmentView, R.id.ll_huopin).findViewById(R.id.txt_name_stuff);
        TextView tx4 = (TextView) findView(fragmentView, R.id.ll_mz_service).findViewById(R.id.txt_name_stuff);
        TextView tx5 = (TextView) findView(fragmentView, R.id.ll_device).findViewById(R.id.txt_name_stuff);
        TextView tx6 = (TextView) findView(fragmentView, R.id.ll_value_added).findViewById(R.id.txt_name_stuff);

        tx1.setText(getResources().getString(R.string.industry_attributes));
        tx2.setText(getResources().getString(R.string.business_attribute));
        tx3.setText(getResources().getString(R.string.pro_attribute));
        tx4.setText(getResources().getString(R.string.company_setting_service));
        tx5.setText(getResources().getString(R.string.company_setting_device));
        tx6.setText(getResources().getString(R.string.company_setting_value_added_service));
    }

    /**
     * Sets visibility as well as text, so a slot hidden in an earlier draw is shown again; the
     * size 11 is in scaled sp, the unit TextView.setTextSize(float) uses.
     */
    private void setAttrText(TextView attrTextView, String text) {
        attrTextView.setVisibility(View.VISIBLE);
        attrTextView.setText(text);
        attrTextView.setTextSize(11);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Permissions are evaluated once per attach, before any owner data arrives, so a later
        // permission change only shows after the next attach.
        refreshPermissionFlags();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        eventTag = CompanyIndustryFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = View.inflate(getActivity(), R.layout.fragment_company_industry2, null);
        bindViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onClick(View v) {
        // Checked before any section is matched, so a dropped tap never builds a bundle.
        if (clickGuard.check(v.getId())) {
            return;
        }
        Intent intent;
        // Every branch puts its section's complete beans list under "allSelectedTypes" and the
        // section's source object under its own key; the receiving activities read these keys. The
        // Serializable casts work because the lists are the ArrayList instances created in the
        // field initializers.
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.industry_property) {
            // Each branch returns without navigating while its section's data has not arrived.
            if (owner == null || owner.getOwnerIndustryVO() == null) {
                return;
            }
            intent = new Intent(getActivity(), CompanyIndustrySettingActivity.class);
            bundle.putSerializable("allSelectedTypes", (Serializable) industryBeans);
            bundle.putSerializable("industryVO", owner.getOwnerIndustryVO());
            intent.putExtras(bundle);
            startActivity(intent);
            // 经营属性
        } else if (id == R.id.yewu_property) {

            if (owner == null || owner.getOwnerBizVO() == null) {
                return;
            }
            intent = new Intent(getActivity(), CompanyPropertySettingActivity.class);
            bundle.putSerializable("allSelectedTypes", (Serializable) bizBeans);
            bundle.putSerializable("bizVO", owner.getOwnerBizVO());
            intent.putExtras(bundle);
            startActivity(intent);
            // 库存属性
        } else if (id == R.id.inventory_property) {
            if (owner == null || owner.getOwnerItemVO() == null) {
                return;
            }
            intent = new Intent(getActivity(), CompanyProductSettingActivity.class);
            bundle.putSerializable("allSelectedTypes", (Serializable) itemBeans);
            bundle.putSerializable("itemVO", owner.getOwnerItemVO());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.ll_root_mz_service) {
            if (owner == null || owner.getOwnerMZServiceVO() == null) {
                return;
            }
            intent = new Intent(getActivity(), CompanyServiceSettingActivity.class);
            bundle.putSerializable("allSelectedTypes", (Serializable) serviceBeans);
            bundle.putSerializable("serviceVO", owner.getOwnerMZServiceVO());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.ll_root_device) {
            // The device branch checks userToken instead of owner, matching where
            // buildAttributeLists takes device data from.
            if (userToken == null || userToken.getDevicePropertyVO() == null) {
                return;
            }
            intent = new Intent(getActivity(), CompanyDeviceSettingActivity.class);
            bundle.putSerializable("allSelectedTypes", (Serializable) deviceBeans);
            bundle.putSerializable("deviceVO", userToken.getDevicePropertyVO());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.ll_root_value_added) {
            if (owner == null || owner.getValueAddedServiceVO() == null) {
                return;
            }
            intent = new Intent(getActivity(), CompanyValueAddedActivity.class);
            bundle.putSerializable("allSelectedTypes", (Serializable) valueAddedBeans);
            bundle.putSerializable("valueAddedVO", owner.getValueAddedServiceVO());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds all twelve section lists from ownerVO; the lists are cleared first so repeated
     * updates never pile up duplicate keys. A null ownerVO leaves every list empty and stores null
     * into owner.
     */
    private void buildAttributeLists(OwnerVO ownerVO) {
        industryNames.clear();
        industryBeans.clear();
        bizNames.clear();
        bizBeans.clear();
        itemNames.clear();
        itemBeans.clear();
        serviceNames.clear();
        serviceBeans.clear();
        deviceNames.clear();
        deviceBeans.clear();
        valueAddedNames.clear();
        valueAddedBeans.clear();
        this.owner = ownerVO;
        // Refreshed here on every build, so device data always follows PrintDataManager rather
        // than the owner passed in.
        this.userToken = PrintDataManager.getInstance().getUserToken();
        if (null != owner) {
            // The owner is saved to PrintDataManager before any list is built from it.
            PrintDataManager.getInstance().saveOwnerInfo(getActivity(), owner);
            /*行业属性*/
            if (null != owner.getOwnerIndustryVO()) {
                CompanyIndustryConverter.fillIndustryBeans(ownerVO.getOwnerIndustryVO(), industryBeans, industryNames);
            }

            /*业务属性*/
            if (null != owner.getOwnerBizVO()) {
                OwnerBizVO ownerBizVO = ownerVO.getOwnerBizVO();
                // Exactly one of contractAmount and deliveryAmount is shown, chosen by the arrears
                // type; both beans are added with opposite flags. Any arrears type other than
                // "contractAmount", null included, selects deliveryAmount.
                boolean contractAmountFlag = false;
                if ("contractAmount".equals(ownerBizVO.getArrearsType())) {
                    contractAmountFlag = true;
                    bizNames.add("contractAmount");
                } else {
                    bizNames.add("deliveryAmount");
                }
                bizBeans.add(new CompanyIndustryBean("contractAmount", contractAmountFlag));
                bizBeans.add(new CompanyIndustryBean("deliveryAmount", !contractAmountFlag));
                // For most options the key joins bizNames only when its flag is set, while its
                // bean is always added with the flag's value, so the settings screen receives
                // every option.
                if (ownerBizVO.isYardsFlag()) {
                    bizNames.add("yardsFlag");
                }
                bizBeans.add(new CompanyIndustryBean("yardsFlag", ownerBizVO.isYardsFlag()));

                if (ownerBizVO.isCustNoFlag()) {
                    bizNames.add("custNoFlag");
                }
                bizBeans.add(new CompanyIndustryBean("custNoFlag", ownerBizVO.isCustNoFlag()));

                if (ownerBizVO.isLogisticsFlag()) {
                    bizNames.add("logisticsFlag");
                }
                bizBeans.add(new CompanyIndustryBean("logisticsFlag", ownerBizVO.isLogisticsFlag()));

                if (ownerBizVO.isAutomaticRecDelFlag()) {
                    bizNames.add("automaticRecDelFlag");
                }
                bizBeans.add(new CompanyIndustryBean("automaticRecDelFlag", ownerBizVO.isAutomaticRecDelFlag()));

                if (ownerBizVO.isOrderCancelFlag()) {
                    bizNames.add("orderCancelFlag");
                }
                bizBeans.add(new CompanyIndustryBean("orderCancelFlag", ownerBizVO.isOrderCancelFlag()));

                if (ownerBizVO.isFastPurchaseFlag()) {
                    bizNames.add("fastPurchaseFlag");
                }
                bizBeans.add(new CompanyIndustryBean("fastPurchaseFlag", ownerBizVO.isFastPurchaseFlag()));

                if (ownerBizVO.isSeparateWareFlag()) {
                    bizNames.add("separateWareFlag");
                }
                bizBeans.add(new CompanyIndustryBean("separateWareFlag", ownerBizVO.isSeparateWareFlag()));

                if (ownerBizVO.isStrictModeFlag()) {
                    bizNames.add("strictModeFlag");
                }
                bizBeans.add(new CompanyIndustryBean("strictModeFlag", ownerBizVO.isStrictModeFlag()));

                if (ownerBizVO.isSalesAbovePurchaseFlag()) {
                    bizNames.add("salesAbovePurchaseFlag");
                }
                bizBeans.add(new CompanyIndustryBean("salesAbovePurchaseFlag", ownerBizVO.isSalesAbovePurchaseFlag()));

                if (ownerBizVO.isCompositeProcessingFlag()) {
                    bizNames.add("compositeProcessingFlag");
                }
                bizBeans.add(new CompanyIndustryBean("compositeProcessingFlag", ownerBizVO.isCompositeProcessingFlag()));

                if (ownerBizVO.isMorePriceFlag()) {
                    bizNames.add("morePriceFlag");
                }
                bizBeans.add(new CompanyIndustryBean("morePriceFlag", ownerBizVO.isMorePriceFlag()));

                // taxPriceType, customDigitsFlag and finalCostType are always displayed and their
                // beans always carry true, whatever the owner data holds.
                bizBeans.add(new CompanyIndustryBean("taxPriceType", true));
                bizNames.add("taxPriceType");

                bizBeans.add(new CompanyIndustryBean("customDigitsFlag", true));
                bizNames.add("customDigitsFlag");

                if (ownerBizVO.isInventoryWarningFlag()) {
                    bizNames.add("inventoryWarningFlag");
                }
                bizBeans.add(new CompanyIndustryBean("inventoryWarningFlag", ownerBizVO.isInventoryWarningFlag()));
                if (ownerBizVO.isOwnInvRemarkFlag()) {
                    bizNames.add("ownInvRemarkFlag");
                }
                bizBeans.add(new CompanyIndustryBean("ownInvRemarkFlag", ownerBizVO.isOwnInvRemarkFlag()));
                if (ownerBizVO.isOrderChooseGiftFlag()) {
                    bizNames.add("orderChooseGiftFlag");
                }
                bizBeans.add(new CompanyIndustryBean("orderChooseGiftFlag", ownerBizVO.isOrderChooseGiftFlag()));
                if (ownerBizVO.isShoesHatsModuleFlag()) {
                    bizNames.add("shoesHatsModuleFlag");
                }
                bizBeans.add(new CompanyIndustryBean("shoesHatsModuleFlag", ownerBizVO.isShoesHatsModuleFlag()));
                if (ownerBizVO.isShelfLifeFlag()) {
                    bizNames.add("shelfLifeFlag");
                }
                // While yardsFlag is on, the shelfLifeFlag bean is built with the four-argument
                // constructor and the extra values true and false; boxFlag in the item section
                // follows the same pattern.
                if (ownerBizVO.isYardsFlag()) {
                    bizBeans.add(new CompanyIndustryBean("shelfLifeFlag", ownerBizVO.isShelfLifeFlag(), true, false));
                } else {
                    bizBeans.add(new CompanyIndustryBean("shelfLifeFlag", ownerBizVO.isShelfLifeFlag()));
                }

                // 副单位
                boolean deputyUnitFlag = ownerBizVO.isParallUnitFlag();
                if (deputyUnitFlag) {
                    bizNames.add("parallUnitFlag");
                }
                bizBeans.add(new CompanyIndustryBean("parallUnitFlag", deputyUnitFlag));

                bizBeans.add(new CompanyIndustryBean("finalCostType", true));
                bizNames.add("finalCostType");
                if (ownerBizVO.isBindSalesManFlag()) {
                    bizNames.add("bindSalesManFlag");
                }
                bizBeans.add(new CompanyIndustryBean("bindSalesManFlag", ownerBizVO.isBindSalesManFlag()));
                if(ownerBizVO.isSnManagerFlag()){
                    bizNames.add("snManagerFlag");
                }
                bizBeans.add(new CompanyIndustryBean("snManagerFlag", ownerBizVO.isSnManagerFlag()));
                if (ownerBizVO.isAmountBacksteppingFunctionFlag()) {
                    bizNames.add("amountBacksteppingFunctionFlag");
                }
                bizBeans.add(new CompanyIndustryBean("amountBacksteppingFunctionFlag", ownerBizVO.isAmountBacksteppingFunctionFlag()));
                if (ownerBizVO.isOnlinePaymentFlag()) {
                    bizNames.add("onlinePaymentFlag");
                }
                bizBeans.add(new CompanyIndustryBean("onlinePaymentFlag", ownerBizVO.isOnlinePaymentFlag()));

                // Shown when the gross profit type is non-empty; its bean also carries that string
                // value as a third argument.
                if(!TextUtils.isEmpty(ownerBizVO.getGrossProfitType())){
                    bizNames.add("grossProfitType");
                }
                bizBeans.add(new CompanyIndustryBean("grossProfitType",!TextUtils.isEmpty(ownerBizVO.getGrossProfitType()), ownerBizVO.getGrossProfitType()));
            }

            /*产品属性*/
            if (null != owner.getOwnerItemVO()) {
                OwnerItemVO ownerItemVO = ownerVO.getOwnerItemVO();

                if (ownerItemVO.isSpecFlag()) {
                    itemNames.add("specFlag");
                }
                itemBeans.add(new CompanyIndustryBean("specFlag", ownerItemVO.isSpecFlag()));

                if (ownerItemVO.isBoxFlag()) {
                    itemNames.add("boxFlag");
                }
                // Checks the business object for null because the item section can be present
                // while the business section is absent.
                if (null != owner.getOwnerBizVO() && owner.getOwnerBizVO().isYardsFlag()) {
                    itemBeans.add(new CompanyIndustryBean("boxFlag", ownerItemVO.isBoxFlag(), true, false));
                } else {
                    itemBeans.add(new CompanyIndustryBean("boxFlag", ownerItemVO.isBoxFlag()));
                }

                if (ownerItemVO.isSkuFlag()) {
                    itemNames.add("skuFlag");
                }
                itemBeans.add(new CompanyIndustryBean("skuFlag", ownerItemVO.isSkuFlag()));

                if (ownerItemVO.isColorFlag()) {
                    itemNames.add("colorFlag");
                }
                itemBeans.add(new CompanyIndustryBean("colorFlag", ownerItemVO.isColorFlag()));
                if (ownerItemVO.isRemarkFlag()) {
                    itemNames.add("remarkFlag");
                }
                itemBeans.add(new CompanyIndustryBean("remarkFlag", ownerItemVO.isRemarkFlag()));

                if (ownerItemVO.isWeightFlag()) {
                    itemNames.add("weightFlag");
                }
                itemBeans.add(new CompanyIndustryBean("weightFlag", ownerItemVO.isWeightFlag()));
                if (ownerItemVO.isUnitFlag()) {
                    itemNames.add("unitFlag");
                    if ("showSelectAndDeputyUnit".equals(ownerItemVO.getShowUnitType())) {
                        // 主副单位同时存在
                    }
                }
                itemBeans.add(new CompanyIndustryBean("unitFlag", ownerItemVO.isUnitFlag()));
                if (ownerItemVO.isBarcodeFlag()) {
                    itemNames.add("barcodeFlag");
                }
                itemBeans.add(new CompanyIndustryBean("barcodeFlag", ownerItemVO.isBarcodeFlag()));
                // A unify option is displayed only when its parent option is also on (color, spec,
                // box custom, unit), but its bean always keeps the raw unify value.
                if (ownerItemVO.isColorFlag() && ownerItemVO.isColorUnifyFlag()) {
                    itemNames.add("colorUnifyFlag");
                }
                itemBeans.add(new CompanyIndustryBean("colorUnifyFlag", ownerItemVO.isColorUnifyFlag()));

                if (ownerItemVO.isSpecFlag() && ownerItemVO.isSpecUnifyFlag()) {
                    itemNames.add("specUnifyFlag");
                }
                itemBeans.add(new CompanyIndustryBean("specUnifyFlag", ownerItemVO.isSpecUnifyFlag()));
                if (ownerItemVO.isMeasFlag()) {
                    itemNames.add("measFlag");
                }
                itemBeans.add(new CompanyIndustryBean("measFlag", ownerItemVO.isMeasFlag()));
                if (ownerItemVO.isBoxFlag() && ownerItemVO.isBoxCustFlag()) {
                    itemNames.add("boxCustFlag");
                }
                itemBeans.add(new CompanyIndustryBean("boxCustFlag", ownerItemVO.isBoxCustFlag()));
                if (ownerItemVO.isDisInvCountFlag()) {
                    itemNames.add("disInvCountFlag");
                }
                itemBeans.add(new CompanyIndustryBean("disInvCountFlag", ownerItemVO.isDisInvCountFlag()));

                boolean sizeFlag = false;
                boolean volumeFlag = false;
                // A non-empty measure type adds the type string itself as a displayed key when
                // measFlag is on, and sets exactly one of the size and volume beans: "size" sets
                // size, any other non-empty value sets volume. An empty type leaves both false;
                // both beans are added in every case.
                if (!TextUtils.isEmpty(ownerItemVO.getMeasType())) {
                    if (ownerItemVO.isMeasFlag()) {
                        itemNames.add(ownerItemVO.getMeasType());
                    }
                    if ("size".equals(ownerItemVO.getMeasType())) {
                        sizeFlag = true;
                        volumeFlag = false;
                    } else {
                        sizeFlag = false;
                        volumeFlag = true;
                    }
                }
                itemBeans.add(new CompanyIndustryBean("size", sizeFlag));
                itemBeans.add(new CompanyIndustryBean("volume", volumeFlag));
                if (ownerItemVO.isImgFlag()) {
                    itemNames.add("imgFlag");
                }
                itemBeans.add(new CompanyIndustryBean("imgFlag", ownerItemVO.isImgFlag()));
                if (ownerItemVO.isProductTypeFlag()) {
                    itemNames.add("productTypeFlag");
                }
                itemBeans.add(new CompanyIndustryBean("productTypeFlag", ownerItemVO.isProductTypeFlag()));
                if (ownerItemVO.isUnitFlag() && ownerItemVO.isUnitUnifyFlag()) {
                    itemNames.add("unitUnifyFlag");
                }
                itemBeans.add(new CompanyIndustryBean("unitUnifyFlag", ownerItemVO.isUnitUnifyFlag()));

                if (ownerItemVO.isDiscountFlag()) {
                    itemNames.add("discountFlag");
                }
                itemBeans.add(new CompanyIndustryBean("discountFlag", ownerItemVO.isDiscountFlag()));

                if (ownerItemVO.isProdMultiItemManagerFlag()) {
                    itemNames.add("prodMultiItemManagerFlag");
                }
                itemBeans.add(new CompanyIndustryBean("prodMultiItemManagerFlag", ownerItemVO.isProdMultiItemManagerFlag()));
                if (ownerItemVO.isBarCodeSearchFlag()) {
                    itemNames.add("barCodeSearchFlag");
                }
                itemBeans.add(new CompanyIndustryBean("barCodeSearchFlag", ownerItemVO.isBarCodeSearchFlag()));
            }

            // Passes the itemNames list object itself, not a copy made here, to the hosting
            // activity when it is a CompanyInfoActivity; this happens after the item section is
            // built and before the service section.
            if (getActivity() instanceof CompanyInfoActivity) {
                ((CompanyInfoActivity) getActivity()).setSelectedList(itemNames);
            }

            if (null != owner.getOwnerMZServiceVO()) {
                OwnerMZServiceVO serviceVO = owner.getOwnerMZServiceVO();
                // Unlike the other sections, the service bean is added only together with its
                // name, so serviceBeans stays empty unless the WMS permission and the WMS house
                // flag are both on.
                if (hasWmsPermission()) {
                    if (serviceVO.isMzWmsHouseFlag()) {
                        serviceNames.add("mzWmsHouseFlag");
                        serviceBeans.add(new CompanyIndustryBean("mzWmsHouseFlag", serviceVO.isMzWmsHouseFlag()));
                    }
                }
            }
            // Device options come from the token's device property: exception sign-out and
            // Bluetooth, each displayed only when set, with both beans always added.
            if (null != userToken.getDevicePropertyVO()) {
                DevicePropertyVO devicePropertyVO = userToken.getDevicePropertyVO();
                if (devicePropertyVO.isAndroidExceptionSignOutFlag()) {
                    deviceNames.add("androidExceptionSignOutFlag");
                }
                deviceBeans.add(new CompanyIndustryBean("androidExceptionSignOutFlag", devicePropertyVO.isAndroidExceptionSignOutFlag()));
                /* 蓝牙连接开关 */
                if (devicePropertyVO.isBlueToothSetFlag()) {
                    deviceNames.add("blueToothSetFlag");
                }
                deviceBeans.add(new CompanyIndustryBean("blueToothSetFlag", devicePropertyVO.isBlueToothSetFlag()));
            }
            // Branch and approval options follow the shown-when-set rule, with both beans always
            // added.
            if (ownerVO.getValueAddedServiceVO() != null) {
                //分支机构
                boolean branchFlag = ownerVO.getValueAddedServiceVO().isBranchFlag();
                if (branchFlag) {
                    valueAddedNames.add("branchFlag");
                }
                valueAddedBeans.add(new CompanyIndustryBean("branchFlag", ownerVO.getValueAddedServiceVO().isBranchFlag()));

                //审批流程
                Boolean approvalFlag = ownerVO.getValueAddedServiceVO().getApprovalFlag();
                if (approvalFlag) {
                    valueAddedNames.add("approvalFlag");
                }
                valueAddedBeans.add(new CompanyIndustryBean("approvalFlag", ownerVO.getValueAddedServiceVO().getApprovalFlag()));
            }
        }
    }

    @Override
    public void onOwnerInfoUpdated(OwnerVO ownerVO) {
        // The labels helper gets the new business settings before the lists are built and drawn.
        CompanySettingLabels.setOwnerBizVO(ownerVO.getOwnerBizVO());
        buildAttributeLists(ownerVO);
        // The owner and all lists are updated even when no activity is attached; only the view
        // work is skipped, and nothing is drawn until a later update arrives.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // With business permission, the industry, business, item, service and value-added
        // containers are shown and filled; without it, their tappable section layouts are hidden
        // instead, which also removes their tap targets.
        if (businessPermitted) {
            bizContainer.setVisibility(View.VISIBLE);
            industryContainer.setVisibility(View.VISIBLE);
            itemContainer.setVisibility(View.VISIBLE);
            serviceContainer.setVisibility(View.VISIBLE);
            valueAddedContainer.setVisibility(View.VISIBLE);
            fillPropertyContainer(industryContainer, industryNames, "industry");
            fillPropertyContainer(bizContainer, bizNames, "biz");
            fillPropertyContainer(itemContainer, itemNames, "item");
            // The service section appears only when service permission and the WMS house flag are
            // both set; otherwise its root layout is hidden even though business is permitted.
            if (servicePermitted && owner.getOwnerMZServiceVO() != null && owner.getOwnerMZServiceVO().isMzWmsHouseFlag()) {
                mzServiceRootLayout.setVisibility(View.VISIBLE);
                fillPropertyContainer(serviceContainer, serviceNames, "service");
            } else {
                mzServiceRootLayout.setVisibility(View.GONE);
            }
            fillPropertyContainer(valueAddedContainer, valueAddedNames, "valueAdded");
        } else {
            industryPropertyLayout.setVisibility(View.GONE);
            bizPropertyLayout.setVisibility(View.GONE);
            inventoryPropertyLayout.setVisibility(View.GONE);
            mzServiceRootLayout.setVisibility(View.GONE);
            valueAddedRootLayout.setVisibility(View.GONE);
        }

        // Gated separately from business, so an owner without business rights, such as a
        // sub-branch, still sees device settings when device permission is granted.
        if (devicePermitted) {
            deviceContainer.setVisibility(View.VISIBLE);
            fillPropertyContainer(deviceContainer, deviceNames, "device");
        } else {
            deviceRootLayout.setVisibility(View.GONE);
        }
    }
}
