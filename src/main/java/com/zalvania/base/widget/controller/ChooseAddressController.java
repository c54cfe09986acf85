/*
 * Runs an address form with three linked wheels for province, city and district, a tab switch
 * between an owner address and a logistics address, and text fields for street, destination,
 * logistics company and station phone. The chained setters must run before onPageViewCreated,
 * which reads them while it sets up the tabs, the wheel listeners and the paste-box watcher, then
 * calls loadAreaData. loadAreaData builds a ChooseAddress tree from cached area JSON; if the cache
 * is empty, it asks AddressService for the data, caches the result and rebuilds. Position 0 of the
 * root list is a no-select placeholder, so wheel positions index the tree directly. The form can
 * be prefilled from a preset address, the first enterprise address or an intelligent-fill result,
 * and submit validates the form before handing a built AddressVO to the listener.
 */
package com.zalvania.base.widget.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.zalvania.base.R;
import com.zalvania.base.common.address.AddressService;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.component.area.AreaAddress;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.app.AppChooseAddressDialog;
import com.zalvania.base.widget.utils.AddressFilter;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller for choosing a province / city / district address together with
 * logistics details (destination, company, station phone).
 */
public class ChooseAddressController extends BaseController implements View.OnClickListener {

    @BindView(R.id.lay_tab_address)
    RadioGroup layTabAddress;
    @BindView(R.id.address1)
    WheelView address1;
    @BindView(R.id.address2)
    WheelView address2;
    @BindView(R.id.address3)
    WheelView address3;
    @BindView(R.id.edt_destination)
    AppCompatEditText edtDestination;
    @BindView(R.id.edt_logistics_company)
    AppCompatEditText edtLogisticsCompany;
    @BindView(R.id.edt_phone)
    AppCompatEditText edtPhone;
    @BindView(R.id.edt_street)
    AppCompatEditText edtStreet;
    @BindView(R.id.lay_intelligent_address)
    View layIntelligentAddress;
    @BindView(R.id.edt_intelligent_address)
    AppCompatEditText edtIntelligentAddress;
    @BindView(R.id.lay_logistics)
    View layLogistics;
    @BindView(R.id.btn_intelligent_submit)
    AppCompatButton btnIntelligentSubmit;
    @BindView(R.id.txv_search)
    View txvSearch;

    /**
     * Root of the wheel data: one node per province, holding its city nodes, which hold their
     * district nodes. After loadAreaData, index 0 is the no-select placeholder, so wheel position
     * p is raw province p-1.
     */
    private List<ChooseAddress> provinceList = new ArrayList<>();
    private AddressVO selectedAddress;
    /**
     * Flags for province, city and district, in that order. validateAddress rejects a level whose
     * flag is true while its wheel still shows the no-select placeholder.
     */
    private boolean[] requiredLevels = {false, false, false};
    /**
     * When true, the logistics tab shows the search link and hides the intelligent-address panel;
     * when false, it does the reverse.
     */
    private boolean searchEnabled = false;

    private OnAddressSelectedListener addressCallback;
    private OnSearchClickListener searchCallback;
    /**
     * Hides the tab bar, and also makes buildAddressVO send a null owner type.
     */
    private boolean tabVisible = true;
    /**
     * Used as the first tab's label, and matched against string resources in buildAddressVO to
     * pick owner-type code 1, 2 or 3.
     */
    private String addressOwnerType;
    private String intelligentSource;
    private String dialogTitle;
    /**
     * Only the value 1 selects the second tab; any other value leaves the first tab checked (see
     * setupTabs).
     */
    private int defaultTabIndex;

    // ─── Public setters / builder ────────────────────────────────────────────

    public void setSelectedAddress(AddressVO address) {
        // Must be set before onPageViewCreated: setupTabs locks the tabs when this is non-null,
        // and loadAreaData prefills the form from it, street included.
        selectedAddress = address;
    }

    public ChooseAddressController setDefaultTabIndex(int index) {
        defaultTabIndex = index;
        return this;
    }

