/*
 * Shows the common-problem list of the service help screen, topped by a header with two contact
 * entries. onViewReady sets up the RecyclerView, adapter and header, then observes the view
 * model's help list; each non-empty update replaces the adapter data. Tapping a problem opens
 * CustomerServiceDetailActivity with its title and document path. The online entry fetches the
 * sales contact and opens the after-sales dialog, which can lead to a phone call or a feedback
 * ticket. The manual entry asks for call permission and then offers a fixed number.
 */
package com.dorbelia.mobile.module.service;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.AfterSaleUserBean;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.dorbelia.mobile.bean.sales.UserInfoBean;
import com.dorbelia.mobile.aftersale.AfterSaleFeedbackDialog;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.module.service.adapter.CommonProblemAdapter;
import com.dorbelia.mobile.module.service.viewmodel.ServiceHelpViewModel;
import com.dorbelia.mobile.widget.dialog.AfterSaleServiceDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.PermissionUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class ServiceHelpFragment extends BaseFragment
        implements OnItemClickListener, Observer<List<HelpHttpResult>> {

    RecyclerView recyclerView;
    /**
     * Set by initRecyclerView from createAdapter; onChanged writes to it without a null check, so
     * it must exist before list data arrives.
     */
    public CommonProblemAdapter adapter;
    protected TextView headerTitle;

    /**
     * Contact stored by requestUserInfo, either the fetched one or the fallback, and read by
     * showCallDialog and its phone handler.
     */
    public UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    /**
     * Sends the same ticket as the detail screen: a fixed subject and template id plus the user's
     * phone, email and id from the stored token, posted as a form. Here the request container is
     * tied to this fragment instead of an activity.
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
        HttpContainerFactory.getFragmentContainer(this, false)
                .withTask(task)
                .withLoading(true)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult resp,
                                            RequestInfo requestInfo) {
                        // Only a true response shows the success toast; null or false gives no
                        // message.
                        Boolean commitSuccess = (Boolean) resp.getData();
                        if (commitSuccess != null && commitSuccess) {
                            ToastUtils.showShortToastNoContext(activity
                                    .getString(R.string.commit_sucess));
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    private void initViewModel() {
        // observeForever keeps this fragment registered whatever its lifecycle state, so onChanged
        // receives every update of the help list.
        getViewModel(ServiceHelpViewModel.class).getHelpList().observeForever(this);
    }

    /**
     * Requests the sales contact with an empty, non-form body; success with a non-null result and
     * failure both lead to showCallDialog.
     */
    public void requestUserInfo() {
        HttpTask task = new HttpTask();
        task.withUrl("/sys/common/bss/sales/get")
                .withResponseType(new TypeToken<HttpResult<UserInfoBean>>() {
                }.getType())
                .withBody("")
                .withTag("BSS_SALES_GET")
                .withForm(false);
        HttpContainerFactory.getFragmentContainer(this, false)
                .withTask(task)
                .withLoading(true)
                .execute(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult resp,
                                            RequestInfo requestInfo) {
                        // On success, the after-sales dialog opens only for a non-null result.
                        userInfo = (UserInfoBean) resp.getData();
                        if (userInfo != null) {
                            showCallDialog();
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // The failure path stores a fallback number and opens the dialog with it.
                        userInfo = new UserInfoBean();
                        userInfo.setTelephone("400-0000-000");
                        showCallDialog();
                    }
                });
    }

    /**
     * Inflates the header without a parent. The online entry starts requestUserInfo, and the
     * manual entry goes through a call-permission check first.
     */
    public View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_header_service, null, false);
        headerView.findViewById(R.id.lay_onlineService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserInfo();
            }
        });
        headerView.findViewById(R.id.lay_manualService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions is bound to this fragment. When permission is granted, a titled
                // dialog shows the fixed number and its click starts a direct call; when it is
                // denied, a toast asks the user to enable phone permission.
                PermissionUtils.requestCallPhonePermission(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        MessageDialogFactory.newTitledDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent("android.intent.action.CALL",
                                        Uri.parse("tel:" + "400-0000-000")));
                            }
                        }, null, "400-0000-000").show();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShortToast(getContext(), getString(R.string.open_telephone_premiss));
                    }
                }, new RxPermissions(ServiceHelpFragment.this));
            }
        });
        return headerView;
    }

    @Override
    public void onChanged(List<HelpHttpResult> helpHttpResults) {
        // A null or empty list is ignored, so the adapter keeps whatever it showed before.
        if (helpHttpResults != null && helpHttpResults.size() != 0) {
            adapter.setList(helpHttpResults);
        }
    }

    public CommonProblemAdapter createAdapter() {
        return new CommonProblemAdapter(R.layout.app_item_common_problem);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // initRecyclerView must run before initViewModel, because onChanged writes to the adapter
        // it creates.
        initRecyclerView(view);
        initViewModel();
    }

    protected void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = createAdapter());
        // createAdapter is public and overridable, so the listener is attached only when it
        // returned an adapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }
        // The header goes into the RecyclerView's parent at index 0, above the list; the cast
        // requires that parent to be a LinearLayout.
        LinearLayout headerLayout = (LinearLayout) recyclerView.getParent();
        headerLayout.addView(createHeaderView(), 0);
    }

    /**
     * Runs the same dialog flow as the detail screen: confirmed feedback goes through
     * sendFeedback, and the phone choice dials the number in userInfo rather than the telephone
     * argument.
     */
    public void showCallDialog() {
        DialogFactory.showAfterSaleServiceDialog(activity, userInfo, new AfterSaleServiceDialog.AfterSaleServiceListener() {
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
                MessageDialogFactory.newTitledDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + userInfo.getTelephone())));
                    }
                }, null, userInfo.getTelephone()).show();
            }
        }).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from the adapter parameter, which shadows the field; a null item opens
        // nothing.
        HelpHttpResult helpHttpResult = (HelpHttpResult) adapter.getItem(position);
        if (helpHttpResult != null) {
            Intent intent = new Intent(getActivity(), CustomerServiceDetailActivity.class);
            Bundle bundle = new Bundle();
            // The keys "question" and "docUrl" must match what CustomerServiceDetailActivity reads
            // in initToolbar and initView.
            bundle.putString("question", helpHttpResult.getTitle());
            bundle.putString("docUrl", helpHttpResult.getDocUrl());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
