/*
 * Lists date formats and sends the chosen one to the server. initRecyclerView sets up
 * DateFormatListAdapter and fills it from DateUtils.dateEntities, marking the entry whose code
 * matches the owner's stored date format. Tapping a row or its radio button moves the checked flag
 * and selectedEntity to that entry. CurrencyActivity calls submit, which writes the code into the
 * shared OwnerOtherVO and posts it. If the reply carries no data or the request fails, submit
 * restores the previous format.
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
import com.zalvania.base.entity.DateEntity;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.List;

public class FragmentDateFormat extends BaseHttpFragment {

    @BindView(R.id.recyclerView_me_currency)
    RecyclerView recyclerView;

    private DateFormatListAdapter adapter;

    /**
     * The entry that submit will send. It is null until a stored format matches or a row is
     * tapped, and submit returns early while it is null.
     */
    private DateEntity selectedEntity;

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static FragmentDateFormat newInstance() {
        return new FragmentDateFormat();
    }

    /**
     * Clears every flag in the shared static list, then marks only the first entry whose code
     * equals the stored format. Example: with a stored code matching the second entry, the first
     * stays unchecked and the second becomes checked and selected. When nothing matches, no entry
     * is marked and selectedEntity keeps its earlier value.
     */
    private List<DateEntity> loadDateFormats() {
        for (DateEntity entity: DateUtils.dateEntities) {
            entity.setChecked(false);
        }
        String dateFormat = OwnerVO.getOwnerVO().getOwnerOtherVO().getDateFormat();
        for (DateEntity entity: DateUtils.dateEntities) {
            if (entity.getCode().equals(dateFormat)) {
                entity.setChecked(true);
                selectedEntity = entity;
                break;
            }
        }
        return DateUtils.dateEntities;
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // Claims the HTTP events whose code contains the settings update path.
        return eventCode.contains("/crm/owner/settings/ownerOther/update");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the root view's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_me_date_format, null);
        ButterKnife.bind(this, view);

        initRecyclerView(view);

        return view;
    }

    public void submit() {
        // The request body is built before the null check and is simply discarded when nothing is
        // selected.
        OwnerOtherUpdateVO vo = new OwnerOtherUpdateVO();
        if (this.selectedEntity == null) {
            return;
        }
        // Edits the owner's settings object in place for the body, keeping previousDateFormat for
        // rollback.
        final OwnerOtherVO otherVO = OwnerVO.getOwnerVO().getOwnerOtherVO();
        final String previousDateFormat = otherVO.getDateFormat();
        otherVO.setDateFormat(this.selectedEntity.getCode());
        vo.setOwnerOtherVO(otherVO);
        // Tells the server which setting this update carries.
        vo.setOtherOwnerUpdateType("dateFormat");

        HttpTask task = new HttpTask();
        task.withUrl("/crm/owner/settings/ownerOther/update").withResponseType(new TypeToken<HttpResult<OwnerOtherUpdateVO>>(){}.getType()).withBody(vo);
        HttpContainerFactory.getActivityContainer(getActivity(), false).addTask(task).start(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // Data in the reply means success, so the screen closes. A reply without data
                // restores the previous format so local state matches the server.
                OwnerOtherUpdateVO vo = (OwnerOtherUpdateVO) result.getData();
                if (vo != null) {
                    getActivity().onBackPressed();
                } else {
                    otherVO.setDateFormat(previousDateFormat);
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // A failed request also restores the previous format, then logs the event code.
                otherVO.setDateFormat(previousDateFormat);
                LogUtils.logTaggedEvent(eventTag, ">>>  onFailed " + requestInfo.eventCode);
            }
        });
    }

    public void initRecyclerView(View v) {

        // The one-argument constructor gives a vertical, non-reversed list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        adapter = new DateFormatListAdapter(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Checks every entry whose code equals the tapped item's code and unchecks the others,
        // then redraws all rows. Example: tapping the second of two formats unchecks the first and
        // makes the second selectedEntity.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter recyclerView, View view, int position) {
                DateEntity item = (DateEntity) recyclerView.getItem(position);
                if (item != null) {
                    for (DateEntity entity: DateUtils.dateEntities) {
                        if (entity.getCode().equals(item.getCode())) {
                            entity.setChecked(true);
                            selectedEntity = item;
                        } else {
                            entity.setChecked(false);
                        }
                    }
                    recyclerView.notifyDataSetChanged();
                }
            }
        });

        // Runs the same selection for clicks on the radio button registered by the adapter.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter recyclerView, View view, int position) {
                DateEntity item = (DateEntity) recyclerView.getItem(position);
                if (item != null) {
                    for (DateEntity entity: DateUtils.dateEntities) {
                        if (entity.getCode().equals(item.getCode())) {
                            entity.setChecked(true);
                            selectedEntity = item;
                        } else {
                            entity.setChecked(false);
                        }
                    }
                    recyclerView.notifyDataSetChanged();
                }
            }
        });

        // Runs after the listeners are set. The adapter receives the static list itself, the same
        // list the click handlers modify.
        List<DateEntity> entities = loadDateFormats();
        adapter.setList(entities);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }
}
