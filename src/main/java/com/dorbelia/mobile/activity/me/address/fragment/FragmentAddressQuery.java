/*
 * Lets the user search logistics addresses by four text conditions and, when the server finds any,
 * opens YiwuAddressesActivity to show them. The query button runs onClick, which passes a
 * permission check and then calls searchAddresses. That method copies the trimmed field text into
 * an AddressQueryVO and posts it to the address search endpoint. Its own callback handles the
 * response and either starts the results screen or shows a toast. The fields exist only after
 * onCreateView has bound them.
 */
package com.dorbelia.mobile.activity.me.address.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.address.YiwuAddressesActivity;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.bean.address.AddressConditionVO;
import com.zalvania.logistics.bean.address.AddressDataVO;
import com.zalvania.logistics.bean.address.AddressQueryVO;
import com.zalvania.logistics.bean.address.AddressResultVO;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 地址查询
 */

public class FragmentAddressQuery extends BaseHttpFragment {
    /**
     * The trimmed text of these four inputs becomes the logistics company, destination, address
     * detail and unload phone conditions of each search.
     */
    @BindView(R.id.me_fragment_address_logistics_name_hint)
    AppCompatEditText txvName;
    @BindView(R.id.me_fragment_address_destination_hint)
    AppCompatEditText txvDestination;
    @BindView(R.id.me_fragment_address_shipping_hint)
    AppCompatEditText txvShipping;
    @BindView(R.id.me_fragment_address_discharge_hint)
    AppCompatEditText txvDischarge;

    /**
     * Called from onCreateView after ButterKnife has bound the fields; it does nothing with the
     * view.
     */
    public void initViews(View view) {
    }

    /**
     * Returns true for any layout id, so onClick always goes on to searchAddresses.
     */
    private boolean checkPermission(final int layoutId) {
        return true;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
    }

    /**
     * The arguments bundle is empty, and nothing in this fragment reads it.
     */
    public static FragmentAddressQuery newInstance() {
        FragmentAddressQuery fragment = new FragmentAddressQuery();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only URL claimed is the owner settings update. The search response does not come through
     * here; the callback in searchAddresses handles it.
     */
    @Override
    protected boolean isMyEvent(String url) {
        return url.contains("/crm/owner/settings/ownerOther/update");
    }

    @OnClick(R.id.me_fragment_address_query)
    public void onClick(View view) {
        if (!checkPermission(R.id.me_fragment_address_query)) {
            return;
        }
        searchAddresses();
    }

    /**
     * 查询地址
     */
    private void searchAddresses() {
        // Always asks for the first page of 30 rows. The same object is later put in the intent,
        // so the results screen receives the conditions, not the rows found here.
        AddressQueryVO queryVO = new AddressQueryVO();
        queryVO.setPageNum(0);
        queryVO.setPageSize(30);

        AddressConditionVO conditionVO = new AddressConditionVO();
        // A blank field is sent as an empty string, not as null.
        conditionVO.setLogisticsCompany(txvName.getText().toString().trim());
        conditionVO.setDestination(txvDestination.getText().toString().trim());
        conditionVO.setAddressDetail(txvShipping.getText().toString().trim());
        conditionVO.setUnloadAddressPhone(txvDischarge.getText().toString().trim());
        queryVO.setConditionVO(conditionVO);

        // The TypeToken keeps the generic type, so the response data is parsed as AddressDataVO,
        // which onResult then casts.
        Type type = new TypeToken<HttpResult<AddressDataVO>>() {
        }.getType();
        HttpTask task = new HttpTask<>();
        task.withUrl("/sys/address/address/search")
                .withResponseType(type)
                .withBody(queryVO);
        HttpContainerFactory
                .getActivityContainer(getActivity(), false)
                .addTask(task)
                .start(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        AddressDataVO addressDataVO = (AddressDataVO) result.getData();
                        // Null data and an empty or null list both end in the same "no result"
                        // toast. Only a list with at least one row opens the next screen.
                        if (addressDataVO != null) {
                            List<AddressResultVO> list = addressDataVO.getList();
                            if (list != null && list.size() != 0) {
                                Intent intent = new Intent(getContext(), YiwuAddressesActivity.class);
                                // Only the query is passed on, under the key "addressQueryVO". The
                                // rows found here are not put in the intent.
                                intent.putExtra("addressQueryVO", queryVO);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.logistics_addresses_query_result));
                            }
                        } else {
                            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.logistics_addresses_query_result));
                        }
                        return false;
                    }

                    // A failed request shows nothing to the user.
                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews and before any click, because searchAddresses
        // reads the bound fields.
        View view = View.inflate(getActivity(), R.layout.fragment_address_query, null);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }
}
