/*
 * Shows a two-pane changelog: the left list holds version entries fetched from the help-menu
 * endpoint, and the right list shows the child items of the selected version. setupViews connects
 * both adapters to the shared versionList and detailList, then sends one request for menu id 9.
 * isMyEvent records each incoming tag and accepts only help-menu-list tags, and onResultSuccess
 * reads that recorded tag, replaces versionList and shows the first version's children. Tapping a
 * version swaps detailList for that version's children, and tapping a detail opens the video
 * activity with that item's title and links.
 */
package com.dorbelia.mobile.fragment.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.HelpVideoActivity;
import com.dorbelia.mobile.adapter.me.HelpAdapter;
import com.dorbelia.mobile.adapter.me.VersionCodeAdapter;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** 
 * 更新日志
 */
public class VersionUpdateFragment extends BaseHttpFragment{
    @BindView(R.id.lv_version_code)
    ListView lv_version_code;
    @BindView(R.id.lv_version_details)
    ListView lv_version_details;
    /**
     * Backs versionCodeAdapter and is refilled in place on each successful response, so the
     * adapter keeps working on the same list instance.
     */
    private List<HelpHttpResult> versionList = new ArrayList<HelpHttpResult>();
    private VersionCodeAdapter versionCodeAdapter;
    private HelpAdapter helpAdapter;
    /**
     * Backs helpAdapter and is only changed in place with clear then addAll, never reassigned,
     * because it is the list handed to helpAdapter.
     */
    private List<HelpHttpResult> detailList = new ArrayList<HelpHttpResult>();

    private String menuPath;
    private String menuId;
    /**
     * Generic type passed with the request so the response data is parsed as a list of
     * HelpHttpResult.
     */
    private Type resultType = new TypeToken<HttpResult<List<HelpHttpResult>>>() {}.getType();

    /**
     * 更新数据
     * @param list 更新版本列表
     */
    private void updateDetails(List<HelpHttpResult> list) {
        // Relies on setupViews having run first, because helpAdapter is created there; addAll
        // throws if list is null.
        detailList.clear();
        detailList.addAll(list);
        helpAdapter.notifyDataSetChanged();
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; the same tag is sent with the menu request and
        // passed as the from extra.
        eventTag = VersionUpdateFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), R.layout.fragment_version_update, null);
        // Binding must come before setupViews, which uses both bound ListViews.
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
       super.onDestroyView();
    }

    public void setupViews(View view) {
      lv_version_code.setVisibility(View.VISIBLE);
      versionCodeAdapter = new VersionCodeAdapter(getActivity(), versionList);
        lv_version_code.setAdapter(versionCodeAdapter);
        lv_version_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes versionList directly, so this relies on the adapter showing
                // versionList in order with no header rows.
                versionCodeAdapter.setSelectedPosition(position);
                detailList.clear();
                detailList.addAll(versionList.get(position).getChilds());
                helpAdapter.notifyDataSetChanged();
            }
        });
        helpAdapter = new HelpAdapter(getActivity(), detailList, R.layout.listview_help);
        lv_version_details.setAdapter(helpAdapter);
        lv_version_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HelpVideoActivity.class);
                // A null or empty video URL becomes an empty Uri, because Uri.parse throws on
                // null.
                intent.setData(Uri.parse(TextUtils.isEmpty(detailList.get(position).getVideoUrl()) ? "" : detailList.get(position).getVideoUrl()));
                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                intent.putExtra("moduleName", detailList.get(position).getTitle());
                intent.putExtra("videoUrl", detailList.get(position).getVideoUrl());
                intent.putExtra("docUrl", detailList.get(position).getDocUrl());
                intent.putExtra("from", eventTag);
                startActivity(intent);
            }
        });
        // Menu id is fixed at 9, so the path is the list path followed by 9; isMyEvent and
        // onResultSuccess match on the list path part.
        menuId = "9";
        menuPath = "/sys/help/manual/menu/list/" + menuId;
        httpManager.sendRequest(menuPath, resultType, eventTag);
    }


    /**
     * Holds the tag last passed to isMyEvent, and onResultSuccess reads it, so isMyEvent must run
     * for a response before that response's result is handled.
     */
    private String requestUrl;

    /**
     * 只处理帮助菜单列表的请求
     */
    @Override
    protected boolean isMyEvent(String eventTag) {
        // The tag is stored before the check so onResultSuccess can test the same value; a null
        // tag throws here.
        requestUrl = eventTag;
        if (requestUrl.contains("/sys/help/manual/menu/list/")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (requestUrl.contains("/sys/help/manual/menu/list/")) {
            if (ParseUtils.isEmptyList(versionList)) {
                versionList.clear();
            }
            // Unchecked cast that relies on resultType having produced a list of HelpHttpResult.
            List<HelpHttpResult> dataList = (List<HelpHttpResult>) result.getData();
            // An empty or missing list leaves the current versions and details as they are.
            if (!ParseUtils.isEmptyList(dataList)) {
                versionList.clear();
                versionList.addAll(dataList);
                versionCodeAdapter.notifyDataSetChanged();
                // The details pane starts with version 0's children; for a response of three
                // versions it shows the first one's items until another row is tapped.
                updateDetails(versionList.get(0).getChilds());
            }
        }
    }

}
