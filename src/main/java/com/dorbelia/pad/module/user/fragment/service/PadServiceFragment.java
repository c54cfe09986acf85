/*
 * Shows a help center: a list of help documents in the inherited adapter, the selected document in
 * a WebView, like/dislike feedback, and a toolbar entry leading to a phone call with human
 * service. onViewReady sets up the toolbar and WebView. onChanged fills the adapter and selects
 * the first entry. Each selection goes through onItemClick, which marks the entry, loads its
 * document via loadDocument and resets the feedback controls that onClick later sets.
 * PadServiceFragment_ViewBinding supplies the views.
 */
package com.dorbelia.pad.module.user.fragment.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.dorbelia.mobile.module.service.ServiceHelpFragment;
import com.dorbelia.mobile.module.service.adapter.CommonProblemAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.user.fragment.service.adapter.HelpAdapter2;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.PermissionUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class PadServiceFragment extends ServiceHelpFragment {
    @BindView(R.id.wv)
    WebView webView;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_hate)
    TextView tv_hate;
    @BindView(R.id.iv_hate)
    ImageView iv_hate;

    private WebSettings webSettings;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Adds a help-center title as menu 1 and a human-service entry with a call icon as menu 2,
     * then rebuilds so they appear.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.title_service_help_center))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.btn_human_service).setIcon(R.drawable.pad_service_call));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                // Matched against the call icon's drawable id. With the phone permission granted,
                // the dialog places the call directly with ACTION_CALL. If denied, it uses
                // ACTION_DIAL, which only opens the dialer with the number filled in and needs no
                // permission.
                if (v.getId() == R.drawable.pad_service_call) {
                    PermissionUtils.requestCallPhonePermission(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            MessageDialogFactory.newTitledDialog(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:400-0000-000")));
                                }
                            }, "人工客服", "400-0000-000")
                                    .show();
                        }

                        @Override
                        public void onDenied() {
                            MessageDialogFactory.newTitledSingleButtonDialog(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:400-0000-000")));
                                }
                            }, "人工客服", "400-0000-000", true)
                                    .show();
                        }
                    }, new RxPermissions(PadServiceFragment.this));
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public View createHeaderView() {
        // Inflated with a null parent, so layout params on the XML root are ignored. A click on
        // the lo_line row calls the inherited requestUserInfo.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_service_help_head, null, false);
        View helpCenter = headerView.findViewById(R.id.lo_line);
        helpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserInfo();
            }
        });
        return headerView;
    }

    @Override
    public void onChanged(List<HelpHttpResult> list) {
        // A null or empty list is ignored, keeping the current list and page. Otherwise the list
        // replaces the data and entry 0 is selected as if clicked, with a null view.
        if (list == null || list.size() == 0) {
            return;
        }
        adapter.setList(list);
        onItemClick(adapter, null, 0);
    }

    @Override
    public CommonProblemAdapter createAdapter() {
        return new HelpAdapter2();
    }


    @Override
    protected void initRecyclerView(View rootView) {
        super.initRecyclerView(rootView);
        headerTitle = rootView.findViewById(R.id.tv_header_title);
        headerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserInfo();
            }
        });
    }

    /**
     * Documents load from a fixed help-docs base address. For values starting with ios, the text
     * after the first ':' following the first ';' is used: ios;k:abc gives ;k:abc, then abc. Such
     * a value needs a ';', since substring(-1) throws. Without a later ':', the tail from ';' is
     * kept whole. Other values are appended unchanged.
     */
    public void loadDocument(int position) {
        webView.getSettings().setSavePassword(false);
        String docUrl = adapter.getData().get(position).getDocUrl();
        if (docUrl.startsWith("ios")) {
            docUrl = docUrl.substring(docUrl.indexOf(";"));
            docUrl = docUrl.substring(docUrl.indexOf(":") + 1);
            webView.loadUrl("https://www.help-docs.example/" + docUrl);
        } else {
            webView.loadUrl("https://www.help-docs.example/" + docUrl);
        }

    }


    /**
     * Clearing every entry's flag before setting the clicked one keeps exactly one entry checked.
     * notifyDataSetChanged then redraws all rows. The feedback icons return to grey and the tip
     * reappears, undoing onClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        HelpHttpResult item = (HelpHttpResult) adapter.getItem(position);
        if (item != null) {
            for (Object item0 : adapter.getData()) {
                HelpHttpResult item2 = (HelpHttpResult) item0;
                item2.setChecked(false);
            }
            item.setChecked(true);
        }
        loadDocument(position);
        adapter.notifyDataSetChanged();
        tv_tip.setVisibility(View.VISIBLE);
        iv_like.setImageResource(R.drawable.pad_like_normal);
        tv_like.setTextColor(Color.parseColor("#999999"));
        iv_hate.setImageResource(R.drawable.pad_hate_normal);
        tv_hate.setTextColor(Color.parseColor("#999999"));

    }


    /**
     * Wide viewport together with overview mode scales pages to the screen width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setSavePassword(false);
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // Page start and finish call the inherited onBackPressed2 and onFinishRequested hooks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onFinishRequested();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onBackPressed2();
            }
        });
    }

    /**
     * Only position 3, the fourth item btn_human_service, acts by calling requestUserInfo; the
     * other three show an in-development toast.
     */
    public void showOptionsDialog() {
        List<CommonItem> list = new ArrayList<>();
        list.add(new CommonItem().setItemResTitle(R.string.failure_of_synchronous_data));
        list.add(new CommonItem().setItemResTitle(R.string.wrong_function_description));
        list.add(new CommonItem().setItemResTitle(R.string.help_center_help));
        list.add(new CommonItem().setItemResTitle(R.string.btn_human_service));
        PadDialogFactory.createSingleChooseDialog(getActivity(), new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter _adapter, View view, int position) {
                        if (position == 3) {
                            requestUserInfo();
                        } else {
                            ToastUtils.showShortToast(getContext(), getString(R.string.tip_in_development));
                        }
                    }
                }, list)
                .show();
    }

    /**
     * Records the chosen feedback and hides the tip. onItemClick resets both when another
     * document is selected. Dislike also opens the options dialog.
     */
    @OnClick({R.id.lo_like, R.id.lo_hate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lo_like:
                // Only like shows a thank-you toast.
                ToastUtils.showShortToast(getContext(), "感谢您的反馈");
                tv_tip.setVisibility(View.INVISIBLE);
                iv_like.setImageResource(R.drawable.pad_like_checked);
                tv_like.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.lo_hate:
                tv_tip.setVisibility(View.INVISIBLE);
                iv_hate.setImageResource(R.drawable.pad_hate_checked);
                tv_hate.setTextColor(getResources().getColor(R.color.colorPrimary));
                showOptionsDialog();
                break;
        }
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // The base setup runs first. setupToolbar and initWebView dereference the bound toolbar
        // and webView.
        super.onViewReady(rootView, savedInstanceState);
        setupToolbar();
        initWebView();
    }

    @Override
    public int getLayoutId() {
        // The layout must hold every id PadServiceFragment_ViewBinding looks up, since its
        // required lookups throw when one is missing.
        return R.layout.pad_me_fragment_service_help;
    }
}
