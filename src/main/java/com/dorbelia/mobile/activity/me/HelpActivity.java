/*
 * Shows a list of help manual entries fetched from the server and opens a detail screen for the
 * tapped entry. loadMenu, called from onCreate, binds the adapter to the shared helpItems list and
 * sends the menu list request. isEventCodeAllowed records the request URL, and onResult uses it to
 * fill helpItems when the URL matches the menu list path. The click listener passes the tapped
 * entry's title, document URL and video URL to HelpDetailActivity as intent extras.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.HelpAdapter;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseHttpActivity {
    @BindView(R.id.title_back_img)
    LinearLayout back;
    @BindView(R.id.title_txt)
    TextView title;
    @BindView(R.id.lv_listview)
    ListView listView;

    /**
     * requestUrl is written only by isEventCodeAllowed, so onResult depends on that call having
     * happened first for the same response.
     */
    private String menuId, requestUrl;
    private HelpAdapter adapter;
    /**
     * The adapter keeps a reference to this list, so onResult must refill it in place rather than
     * assign a new list.
     */
    private List<HelpHttpResult> helpItems = new ArrayList<>();

    @Override
    protected void onStringResult(String result) {

    }

    @Override
    protected void onResult(HttpResult result) {
        // The path prefix is the same one isEventCodeAllowed accepts, so responses from any other
        // request leave the list untouched.
        if (requestUrl.contains("/sys/help/manual/menu/list/")) {
            if (helpItems != null || helpItems.size() > 0) {
                helpItems.clear();
            }

            // The cast holds because loadMenu requests with a Gson TypeToken for
            // HttpResult<List<HelpHttpResult>>, so the data is deserialized as that list.
            List<HelpHttpResult> data = (List<HelpHttpResult>) result.getData();
            // A null data list is treated as empty, so the adapter ends up showing no rows instead
            // of failing.
            for (HelpHttpResult live : data == null ? new ArrayList<HelpHttpResult>() : data) {
                // Only title, document URL and video URL are copied into fresh objects; these are
                // the three values the click listener later puts into the intent.
                HelpHttpResult CloneData = new HelpHttpResult();
                CloneData.setTitle(live.getTitle());
                CloneData.setDocUrl(live.getDocUrl());
                CloneData.setVideoUrl(live.getVideoUrl());
                helpItems.add(CloneData);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void loadMenu() {
        title.setText(getString(R.string.help_manual));
        // The adapter is created before the request is sent, so onResult can call
        // notifyDataSetChanged on it.
        adapter = new HelpAdapter(this.activity, helpItems, R.layout.listview_help);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        menuId = "2";
        // With menuId "2" the URL becomes "/sys/help/manual/menu/list/2", which matches the prefix
        // checked in isEventCodeAllowed and onResult.
        String url = "/sys/help/manual/menu/list/" + menuId;
        Type type = new TypeToken<HttpResult<List<HelpHttpResult>>>() {
        }.getType();
        // name, set in onCreate to this class's simple name, is passed as the third argument of
        // the request.
        httpClient.request(url, type, name);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, HelpDetailActivity.class);
            Bundle bundle = new Bundle();
            // position indexes helpItems directly, so the list order must match the adapter's
            // rows; the extra keys are the ones HelpDetailActivity reads back.
            bundle.putString("moduleName", helpItems.get(position).getTitle());
            bundle.putString("docUrl", helpItems.get(position).getDocUrl());
            bundle.putString("videoUrl", helpItems.get(position).getVideoUrl());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @OnClick({R.id.title_back_img})
    protected void onClick(final View view) {
        if (view.getId() == R.id.title_back_img) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        name = HelpActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        activity = this;

        // loadMenu must follow ButterKnife.bind, because it uses the bound title and listView
        // fields.
        loadMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Remembers the request URL and accepts only the help menu list request.
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl = eventCode;
        return eventCode.contains("/sys/help/manual/menu/list/");
    }

}
