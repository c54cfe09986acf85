/*
 * Hosts a client (customer) or supplier (vendor) picker around the SelectClientSupplierFragment
 * declared in the layout, and returns the chosen or newly created client to the caller. Intent
 * extras drive it: "from" picks supplier or client mode, and the title, search hint, permission
 * checks and branch filtering all follow from it; "isCreate", "branchId" and "clientId" add to
 * this. onCreate builds the toolbar, then the search view, and only then configures the fragment,
 * because the search view setup fills returnFrom and clientId. Results from the create screen are
 * either passed back through setResult or posted on EventBus for logistics origins.
 */
package com.dorbelia.mobile.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.ContactPersonListActivity;
import com.dorbelia.mobile.fragment.client.ClientListHelper;
import com.dorbelia.mobile.fragment.client.SelectClientSupplierFragment;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SelectClientSupplierActivity2 extends BaseActivity {

    /**
     * Last submitted search keyword; the clear listener resets it to empty.
     */
    private String searchText = "";
    @BindView(R.id.select_view)
    protected TitleSimpleSelectView selectView;

    /**
     * Either "vendor" or "customer", set in initSelectView from the final value of from.
     */
    private String clientType;
    private String clientId;
    private String from;
    /**
     * Holds the original "from" value when the caller is a logistics detail screen, so the result
     * can be routed back by event instead of setResult.
     */
    private String returnFrom;
    /**
     * Defaults to true, so creation stays allowed when the "isCreate" extra is absent or empty.
     */
    private boolean createEnabled = true;

    protected SelectClientSupplierFragment clientFragment;
    /**
     * Guards the search button against repeated taps on the same view id.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Set to "Y" after a button-triggered search and passed to the fragment as its keyword marker.
     */
    private String searchFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = SelectClientSupplierActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client);
        ButterKnife.bind(this);
        activity = this;

        initToolbar();
        initSelectView();

        // The fragment is static in activity_select_client, so it exists once setContentView has
        // run.
        clientFragment = (SelectClientSupplierFragment) getSupportFragmentManager().findFragmentById(R.id.fg_client);
        clientFragment.setReturnSource(returnFrom);
        clientFragment.setFilterText(clientId);
        clientFragment.setAllowCreate(createEnabled);
        // Branch filtering applies only to sales with a positive branch id; for example, a
        // branchId extra of "0" or "null" turns it off.
        if ("sales".equals(from) && getBranchId() != null && getBranchId() > 0) {
            clientFragment.setBranchIdFilterEnabled(true);
            clientFragment.setBranchId(getBranchId());
        } else {
            clientFragment.setBranchIdFilterEnabled(false);
        }
    }

    private void initSelectView() {
        selectView
                .setBarcodeVisible(false)
                .setTitleListener(new TitleSimpleSelectView.ClearListener() {
                    @Override
                    public void onClear() {
                        searchText = "";
                        clientFragment.refreshList();
                    }
                }).setSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A repeated click rejected by the guard is dropped.
                        if (clickFilter.check(v.getId())) {
                            return;
                        }
                        searchText = selectView.getEditTextContent();
                        // An empty keyword shows a toast and leaves the current list unchanged.
                        if (TextUtils.isEmpty(searchText)) {
                            ToastUtils.showShortToast(activity,
                                    getResources().getString(R.string.edit_search_if));
                            return;
                        }
                        clientFragment.search(searchText);
                        searchFlag = "Y";
                        clientFragment.setKeyword(searchFlag);
                    }
                });
        // With the owner's instant-search preference on, the search bar is hidden and every text
        // change filters the fragment by name straight away.
        if (isSearchInTimeEnabled()) {
            selectView.hideSearchBar();
            selectView.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    clientFragment.searchByName(editable.toString());
                }
            });
        }
        // A "from" that begins with the logistics detail screen's simple name is treated as sales.
        // The full value is kept in returnFrom for onActivityResult and for the fragment's return
        // source.
        if (!TextUtils.isEmpty(from) && from.startsWith(LogisticsDetailActivity.class.getSimpleName())) {
            returnFrom = from;
            from = "sales";
        }
        // This runs after the rewrite above, so logistics origins always get customer mode here.
        if ("purchase".equals(from)) {
            clientType = "vendor";
            selectView.setHintText(getResources().getString(R.string.pop_search_edit_supplier));
        } else {
            clientType = "customer";
            selectView.setHintText(getResources().getString(R.string.pop_search_edit_client));
        }
        // Read here instead of in onCreate; onCreate passes it to the fragment as the filter text
        // right after this method returns.
        clientId = getIntent().getStringExtra("clientId");
    }

    /**
     * Returns false when no owner is loaded, so instant search is off by default.
     */
    private boolean isSearchInTimeEnabled() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        return ownerVO == null ? false : ownerVO.getPreferencesVO().getGlobalSettingVO().getAppSearchInTimeFlag();
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Reads "from" and "isCreate" inside the toolbar config callback. Boolean.valueOf
                // is true only for "true" in any letter case, so "yes" turns creation off.
                from = getIntent().getStringExtra("from");
                if (!TextUtils.isEmpty(getIntent().getStringExtra("isCreate")))
                    createEnabled = Boolean.valueOf(getIntent().getStringExtra("isCreate"));
                if ("purchase".equals(from)) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.select_supplier));
                } else {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.select_client));
                }
                // Order screens only offer creation when explicitly allowed
                if (from.equals("purchase") || from.equals("sales")) {
                    if (!createEnabled) {
                        return true;
                    }
                }
                String clientTypeInPermissionCheck = "purchase".equals(from) ? "vendor" : "customer";

                // The add icon and its two linked entries, new client and load from contacts,
                // appear only with create permission for the matching client type.
                if (ClientPermissionManager.getInstance().hasCreatePermission(activity, clientTypeInPermissionCheck, false)) {
                    int menuId = R.mipmap.v26_icon_order_add;
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(menuId));
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.create_linker).setIcon(R.mipmap.v26_icon_client_add).setLinkId(menuId));
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.load_correspondence).setIcon(R.mipmap.v26_icon_address_book).setLinkId(menuId));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                Intent intent = new Intent();
                String branchId = getIntent().getStringExtra("branchId");
                boolean hasBranchAppService = false;
                OwnerVO ownerVO = OwnerVO.getOwnerVO();

                boolean isMainBranchFlag = ownerVO != null && ownerVO.isMainBranchFlag();
                boolean isMultiOrgOpen = ownerVO != null && ownerVO.getValueAddedServiceVO() != null && ownerVO.getValueAddedServiceVO().isBranchFlag();
                // Branch app service counts as on only for a main-branch owner whose value-added
                // service has the branch flag.
                if (isMainBranchFlag && isMultiOrgOpen) {
                    hasBranchAppService = true;
                }
                // A usable branchId goes in as a Long; for example, "15" becomes 15L, while "" or
                // "null" is left out.
                if (!TextUtils.isEmpty(branchId) && !"null".equals(branchId)) {
                    intent.putExtra("branchId", Long.valueOf(branchId));
                }
                // Menu items are told apart by comparing their id with the icon resource ids.
                // Request code 10 marks the create-client flow, which onActivityResult handles.
                if (menu.getId() == R.mipmap.v26_icon_client_add) {
                    intent.setClass(activity, EditClientsActivity.class);
                    if ("sales".equals(from)) {
                        intent.putExtra("Client", "addClient");
                    } else {
                        intent.putExtra("Client", "addSupplier");
                    }
                    intent.putExtra("from", from);
                    startActivityForResult(intent, 10);

                } else if (menu.getId() == R.mipmap.v26_icon_address_book) {
                    intent.setClass(activity, ContactPersonListActivity.class);
                    if ("purchase".equals(from)) {
                        intent.putExtra("from", "vendor");
                    } else {
                        intent.putExtra("from", "customer");
                    }

                    // For the contacts screen the Long extra is replaced by the raw string, and
                    // only when branch app service is on.
                    if (!TextUtils.isEmpty(branchId) && hasBranchAppService) {
                        intent.putExtra("branchId", branchId);
                    }

                    // Request code 1004 marks the contacts import; a successful return reloads the
                    // whole list.
                    startActivityForResult(intent, 1004);
                }
                return true;
            }
        });
        // Rebuilds the toolbar so the config callback's menus are applied.
        toolbar.rebuild();
    }

    public static void startSelectFromActivity(Activity activity, Map<String, String> params, int requestCode) {
        startSelect(activity, null, params, requestCode, null);
    }

    public static void startSelectFromFragment(Fragment fragment, Map<String, String> params, int requestCode) {
        startSelect(null, fragment, params, requestCode, null);
    }

    public static void startSelectFromFragment(Fragment fragment, Map<String, String> params, int requestCode, Long id) {
        startSelect(null, fragment, params, requestCode, id);
    }

    /**
     * Returns without launching if neither an Activity nor a Fragment is given, if params is null
     * or empty, or if params lacks a "from" key. The id argument is accepted but not passed on.
     */
    public static void startSelect(Activity activity, Fragment fragment, Map<String, String> params, int requestCode, Long id) {
        if (activity == null && fragment == null) {
            return;
        }
        if (params == null || params.isEmpty()) {
            return;
        }
        if (!params.containsKey("from")) {
            return;
        }
        "purchase".equals(params.get("from"));
        boolean launchFromFragment = false;
        if (activity == null) {
            activity = fragment.getActivity();
            launchFromFragment = true;
        }
        // Launching through the fragment sends the result to the fragment's onActivityResult
        // instead of the activity's.
        if (launchFromFragment) {
            launchSelect(null, fragment, params, SelectClientSupplierActivity2.class, requestCode);
        } else {
            launchSelect(activity, null, params, SelectClientSupplierActivity2.class, requestCode);
        }
    }

    /**
     * Copies every param into the intent as a string extra. A requestCode of -1 starts the screen
     * without asking for a result; any other value uses startActivityForResult.
     */
    public static void launchSelect(Activity activity, Fragment fragment, Map<String, String> params, Class clz, int requestCode) {
        if (activity == null && fragment == null) {
            return;
        }

        Intent intent = new Intent();
        if (params != null && !params.isEmpty()) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                intent.putExtra(key, params.get(key));
            }
        }

        if (activity != null) {
            intent.setClass(activity, clz);
            if (-1 == requestCode) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            intent.setClass(fragment.getContext(), clz);
            if (-1 == requestCode) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    public void clearSearch() {
        searchText = "";
        // Clearing the text also fires the instant-search watcher when it is installed, which
        // searches with an empty name.
        selectView.searchEditText.setText(null);
    }

    /**
     * Returns null for a missing, empty or literal "null" extra; a non-numeric string makes
     * Long.valueOf throw NumberFormatException.
     */
    public Long getBranchId() {
        String branchIdStr = getIntent().getStringExtra("branchId");
        if (!TextUtils.isEmpty(branchIdStr) && !"null".equals(branchIdStr)) {
            return Long.valueOf(branchIdStr);
        }
        return null;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * Sales orders for another branch use the branch-level view permission; every other case
     * checks the ordinary client view permission.
     */
    public boolean hasViewPermission2(Activity activity) {
        String clientType2 = "purchase".equals(from) ? "vendor" : "customer";
        if ("sales".equals(from) && getBranchId() != null && getBranchId() > 0 && OrderPermissionHelper.isOtherBranch(getBranchId())) {
            return ClientBranchPermissionManager.instance.hasViewBranchPermission(activity, clientType2, false);
        } else {
            return ClientPermissionManager.getInstance().hasViewPermission(activity, "", clientType2, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful create (request 10) is handled in one of two ways. Logistics origins get an
        // EventBus post tagged with returnFrom, and the activity closes after 1000 ms, without
        // setResult.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (!TextUtils.isEmpty(returnFrom) && returnFrom.startsWith(LogisticsDetailActivity.class.getSimpleName())) {
                EventObject eventObject = new EventObject("clientModel", data.getSerializableExtra("clientModel"));
                eventObject.setEventParam(returnFrom);
                EventBus.getDefault().post(eventObject);
                // The delayed finish checks isFinishing so an activity that is already closing is
                // not finished twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && !isFinishing()) {
                            finish();
                        }
                    }
                }, 1000);
            } else {
                // Without view permission the activity stays open and the created client is not
                // returned. Only customer-type clients are cached before the result is sent back.
                if (hasViewPermission2(activity)) {
                    ClientInfoVO clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
                    if (clientInfoVO != null && "customer".equals(clientInfoVO.getClientType())) {
                        ClientListHelper.cacheClient(clientInfoVO);
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("clientModel", clientInfoVO);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            clientFragment.reloadAll();
        }
    }

}
