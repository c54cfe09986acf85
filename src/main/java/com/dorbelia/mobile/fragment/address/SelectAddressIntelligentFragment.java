/*
 * Shows a refreshable list of address suggestions fetched by posting the typed keyword as JSON to
 * the intelligent-filling endpoint, and returns the tapped suggestion to the calling screen.
 * onCreate sets the event tag, then initConfig fixes the request URL, the response type (a list of
 * LogisticsIntelligentFillingVO) and the query object. requestData runs prepareParams to copy
 * filterKeyword into that query before sending. isMyEvent records each event code in
 * lastEventCode, and onResultSuccess handles a result only while that code contains requestUrl.
 * skipNextResume stops the reload on the first onResume after creation.
 */
package com.dorbelia.mobile.fragment.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.address.AddressIntelligentActivity;
import com.dorbelia.mobile.adapter.logistic.LogisticDestinationAdapter;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.common.bean.sys.LogisticAddressIntelligentQueryVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

/**
 * 智能填单
 */
public class SelectAddressIntelligentFragment extends BaseNormalRefreshListFragment<LogisticsIntelligentFillingVO>
        implements AdapterView.OnItemClickListener {
    private String addressCode, addressKeyword;
    /**
     * Set true by initConfig during onCreate, so the first onResume returns without reloading and
     * every later resume calls reloadAll.
     */
    private boolean skipNextResume;

    @Override
    public void requestData() {
        // When nothing is listed yet, the empty state is shown and autoDismissDialog is cleared
        // before the request goes out; if rows are already present, both steps are skipped.
        if (dataList.isEmpty()) {
            autoDismissDialog = false;
            onEmptyData();
        }

        // prepareParams must run before serialization so the JSON carries the current keyword.
        prepareParams();
        String json = GsonUtils.toJson2(pageParams);
        httpManager.sendRequest(requestUrl, json, responseType, eventTag);
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();

        // A non-empty keyword is copied into the query and sets forceLoad; an empty one resets the
        // words to an empty string, and that reset is skipped while the query object is null.
        if (!TextUtils.isEmpty(filterKeyword)) {
            ((LogisticAddressIntelligentQueryVO)pageParams).setWords(filterKeyword);

            forceLoad = true;
        } else {
            if (pageParams != null) {
                ((LogisticAddressIntelligentQueryVO)pageParams).setWords("");
            }
        }
    }

    @Override
    protected void initViews() {
        // The adapter is created before super.initViews so it already exists when the base setup
        // runs.
        adapter = createAdapter();

        super.initViews();

        lv_data.setOnItemClickListener(this);
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Every event code checked here is stored, so onResultSuccess can test the same code
        // afterwards.
        lastEventCode = eventCode;
        return eventCode.contains(requestUrl);
    }

    @Override
    protected View createCustomView(LayoutInflater inflater) {
        return super.createCustomView(inflater);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // 是否为自己发送的事件
        if (lastEventCode.contains(requestUrl)) {
            // The cast relies on responseType from initConfig, which parses the data as a list of
            // LogisticsIntelligentFillingVO.
            java.util.List<LogisticsIntelligentFillingVO> list = (java.util.List<LogisticsIntelligentFillingVO>) result.getData();
            onDataLoaded(list);
            // An empty or null list hides loading at once. Otherwise loading is hidden at once
            // when the list view has no layout animation, and only when the animation ends when it
            // has one.
            if (ParseUtils.isEmptyList(list)) {
                hideLoading();
            } else {
                if (!ViewUtils.hasLayoutAnimation(lv_data)) {
                    hideLoading();
                } else {
                    lv_data.setLayoutAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.i("TAG", ">>>>>>>   onAnimationEnd");
                            hideLoading();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        }
    }

    protected BaseAdapter createAdapter() {
        return new LogisticDestinationAdapter(getActivity(), R.layout.item_logistic_destination, dataList);
    }

    // 初始化引用变量
    protected void initConfig() {
        requestUrl = "/sys/address/intelligent/filling";
        responseType = new TypeToken<HttpResult<java.util.List<LogisticsIntelligentFillingVO>>>() {
        }.getType();
        pageParams = new LogisticAddressIntelligentQueryVO();

        skipNextResume = true;
    }

    /**
     * Stores the code and keyword and passes the keyword to the adapter; because of the adapter
     * cast, this needs initViews to have created the adapter first.
     */
    public void applyAddress(String addressCode, String addressKeyword) {
        this.addressCode = addressCode;
        this.addressKeyword = addressKeyword;
        ((LogisticDestinationAdapter)adapter).setKeyword(addressKeyword);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // eventTag is set before super.onCreate, and initConfig runs after it, so the URL,
        // response type and query exist before any request.
        eventTag = SelectAddressIntelligentFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initConfig();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated fast taps on the same view id are ignored.
        if (helper.isFastClick(view.getId())) {
            return;
        }
        LogisticsIntelligentFillingVO vo =  dataList.get(position);
        // A suggestion is returned only if stationAvail and deliveryAvail are each empty or
        // anything other than the string "false". For example, stationAvail "false" makes the tap
        // do nothing, while null or "true" for both lets it through.
        if(SerializeUtils.isEmpty(vo.getStationAvail()) || !"false".equals(vo.getStationAvail())  ){
            if(SerializeUtils.isEmpty(vo.getDeliveryAvail()) || !"false".equals(vo.getDeliveryAvail())){
                // The activity's own starting intent is reused as the result, carrying the chosen
                // suggestion under "destinationInfo", and the activity then finishes.
                Intent intent = getActivity().getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("destinationInfo", vo);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        reloadAll();
    }

    /**
     * Hands the reset to the host activity, which must be an AddressIntelligentActivity or the
     * cast throws.
     */
    @Override
    public void onReset() {
        ((AddressIntelligentActivity) getActivity()).resetSearch();
    }
}
