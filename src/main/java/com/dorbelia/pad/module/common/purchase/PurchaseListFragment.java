/*
 * Shows a refreshable list of staff with check boxes, loaded from the client sale-info endpoint,
 * and returns the checked entries to the caller. onCreate sets the event tag, request URL and
 * response type, then reads the arguments. requestData posts clientParam as JSON. onResultSuccess
 * wraps each returned user in a checkable holder, pre-checks the ids listed in the "select"
 * argument, and passes the list to onDataLoaded. The toolbar's confirm action puts the checked
 * users and a noCheck flag into a bundle and pops back; cancel calls popBackActivity.
 */
package com.dorbelia.pad.module.common.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.client_supplier.PurchaseStaffListActivity;
import com.dorbelia.mobile.client_supplier.PurchaseStaffListAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class PurchaseListFragment extends BaseNormalRefreshListFragment<PurchaseStaffListActivity.EmployUserVOCheckable> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * When true, confirming with nothing checked is refused with a toast. It is true when the
     * argument is missing from the bundle, and false when there is no bundle at all.
     */
    private boolean necessary;
    /**
     * Request body for the staff query; requestData does nothing while it is null.
     */
    private ClientInParamVO clientParam;

    /**
     * Runs from onCreate after the base onCreate. With no arguments, clientParam stays null, so no
     * request is ever sent.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            clientParam = (ClientInParamVO) arguments.getSerializable("param");
            necessary = arguments.getBoolean("isnecessary", true); // 是否必选
        }
    }

    @Override
    protected void requestData() {
        if (clientParam == null) {
            return;
        }
        // onEmptyData is called only on a fresh load, meaning an empty list or a forced reload,
        // and never while another page is being appended.
        if (!loadingMore && (dataList.isEmpty() || forceLoad)) {
            onEmptyData();
        }
        prepareParams();
        // The HTTP manager is fetched lazily from its singleton on the first request.
        if (httpManager == null) {
            httpManager = HttpManager.getInstance();
        }
        if (httpManager != null) {
            // The reply is parsed with responseType and posted under eventTag; isMyEvent decides
            // which events this fragment handles.
            httpManager.post(requestUrl, GsonUtils.toJson2(clientParam), responseType, eventTag);
        }
    }

    @Override
    protected void initViews() {
        // The adapter is built over the shared dataList before the base initViews runs, so the
        // base setup works on this adapter.
        adapter = new PurchaseStaffListAdapter(getActivity(), dataList);
        super.initViews();

        SwipeListView lv = (SwipeListView) lv_data;
        // Row swipe gestures are turned off. lv_data must be a SwipeListView in the layout, or
        // this cast throws ClassCastException.
        lv.setCanSwipeFlag(false);
    }

    @Override
    public void onViewReady(View view) {
        // These base-class view fields are filled by hand from the layout before super.onViewReady
        // runs.
        srv_list_container = (SwipeRefreshView) view.findViewById(R.id.srv_list_container);
        lv_data = (ListView) view.findViewById(R.id.lv_data);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);

        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // Builds three menu entries with ids 0, 1 and 2: cancel, search and confirm.
                toolbar
                        .addMenu(ToolbarMenu.build(0).setResTitle(R.string.public_cancel))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.lu_search))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.public_confirm));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                int id = menu.getId();
                if (id == R.string.public_confirm) {
                    // With no rows loaded, the handler returns false without navigating.
                    if (ParseUtils.isEmptyList(dataList)) {
                        return false;
                    }
                    ArrayList<EmployUserVO> resultList = new ArrayList<>();
                    boolean noCheck = true;
                    for (PurchaseStaffListActivity.EmployUserVOCheckable checkable : dataList) {
                        if (checkable.checked) {
                            resultList.add(checkable.employUserVO);
                            noCheck = false;
                        }
                    }
                    // If necessary is false, confirming with nothing checked still pops back, with
                    // an empty resultList and noCheck set to true.
                    if (noCheck && necessary) {
                        ToastUtils.showShortToast(getActivity(), "\u8bf7\u9009\u62e9\u4e1a\u52a1\u5458");
                        return false;
                    }
                    Bundle resultBundle = new Bundle();
                    resultBundle.putSerializable("resultList", resultList);
                    resultBundle.putBoolean("noCheck", noCheck);
                    // The caller receives the checked users under "resultList" and the flag under
                    // "noCheck".
                    NavigationManager.getInstance().bindView(PurchaseListFragment.this.toolbar).popBackInternal(getActivity(), resultBundle);
                } else if (id == R.string.public_cancel) {
                    NavigationManager.getInstance().bindView(PurchaseListFragment.this.toolbar).popBackActivity(getActivity());
                }
                return true;
            }
        });

        toolbar.rebuild();

        super.onViewReady(view);
    }

    @Override
    protected boolean isMyEvent(String eventTag) {
        // This is a substring match, so any event tag containing the path counts as this
        // fragment's event.
        return eventTag.contains("/crm/client/get/clientSaleInfo");
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // The data is cast according to the responseType set in onCreate. Null data gives an empty
        // list to onDataLoaded.
        List<EmployUserVO> dataList = (List<EmployUserVO>) result.getData();
        List<PurchaseStaffListActivity.EmployUserVOCheckable> list = new ArrayList<>();

        Bundle arguments = getArguments();
        List<Long> selectedList = null;
        // "select" holds ids to pre-check. For example, [3, 7] checks the users with ids 3 and 7
        // and leaves the rest unchecked.
        if (arguments != null && arguments.containsKey("select")) {
            selectedList = (List<Long>) arguments.getSerializable("select");
        }
        if (dataList != null) {
            for (EmployUserVO vo : dataList) {
                PurchaseStaffListActivity.EmployUserVOCheckable checkable = new PurchaseStaffListActivity.EmployUserVOCheckable(vo);
                if (selectedList != null) {
                    checkable.checked = selectedList.contains(vo.getId());
                }
                list.add(checkable);
            }
        }
        onDataLoaded(list);
    }

    @Override
    public int getLayoutId8() {
        return R.layout.pad_common_refresh_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag is assigned before super.onCreate; the URL, response type and arguments are set
        // after it.
        eventTag = PurchaseListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        requestUrl = "/crm/client/get/clientSaleInfo";
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse
        // HttpResult<List<EmployUserVO>>.
        responseType = new TypeToken<HttpResult<List<EmployUserVO>>>(){}.getType();
        readArguments();
    }
}