    public ChooseAddressController setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        return this;
    }

    /**
     * Copies the flags from slot 0 upward, so passing (true) requires only the province. Callers
     * pass at most three values, one for each slot of requiredLevels. Null or empty input leaves
     * the current flags unchanged.
     */
    public ChooseAddressController setRequiredLevels(boolean... levels) {
        if (levels == null || levels.length == 0) return this;
        for (int i = 0; i < levels.length; i++) {
            requiredLevels[i] = levels[i];
        }
        return this;
    }

    public ChooseAddressController setAddressCallback(OnAddressSelectedListener callback) {
        addressCallback = callback;
        return this;
    }

    public ChooseAddressController setSearchCallback(OnSearchClickListener callback) {
        searchCallback = callback;
        return this;
    }

    public ChooseAddressController setTabVisible(boolean visible) {
        tabVisible = visible;
        return this;
    }

    public ChooseAddressController setAddressOwnerType(String ownerType) {
        addressOwnerType = ownerType;
        return this;
    }

    public ChooseAddressController setIntelligentSource(String source) {
        intelligentSource = source;
        return this;
    }

    public ChooseAddressController setDialogTitle(String title) {
        dialogTitle = title;
        return this;
    }

    // ─── BaseController ──────────────────────────────────────────────────────

    @Override
    public int getViewId() {
        return R.id.lay_content;
    }

    @Override
    public void onStart() {
        // Empty - area data loaded in onViewCreated
    }

    @Override
    public void onPageViewCreated(View view) {
        // Tabs and wheel listeners are set up before loadAreaData, so the adapter swaps and
        // prefill that loadAreaData triggers meet wheels that are already configured.
        setupTabs();
        setupToolbarListeners();
        bindIntelligentAddressWatcher();
        loadAreaData();
    }

    @OnClick({R.id.btn_intelligent_submit, R.id.txv_search})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_intelligent_submit) {
            // The text watcher disables the button while the paste box is empty; this guard
            // repeats that check for the click path.
            if (!btnIntelligentSubmit.isEnabled()) return;

            // Sends the raw paste-box text together with intelligentSource. A non-null AddressVO
            // result fills the wheels and every text field, street included.
            getController(AddressService.class).saveAddress(
                    Message.from(getHost()), new HttpResponseObserver<AddressVO>() {
                        @Override
                        public void onSuccess(AddressVO addressVO) {
                            if (addressVO != null) {
                                fillAddressFields(addressVO, true);
                            }
                        }

                        @Override
                        public void onFailure(Throwable th, int code) {
                            // On failure the error message is shown and the raw pasted text is
                            // copied into the street field, so the user's input is kept.
                            getHost().showMessage(Message.text(th.getMessage()));
                            if (edtStreet != null) {
                                edtStreet.setText(edtIntelligentAddress.getText().toString());
                            }
                        }
                    },
                    intelligentSource,
                    edtIntelligentAddress.getText().toString()
            );
        } else if (view.getId() == R.id.txv_search) {
            // Passes this controller, so the callback can call its public methods. The logistic
            // address id is null until a selected address carries one; fillFromIntelligent sets it
            // from the dataset id.
            if (searchCallback != null) {
                searchCallback.onSearchClick(
                        this,
                        getContext2(),
                        edtDestination.getText().toString(),
                        selectedAddress != null ? selectedAddress.getLogisticAddrId() : null
                );
            }
        }
    }

    // ─── Initialization methods ───────────────────────────────────────────────

    private void setupTabs() {
        layTabAddress.setVisibility(tabVisible ? View.VISIBLE : View.GONE);

        // Registered before the default tab is checked below, so the initial check runs this
        // listener and sets the panel visibility. Any tab other than btn_address counts as the
        // logistics tab.
        layTabAddress.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_address) {
                layIntelligentAddress.setVisibility(View.VISIBLE);
                layLogistics.setVisibility(View.GONE);
            } else {
                // The logistics panel is always shown on this branch; searchEnabled only chooses
                // between the search link and the intelligent panel.
                if (searchEnabled) {
                    layIntelligentAddress.setVisibility(View.GONE);
                    txvSearch.setVisibility(View.VISIBLE);
                } else {
                    layIntelligentAddress.setVisibility(View.VISIBLE);
                    txvSearch.setVisibility(View.GONE);
                }
                layLogistics.setVisibility(View.VISIBLE);
            }
        });

        // Relabels child 0, the owner-address tab; an empty owner type keeps the layout's label.
        if (!TextUtils.isEmpty(addressOwnerType)) {
            ((CompoundButton) layTabAddress.getChildAt(0)).setText(addressOwnerType);
        }

        // Only index 1 is applied directly. 0, or any value of 2 or more, falls to the loop, which
        // checks only child 0.
        if (defaultTabIndex != 0 && defaultTabIndex < 2) {
            ((CompoundButton) layTabAddress.getChildAt(defaultTabIndex)).setChecked(true);
        } else {
            for (int i = 0; i < layTabAddress.getChildCount(); i++) {
                if (i == 0) {
                    ((CompoundButton) layTabAddress.getChildAt(i)).setChecked(true);
                }
            }
        }

        // With a preset address, every tab is disabled, so the user can't switch the address type.
        if (selectedAddress != null) {
            for (int i = 0; i < layTabAddress.getChildCount(); i++) {
                layTabAddress.getChildAt(i).setEnabled(false);
            }
        }
    }

    private void bindIntelligentAddressWatcher() {
        edtIntelligentAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables submit for any non-empty text, whitespace-only text included.
                if (s != null && s.toString().length() != 0) {
                    btnIntelligentSubmit.setEnabled(true);
                } else {
                    btnIntelligentSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupToolbarListeners() {
        address1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Position 0 is the no-select placeholder, which has no cities, so the lower
                // wheels go back to single placeholder lists.
                if (position == 0) {
                    resetAddressAdapters();
                } else {
                    // The district wheel shows the first city's districts, which assumes each real
                    // province has at least one city. Both lower wheels return to the top.
                    address2.setAdapter(new ArrayWheelAdapter<>(provinceList.get(position).getAddresses()));
                    address3.setAdapter(new ArrayWheelAdapter<>(provinceList.get(position).getAddresses().get(0).getAddresses()));
                    address2.setCurrentItem(0);
                    address3.setCurrentItem(0);
                }
            }
        });

        address2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // When the province wheel is at the placeholder, the city wheel holds only the
                // placeholder, so there are no districts to load.
                if (address1.getCurrentItem() != 0) {
                    address3.setAdapter(new ArrayWheelAdapter<>(provinceList.get(address1.getCurrentItem()).getAddresses().get(position).getAddresses()));
                    address3.setCurrentItem(0);
                }
            }
        });

        address3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
            }
        });

        address1.setTextSize(18f);
        address2.setTextSize(18f);
        address3.setTextSize(18f);
        address1.setLineSpacingMultiplier((float) 1.0);
        address2.setLineSpacingMultiplier((float) 1.0);
        address3.setLineSpacingMultiplier((float) 1.0);
        // Non-cyclic wheels stop at their ends, so the placeholder at position 0 is only reached
        // by scrolling to the top.
        address1.setCyclic(false);
        address2.setCyclic(false);
        address3.setCyclic(false);
    }

    // ─── Data logic methods ───────────────────────────────────────────────────

    public void loadAreaData() {
        ICacheDataMgrService cacheDataMgrService = ServiceLocator.getInstance()
                .getService(ICacheDataMgrService.class);
        // The string from the cache service is parsed as AreaAddress JSON. An empty string sends
        // control to the async load in showAreaPicker.
        String areaData = cacheDataMgrService.getCacheVersion();
        if (!TextUtils.isEmpty(areaData)) {
            AreaAddress areaAddress = AppUtils.getAppComponent(getContext2()).getGson()
                    .fromJson(areaData, AreaAddress.class);
            if (areaAddress != null) {
                long time = System.currentTimeMillis();
                // Province nodes take the raw province indices 0..n-1. The placeholder is not yet
                // inserted, so the city and district loops below can use raw index i directly.
                for (int i = 0; i < areaAddress.getProvinceBeanList().size(); i++) {
                    provinceList.add(ChooseAddress.build().setIndex(i).setName(areaAddress.getProvinceBeanList().get(i).getName()));
                }
                List<List<String>> cityList = areaAddress.getCityList();
                if (cityList != null && cityList.size() != 0) {
                    for (int i = 0; i < cityList.size(); i++) {
                        List<String> city = cityList.get(i);
                        for (int index = 0; index < city.size(); index++) {
                            // A city whose name appears in AddressFilter.MUNICIPALITIES is stored
                            // as "-". buildAddressVO sends an empty city for it, and
                            // fillAddressFields matches the "-" entry for any city in that
                            // province.
                            if (Arrays.asList(AddressFilter.MUNICIPALITIES).contains(city.get(index))) {
                                provinceList.get(i).getAddresses().add(ChooseAddress.build().setIndex(index).setName("-"));
                            } else {
                                provinceList.get(i).getAddresses().add(ChooseAddress.build().setIndex(index).setName(city.get(index)));
                            }
                        }
                    }
                }
                List<List<List<String>>> districtList = areaAddress.getDistrictList();
                if (districtList != null && districtList.size() != 0) {
                    for (int i = 0; i < districtList.size(); i++) {
                        List<List<String>> district = districtList.get(i);
                        for (int j = 0; j < district.size(); j++) {
                            List<ChooseAddress> chooseAddresses = new ArrayList<>();
                            for (int index = 0; index < district.get(j).size(); index++) {
                                // A district entry equal to the no_select text becomes a
                                // placeholder node with index -1 and the nothing flag. Any other
                                // entry keeps its raw position as its index.
                                if (district.get(j).get(index).equals(getContext2().getResources().getString(R.string.no_select))) {
                                    chooseAddresses.add(ChooseAddress.build().setIndex(-1).setName(district.get(j).get(index)).setNothing(true));
                                } else {
                                    chooseAddresses.add(ChooseAddress.build().setIndex(index).setName(district.get(j).get(index)));
                                }
                            }
                            // Replaces the empty child list of city j in province i. This assumes
                            // the district data has the same province and city counts as the city
                            // data.
                            provinceList.get(i).getAddresses().get(j).setAddresses(chooseAddresses);
                        }
                    }
                }
                // The placeholder is inserted last, which shifts every province up by one. Raw
                // province 2, for example, ends up at wheel position 3.
                provinceList.add(0, ChooseAddress.build().setIndex(-1).setName(getContext2().getResources().getString(R.string.no_select)).setNothing(true));
                // Logs how many milliseconds the tree build took, counted from the time captured
                // before the province loop.
                LogUtils.logTaggedEvent(AppChooseAddressDialog.class.getSimpleName(), (System.currentTimeMillis() - time) + "ms");
            }
        } else {
            // The load is asynchronous, so this call continues at once with the current
            // provinceList; the wheels are filled again when the observer calls loadAreaData.
            showAreaPicker();
        }

        // Runs on both paths. Later prefill overrides positions only where names match.
        resetAddressAdapters();
        if (selectedAddress != null) {
            fillAddressFields(selectedAddress, true);
        } else {
            // The fallback is the first enterprise address, without its street detail. With no
            // enterprise addresses, all wheels stay on the placeholder.
            List<AddressVO> addressVOS = OwnerVO.getOwnerVO().getEnterpriseInfoVO().getAddressVOs();
            if (addressVOS != null && addressVOS.size() != 0) {
                fillAddressFields(addressVOS.get(0), false);
            } else {
                address1.setCurrentItem(0);
                address2.setCurrentItem(0);
                address3.setCurrentItem(0);
            }
        }
    }

    public void showAreaPicker() {
        final LiveData<AreaAddress> areaLiveData = getController(AddressService.class)
                .loadAreaAddress(Message.from(getHost()),
                        dialogTitle,
                        getContext2().getString(R.string.no_select),
                        getContext2().getString(R.string.international_zone));
        // observeForever is not tied to a lifecycle, so the observer removes itself on its first
        // value. That makes each area load cause a single reload.
        areaLiveData.observeForever(new Observer<AreaAddress>() {
                    @Override
                    public void onChanged(AreaAddress areaAddress) {
                        areaLiveData.removeObserver(this);
                        // The result is cached where loadAreaData reads it (the cache service's
                        // area data) before reloading, so that it can build the lists from it.
                        ServiceLocator.getInstance().getService(ICacheDataMgrService.class).saveCache(areaAddress);
                        loadAreaData();
                    }
                });
    }

    /**
     * Reset wheel adapters to an empty/initial state.
     * Sets provinceList at address1, a single-item placeholder list at address2 and address3,
     * then resets both wheels to position 0.
     */
    private void resetAddressAdapters() {
        // One placeholder list backs both lower wheels; neither wheel modifies it.
        address1.setAdapter(new ArrayWheelAdapter<>(provinceList));
        List<ChooseAddress> chooseAddresses = new ArrayList<>();
        chooseAddresses.add(ChooseAddress.build().setIndex(-1).setName(getContext2().getResources().getString(R.string.no_select)).setNothing(true));
        address2.setAdapter(new ArrayWheelAdapter<>(chooseAddresses));
        address3.setAdapter(new ArrayWheelAdapter<>(chooseAddresses));
        address2.setCurrentItem(0);
        address3.setCurrentItem(0);
    }

    /**
     * Build an AddressVO from current UI state.
     * ID is copied from selectedAddress when set.
     * Province / City / District are derived from WheelView selected positions.
     */
    private AddressVO buildAddressVO() {
        AddressVO addressVO = new AddressVO();
        if (selectedAddress != null && selectedAddress.getId() != null) {
            addressVO.setId(selectedAddress.getId());
        }

        // Stops at the first checked child; if none is checked, the first tab is assumed.
        int activeTabIndex = 0;
        for (int i = 0; i < layTabAddress.getChildCount(); i++) {
            if (((CompoundButton) layTabAddress.getChildAt(i)).isChecked()) {
                activeTabIndex = i;
                break;
            }
        }

        // The first tab maps the owner-type label to code 1, 2 or 3. A label matching none of the
        // three resources leaves the owner type unset.
        if (activeTabIndex == 0) {
            if (addressOwnerType.equals(getContext2().getResources().getString(R.string.str_address_client))) {
                addressVO.setAddrOwnerType(1L);
            } else if (addressOwnerType.equals(getContext2().getResources().getString(R.string.str_address_vender))) {
                addressVO.setAddrOwnerType(2L);
            } else if (addressOwnerType.equals(getContext2().getResources().getString(R.string.str_address_bussiness))) {
                addressVO.setAddrOwnerType(3L);
            }
        } else {
            // The logistics tab sends code 4, the trimmed destination, company and phone, and a
            // blank full address. The first tab leaves these fields unset.
            addressVO.setDestination(edtDestination.getText().toString().trim());
            addressVO.setLogisticsCompany(edtLogisticsCompany.getText().toString().trim());
            addressVO.setStationContactNo(edtPhone.getText().toString().trim());
            addressVO.setFullAddress("");
            addressVO.setAddrOwnerType(4L);
        }

        // Applied last, so a hidden tab bar wins over both branches above.
        if (!tabVisible) {
            addressVO.setAddrOwnerType(null);
        }

        // Example: wheel positions (3, 2, 1) read provinceList[3], which is raw province 2, then
        // that province's city at index 2, then that city's district at index 1. Position 0 on the
        // province wheel gives empty province and city.
        if (address1.getCurrentItem() != 0) {
            addressVO.setProvince(provinceList.get(address1.getCurrentItem()).getName());
        } else {
            addressVO.setProvince("");
        }

        if (address1.getCurrentItem() != 0) {
            addressVO.setCity(provinceList.get(address1.getCurrentItem()).getAddresses().get(address2.getCurrentItem()).getName());
        } else {
            addressVO.setCity("");
        }
        if (Arrays.asList(AddressFilter.MUNICIPALITIES).contains(addressVO.getCity()) || addressVO.getCity().equals("-")) {
            addressVO.setCity("");
        }

        // District position 0 always yields an empty district.
        if (address3.getCurrentItem() != 0) {
            addressVO.setDistrict(provinceList.get(address1.getCurrentItem()).getAddresses().get(address2.getCurrentItem()).getAddresses().get(address3.getCurrentItem()).getName());
        } else {
            addressVO.setDistrict("");
        }

        addressVO.setAddressDetail(edtStreet.getText().toString().trim());
        return addressVO;
    }

    /**
     * Validate address selection and street input.
     * Returns true if all required levels are filled and street is not empty.
     */
    public boolean validateAddress() {
        // Has no break, so the last checked child wins. A RadioGroup keeps at most one child
        // checked, so the result matches buildAddressVO.
        int activeTabIndex = 0;
        for (int i = 0; i < layTabAddress.getChildCount(); i++) {
            if (((CompoundButton) layTabAddress.getChildAt(i)).isChecked()) {
                activeTabIndex = i;
            }
        }

        // Logistics tab requires a province
        if (activeTabIndex == 1) {
            // The logistics tab needs a province even when requiredLevels does not ask for one.
            if (address1.getCurrentItem() == 0) {
                getHost().showMessage(Message.text(getContext2().getResources().getString(R.string.logistics_address_required_please_select)));
                return false;
            }
        }

        // Validate level requirements based on requiredLevels
        if (requiredLevels != null && requiredLevels.length == 3) {
            if (requiredLevels[0]) {
                // Fails only when the wheel is at position 0 and that item reads as the no_select
                // text.
                ChooseAddress province = (ChooseAddress) address1.getAdapter().getItem(address1.getCurrentItem());
                if (address1.getCurrentItem() == 0 && province != null &&
                        province.getName().equals(getContext2().getResources().getString(R.string.no_select))) {
                    getHost().showMessage(Message.text(getContext2().getResources().getString(R.string.address_required_please_select)));
                    return false;
                }
            }

            if (requiredLevels[1]) {
                // The city placeholder is shown only while the province is the placeholder. The
                // check is skipped when the selected province's name is in MUNICIPALITIES.
                ChooseAddress city = (ChooseAddress) address2.getAdapter().getItem(address2.getCurrentItem());
                if (address2.getCurrentItem() == 0 && city != null &&
                        city.getName().equals(getContext2().getResources().getString(R.string.no_select)) &&
                        !Arrays.asList(AddressFilter.MUNICIPALITIES).contains(
                                ((ChooseAddress) address1.getAdapter().getItem(address1.getCurrentItem())).getName())) {
                    getHost().showMessage(Message.text(getContext2().getResources().getString(R.string.address_required_please_select)));
                    return false;
                }
            }

            if (requiredLevels[2]) {
                // Catches the district placeholder from resetAddressAdapters, and also a no_select
                // entry that loadAreaData placed first in a district list.
                ChooseAddress district = (ChooseAddress) address3.getAdapter().getItem(address3.getCurrentItem());
                if (district != null && district.getName().equals(getContext2().getResources().getString(R.string.no_select)) &&
                        address3.getCurrentItem() == 0) {
                    getHost().showMessage(Message.text(getContext2().getResources().getString(R.string.address_required_please_select)));
                    return false;
                }
            }
        }

        // Validate street address required
        if (TextUtils.isEmpty(edtStreet.getText().toString())) {
            getHost().showMessage(Message.text(getContext2().getResources().getString(R.string.str_please_input_street)));
            return false;
        }

        return true;
    }

    /**
     * Fill address fields from a LogisticsIntelligentFillingVO.
     * The destination keeps the current edtDestination text.
     */
    public void fillFromIntelligent(LogisticsIntelligentFillingVO vo) {
        // Creates selectedAddress when none exists. The tab lock in setupTabs has already run, so
        // creating it here does not disable the tabs.
        if (selectedAddress == null) {
            selectedAddress = new AddressVO();
        }
        selectedAddress.setCity(vo.getCity());
        selectedAddress.setProvince(vo.getProvince());
        selectedAddress.setDistrict(vo.getDistrict());
        selectedAddress.setLogisticsCompany(vo.getLogisticsCompany());
        // Keeps the destination typed in the form instead of taking one from the fill result.
        selectedAddress.setDestination(edtDestination.getText().toString());
        // Stored as the logistic address id; the next search click passes it to the search
        // callback.
        selectedAddress.setLogisticAddrId(vo.getDatasetId());
        selectedAddress.setStationContactNo(vo.getStationContactNo());
        selectedAddress.setAddressDetail(vo.getAddressDetail());
        fillAddressFields(selectedAddress, true);
    }

    /**
     * Populate all form fields from an existing AddressVO.
     * Iterates through provinceList to match and set wheel selected positions.
     * The fillDetail parameter controls whether edtStreet is populated with addressDetail.
     */
    public void fillAddressFields(AddressVO addressVO, boolean fillDetail) {
        // Matches by name, and stops at the first province, city and district that match. If no
        // province matches, the wheels keep their current positions and only the text fields
        // change.
        for (int i = 0; i < provinceList.size(); i++) {
            ChooseAddress chooseAddress = provinceList.get(i);
            if (chooseAddress.getName().equals(addressVO.getProvince())) {
                address1.setCurrentItem(i);
                address2.setAdapter(new ArrayWheelAdapter<>(chooseAddress.getAddresses()));
                for (int j = 0; j < chooseAddress.getAddresses().size(); j++) {
                    ChooseAddress chooseAddress1 = chooseAddress.getAddresses().get(j);
                    // Within a province, a "-" entry is taken as soon as the loop reaches it,
                    // whatever city the address names. Municipality cities were renamed "-" at
                    // load, so their names can't be matched directly.
                    if (chooseAddress1.getName().equals("-")) {
                        address2.setCurrentItem(j);
                        address3.setAdapter(new ArrayWheelAdapter<>(chooseAddress1.getAddresses()));
                        for (int k = 0; k < chooseAddress1.getAddresses().size(); k++) {
                            if (chooseAddress1.getAddresses().get(k).getName().equals(addressVO.getDistrict())) {
                                address3.setCurrentItem(k);
                                break;
                            }
                        }
                        break;
                    } else if (chooseAddress1.getName().equals(addressVO.getCity())) {
                        address2.setCurrentItem(j);
                        address3.setAdapter(new ArrayWheelAdapter<>(chooseAddress1.getAddresses()));
                        for (int k = 0; k < chooseAddress1.getAddresses().size(); k++) {
                            if (chooseAddress1.getAddresses().get(k).getName().equals(addressVO.getDistrict())) {
                                address3.setCurrentItem(k);
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        // The text fields are set even when no wheel matched. Street is written only when
        // fillDetail is true, so the enterprise-address fallback keeps whatever street text is
        // already there.
        if (addressVO != null) {
            edtDestination.setText(addressVO.getDestination());
            edtLogisticsCompany.setText(addressVO.getLogisticsCompany());
            edtPhone.setText(addressVO.getStationContactNo());
            if (fillDetail) {
                edtStreet.setText(addressVO.getAddressDetail());
            }
        }
    }

    /**
     * Validate the form and submit the selected address data.
     * If validation fails, shows error via Message and returns false.
     * If validation passes, constructs AddressVO, invokes addressCallback, and returns true.
     */
    public boolean submit() {
        // Validation shows its own message on failure, so this method only returns false.
        if (!validateAddress()) {
            return false;
        }
        if (addressCallback != null) {
            // With no listener set, submit still returns true after validation, and no AddressVO
            // is built.
            addressCallback.onAddressSelected(buildAddressVO());
        }
        return true;
    }

    // ─── Interfaces ───────────────────────────────────────────────────────────

    public interface OnAddressSelectedListener {
        /**
         * Receives the AddressVO built from the form state after validation succeeds.
         */
        void onAddressSelected(AddressVO addressVO);
    }

    public interface OnSearchClickListener {
        /**
         * Called from the search link with this controller, the context, the current destination
         * text and the logistic address id, which may be null.
         */
        void onSearchClick(ChooseAddressController controller, Context context, String destination, Long logisticAddrId);
    }

    // ─── Inner class ──────────────────────────────────────────────────────────

    public static class ChooseAddress implements IPickerViewData, Serializable {
        /**
         * Position in the source list for real entries, or -1 for the no-select placeholders.
         */
        private int index;
        private String name;
        /**
         * Starts empty, so city nodes can be appended during loadAreaData. For a city node,
         * setAddresses replaces the list with its districts; district nodes keep it empty.
         */
        private List<ChooseAddress> addresses = new ArrayList<>();
        /**
         * Marks the no-select placeholder nodes.
         */
        private boolean nothing = false;

        private ChooseAddress() {
        }

        /**
         * The constructor is private; nodes are made here and configured with the chained setters.
         */
        public static ChooseAddress build() {
            return new ChooseAddress();
        }

        public List<ChooseAddress> getAddresses() {
            return addresses;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public boolean isNothing() {
            return nothing;
        }

        public ChooseAddress setAddresses(List<ChooseAddress> addresses) {
            this.addresses = addresses;
            return this;
        }

        public ChooseAddress setIndex(int index) {
            this.index = index;
            return this;
        }

        public ChooseAddress setName(String name) {
            this.name = name;
            return this;
        }

        public ChooseAddress setNothing(boolean nothing) {
            this.nothing = nothing;
            return this;
        }
    }
}
