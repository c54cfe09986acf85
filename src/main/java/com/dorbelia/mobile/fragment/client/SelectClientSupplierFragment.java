/*
 * Lists customers or vendors for picking one, with the client type taken from the host
 * SelectClientSupplierActivity2, and can create a new one when a search finds nothing. requestData
 * posts a cacheList query tagged with eventTag. The EventBus handlers pass on only events with
 * that tag, and the result comes back through onResultSuccess. showClients then filters the list
 * by availability or branch before handing it to the base class. On the local cache path,
 * ClientCacheLoader feeds the same showClients from a background scheduler. Picking or creating a
 * client ends in returnSelectedClient, which either posts an EventObject or sets the activity
 * result and finishes.
 */
package com.dorbelia.mobile.fragment.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchDelegate;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.ClientCacheHelper;
import com.dorbelia.mobile.adapter.client.ClientSelectAdapter;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.TimeLog;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectClientSupplierFragment extends BaseSelectClientSupplierFragment<ClientInfoVO> {
    /**
     * Built on first use by showCreateDialog and reused; dismissCreateDialog clears it when the
     * view goes.
     */
    private CustomTipDialog createDialog;
    /**
     * Set by setKeyword. showEmpty offers creation only when it is non-empty, while the name
     * compared and created is filterKeyword.
     */
    private String keyword;
    /**
     * When it starts with the simple name of LogisticsDetailActivity, the pick goes out on
     * EventBus instead of as an activity result.
     */
    private String returnSource;
    private String filterText;
    /**
     * When false, the create dialog becomes a one-button info dialog and the empty image changes.
     */
    private boolean allowCreate;
    /**
     * When true, requestData adds branchId to the server query. showClients filters by the
     * activity's branch id, not by this field.
     */
    private boolean branchFilterEnabled;
    private Long branchId;
    /**
     * Response type for the create call, which returns one client rather than a list.
     */
    private Type clientInfoType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Main-thread handler for the delayed searches posted by searchByName.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private List<ClientInfoVO> clientList = new ArrayList<>();
    /**
     * Start of the current load. requestData resets it and showClients logs the time elapsed
     * since.
     */
    long startTime = System.nanoTime();

    /**
     * The response reaches onResultSuccess only because isMyEvent also accepts this path;
     * lastEventCode then tells it apart from list responses.
     */
    private void createClient(ClientInfoVoSubmit clientSubmit) {
        this.httpManager.post("/crm/client/create", GsonUtils.toJson2(clientSubmit), this.clientInfoType, this.eventTag);
    }

    /**
     * Callback given to the branch delegate for a client it returns. Customers are cached before
     * being returned; vendors are returned without caching.
     */
    private void handleSelectedClient(ClientInfoVO result) {
        if (result != null && "customer".equals(result.getClientType())) {
            ClientListHelper.cacheClient(result);
        }
        returnSelectedClient(result);
    }

    /**
     * Runs the cache query off the main thread under a task name made unique with nanoTime, then
     * switches to the UI thread to show the result. If the fragment has lost its activity by then,
     * the result is dropped. pendingText holds the client type and filterKeyword the search text.
     */
    private void queryLocalClients() {
        String str = ClientCacheLoader.class.getSimpleName() + System.nanoTime();
        SchedulerProvider.getInstance().submit(str, new Runnable() {
            @Override
            public void run() {
                final List<ClientInfoVO> queryClients = ClientCacheLoader.getInstance().queryClients(SelectClientSupplierFragment.this.pendingText, SelectClientSupplierFragment.this.filterKeyword);
                Activity activity = SelectClientSupplierFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SelectClientSupplierFragment.this.showClients(queryClients);
                        }
                    });
                }
            }
        });
    }

    /**
     * The callback may arrive after the host has gone, so the list is shown only while
     * host activity is still alive.
     */
    private void refreshClientCache() {
        ResultCallback<List<ClientInfoVO>> resultCallback = new ResultCallback<List<ClientInfoVO>>() {
            @Override
            public void call(List<ClientInfoVO> list) {
                if (ClientCacheLoader.isActivityAlive(SelectClientSupplierFragment.this.getActivity())) {
                    SelectClientSupplierFragment.this.showClients(list);
                }
            }
        };
        // pendingText holds the client type, so any value other than customer refreshes vendors.
        if ("customer".equals(this.pendingText)) {
            ClientCacheLoader.getInstance().refreshCustomersWithCallback(resultCallback);
        } else {
            ClientCacheLoader.getInstance().refreshVendorsWithCallback(resultCallback);
        }
    }

    /**
     * Builds a minimal client from the search text: a name only, empty addresses and
     * classification, and source set to order. arrayList is passed to branchDefaultCheck and then
     * becomes the request's branch id list. The second delegate call gets both the create action
     * and handleSelectedClient as callbacks, so the delegate chooses between posting a new client
     * and returning an existing one.
     */
    private void createClientWithBranch() {
        ClientInfoVoSubmit clientInfoVoSubmit = new ClientInfoVoSubmit();
        clientInfoVoSubmit.setClientType(this.pendingText);
        UserInfoVoSubmit userInfoVoSubmit = new UserInfoVoSubmit();
        userInfoVoSubmit.setName(this.filterKeyword);
        clientInfoVoSubmit.setUserInfoVO(userInfoVoSubmit);
        clientInfoVoSubmit.setAddressVOs(new ArrayList<>());
        clientInfoVoSubmit.setClientClassifyVO(new ClientClassifyVO());
        clientInfoVoSubmit.setClientCreateSource("order");
        ArrayList<Long> arrayList = new ArrayList<>();
        ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchEditDelegate.class, "customer".equals(this.pendingText)).withBranchId(((SelectClientSupplierActivity2) getActivity()).getBranchId()).branchDefaultCheck(arrayList);
        clientInfoVoSubmit.setBranchIdList(arrayList);
        ClientBranchDelegate.obtainDelegate(ClientBranchDelegate.ClientBranchEditDelegate.class, "customer".equals(this.pendingText)).withBranchId(((SelectClientSupplierActivity2) getActivity()).getBranchId()).supportSyncClient(getActivity(), clientInfoVoSubmit, () -> createClient(clientInfoVoSubmit), clientInfoVO -> handleSelectedClient(clientInfoVO), false);
    }

    /**
     * Both filters remove items from the list they are given. The unfiltered copy is therefore
     * taken into clientList first, so showEmpty can still find disabled clients with the same
     * name.
     */
    private void showClients(List<ClientInfoVO> list) {
        Long l = ((SelectClientSupplierActivity2) getActivity()).getBranchId();
        this.clientList.clear();
        if (list != null) {
            this.clientList.addAll(list);
        }
        // A branch id of 0 or null means no branch context, so only the client-wide availability
        // filter applies.
        if (ParseUtils.unboxLong(l) == 0) {
            list = ClientListHelper.filterAvailable(list);
        } else {
            list = ClientListHelper.filterByBranch(list, l, getActivity());
        }
        onDataLoaded(list);
        LogUtils.logTaggedEvent("ch_http", "--- customer count >>> " + list.size());
        TimeLog.logElapsed(Thread.currentThread().getStackTrace()[2].getMethodName(), this.startTime);
        // An empty list hides the loading view at once. A non-empty list with a layout animation
        // waits for the animation to end; otherwise it also hides at once.
        if (ParseUtils.isEmptyList(list)) {
            hideLoading();
        } else if (ViewUtils.hasLayoutAnimation(this.lv_data)) {
            this.lv_data.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.i("TAG", ">>>>>>>   onAnimationEnd");
                    SelectClientSupplierFragment.this.hideLoading();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } else {
            hideLoading();
        }
    }

    /**
     * Nulling the field makes showCreateDialog build a fresh dialog for the next view.
     */
    private void dismissCreateDialog() {
        Dialog dialog = this.createDialog;
        if (dialog != null && dialog.isShowing()) {
            this.createDialog.dismiss();
        }
        this.createDialog = null;
    }

    /**
     * The loading view is shown only while dataList is still empty. autoDismissDialog is cleared
     * then, leaving hideLoading to showClients.
     */
    @Override
    protected void requestData() {
        if (!useLocalCache()) {
            this.requestUrl = "/crm/client/cacheList";
            this.responseType = new TypeToken<HttpResult<List<ClientInfoVO>>>() {
            }.getType();
            this.startTime = System.nanoTime();
            if (this.dataList.isEmpty()) {
                this.autoDismissDialog = false;
                showLoading();
            }
            prepareParams();
            // The branch id from setBranchId is sent both as a single id and as a one-item list.
            if (this.branchFilterEnabled) {
                ((ClientInfoQueryVOSubmit) this.pageParams).setBranchId(this.branchId);
                List<Long> arrayList = new ArrayList<>();
                arrayList.add(this.branchId);
                ((ClientInfoQueryVOSubmit) this.pageParams).setBranchIdList(arrayList);
            }
            this.httpManager.post(this.requestUrl, GsonUtils.toJson2(this.pageParams), this.responseType, this.eventTag);
        }
    }

    /**
     * Clears the sort list after the base class has filled the query.
     */
    @Override
    protected void prepareParams() {
        super.prepareParams();
        ((ClientInfoQueryVOSubmit) this.pageParams).setSortList(null);
    }

    /**
     * On the logistics path, the client goes out on EventBus with returnSource as the event param,
     * and the activity finishes a second later if it is still running. Otherwise the client is put
     * under clientModel in the result intent with RESULT_OK (-1), and the activity finishes at
     * once.
     */
    protected void returnSelectedClient(ClientInfoVO clientInfoVO) {
        if (!TextUtils.isEmpty(this.returnSource) && this.returnSource.startsWith(LogisticsDetailActivity.class.getSimpleName())) {
            EventObject eventObject = new EventObject("clientModel", clientInfoVO);
            eventObject.setEventParam(this.returnSource);
            EventBus.getDefault().post(eventObject);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SelectClientSupplierFragment.this.getActivity() != null && !SelectClientSupplierFragment.this.getActivity().isFinishing()) {
                        SelectClientSupplierFragment.this.getActivity().finish();
                    }
                }
            }, 1000L);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("clientModel", clientInfoVO);
        intent.putExtras(bundle);
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    /**
     * Every call posts its own query and earlier ones are not cancelled, so each call runs its own
     * query 300 ms later on the main thread.
     */
    public void searchByName(String str) {
        // filterKeyword is read only when the delayed task runs, so typing "a" then "ab" quickly
        // runs two queries, both for "ab".
        this.filterKeyword = str;
        this.searchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SelectClientSupplierFragment.this.useLocalCache()) {
                    SelectClientSupplierFragment.this.queryLocalClients();
                } else {
                    SelectClientSupplierFragment.this.requestData();
                }
            }
        }, 300L);
    }

    /**
     * After the base empty view, nothing more happens unless a keyword is set. With a keyword, a
     * client named exactly filterKeyword that is disabled in the current branch context brings a
     * disabled toast instead of the create dialog. Otherwise the dialog opens, in its info-only
     * form when allowCreate is false.
     */
    @Override
    protected void showEmpty() {
        super.showEmpty();
        // With creation not allowed, the empty image is swapped and placed 132dp from the top.
        if (!this.allowCreate) {
            ImageView ivNoData = this.ivNoData;
            if (ivNoData != null) {
                ivNoData.setImageResource(R.mipmap.bg_empty_data);
                ((RelativeLayout.LayoutParams) this.ivNoData.getLayoutParams()).topMargin = DensityUtils.dip2px(getActivity(), 132.0F);
            }
        }
        if (!TextUtils.isEmpty(this.keyword)) {
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            Long currentBranchId = ((SelectClientSupplierActivity2) getActivity()).getBranchId();
            boolean branchFlag = ownerVO != null && ownerVO.getValueAddedServiceVO() != null
                    && ownerVO.getValueAddedServiceVO().isBranchFlag();
            boolean mainBranchFlag = ownerVO != null && ownerVO.getMainBranchId().equals(currentBranchId);
            // 同名客户在当前分支下是否可用
            boolean available = true;
            if (!CollectionUtils.isListEmpty(this.clientList)) {
                // Every client with the same name is checked, so the last match decides available.
                for (ClientInfoVO clientInfoVO : this.clientList) {
                    if (this.filterKeyword != null && this.filterKeyword.equals(clientInfoVO.getUserInfoVO().getName())) {
                        // No branch, or the main branch with the branch service on: the
                        // client-wide flag decides.
                        if (ParseUtils.unboxLong(currentBranchId) == 0 || ParseUtils.unboxLong(currentBranchId) > 0 && branchFlag && mainBranchFlag) {
                            available = clientInfoVO.isAvaliable();
                        }
                        // Another branch: the flag is read only if the client has an entry for
                        // that branch, and the value read is the client-wide isAvaliable.
                        if (ParseUtils.unboxLong(currentBranchId) > 0 && branchFlag && !mainBranchFlag) {
                            for (ClientInfoVO.ClientBranchCacheVO branchCacheVO : clientInfoVO.getClientBranchCacheVOList()) {
                                if (branchCacheVO.getBranchId() > 0 && branchCacheVO.getBranchId() == ParseUtils.unboxLong(currentBranchId)) {
                                    available = clientInfoVO.isAvaliable();
                                }
                            }
                        }
                    }
                }
            }
            if (!available) {
                ToastUtils.showShortToastNoContext(String.format(Locale.getDefault(), "%s\u5df2\u88ab\u7981\u7528", this.filterKeyword));
                return;
            }
            showCreateDialog();
        }
    }

    /**
     * Creates the adapter over dataList before super.initViews runs. A tap returns the tapped
     * row's client unless clickGuard.check reports the tap.
     */
    @Override
    protected void initViews() {
        this.adapter = new ClientSelectAdapter(getActivity(), this.dataList);
        super.initViews();
        this.lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j2) {
                if (SelectClientSupplierFragment.this.clickGuard.check(view.getId())) {
                    return;
                }
                ClientInfoVO clientInfoVO = (ClientInfoVO) SelectClientSupplierFragment.this.dataList.get(i);
                SelectClientSupplierFragment.this.returnSelectedClient(clientInfoVO);
            }
        });
    }

    /**
     * Read only by requestData, and only when branch filtering is enabled.
     */
    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setAllowCreate(boolean allowCreate) {
        this.allowCreate = allowCreate;
    }

    public void setReturnSource(String returnSource) {
        this.returnSource = returnSource;
    }

    /**
     * After the base reset, reloads: a cache refresh on the local path, a new server request
     * otherwise.
     */
    @Override
    public void onReset() {
        super.onReset();
        if (useLocalCache()) {
            refreshClientCache();
        } else {
            requestData();
        }
    }

    public void setBranchIdFilterEnabled(boolean branchFilterEnabled) {
        this.branchFilterEnabled = branchFilterEnabled;
    }

    /**
     * Applied to the adapter only if it exists yet; before initViews the value is only stored.
     */
    public void setFilterText(String str) {
        this.filterText = str;
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            ((ClientSelectAdapter) baseAdapter).setSelectedId(str);
        }
    }

    /**
     * pageIndex goes back to 0 after every load.
     */
    @Override
    protected void onDataLoaded(List<ClientInfoVO> list) {
        super.onDataLoaded(list);
        this.pageIndex = 0;
    }

    /**
     * The dialog is built once. Its confirm listener reads allowCreate at click time, so
     * confirming the info-only form only closes it. Texts are set after each show: with
     * allowCreate false, one button and the str_create_client or str_create_supplier message by
     * client type; otherwise the add_clients or add_supplier message.
     */
    protected void showCreateDialog() {
        if (this.createDialog == null) {
            this.createDialog = new CustomTipDialog(getActivity()).setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm, String content) {
                    if (confirm && SelectClientSupplierFragment.this.allowCreate) {
                        SelectClientSupplierFragment.this.createClientWithBranch();
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!this.createDialog.isShowing()) {
            this.createDialog.show();
            if (!this.allowCreate) {
                this.createDialog.setButtonTexts(getResources().getString(R.string.str_i_know), "");
                this.createDialog.setNegativeVisible(false);
                if ("customer".equals(this.pendingText)) {
                    this.createDialog.setContentAndGravity(getResources().getString(R.string.str_create_client));
                    return;
                } else {
                    this.createDialog.setContentAndGravity(getResources().getString(R.string.str_create_supplier));
                    return;
                }
            }
            if ("customer".equals(this.pendingText)) {
                this.createDialog.setContentAndGravity(getResources().getString(R.string.add_clients));
            } else {
                this.createDialog.setContentAndGravity(getResources().getString(R.string.add_supplier));
            }
        }
    }

    @Override
    protected boolean isMyEvent(String str) {
        return super.isMyEvent(str) || str.contains("/crm/client/create");
    }

    /**
     * Leaves availability and the creation dates unset in the query; showClients applies the
     * availability filter locally.
     */
    @Override
    protected void initQueryParams() {
        super.initQueryParams();
        ((ClientInfoQueryVOSubmit) this.pageParams).setAvaliable(null);
        ((ClientInfoQueryVOSubmit) this.pageParams).setBeginCreateDate(null);
        ((ClientInfoQueryVOSubmit) this.pageParams).setEndCreateDate(null);
    }

    /**
     * After a create, a user passing hasViewPermission2 gets the new client returned, and
     * customers are cached too. Otherwise a success toast shows, both the fragment's and the
     * activity's search are cleared, and the screen stays open.
     */
    @Override
    protected void onResultSuccess(HttpResult result) {
        if (!this.lastEventCode.contains("/crm/client/create")) {
            showClients((List) result.getData());
            return;
        }
        ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
        if (((SelectClientSupplierActivity2) getActivity()).hasViewPermission2(getActivity())) {
            if (clientInfoVO != null && "customer".equals(clientInfoVO.getClientType())) {
                ClientListHelper.cacheClient(clientInfoVO);
            }
            returnSelectedClient(clientInfoVO);
        } else {
            ToastUtils.showShortToastNoContext(getActivity().getString(R.string.add_ok));
            resetSearch();
            ((SelectClientSupplierActivity2) getActivity()).clearSearch();
        }
    }

    /**
     * pendingText and the query get the client type before the base method runs. On the local
     * path, the cache is refreshed when there is no cache key, or when the key and the owner's
     * SP_OWNER_CLIENT_CACHE value both parse to non-zero numbers and the key is smaller. Example:
     * key 100 and owner value 200 refresh; key 300 queries the stored cache.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        String clientType = ((SelectClientSupplierActivity2) getActivity()).getClientType();
        this.pendingText = clientType;
        ((ClientInfoQueryVOSubmit) this.pageParams).setClientType(clientType);
        super.onActivityCreated(savedInstanceState);
        if (useLocalCache()) {
            String cacheKey = ClientCacheHelper.getCacheKey("customer".equals(this.pendingText) ? MZDataCacheType.clientInfo_customer : MZDataCacheType.clientInfo_vendor);
            long parseLong = ParseUtils.parseLong(cacheKey, 0L);
            long parseLong2 = ParseUtils.parseLong(PrefUtils.getUserString(getActivity(), "SP_OWNER_CLIENT_CACHE"), 0L);
            if (TextUtils.isEmpty(cacheKey) || (parseLong != 0 && parseLong2 != 0 && parseLong < parseLong2)) {
                showLoading();
                refreshClientCache();
            } else {
                queryLocalClients();
            }
        }
    }

    /**
     * eventTag is set before anything else; every EventBus handler below matches events by it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.eventTag = SelectClientSupplierFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissCreateDialog();
    }

    /**
     * Only events with this fragment's tag and a non-empty code are handled. A failure whose
     * exception message is http_limit is dropped without calling onHttpError.
     */
    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event != null && event.getEventTag() != null && this.eventTag.equals(event.getEventTag())
                && !TextUtils.isEmpty(event.getEventCode())) {
            if (event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
                return;
            }
            onHttpError(event);
        }
    }

    /**
     * Same tag and code checks as the failure handler before handing over to handleNetResponse.
     */
    @Override
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> mzResponsePacking) {
        if (mzResponsePacking != null && mzResponsePacking.getEventTag() != null && this.eventTag.equals(mzResponsePacking.getEventTag())
                && !TextUtils.isEmpty(mzResponsePacking.getEventCode())) {
            handleNetResponse(mzResponsePacking);
        }
    }

    /**
     * Clears the search text and the page before reloading the full list.
     */
    public void refreshList() {
        this.filterKeyword = null;
        this.pageIndex = 0;
        if (useLocalCache()) {
            queryLocalClients();
        } else {
            requestData();
        }
    }

    /**
     * Stores the keyword that showEmpty checks and reloads; the search text itself stays in
     * filterKeyword.
     */
    public void setKeyword(String str) {
        this.keyword = str;
        if (useLocalCache()) {
            queryLocalClients();
        } else {
            requestData();
        }
    }

    /**
     * Decides at every load point between ClientCacheLoader and the server cacheList request.
     */
    private boolean useLocalCache() {
        return false;
    }
}
