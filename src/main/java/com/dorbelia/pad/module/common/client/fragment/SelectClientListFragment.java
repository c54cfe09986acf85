/*
 * Lists clients or vendors from the cached client endpoint, shows an alphabetical side bar for
 * jumping through them, and returns the tapped client to the caller. It takes its client type from
 * the parent SelectClientFragment and its clientId, isCreate and search flag from the parent's
 * setters. Requests are posted through HttpManager with this class's name as the event tag;
 * answers arrive through the EventBus subscribers, which keep only matching tags before the base
 * class dispatches them to onResultSuccess. When a flagged search comes back empty it shows a
 * dialog that can create the missing client through "/crm/client/create"; that answer is handled
 * like a selection. A selection either finishes the activity with a result, or for logistics
 * callers posts an EventBus event and finishes one second later.
 */
package com.dorbelia.pad.module.common.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.comn.ClientCacheHelper;
import com.dorbelia.mobile.bean.crm.client.ClientInfoQueryVOSubmit;
import com.dorbelia.mobile.fragment.client.BaseSelectClientSupplierFragment;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.pad.R;
import com.dorbelia.pad.client.adapter.ClientInfoIndexAdapter;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.productTypeLayout.ProdTypeListSideBar;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectClientListFragment extends BaseSelectClientSupplierFragment<ClientInfoVO> {

    @BindView(R.id.prod_sid_bar)
    ProdTypeListSideBar prodTypeListSideBar;
    @BindView(R.id.tv_slide_dialog)
    TextView tvSlideDialog;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    private String clientId;
    private CustomTipDialog confirmDialog;
    private boolean isCreate;
    /**
     * Response type for the create request, which returns a single client rather than the list
     * type held in responseType.
     */
    private Type createResponseType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();
    private String searchFlag;
    private String logisticFrom;
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    /**
     * The field is cleared even when the dialog was not showing, so the next showCreateDialog
     * builds a new one.
     */
    private void dismissDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    @Override
    public void requestData() {
        // With no rows yet, the base empty state is shown before the request and autoDismissDialog
        // is turned off.
        if (dataList.isEmpty()) {
            autoDismissDialog = false;
            onEmptyData();
        }

        // Parameters are rebuilt on every request, so the cache version reflects the current cache
        // key each time.
        prepareParams();
        HttpManager.getInstance().post(requestUrl, GsonUtils.toJson2(pageParams), responseType, eventTag);
    }

    public void setLogisticFrom(String logisticFrom) {
        this.logisticFrom = logisticFrom;
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();
        // 客户供应商 传空 sortList
        ((ClientInfoQueryVOSubmit) pageParams).setSortList(null);
        // Any client type other than "customer", including null, sends the vendor cache key.
        if ("customer".equals(((ClientInfoQueryVOSubmit) pageParams).getClientType())) {
            ((ClientInfoQueryVOSubmit) pageParams).setClientCacheVersion(ClientCacheHelper.getCacheKey(MZDataCacheType.clientInfo_customer));
        } else {
            ((ClientInfoQueryVOSubmit) pageParams).setClientCacheVersion(ClientCacheHelper.getCacheKey(MZDataCacheType.clientInfo_vendor));
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        // The adapter only exists after initViews, so a call made earlier only stores the id.
        if (adapter != null) {
            ((ClientInfoIndexAdapter) adapter).setSelectedId(clientId);
        }
    }

    protected void showCreateDialog() {
        // The dialog and its listener are built once and reused; the listener reads isCreate and
        // filterKeyword when confirm is pressed, not when it was built.
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(getActivity())
                    .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean confirm, String publishReason) {
                            // Nothing is sent when creation is disabled or the dialog is
                            // cancelled; in both cases the dialog just closes.
                            if (confirm && isCreate) {
                                ClientInfoVoSubmit clientInfoVO = new ClientInfoVoSubmit();
                                // The new client gets the current client type, the filter keyword
                                // as its name, an empty address list and an empty classification.
                                clientInfoVO.setClientType(pendingText);

                                UserInfoVoSubmit userInfoVO = new UserInfoVoSubmit();
                                userInfoVO.setName(filterKeyword);
                                clientInfoVO.setUserInfoVO(userInfoVO);

                                clientInfoVO.setAddressVOs(new ArrayList<>());

                                clientInfoVO.setClientClassifyVO(new ClientClassifyVO());
                                // The same event tag is used so the reply comes back here, and
                                // isMyEvent accepts its code.
                                HttpManager.getInstance().post("/crm/client/create", GsonUtils.toJson2(clientInfoVO), createResponseType, eventTag);
                            }
                            dialog.dismiss();
                        }
                    });
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();

            // Texts are set after show() each time. Without creation rights it is a one-button
            // notice; otherwise it asks whether to create the missing customer or vendor.
            if (!isCreate) {
                confirmDialog.setButtonTexts(getResources().getString(R.string.confirm), "");
                confirmDialog.setNegativeVisible(false);
                if ("customer".equals(pendingText)) {
                    confirmDialog.setContentAndGravity(getResources().getString(R.string.account_no_exist_desc));
                } else {
                    confirmDialog.setContentAndGravity(getResources().getString(R.string.vendor_account_no_exist_desc));
                }
            } else {
                if ("customer".equals(pendingText)) {
                    confirmDialog.setContentAndGravity(getResources().getString(R.string.client_no_exist));
                } else {
                    confirmDialog.setContentAndGravity(getResources().getString(R.string.vendor_no_exist));
                }
            }
        }
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Without creation rights the no-result image is used instead of the default empty image.
        if (!isCreate) {
            if (ivNoData != null) {
                ivNoData.setImageResource(R.mipmap.bj_no_result);
            }
        }
        // Only empty results from a search the parent flagged offer the create dialog; an empty
        // plain load does not.
        if (!TextUtils.isEmpty(searchFlag)) {
            showCreateDialog();
        }
    }

    @Override
    protected void initViews() {
        // The adapter is created before super.initViews() so it already exists when the base setup
        // runs.
        adapter = new ClientInfoIndexAdapter(dataList, getActivity());
        super.initViews();

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the guard reports the view id the tap is dropped, which keeps a repeated
                // tap from selecting twice.
                if (clickGuard.check(view.getId())) {
                    return;
                }
                ClientInfoVO clientInfoVO = dataList.get(position);
                onClientSelected(clientInfoVO);
            }
        });
    }

    @Override
    protected void notifyAdapterChanged() {
        super.notifyAdapterChanged();
        // After each data change the adapter's index letters are read again and the side bar is
        // rebuilt to match.
        ArrayList<String> indexLetters = ((ClientInfoIndexAdapter) adapter).getIndexLetters();
        updateSideBar(indexLetters);
    }

    @Override
    protected void onDataLoaded(List<ClientInfoVO> data) {
        super.onDataLoaded(data);
        // 恢复pageindex
        pageIndex = 0;
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Create replies are accepted alongside the base class's own list events.
        return super.isMyEvent(eventCode) || eventCode.contains("/crm/client/create");
    }

    @Override
    protected void initQueryParams() {
        // Both creation-date bounds are cleared from the query.
        super.initQueryParams();
        ((ClientInfoQueryVOSubmit) pageParams).setBeginCreateDate(null);
        ((ClientInfoQueryVOSubmit) pageParams).setEndCreateDate(null);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // lastEventCode tells which request this reply belongs to: a create reply carries one
        // client and is treated as a selection.
        if (lastEventCode.contains("/crm/client/create")) {
            ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
            onClientSelected(clientInfoVO);
        } else {
            List data = (List) result.getData();
            onDataLoaded(data);
            // Loading hides at once for an empty page; otherwise, if the list has a layout
            // animation, it waits for that animation to end.
            if (ParseUtils.isEmptyList(data)) {
                hideLoading();
            } else {
                if (ViewUtils.hasLayoutAnimation(lv_data)) {
                    lv_data.setLayoutAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.i("TAG", ">>>>>>>   " + "onAnimationEnd");
                            hideLoading();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    hideLoading();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The client type must be on the query before super.onActivityCreated runs. The cast
        // throws if the parent is not a SelectClientFragment.
        pendingText = ((SelectClientFragment) getParentFragment()).getClientType();

        ((ClientInfoQueryVOSubmit) pageParams).setClientType(pendingText);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate; the URL and response type are set after it.
        eventTag = SelectClientListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        requestUrl = "/crm/client/cacheList";
        responseType = new TypeToken<HttpResult<List<ClientInfoVO>>>() {
        }.getType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createCustomView may supply the view; otherwise the getLayoutId8 layout is inflated.
        View view = createCustomView(inflater);
        if (view == null) {
            view = inflater.inflate(getLayoutId8(), null);
        }
        // Binding and the list view lookups happen before onViewReady so the base class finds its
        // views set.
        ButterKnife.bind(this, view);
        srv_list_container = view.findViewById(R.id.srv_list_container);
        lv_data = view.findViewById(R.id.lv_data);
        lv_data.setDividerHeight(0);
        lv_data.setDivider(null);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        onViewReady(view);
        prodTypeListSideBar.setTextView(tvSlideDialog);
        prodTypeListSideBar.setOnTouchingLetterChangedListener(new ProdTypeListSideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                int selectionPosition = ((ClientInfoIndexAdapter) adapter).getPositionForLetter(s);
                // -1 means no row starts with that letter, and the list then keeps its position.
                if (selectionPosition != -1) {
                    lv_data.setSelectionFromTop(selectionPosition, 0);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view, and clearing the field makes
        // the next view build a new dialog.
        dismissDialog();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    @Override
    public void onNetRequestFailed(HttpErrorEvent event) {
        // Events are kept only when their tag equals this class's simple name and they carry a
        // code; every instance of this fragment uses that same tag.
        if (event != null && event.getEventTag() != null && eventTag.equals(event.getEventTag())
                && !TextUtils.isEmpty(event.getEventCode())) {
            onHttpError(event);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    @Override
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> packing) {
        if (packing != null && packing.getEventTag() != null && eventTag.equals(packing.getEventTag())
                && !TextUtils.isEmpty(packing.getEventCode())) {
            handleNetResponse(packing);
        }
    }

    /**
     * An empty or null letter list hides the side bar.
     */
    protected void updateSideBar(ArrayList<String> indexLetters) {
        if (ParseUtils.isEmptyList(indexLetters)) {
            prodTypeListSideBar.setVisibility(View.GONE);
        } else {
            prodTypeListSideBar.setIndexText(indexLetters);
            prodTypeListSideBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) prodTypeListSideBar.getLayoutParams();
            // The side bar's height is 20dp per letter; for example 5 letters make 100dp,
            // converted to pixels.
            params.height = indexLetters.size() * DensityUtils.dpToPx(getActivity(), 20);
        }
    }

    public void setSearchFlag(String searchFlag) {
        this.searchFlag = searchFlag;
    }

    protected void onClientSelected(ClientInfoVO clientInfoVO){

        Log.e("TAG", "--- logisticFrom == " + logisticFrom);
        // A null or empty logisticFrom, or one not starting with the LogisticsDetailActivity class
        // name, returns the client as an OK activity result under "clientModel".
        if(TextUtils.isEmpty(logisticFrom) || !logisticFrom.startsWith(LogisticsDetailActivity.class.getSimpleName())){
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("clientModel", clientInfoVO);
            data.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }else{
            Log.e("TAG", "---2、send event client: " + getActivity());
            // Logistics callers get the client by EventBus instead, with logisticFrom as the event
            // parameter.
            EventObject eventObject = new EventObject("clientModel", clientInfoVO);
            eventObject.setEventParam(logisticFrom);
            EventBus.getDefault().post(eventObject);

            // The activity finishes after 1000 ms, and only if it still exists and is not already
            // finishing.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            Log.e("TAG", "--- SelectClientSupplierFragment finish ---");
                            if(getActivity() != null && !getActivity().isFinishing()){
                                getActivity().finish();
                            }
                        }
                    },
                    1000);
        }

    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }

    @Override
    public int getLayoutId8() {
        return R.layout.pad_default_client_list;
    }
}
