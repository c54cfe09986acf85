/*
 * Hosts the client or vendor picker: it reads the launch arguments, sets up a search bar and
 * toolbar, then forwards its settings and search keywords to the child SelectClientListFragment
 * found in its layout. The "from" argument decides the side: "purchase" selects vendors and every
 * other value selects customers, and that choice drives the hint text, the toolbar title, the
 * cache refresh and the add-client parameters. Searches set the keyword on the list and also pass
 * the flag "Y", which lets the list offer to create a client when nothing matches. Toolbar actions
 * open other screens for a result; a non-null result either reloads the list from a refreshed
 * cache or returns the new client to the caller.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * The toolbar and selectView fields are filled by SelectClientFragment_ViewBinding, so they are
 * null until binding has run.
 */
public class SelectClientFragment extends BaseFragment {

    protected CallOnceGuard clickGuard = new CallOnceGuard();
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.selectView)
    TitleSimpleSelectView selectView;
    // 搜索的关键字
    private String searchKeyword = "";
    private String from;
    private String clientId;
    private boolean isCreate = true;
    private String clientType;
    private String searchFlag;
    private String logisticFrom;
    private SelectClientListFragment listFragment;

    /**
     * A missing bundle leaves from, clientId and isCreate at their defaults, but clientType is
     * still derived, so with no arguments it becomes "customer".
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
            clientId = bundle.getString("clientId");
            // Boolean.valueOf is true only for "true", ignoring case, so "yes" or "1" give false,
            // while a missing or empty value keeps the default true.
            if (!TextUtils.isEmpty(bundle.getString("isCreate"))) {
                isCreate = Boolean.valueOf(bundle.getString("isCreate"));
            }
        }
        clientType = "purchase".equals(from) ? "vendor" : "customer";
    }

    private void initSearchView() {
        // Clearing the field drops the stored keyword and asks the list to reset its search
        // instead of running a new one.
        selectView.setBarcodeVisible(false).setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                searchKeyword = "";
                listFragment.resetSearch();
            }
        }).setSearchTextListener(new TitleSimpleSelectView.SearchTextListener() {
            @Override
            public void onSearchTextChanged(String text) {
                if (selectView == null) {
                    return;
                }
                // A search runs here only once the text has become empty; non-empty text is
                // searched through the keyboard's search action below.
                if (!TextUtils.isEmpty(text))
                    return;

                searchKeyword = selectView.getEditTextContent();
                listFragment.search(searchKeyword);
                searchFlag = "Y";
                listFragment.setSearchFlag(searchFlag);
            }
        });
        // IME_FLAG_NO_EXTRACT_UI stops the full-screen landscape editor, so the list stays visible
        // while typing.
        selectView.searchEditText.setImeOptions(
                EditorInfo.IME_ACTION_SEARCH
                        | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        selectView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for every action marks all editor actions as consumed, not only
                // the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (selectView == null) {
                        return true;
                    }
                    searchKeyword = selectView.getEditTextContent();
                    listFragment.search(searchKeyword);
                    searchFlag = "Y";
                    listFragment.setSearchFlag(searchFlag);
                }
                return true;
            }
        });
        selectView.setSearchIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_search));
        selectView.setBottomLineVisibility(true);
        selectView.setSearchRootBackground(R.drawable.shape_rectangle_round_gray_dadada);
        selectView.setSearchButtonHidden(true);
        // The hint string is picked by side, and each ideographic comma in it is replaced with a
        // slash.
        selectView.setHintText(getString("purchase".equals(from) ? R.string.hint_search_coop_vendor_list : R.string.hint_search_coop_customer_list).replaceAll("、", "/"));
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // Menu 0 is the cancel button and menu 1 is the title, which reads vendor or
                // customer by side.
                toolbar.addMenu(ToolbarMenu.build(0)
                        .setResTitle(R.string.cancel))// 返回
                        .addMenu(ToolbarMenu.build(1).setResTitle("purchase".equals(from) ? R.string.select_vendor_title : R.string.select_customer));
                // && binds tighter than ||, so the two action icons appear when "from" is neither
                // "purchase" nor "sales", or when isCreate is true; for example from="sales" with
                // isCreate=false hides them.
                if (!"purchase".equals(from) && !"sales".equals(from) || isCreate) {
                    toolbar.addMenu(ToolbarMenu.build(2)
                            .setIcon(R.mipmap.v_9_exchange_no_line)
                            .setColor(R.color.font_color_orange))// 查询后台
                            .addMenu(ToolbarMenu.build(2)
                            .setIcon(R.mipmap.icon_plus_orange)
                            .setColor(R.color.font_color_orange));// 新建
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                Bundle params = new Bundle();
                // The cases compare the clicked view's id with the title and icon resource ids
                // given above, so each case matches the menu built with that resource.
                switch (view.getId()) {
                    case R.string.cancel:
                        NavigationManager.getInstance().bindView(view)
                                .popBackActivity(getActivity());
                        break;
                    case R.mipmap.v_9_exchange_no_line:

                        // The query screen is told which side to search: "vendor" for purchase,
                        // "customer" otherwise.
                        params.clear();
                        if ("purchase".equals(from)) {
                            params.putString("from", "vendor");
                        } else {
                            params.putString("from", "customer");
                        }
                        NavigationManager.getInstance().bindView(view)
                                .navigateForResult(SelectClientFragment.this, new Observer<Bundle>() {
                                    @Override
                                    public void onChanged(final Bundle data) {
                                        // Only a non-null result refreshes the cache for the
                                        // current side and reloads the list, so backing out
                                        // without a result changes nothing.
                                        if (data != null) {// 查询后台成功
                                            if ("purchase".equals(from)) {
                                                ClientCacheLoader.getInstance().refreshVendors();
                                            } else {
                                                ClientCacheLoader.getInstance().refreshCustomers();
                                            }
                                            listFragment.requestData();
                                        }
                                    }
                                }, R.id.select_client_supplier_list_activity, params);
                        break;
                    case R.mipmap.icon_plus_orange:
                        params.clear();
                        // Only "sales" asks for a client form; purchase and any other value ask
                        // for a supplier form.
                        if ("sales".equals(from)) {
                            params.putString("Client", "addClient");
                        } else {
                            params.putString("Client", "addSupplier");
                        }
                        params.putString("from", from);
                        NavigationManager.getInstance().bindView(view)
                                .navigateForResult(SelectClientFragment.this, new Observer<Bundle>() {
                                    @Override
                                    public void onChanged(Bundle data) {
                                        // The new client is wrapped in a fresh bundle under the
                                        // same "clientModel" key and handed back through
                                        // popBackInternal.
                                        if (data != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("clientModel", data.getSerializable("clientModel"));
                                            NavigationManager.getInstance().popBackInternal(getActivity(), bundle);
                                        }
                                    }
                                }, R.id.select_client_supplier_list_add_client_activity, params);
                        break;
                }
                return true;
            }
        });
        toolbar.build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_client;
    }

    /**
     * Read by the child list fragment through getParentFragment to set the client type of its
     * query.
     */
    public String getClientType() {
        return clientType;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Arguments are read first because the search view and toolbar both depend on "from" and
        // isCreate.
        readArguments();
        initSearchView();
        initToolbar();
        // The list fragment is looked up only after the listeners are installed; those listeners
        // use it only when they fire later.
        listFragment = (SelectClientListFragment) getChildFragmentManager().findFragmentById(R.id.listFragment);
        listFragment.setLogisticFrom(logisticFrom);
        listFragment.setClientId(clientId);
        listFragment.setIsCreate(isCreate);
        // When the list clears its data, the search box text is emptied as well.
        listFragment.setDataClearer(new BaseNormalRefreshListFragment.DataClearer() {
            @Override
            public void clear() {
                selectView.setSearchText("");
            }
        });
    }

}
