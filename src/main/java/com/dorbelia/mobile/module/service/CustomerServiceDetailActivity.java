/*
 * Shows one help article in a WebView and offers follow-up actions when the user says it did not
 * solve the problem. onCreate binds views and titles the toolbar with the "question" extra. It
 * then reads the "docUrl" extra and loads the page built from it. Tapping the unsolved row opens a
 * bottom menu whose last entry fetches the sales contact and opens an after-sales dialog, where
 * the user can phone that contact or submit feedback. The salesUser field carries the contact from
 * the request callback to the dialog callbacks, and tapping the solved row closes the screen.
 */
package com.dorbelia.mobile.module.service;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.AfterSaleUserBean;
import com.dorbelia.mobile.bean.sales.UserInfoBean;
import com.dorbelia.mobile.aftersale.AfterSaleFeedbackDialog;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.widget.dialog.AfterSaleServiceDialog;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.SslWebViewClient;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    // WebView
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Raw document path from the "docUrl" extra; loadPage turns it into a full URL and treats
     * values starting with "ios" differently from all others.
     */
    private String docUrl;
    /**
     * Set by requestSalesInfo on success or failure, then read by showCallDialog and its
     * phone-call handler; it stays null until the first request answers.
     */
    private UserInfoBean salesUser;

    /**
     * Builds an after-sales ticket from the feedback text and from the logged-in user's phone,
     * email and user id in PrintDataManager's token. It then posts the ticket as a form to the
     * feedback endpoint with a loading indicator. The token's getters are called directly, so a
     * stored token is expected.
     */
    private void sendFeedback(String content) {
        HttpTask task = new HttpTask();
        AfterSaleUserBean afterSaleUserBean = new AfterSaleUserBean();
        UserTokenVO userToken = PrintDataManager.getInstance().getUserToken();
        afterSaleUserBean.setDescript(content);
        afterSaleUserBean.setSubject("建议/反馈");
        afterSaleUserBean.setTicketTemplateId(4l);
        afterSaleUserBean.setMobilephone(userToken.getTelephone());
        afterSaleUserBean.setEmail(userToken.getEmail());
        afterSaleUserBean.setCustUserId(userToken.getUserId());
        task.withUrl("/afterSalesService/customer/feedback/create")
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withBody(afterSaleUserBean)
                .withTag("CUSTOMER_FEEDBACK_CREATE")
                .withForm(true);
        HttpContainerFactory.getActivityContainer(this, false)
                .withTask(task)
                .withLoading(true)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult resp, RequestInfo requestInfo) {
                        // The response data is read as a Boolean; only true shows the success
                        // toast, while null or false shows nothing.
                        Boolean commitSuccess = (Boolean) resp.getData();
                        if (commitSuccess != null && commitSuccess) {
                            ToastUtils.showShortToastNoContext(activity.getString(R.string.commit_sucess));
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * Adds a single menu entry whose title is the "question" extra, so the question text appears
     * in the toolbar, and rebuild applies the config. Menu clicks are consumed without any action.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Expects the launching intent to carry extras; ServiceHelpFragment sets
                // "question" to the tapped item's title.
                String question = getIntent().getExtras().getString("question");
                toolbar.addMenu(
                        ToolbarMenu.build(1)
                                .setTitle(question)
                );
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menuItem) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Fetches the sales contact with an empty, non-form body. Both outcomes can end in
     * showCallDialog, so the after-sales dialog can appear even when the request fails.
     */
    public void requestSalesInfo() {
        HttpTask task = new HttpTask();
        task.withUrl("/sys/common/bss/sales/get")
                .withResponseType(new TypeToken<HttpResult<UserInfoBean>>() {
                }.getType())
                .withBody("")
                .withTag("BSS_SALES_GET")
                .withForm(false);
        HttpContainerFactory.getActivityContainer(this, false)
                .withTask(task)
                .withLoading(true)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult resp, RequestInfo requestInfo) {
                        salesUser = (UserInfoBean) resp.getData();
                        // On success a null result opens no dialog and leaves salesUser null.
                        if (salesUser != null) {
                            showCallDialog();
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // The failure path stores a fallback number and opens the dialog with it.
                        salesUser = new UserInfoBean();
                        salesUser.setTelephone("400-0000-000");
                        showCallDialog();
                    }
                });
    }

    protected void initView() {
        // Must be read before setupWebView runs, because setupWebView calls loadPage, which uses
        // docUrl.
        docUrl = getIntent().getExtras().getString("docUrl");
        webView = (WebView) findViewById(R.id.webview);
        setupWebView();
    }

    /**
     * Turns docUrl into a URL under the fixed help-docs host and loads it. For example
     * "ios;x:guide/a.html" is cut to ";x:guide/a.html" at the first ';', then to "guide/a.html"
     * after the ':' in that remainder. Any value not starting with "ios" is appended unchanged.
     */
    public void loadPage() {
        // Password saving is switched off before this load, and shouldOverrideUrlLoading repeats
        // it for each followed link.
        webView.getSettings().setSavePassword(false);
        String url = null;
        if (docUrl.startsWith("ios")) {
            // the page path follows the ':' after the first ';'
            String time = docUrl.substring(docUrl.indexOf(";"));
            url = "https://www.helpdocs.example/" + time.substring(time.indexOf(":") + 1);
        } else {
            url = "https://www.helpdocs.example/" + docUrl;
        }
        LogUtils.logTaggedEvent("ch_http", "--- loadUrl == " + url);
        webView.loadUrl(url);
    }

    /**
     * Enables wide viewport, overview scaling and JavaScript, including JavaScript-opened windows,
     * then loads the page. After that it installs a WebViewClient through SslHelper and a
     * WebChromeClient whose progress callback does nothing.
     */
    public void setupWebView() {
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        loadPage();
        SslWebViewClient wc = new SslWebViewClient() {
            // The end of a page load hides the loading dialog held by the base activity.
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The start of each page load calls the base activity's onStart2.
                onStart2();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setSavePassword(false);
                view.loadUrl(url);
                return true;
            }
        };
        // The WebView returned by SslHelper replaces the field, so all later calls use that
        // instance.
        webView = SslHelper.configureWebView(webView, wc);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    /**
     * Opens the after-sales dialog for salesUser. Its feedback choice opens a popup and sends the
     * text only when the user confirms. Its phone choice shows a titled dialog with the number,
     * and a click on that dialog starts a call.
     */
    public void showCallDialog() {
        DialogFactory.showAfterSaleServiceDialog(activity, salesUser, new AfterSaleServiceDialog.AfterSaleServiceListener() {
            @Override
            public void onSuggestFeedback() {
                DialogFactory
                        .showPopupDialog(activity, new AfterSaleFeedbackDialog.FeedbackCallback() {

                            @Override
                            public void onResult(Dialog dialog, boolean confirm, String content) {
                                if (confirm) {
                                    sendFeedback(content);
                                }
                            }
                        })
                        .showFrom(activity);
            }

            @Override
            public void onPhoneCall(String telephone) {
                MessageDialogFactory.newTitledDialog(getActivity2(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the number stored in salesUser, not the telephone argument;
                        // ACTION_CALL places the call directly instead of opening the dialer.
                        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + salesUser.getTelephone())));
                    }
                }, null, salesUser.getTelephone()).show();
            }
        }).show();
    }

    /**
     * The menu order matters because the click handler tests position 3, the fourth item added,
     * which is the after-sales link. Any of the first three items only shows a received-feedback
     * toast.
     */
    public void showProblemDialog() {
        List<String> items = new ArrayList<String>();
        items.add(getString(R.string.str_content_too_complex));
        items.add(getString(R.string.str_no_resolve));
        items.add(getString(R.string.other_reson));
        items.add(getString(R.string.link_service_after_sales));
        DialogFactory.showBottomMenuDialog(this, new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                if (position == 3) {
                    requestSalesInfo();
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.str_has_receive_callback));
                }
            }
        }, items).show();
    }

    /**
     * Does nothing when the inherited loadingDialog is null or not showing.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * ButterKnife routes clicks on both rows here, and any other view id is ignored.
     */
    @OnClick({R.id.ll_nosolve, R.id.ll_solved})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_nosolve) {
            showProblemDialog();
        } else if (v.getId() == R.id.ll_solved) {
            finish();
        }
    }

    /**
     * The order matters here: ButterKnife.bind must run before initToolbar uses the toolbar field,
     * and activity must be set before the dialog and toast callbacks read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_detail);
        ButterKnife.bind(this);
        this.activity = this;
        initToolbar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog that is still showing, then clears the inherited reference.
        dismissProgressDialog();
        loadingDialog = null;
    }

}
