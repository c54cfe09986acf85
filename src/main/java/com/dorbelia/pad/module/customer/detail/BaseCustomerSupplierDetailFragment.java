/*
 * Shows one client's detail screen: a header, a filter bar and a pager holding a
 * SaleRecordTableFragment and a FundTableFragment. onViewCreated reads the arguments, builds the
 * head, filter and content bindings, then creates or reuses the two table fragments, hands the
 * shared state to the bindings through collectAllData and asks the presenter for the client
 * record. onClientLoaded fills the header and rebuilds the toolbar, whose menus stay empty until
 * that record arrives. The bindings and tables call back through the dispatch*Action methods and
 * onRequestData, which route page switches, searches, refreshes, enable/disable and delete
 * requests to the current table or the presenter. A subclass must set sourceFragmentName before
 * calling super.onViewCreated.
 */
package com.dorbelia.pad.module.customer.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.frame.business.util.RoleChecker;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.client.presenter.ClientPresenter;
import com.dorbelia.pad.module.base.bridge.IBillContentVBindingRequest;
import com.dorbelia.pad.module.base.bridge.IBillFilterVBindingRequest;
import com.dorbelia.pad.module.base.bridge.IBillHeadVBindingRequest;
import com.dorbelia.pad.module.base.bridge.IBillSearchVBindingRequest;
import com.dorbelia.pad.module.base.viewbinding.BillFragmentViewBinding;
import com.dorbelia.pad.module.base.viewbinding.BillHeadViewBinding;
import com.dorbelia.pad.module.base.viewbinding.BindingDataCollector;
import com.dorbelia.pad.module.base.viewbinding.pad.PadBillContentViewBinding;
import com.dorbelia.pad.module.customer.viewbinding.CustomerContentVBinding;
import com.dorbelia.pad.module.customer.viewbinding.CustomerDetailFilterVBinding;
import com.dorbelia.pad.module.customer.viewbinding.CustomerDetailHeadVBinding;
import com.dorbelia.pad.module.customer.viewbinding.ICustomerHeadVBindingRequest;
import com.dorbelia.pad.module.customer.viewbinding.ITotalmoneyVBindingRequest;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.dorbelia.pad.widget.view.table.TableFragment;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.client.Contact;
import com.zalvania.base.common.bean.crm.client.UsableVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements every binding-request interface and the table listener, so each binding and table
 * fragment reports its actions back to this one instance, which owns the state they share.
 */
