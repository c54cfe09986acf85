/*
 * Lists currencies and sends the chosen one to the server. initRecyclerView sets up
 * CurrencyListAdapter and fills it from CurrencyUtils.CURRENCIES, marking the entry whose code
 * matches the owner's stored currency type. Tapping a row or its radio button moves the checked
 * flag and selectedEntity to that entry. CurrencyActivity calls submit, which writes the code into
 * the shared OwnerOtherVO and posts it. If the reply has no data or the request fails, submit
 * restores the previous value.
 */
package com.dorbelia.mobile.activity.me.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherUpdateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.CurrencyEntity;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.List;

public class FragmentCurrency extends BaseHttpFragment {

    @BindView(R.id.recyclerView_me_currency)
    RecyclerView recyclerView;

    CurrencyListAdapter adapter;

    /**
     * The entry that submit will send. It stays null until loadCurrencies finds a match or the
     * user taps a row, and submit does nothing while it is null.
     */
    private CurrencyEntity selectedEntity;

    public static FragmentCurrency newInstance() {
        FragmentCurrency fragment = new FragmentCurrency();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works on the shared static list, so checked flags outlive this fragment. Clearing every flag
     * first, then stopping at the first match, leaves at most one entry marked. Example: with USD
     * and EUR listed and a stored type of EUR, both flags are cleared, then EUR is marked and
     * selected and the loop stops. If no code matches, nothing is marked and selectedEntity keeps
     * its earlier value.
     */
    private List<CurrencyEntity> loadCurrencies() {
        for (CurrencyEntity currency: CurrencyUtils.CURRENCIES) {
            currency.setChecked(false);
        }
        String currencyCode = OwnerVO.getOwnerVO().getOwnerOtherVO().getCurrencyType();
        for (CurrencyEntity currency: CurrencyUtils.CURRENCIES) {
            if (currency.getCode().equals(currencyCode)) {
                currency.setChecked(true);
                selectedEntity = currency;
                break;
            }
        }
        return CurrencyUtils.CURRENCIES;
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Claims the HTTP events whose code contains the settings update path.
        return eventCode.contains("/crm/owner/settings/ownerOther/update");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_me_currency, null);
        ButterKnife.bind(this, view);

        initRecyclerView(view);

        return view;
    }

    public void submit() {
        if (this.selectedEntity == null) {
            return;
        }
        OwnerOtherUpdateVO vo = new OwnerOtherUpdateVO();
        // The owner's settings object is changed in place so it can go out as the body.
        // previousCurrencyType is kept so the change can be rolled back.
        final OwnerOtherVO otherVO = OwnerVO.getOwnerVO().getOwnerOtherVO();
        final String previousCurrencyType = otherVO.getCurrencyType();
        otherVO.setCurrencyType(this.selectedEntity.getCode());
        vo.setOwnerOtherVO(otherVO);
        // Tells the server which setting this update carries.
        vo.setOtherOwnerUpdateType("currency");

        HttpTask task = new HttpTask();
        task.withUrl("/crm/owner/settings/ownerOther/update").withResponseType(new TypeToken<HttpResult<OwnerOtherUpdateVO>>(){}.getType()).withBody(vo);
        HttpContainerFactory.getActivityContainer(getActivity(), false).addTask(task).start(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // A reply with data counts as success and closes the screen. A reply without data
                // puts the old currency type back, so the local settings match what the server
                // holds.
                OwnerOtherUpdateVO vo = (OwnerOtherUpdateVO) result.getData();
                if (vo != null) {
                    getActivity().onBackPressed();
                } else {
                    otherVO.setCurrencyType(previousCurrencyType);
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // The same rollback runs when the request fails, followed by a log of the event
                // code.
                otherVO.setCurrencyType(previousCurrencyType);
                LogUtils.logTaggedEvent(eventTag, ">>>  onFailed " + requestInfo.eventCode);
            }
        });
    }

    public void initRecyclerView(View v) {

        // A vertical, non-reversed list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CurrencyListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Row taps check every entry whose code equals the tapped one and uncheck the rest.
        // Example: tapping EUR in a list of USD and EUR unchecks USD, checks EUR and makes it
        // selectedEntity, then notifyDataSetChanged redraws all rows.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter recyclerView, View view, int position) {
                CurrencyEntity entity = (CurrencyEntity) recyclerView.getItem(position);
                if (entity != null) {
                    for (CurrencyEntity currency: CurrencyUtils.CURRENCIES) {
                        if (currency.getCode().equals(entity.getCode())) {
                            currency.setChecked(true);
                            selectedEntity = entity;
                        } else {
                            currency.setChecked(false);
                        }
                    }
                    recyclerView.notifyDataSetChanged();
                }
            }
        });

        // Runs the same selection logic for clicks on the radio button that the adapter
        // registered.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter recyclerView, View view, int position) {
                CurrencyEntity entity = (CurrencyEntity) recyclerView.getItem(position);
                if (entity != null) {
                    for (CurrencyEntity currency: CurrencyUtils.CURRENCIES) {
                        if (currency.getCode().equals(entity.getCode())) {
                            currency.setChecked(true);
                            selectedEntity = entity;
                        } else {
                            currency.setChecked(false);
                        }
                    }
                    recyclerView.notifyDataSetChanged();
                }
            }
        });

        // Runs after both listeners are set. loadCurrencies returns the static list itself, which
        // is also the list the click handlers update.
        List<CurrencyEntity> entities = loadCurrencies();
        adapter.setList(entities);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }
}
