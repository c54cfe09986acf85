/*
 * Loads the help-manual menu entries of type "2" and lists their titles; tapping an entry opens
 * HelpDetailActivity with its title, document URL and video URL. onCreateView inflates the layout,
 * binds the list, attaches the adapter and sends the request. The response arrives through the
 * base class into isMyEvent and onResultSuccess, which replace helpList's contents and refresh the
 * adapter. The adapter and the click handler share helpList, so it is changed in place and never
 * reassigned.
 */
package com.dorbelia.mobile.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.HelpDetailActivity;
import com.dorbelia.mobile.adapter.me.HelpAdapter;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 操作手册数据项显示
 */
public class OperatingManualFragment extends BaseHttpFragment {

    @BindView(R.id.lv_version_details)
    ListView lv_version_details;

    /**
     * isMyEvent records every URL it is asked about, including ones it rejects, and
     * onResultSuccess checks it again.
     */
    private String lastRequestUrl;
    private String menuListUrl;

    private String menuType;

    private List<HelpHttpResult> helpList = new ArrayList<>();
    private HelpAdapter helpAdapter;

    /**
     * The TypeToken keeps the generic list type, so getData() can be cast to a list of
     * HelpHttpResult.
     */
    Type helpListType = new TypeToken<HttpResult<List<HelpHttpResult>>>() {
    }.getType();

    @Override
    protected boolean isMyEvent(String url) {
        lastRequestUrl = url;
        return url.contains("/sys/help/manual/menu/list/");
    }

    @Override
    protected void onResultSuccess(HttpResult data) {
        if (lastRequestUrl.contains("/sys/help/manual/menu/list/")) {
            // Clearing and refilling the same list, instead of assigning a new one, keeps the
            // adapter and click handler pointing at the current data. A null result leaves the
            // list empty.
            if (!ParseUtils.isEmptyList(helpList)) {
                helpList.clear();
            }
            List<HelpHttpResult> helpHttpResultList = (List<HelpHttpResult>) data.getData();
            if (helpHttpResultList != null) {
                helpList.addAll(helpHttpResultList);
            }
            // Called even when nothing was added, so a cleared list is also shown as empty.
            helpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the tag is ready before the request in onCreateView.
        eventTag = OperatingManualFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_version_update, null);
        // Must come before setupListView, which uses the bound list view.
        ButterKnife.bind(this, view);
        setupListView(view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setupListView(View view) {
        helpAdapter = new HelpAdapter(getActivity(), helpList, R.layout.listview_help);
        lv_version_details.setAdapter(helpAdapter);
        lv_version_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> handerview, View v, int position, long id) {
                Intent i = new Intent(getActivity(), HelpDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes helpList directly, which is valid because the adapter shows
                // that same list.
                bundle.putString("moduleName", helpList.get(position).getTitle());
                bundle.putString("docUrl", helpList.get(position).getDocUrl());
                bundle.putString("videoUrl", helpList.get(position).getVideoUrl());
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        // Gives "/sys/help/manual/menu/list/2", which starts with the prefix isMyEvent checks for.
        menuType = "2";
        menuListUrl = "/sys/help/manual/menu/list/" + menuType;
        // Sent each time the view is created, so returning to this fragment reloads the menu.
        httpManager.get(menuListUrl, helpListType, eventTag);
    }
}
