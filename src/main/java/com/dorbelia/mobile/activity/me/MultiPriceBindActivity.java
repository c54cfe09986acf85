/*
 * Edits one price entry for a customer or vendor price kind: its display name, remark, enabled
 * state and the client classifications bound to it. onCreate sets up the toolbar and the
 * text-length caps, then sends the classification list request. Each server reply passes through
 * isEventCodeAllowed, which records the endpoint, and then onResult, which branches on it. The
 * reply list is held twice: as the full list and as the visible, search-filtered list, which share
 * the same row objects, and a grid adapter shows the visible one. Saving or toggling sends the
 * edited OwnerPriceVO, copies the returned price into the cached owner data at the index passed
 * in, and sets result code 2.
 */
package com.dorbelia.mobile.activity.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.ClientClassifyAdapter;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.ItemClickListener;
import com.dorbelia.mobile.view.SpacingItemDecoration;
import com.dorbelia.mobile.widget.dialog.AppBlurSearchDialog;
import com.zalvania.base.activity.BaseReportWithSearchActivity;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.ClientClassifyMultiPriceVO;
import com.zalvania.base.common.bean.sys.OwnerPriceVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑多价格并绑定客户/供应商分类
 */
public class MultiPriceBindActivity extends BaseReportWithSearchActivity implements ItemClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.client_classify_title)
    TextView classifyTitle;
    @BindView(R.id.title_client_classify)
    CheckBox selectAll;
    @BindView(R.id.price_name)
    EditText priceName;
    @BindView(R.id.et_remark)
    EditText remarkEdit;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.client_classify_list)
    RecyclerView clientList;
    @BindView(R.id.tv_forbid)
    TextView tvForbid;

    /**
     * Holds the event code last seen by isEventCodeAllowed; onResult matches on it to decide which
     * request a result belongs to.
     */
    private String currentRequestUrl;
    /**
     * Either "customer" or "vendor", set in the toolbar setup from the "client" intent extra. It
     * picks the classify kind sent in the list request, the search hint, and which owner price
     * list updateOwnerPrice writes to.
     */
    private String clientType;
    /**
     * Index of the edited price in the owner's sales or purchase price list, read from the
     * "position" extra with a default of 0. updateOwnerPrice overwrites that slot, and
     * onForbidClick refuses to toggle index 0.
     */
    private int position;
    /**
     * Rows currently shown; after a search it holds only the matches. Its elements are the same
     * objects as in allClassifyList, so selection flags set here are also seen through
     * allClassifyList.
     */
    private List<ClientClassifyVO> classifyList = new ArrayList<>();
    /**
     * The full, unfiltered classifications from the list response; the source for filtering and
     * for building the submitted binding.
     */
    private List<ClientClassifyVO> allClassifyList = new ArrayList<>();
    /**
     * TypeToken captures the generic HttpResult<List<ClientClassifyVO>> type that Gson needs to
     * parse the list reply, which a plain class literal cannot express.
     */
    protected Type classifyListType = new TypeToken<HttpResult<List<ClientClassifyVO>>>() {
    }.getType();
    /**
     * This and priceUpdateType both describe an HttpResult wrapping the OwnerPriceVO returned
     * after a change.
     */
    private Type availableUpdateType = new TypeToken<HttpResult<OwnerPriceVO>>() {
    }.getType();
    private Type priceUpdateType = new TypeToken<HttpResult<OwnerPriceVO>>() {
    }.getType();
    private ClientClassifyAdapter classifyAdapter;

    /**
     * The price being edited, from the "ownerPriceVO" extra; saving and toggling change this
     * object in place and send it whole as the request body.
     */
    private OwnerPriceVO ownerPrice;
    /**
     * One-shot flag set just before the code unchecks selectAll itself; onCheckedChanged consumes
     * it so that a programmatic uncheck does not deselect every visible row.
     */
    private boolean skipCheckChange = false;

    @OnClick({R.id.tv_forbid, R.id.tv_commit})
    public void onViewClicked(View view) {
        // tv_forbid toggles the price's enabled state; tv_commit saves the name, remark and
        // bindings.
        if(view.getId() == R.id.tv_forbid) {
            onForbidClick();
        } else if(view.getId() == R.id.tv_commit) {
            submitPriceBind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_price_bind);
        ButterKnife.bind(this);
        // name is passed as the last argument of each httpClient.request in this class.
        name = MultiPriceBindActivity.class.getSimpleName();
        // initToolbar runs before initData because initData sends clientType, which the toolbar's
        // apply callback assigns.
        initToolbar();
        initFilterViews();
        initData();
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initViews() {
        // Fills the filter and drawer fields inherited from the base report activity with the
        // views of this layout.
        filterButton = (BillFilterButton) findViewById(R.id.filter_button);
        // 筛选界面
        titleView = (SlideTitleView) findViewById(R.id.slide_title_view);
        toolbarLayout = (LinearLayout) findViewById(R.id.ll_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerContent = (RelativeLayout) findViewById(R.id.rl_left);
        slideSelectView = (SlideSelectView) findViewById(R.id.slide_view);
        moreLayout = (LinearLayout) findViewById(R.id.ll_submit);
        moreImage = (ImageView) findViewById(R.id.iv_submit);
        titleText = (TextView) findViewById(R.id.title_txt);
        rootView = findViewById(R.id.pop_main_view);
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // The code is stored before the check, so even a rejected code overwrites it; only the
        // classify list and the two price update endpoints are accepted.
        currentRequestUrl = eventCode;
        return eventCode.contains("/crm/client/classify/list")
                || eventCode.contains("/sys/prodAttrCfg/update")
                || eventCode.contains("/sys/prodAttrCfg/available/update");
    }

    @Override
    protected void onResult(HttpResult result) {
        // "/sys/prodAttrCfg/available/update" does not contain "/sys/prodAttrCfg/update" as a
        // substring, so the save branch below never catches a toggle reply.
        if(currentRequestUrl.contains("/crm/client/classify/list")) { // 列表查询
            if(result != null) {
                if(result.getData() != null) {
                    // The reply list becomes the visible list and its elements are appended to
                    // allClassifyList. The grid is built only here, so a null reply leaves it
                    // without an adapter.
                    classifyList = (List<ClientClassifyVO>) result.getData();
                    allClassifyList.addAll(classifyList);
                    initRecyclerView();
                }
            }
        } else if (currentRequestUrl.contains("/sys/prodAttrCfg/update")) {
            // A save writes the returned price into the cached owner data, reports success, sets
            // result code 2 and closes the screen.
            updateOwnerPrice(result);
            ToastUtils.showShortToast(this, getString(R.string.warehouse_edit_ok));
            setResult(2);
            finish();
        } else if (currentRequestUrl.contains("/sys/prodAttrCfg/available/update")) {
            updateOwnerPrice(result);
            // The label names the action the button offers: noes (disable) when the returned price
            // is available, yes (enable) otherwise. Unlike a save, this branch leaves the screen
            // open.
            tvForbid.setText(((OwnerPriceVO)result.getData()).isAvailable() ? R.string.noes : R.string.yes);
            ToastUtils.showShortToast(this, getString(((OwnerPriceVO)result.getData()).isAvailable() ? R.string.yes_ok : R.string.noes_ok));
            setResult(2);
        }
    }

    @Override
    protected void initFilterViews() {
        // Select-all changes are handled by onCheckedChanged.
        selectAll.setOnCheckedChangeListener(this);

        priceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Example: pasting 23 characters shows the limit toast and keeps the first 20.
                // Replacing the text runs afterTextChanged again, but the length is now 20, so the
                // second pass does nothing. Length counts Java chars, which are UTF-16 units.
                if (str.length() > 20) {
                    ToastUtils.showShortToast(MultiPriceBindActivity.this.activity, MultiPriceBindActivity.this.activity.getString(R.string.str_input_max_num, 20));
                    String newStr = str.substring(0, 20);
                    //内容大于20位，截取前20位字符
                    editable.clear();
                    editable.append(newStr);
                }
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // Same cap as the name field, with a limit of 1000.
                if (str.length() > 1000) {
                    ToastUtils.showShortToast(MultiPriceBindActivity.this.activity, MultiPriceBindActivity.this.activity.getString(R.string.str_input_max_num, 1000));
                    String newStr = str.substring(0, 1000);
                    //内容大于1000位，截取前1000位字符
                    editable.clear();
                    editable.append(newStr);
                }
            }
        });
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                String clientCategory = getIntent().getStringExtra("client");
                // If the "client" extra is missing or empty, titleRes stays 0 and clientType stays
                // "customer". Any other non-empty value than "client" selects vendor (purchase)
                // mode.
                int titleRes = 0;
                MultiPriceBindActivity.this.clientType = "customer";
                if (!TextUtils.isEmpty(clientCategory)) {
                    if ("client".equals(clientCategory)) {
                        MultiPriceBindActivity.this.clientType = "customer";
                        titleRes = R.string.edit_sale_price;
                        classifyTitle.setText(R.string.clientkindsname);
                    } else {
                        MultiPriceBindActivity.this.clientType = "vendor";
                        titleRes = R.string.edit_purchase_price;
                        classifyTitle.setText(R.string.supplierkindsname);
                    }
                }
                // Menu 1 carries the title text and menu 2 the search icon.
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(titleRes))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                // Only a menu whose id equals the search icon resource opens the search popup;
                // every click returns true as handled.
                if (menu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchPopup();
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    private void initData() {
        // The caller must pass the price as a Serializable under "ownerPriceVO"; the views below
        // are filled only when it is present.
        ownerPrice = (OwnerPriceVO) getIntent().getExtras().getSerializable("ownerPriceVO");
        if(ownerPrice != null) {
            tvPriceTitle.setText(ownerPrice.getKeyName());
            priceName.setText(ownerPrice.getShowName());
            remarkEdit.setText(ownerPrice.getRemark());
            // Same labelling rule as the toggle reply in onResult.
            if(ownerPrice.isAvailable()) {
                tvForbid.setText(R.string.noes);
            } else {
                tvForbid.setText(R.string.yes);
            }
        }
        position = getIntent().getIntExtra("position", 0);
        // Asks for the classifications of the current clientType together with the price's config
        // id; the reply is handled in onResult.
        ClientInParamVOSubmit submit = new ClientInParamVOSubmit();
        String url = "/crm/client/classify/list";
        submit.setClientType(clientType);
        submit.setPriceCfgId(ownerPrice.getPriceCfgId());
        httpClient.request(url, GsonUtils.toJson2(submit), classifyListType,
                name);
        showProgress();
    }

    private void initRecyclerView() {
        // Three columns; the same count goes to SpacingItemDecoration, with 15dp converted to
        // pixels for the gaps.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        clientList.setLayoutManager(manager);
        clientList.setHasFixedSize(true);
        // 增加动画
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        clientList.setItemAnimator(animator);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(3, DensityUtils.dpToPx(this, 15.0F));
        clientList.addItemDecoration(spacingItemDecoration);

        // The adapter receives the classifyList object itself; filterClients refills that same
        // object in place instead of replacing it.
        classifyAdapter = new ClientClassifyAdapter(classifyList, activity);
        classifyAdapter.setOnItemClickListener(this);
        clientList.setAdapter(classifyAdapter);
    }

    private void submitPriceBind() {
        // Roles for which isEqualsTouZi is true may not edit; onForbidClick has the same guard.
        if(RoleManager.getInstance().isEqualsTouZi()) {
            ToastUtils.showShortToast(this, getString(R.string.str_edit_permission_no));
            return;
        }

        String title = priceName.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.info_no_null));
            return;
        }

        // Checks run in a fixed order (empty, special characters, duplicate), and the first
        // failure shows its toast and stops.
        if(StringUtils.hasSpecialCharTrimmed(title)) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.edit_fine_words));
            return;
        }

        if(isShowNameDuplicate(title, ownerPrice)) {
            ToastUtils.showShortToast(activity, getString(R.string.me_multiple_price_show_name_same));
            return;
        }

        List<ClientClassifyMultiPriceVO> classifyBindList = new ArrayList<>();
        // Every selected row goes into the binding, including rows currently hidden by a
        // search.
        for (ClientClassifyVO vo : allClassifyList) {
            if(vo.isSelectFlag()) {
                ClientClassifyMultiPriceVO clientClassifyMultiPriceVO = new ClientClassifyMultiPriceVO();
                clientClassifyMultiPriceVO.setClientClassifyId(vo.getId());
                clientClassifyMultiPriceVO.setClientClassifyName(vo.getClientClassify());
                classifyBindList.add(clientClassifyMultiPriceVO);
            }
        }
        // The binding list replaces whatever list the price held; the remark is saved as typed,
        // empty included.
        ownerPrice.setClientClassifyList(classifyBindList);
        ownerPrice.setShowName(title);
        ownerPrice.setRemark(remarkEdit.getText().toString());
        httpClient.request("/sys/prodAttrCfg/update", GsonUtils.toJson2(ownerPrice), priceUpdateType,
                name);
        showProgress();
    }

    protected void showToggleAvailableDialog() {

        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the shared ownerPrice before sending, and the dialog text
                // was chosen from the state before the flip. Example: an available price shows
                // me_confirm_disable and, once confirmed, is sent with available false.
                ownerPrice.setAvailable(!ownerPrice.isAvailable());
                httpClient.request("/sys/prodAttrCfg/available/update", GsonUtils.toJson2(ownerPrice), availableUpdateType,
                        name);
            }
        }, getString(ownerPrice.isAvailable() ? R.string.me_confirm_disable : R.string.me_confirm_enable)).show();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes classifyList, the visible rows, not allClassifyList. The flag lives on
        // the shared row object, so it survives a later search reset.
        classifyList.get(position).setSelectFlag(!classifyList.get(position).isSelectFlag());
        // Deselecting a row while selectAll is checked unchecks the box without clearing the other
        // rows; selecting a row never rechecks it. Example: with three rows all checked via
        // selectAll, tapping row 2 clears that row and the box, while rows 1 and 3 stay selected.
        if(!classifyList.get(position).isSelectFlag() && selectAll.isChecked()) {
            skipCheckChange = true;
            selectAll.setChecked(false);
        }
        classifyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void showSearchPopup() {
        DialogFactory.showBlurSearchDialog(this.getActivity2(), new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void onSearch(String searchText) {
                // For an empty search, the base resetSearchFilters runs first. filterClients then
                // keeps every row, because contains("") is true, which restores the full list.
                if (TextUtils.isEmpty(searchText)) {
                    resetSearchFilters();
                }
                MultiPriceBindActivity.this.mobileSearchText = searchText;
                filterClients();
            }

            @Override
            public void configure(Context context, DialogBuilder builder) {
                // The hint follows clientType, naming clients or suppliers.
                if (MultiPriceBindActivity.this.clientType.equals("customer")) {
                    builder.setHint(MultiPriceBindActivity.this.getActivity2().getString(R.string.input_client_name_search));
                } else {
                    builder.setHint(MultiPriceBindActivity.this.getActivity2().getString(R.string.input_supplier_name_search));
                }
            }
        }, mobileSearchText).show();
    }

    private void filterClients() {
        List<ClientClassifyVO> clients = new ArrayList<>();
        for (ClientClassifyVO client : allClassifyList) {
            // Matching is a case-sensitive substring test on the classify name, then on the pinyin
            // fields when they are present. Example: searching "ab" keeps a row whose name lacks
            // it but whose namePY is "abc".
            if (client.getClientClassify().contains(mobileSearchText)
                    || client.getNamePinYin() != null && client.getNamePinYin().contains(mobileSearchText)
                    || client.getNamePY() != null && client.getNamePY().contains(mobileSearchText)) {
                clients.add(client);
            }
        }
        // Refilled in place so the list object held since initRecyclerView stays the same.
        classifyList.clear();
        classifyList.addAll(clients);
        classifyAdapter.notifyDataSetChanged();
        // After filtering, select-all is unchecked if any visible row is unselected; it is never
        // set to checked here.
        updateSelectAllState();
    }

    /**
     * 检查显示名称是否重复
     */
    private boolean isShowNameDuplicate(String showName, OwnerPriceVO priceNow) {
        // Scans both the sales and purchase lists of the cached owner, so a show name must be
        // unique across both kinds of price. The entry with the edited price's keyName is skipped,
        // so keeping its own name passes. Example: renaming key A to "Retail" fails if key B
        // already shows "Retail".
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        for (OwnerPriceVO price : owner.getPriceVO().getSalesPriceList()) {
            if(price.getShowName().equals(showName) && !priceNow.getKeyName().equals(price.getKeyName()))
                return true;
        }
        for (OwnerPriceVO price : owner.getPriceVO().getPurchasePriceList()) {
            if(price.getShowName().equals(showName) && !priceNow.getKeyName().equals(price.getKeyName()))
                return true;
        }
        return false;
    }

    private void updateOwnerPrice(HttpResult<OwnerPriceVO> result) {
        OwnerVO owner = PrintDataManager.getInstance().getOwnerInfo();
        // Writes the server's copy back to the cached owner at the index passed in: the sales list
        // for customer, the purchase list for vendor.
        if(clientType.equals("customer")) {
            owner.getPriceVO().getSalesPriceList().set(position, result.getData());
        } else {
            owner.getPriceVO().getPurchasePriceList().set(position, result.getData());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Consumes the skip flag for exactly one change event.
        if(skipCheckChange) {
            skipCheckChange = false;
            return;
        }
        // Only visible rows change. Rows hidden by a search keep their flags, yet submit sends
        // every selected row from allClassifyList. Example: with a search showing 2 of 5 rows,
        // checking the box selects only those 2.
        for (ClientClassifyVO vo : classifyList) {
            vo.setSelectFlag(isChecked);
        }
        // Before the list reply arrives, classifyList is empty and no adapter exists yet.
        if(classifyAdapter != null) {
            classifyAdapter.notifyDataSetChanged();
        }
    }

    private void updateSelectAllState() {
        // An empty visible list leaves the box as it is.
        if(classifyList.size() > 0) {
            boolean isAllCheck = true;
            for (ClientClassifyVO vo : classifyList) {
                if(!vo.isSelectFlag()) {
                    isAllCheck = false;
                    break;
                }
            }
            if(!isAllCheck) {
                if(selectAll.isChecked()) {
                    skipCheckChange = true;
                    selectAll.setChecked(false);
                }
            }
        }
    }

    private void onForbidClick() {
        if(RoleManager.getInstance().isEqualsTouZi()) {
            ToastUtils.showShortToast(this, getString(R.string.str_edit_permission_no));
            return;
        }
        // The entry at position 0 cannot be enabled or disabled, and the toast names its key;
        // other positions ask for confirmation first.
        if(position == 0) {
            ToastUtils.showShortToast(this, getString(R.string.me_multiple_price_unable_open, ownerPrice.getKeyName()));
        } else {
            showToggleAvailableDialog();
        }
    }
}