public class BaseCustomerSupplierDetailFragment extends BaseFragment implements ClientPresenter.ClientView, ICustomerHeadVBindingRequest, IBillHeadVBindingRequest, IBillSearchVBindingRequest, IBillFilterVBindingRequest, IBillContentVBindingRequest, TableFragment.DataRequestListener {
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.layCustomerHeader)
    LinearLayout layCustomerHeader;
    protected BillFragmentViewBinding filterBinding; //过滤器
    protected TableFragment tableFragment;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Stays true until the first onHiddenChanged call, so that call never triggers a table
     * refresh.
     */
    private boolean initialShow = true;


    protected String currentTag;
    protected boolean isSingle;
    protected BaseBillView headBinding;
    protected BaseBillView contentBinding;
    protected String fromOrderType;  //进货单 销售单
    protected long orderId;
    /**
     * Index into fragments: 0 is the sale table and 1 is the fund table. It is changed only by
     * PAGE_SELECTED_ACTION.
     */
    protected int selectedPage = 0;
    /**
     * Last text sent by the search binding, or null after a clear. GET_SEARCH_CONDITION_ACTION
     * hands it back.
     */
    protected String searchText = null;
    /**
     * Filled by createTabFragments in pager order, so switchTab can look a table up by
     * selectedPage.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    //是否切换了page，true表示切换，false表示未切换
    protected boolean pageChanged = false;
    //是否需要刷新
    protected boolean needRefresh = false;
    /**
     * Created at the end of readArguments, so it exists only after arguments were read from a
     * non-null bundle.
     */
    ClientPresenter presenter;
    String clientType;
    String name;
    long clientId;
    BigDecimal advanceAmount;
    String clientClassify;
    /**
     * Set by each subclass before super.onViewCreated runs. readArguments calls equals on it
     * whenever clientType is missing, so it must not be null by then.
     */
    String sourceFragmentName;
    // 启用/停用 与 删除 请求所用的参数
    ClientInParamVOSubmit usableSubmit;
    ClientInParamVOSubmit deleteSubmit;

    ClientInfoVO clientInfo;

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_bill_supplier;
    }

    /**
     * Copies the arguments into fields, fills in a missing client type, prepares the two request
     * objects and creates the presenter with this as its view.
     */
    protected void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        isSingle = bundle.getBoolean("isSingle", false);
        fromOrderType = bundle.getString("fromOrderType");
        // orderId is parsed only from a non-empty string, so a missing or empty value leaves it at
        // 0. A non-numeric value makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(bundle.getString("orderId")))
            orderId = Long.valueOf(bundle.getString("orderId"));


        clientType = bundle.getString("clientType");
        name = bundle.getString("name");
        // Bundle.getLong returns 0 when the "id" key is absent, so every later request would use
        // client id 0.
        clientId = bundle.getLong("id");

        // Without a clientType argument, the type comes from the subclass: CustomerDetailFragment
        // gives "customer" and any other sourceFragmentName gives "vendor".
        if (TextUtils.isEmpty(clientType)) {
            if (sourceFragmentName.equals(CustomerDetailFragment.class.getSimpleName())) {
                clientType = "customer";
            } else {
                clientType = "vendor";
            }
        }


        usableSubmit = new ClientInParamVOSubmit();
        usableSubmit.setId(clientId);
        usableSubmit.setClientType(clientType);

        deleteSubmit = new ClientInParamVOSubmit();
        deleteSubmit.setId(clientId);
        deleteSubmit.setClientType(clientType);

        // Passing this as the view makes the presenter's results arrive in onClientLoaded and the
        // other ClientView callbacks.
        presenter = new ClientPresenter(getActivity(), this, sourceFragmentName);
    }

    /**
     * The order matters: the tabs must exist before collectAllData can pass fragments and
     * currentTag, the bindings need that data before initView, and the client request comes last.
     */
    protected void setupBindingsAndTabs() { //绑定视图 创建TabFragment

        tableFragment = createTabFragments(fragments);
        collectAllData();

        //绑定视图
        headBinding.initView();
        filterBinding.initView();
        contentBinding.initView();

        requestClientInfo();
    }

    /**
     * Sends each binding only the parameters it accepts, chosen by instanceof. A head binding that
     * is both a BindingDataCollector and a CustomerDetailHeadVBinding gets two calls, and the
     * second also carries clientId and name.
     */
    protected void collectAllData() { //收集各绑定视图所需数据
        if (headBinding instanceof BindingDataCollector) {
            ((BindingDataCollector) headBinding).collectData(isSingle, currentTag, fragments);
        }
        if (filterBinding instanceof BindingDataCollector) {
            ((BindingDataCollector) filterBinding).collectData(currentTag, fromOrderType, orderId);

        }
        if (contentBinding instanceof BindingDataCollector) {
            ((BindingDataCollector) contentBinding).collectData(isSingle, currentTag, fragments, selectedPage);
        }
        if (headBinding instanceof CustomerDetailHeadVBinding) {
            ((CustomerDetailHeadVBinding) headBinding).collectData(isSingle, currentTag, fragments, clientId, name);
        }
    }

    /**
     * Requires contentBinding to be a CustomerContentVBinding and headBinding to implement
     * ITotalmoneyVBindingRequest, or the casts throw ClassCastException. The list is cleared first
     * so that a repeat call leaves exactly two entries.
     */
    protected <T extends TableFragment> T createTabFragments(ArrayList<Fragment> fragments) {//添加tabFragments
        fragments.clear();
        ViewPager vPager = ((CustomerContentVBinding)contentBinding).getVPager();
        SaleRecordTableFragment saleFragment = (SaleRecordTableFragment) findSwitcherFragment(vPager,0, SaleRecordTableFragment.newInstance(clientId, clientType, (ITotalmoneyVBindingRequest) headBinding));
        // The request and the listener are set even on a fragment taken from the FragmentManager,
        // so a reused fragment also reports to this instance's bindings.
        saleFragment.setViewBindingRequest((ITotalmoneyVBindingRequest) headBinding);
        saleFragment.setDataRequestListener(this);
        fragments.add(saleFragment);

        FundTableFragment fundFragment = (FundTableFragment) findSwitcherFragment(vPager,1, FundTableFragment.newInstance(clientId, clientType, (ITotalmoneyVBindingRequest) headBinding));
        fundFragment.setViewBindingRequest((ITotalmoneyVBindingRequest) headBinding);
        fundFragment.setDataRequestListener(this);
        fragments.add(fundFragment);

        // The sale table is the starting tab, so its keyword becomes currentTag and it is returned
        // as the first tableFragment.
        currentTag = saleFragment.getKeyword();
        return (T) saleFragment;
    }

    /**
     * Builds the tag FragmentPagerAdapter gives its pages. For example, a pager with id 42 and
     * index 1 gives "android:switcher:42:1". A fragment found under that tag is reused instead of
     * defaultFragment.
     */
    private Fragment findSwitcherFragment(ViewPager vPager, int index, Fragment defaultFragment) {
        String tag = "android:switcher:" + vPager.getId() + ":" + index;
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            return fragment;
        }
        return defaultFragment;
    }

    /**
     * Makes the table at selectedPage current and passes its keyword to the bindings again.
     * selectedPage must be 0 or 1, because fragments holds two entries.
     */
    protected void switchTab() {
        tableFragment = (TableFragment) fragments.get(selectedPage);
        currentTag = tableFragment.getKeyword();
        collectAllData();
        if (tableFragment instanceof FundTableFragment) {
            //切换到资金表时滚动至表顶部
            ((FundTableFragment) tableFragment).scrollTableToTop();
        }
    }

    /**
     * Sends the page parameters to the filter binding.
     */
    public <T extends PageParams> void applyPageParams(T clientInfoVOSubmit) {
        filterBinding.setPageParams(clientInfoVOSubmit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result goes to the filter binding first, then to the head binding.
        this.filterBinding.onActivityResult(requestCode, resultCode, data);
        headBinding.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // Closes the header's popup before the fragment is torn down.
        if (headBinding instanceof BillHeadViewBinding) {
            ((BillHeadViewBinding) headBinding).dismissPopup();
        }
        super.onDestroy();
    }

    //不是第一次显示时，重新显示才刷新表格
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first call after creation never refreshes the table. Each later call that shows the
        // fragment again reloads the current table.
        if (!hidden && !initialShow) {
            tableFragment.refreshData(true);
        }
        if (initialShow) {
            initialShow = false;
        }
        // The filter's single mode follows the hidden flag: true while hidden and false once
        // shown.
        if (filterBinding != null) {
            filterBinding.setSingleMode(hidden);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before the bindings are built, because they receive clientType from it.
        readArguments();

        headBinding = CustomerDetailHeadVBinding.build(this, clientType, this, this);
        filterBinding = CustomerDetailFilterVBinding.create(this, clientType, this, this, this);
        contentBinding = CustomerContentVBinding.create(this, getChildFragmentManager(), this);

        setupBindingsAndTabs();

    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // The toolbar handler is registered here, but its menus appear only after onClientLoaded
        // rebuilds it.
        setupToolbar();

    }

    @Override
    public Object dispatchFilterAction(IBillFilterVBindingRequest.REQUSET_ACTION action, Object... params) {
        switch (action) {
            case REFRESH_ACTION:
                tableFragment.refreshData(true);
                break;
            case CLEAR_FILTER_CONDITION:
                clearTableSearch();
                break;


            case SWITCH_PAGE_CHANGE:
                if (pageChanged) {
                    pageChanged = false;
                    return true;
                } else {
                    return false;
                }
            default:
                break;
        }
        return null;
    }

    @Override
    public Object dispatchContentAction(IBillContentVBindingRequest.REQUSET_ACTION action, Object... params) {
        switch (action) {
            case PAGE_SELECTED_ACTION:
                // params[0] must be the Integer page index. For example, moving from page 0 to
                // page 1 sets pageChanged and needRefresh, selects head tab 1, makes the fund
                // table current and scrolls it to the top.
                int tempPage = (Integer) params[0];
                if (selectedPage != tempPage) {
                    pageChanged = true;
                    needRefresh = true;
                }
                switch (tempPage) {
                    case 0:
                        selectedPage = 0;
                        if (headBinding instanceof BillHeadViewBinding)
                            ((BillHeadViewBinding) headBinding).selectTab(selectedPage);
                        break;
                    case 1:
                        selectedPage = 1;
                        if (headBinding instanceof BillHeadViewBinding)
                            ((BillHeadViewBinding) headBinding).selectTab(selectedPage);
                        break;
                    // Any page other than 0 or 1 leaves selectedPage unchanged, so switchTab just
                    // re-selects the current table.
                    default:
                        break;
                }
                switchTab();
                // The filter is initialised again after switchTab, so it reads the currentTag that
                // collectAllData just handed over.
                filterBinding.initView();
                break;
            default:
        }
        return null;
    }

    /**
     * Clears both the stored search text and the current table's query. The null check covers
     * calls made before the tables exist.
     */
    public void clearTableSearch() {
        searchText = null;
        if (tableFragment != null) tableFragment.resetQuery();
    }

    @Override
    public void onRequestData() {
        if (filterBinding instanceof ActionListener)
            ((ActionListener) filterBinding).onAction();
    }

    @Override
    public Object dispatchHeadAction(IBillHeadVBindingRequest.REQUSET_ACTION action, Object... objects) {
        switch (action) {
            // objects[0] must be the Integer page index. Both pager actions do nothing, or return
            // null, unless contentBinding is a PadBillContentViewBinding.
            case VIEWPAGER_CHANGE_ACTION:
                if (contentBinding instanceof PadBillContentViewBinding)
                    ((PadBillContentViewBinding) contentBinding).setCurrentPage((Integer) objects[0]);
                break;
            case PAGE_BACK_ACTION:
                NavigationManager.getInstance().popBackActivity(getActivity());
                break;
            case GET_VIEWPAGER_ACTION:
                if (contentBinding instanceof PadBillContentViewBinding)
                    return ((PadBillContentViewBinding) contentBinding).getVPager();
                break;
        }
        return null;
    }

    @Override
    public Object dispatchSearchAction(IBillSearchVBindingRequest.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case SEARCH_CONTENT_ACTION:
                // The text is stored before the search runs, so GET_SEARCH_CONDITION_ACTION
                // returns it even when no table exists yet.
                searchText = (String) params[0];
                if (tableFragment != null) tableFragment.search(searchText, false);
                break;
            case CLEAR_TEXT_ACTION:
                searchText = null;
                if (tableFragment != null) tableFragment.search(null, false);
                break;
            case GET_SEARCH_CONDITION_ACTION:
                return searchText;
        }
        return null;
    }

    @Override
    public Object dispatchCustomerAction(ICustomerHeadVBindingRequest.REQUEST_ACTION action, Object... params) {
        switch (action) {
            // Runs only when a Boolean flag is passed. The presenter's UsableVO answer comes back
            // through updateUsable.
            case CLIENT_USABLE:
                if (params != null && params.length > 0) {
                    usableSubmit.setAvaliable((Boolean) params[0]);
                    presenter.updateUsableStatus(usableSubmit, true, this::updateUsable);
                }
                break;
            case CLIENT_DELETE:
                // The success flag comes back through showDeleteResult.
                presenter.deleteClient(deleteSubmit, true, this::showDeleteResult);
                break;
        }
        return null;
    }

    /**
     * The ClientView callbacks for create, update and import do nothing on this screen.
     */
    @Override
    public void onClientCreated(ClientInfoVO clientInfoVO) {

    }

    @Override
    public void onClientUpdated() {

    }

    @Override
    public void onClientsImported(List<Contact> contactList) {

    }

    @Override
    public void onClientLoaded(ClientInfoVO clientInfoVO) {
        this.clientInfo = clientInfoVO;
        // clientInfo must not be null: getAdvanceAmt is called on it, and only the nested user and
        // classify objects are null-checked.
        advanceAmount = clientInfo.getAdvanceAmt();
        if (clientInfoVO.getUserInfoVO() != null) {
            name = clientInfoVO.getUserInfoVO().getName();
        }
        if (clientInfoVO.getClientClassifyVO() != null) {
            clientClassify = clientInfoVO.getClientClassifyVO().getClientClassify();
        }
        ((CustomerDetailHeadVBinding) headBinding).populateHeadViews(clientInfo);
        // Rebuilding makes buildToolbar run again, now that clientInfo is set, so the delete,
        // status and print menus appear.
        toolbar.rebuild();
        ((CustomerDetailFilterVBinding) filterBinding).initView();
    }


    /**
     * Asks for the client record by id and type. The answer arrives in onClientLoaded.
     */
    private void requestClientInfo() {
        ClientInParamVOSubmit clientInfoVOSubmit = new ClientInParamVOSubmit();
        clientInfoVOSubmit.setId(clientId);
        clientInfoVOSubmit.setClientType(clientType);
        presenter.getClient(clientInfoVOSubmit, true);

    }

    /**
     * Updates the header with the new status and rebuilds the toolbar so buildToolbar runs again.
     */
    private void updateUsable(UsableVO vo) {
        // 目前只 拿到 新的状态， 更改原来的状态
        ((CustomerDetailHeadVBinding) headBinding).updateUseableView(vo);
        toolbar.rebuild();
    }

    /**
     * On success, reloads the cached customer or vendor list that matches clientType, shows a
     * toast and leaves the screen. On failure it only shows a toast.
     */
    private void showDeleteResult(boolean result) {
        if (result) {
            if ("customer".equals(clientType)) {
                ClientCacheLoader.getInstance().refreshCustomers();
            } else {
                ClientCacheLoader.getInstance().refreshVendors();
            }
            ToastUtils.showShortToast(getActivity(), getString(R.string.operate_success));
            NavigationManager.getInstance().bindActivity(getActivity(), R.id.actLeftNav).popBack();
        } else {
            ToastUtils.showShortToast(getActivity(), getString(R.string.operate_failed));
        }
    }

    /**
     * buildToolbar runs on every rebuild and adds nothing while clientInfo is null.
     */
    private void setupToolbar() { //工具栏菜单设置 做了权限控制
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbar) {
                if (clientInfo != null) {
                    // The starting delete permission depends on who created the client and on its
                    // type.
                    boolean isEnableDelete = ClientPermissionManager.getInstance().hasDeletePermission(getContext(), clientInfo.getCreateBy(), clientType, false);
                    if ("customer".equals(clientType)) {
                        baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.delete_customer));
                        //绑定业务员时  只有该客户的业务员拥有删除权限
                        if (OwnerVO.getOwnerVO().getOwnerBizVO().isBindSalesManFlag()) {
                            isEnableDelete = !ParseUtils.isEmptyList(clientInfo.getClientSalesIds()) && clientInfo.getClientSalesIds().contains(PrintDataManager.getInstance().getUserToken().getUserId());
                        }
                    } else if ("vendor".equals(clientType)) {
                        baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.delete_supplier));
                    }

                    // Users with delete permission and administrators get one status item. Its
                    // title is no_biz_data_startup when the client has no business data,
                    // forbidden_use when the client is available and startup otherwise.
                    if (isEnableDelete || RoleChecker.isCurrentRole(getContext(), "administrator")) {
                        if (!clientInfo.isBizDataFlag()) {
                            baseToolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.no_biz_data_startup));
                        } else if (clientInfo.isAvaliable()) {
                            baseToolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.forbidden_use));
                        } else {
                            baseToolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.startup));
                        }
                    }

                    // The print item is added every time clientInfo is present, whatever the
                    // permissions.
                    baseToolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.print));
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // The three status titles lead to refactorState and print leads to refactorPrint.
                // Any other id gets no action here.
                switch (menu.getId()) {
                    case R.string.forbidden_use:
                    case R.string.startup:
                    case R.string.no_biz_data_startup:
                        ((CustomerDetailHeadVBinding) headBinding).refactorState();
                        break;
                    case R.string.print:
                        ((CustomerDetailHeadVBinding) headBinding).refactorPrint();
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

}
