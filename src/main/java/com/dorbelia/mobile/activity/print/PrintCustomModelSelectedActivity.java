/*
 * Lets the user pick one print template for an order type and returns that choice, along with the
 * remote print settings, to the calling screen. onCreate reads the intent extras and the print
 * parameters for the order type, then sets up the remote print switch. After that,
 * loadTemplateFileInfo drops templates without a file id and asks the server for their file info
 * to fill in display names, and on success or failure calls showCustomModelList to bind the list.
 * Tapping a row makes it the only common-used template. Submit either shows the authorize or
 * not-supported dialog, or sets RESULT_OK with the chosen file id. remoteUsers is shared state,
 * filled from the intent or the print parameters and replaced by the account picker's result under
 * request code 1007.
 */
package com.dorbelia.mobile.activity.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.PrintCustomModelAdapter;
import com.dorbelia.mobile.net.DynamicUrlApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.dorbelia.mobile.utility.print.CloudPrintHelper;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.utility.print.CloudPrintTool;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.mobile.view.SlideItemView;
import com.dorbelia.mobile.view.dialog.AuthorizeDialog;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.common.bean.print.OwnerPrintCustomVO;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description 用来选择具体的模板
 */
public class PrintCustomModelSelectedActivity extends BaseHttpActivity {
    //用来控制单据分享
    boolean shareFlag;
    /**
     * Recreated on every showCustomModelList call; the row click handler uses it to redraw after
     * moving the selection flag.
     */
    PrintCustomModelAdapter adapter;
    /**
     * List returned by getCopyOwnerPrintCustomVO, or a new empty list when the order type has no
     * print parameters. Entries are removed from it in loadTemplateFileInfo, and their
     * commonUsedFlag is changed by row taps.
     */
    List<OwnerPrintCustomVO> ownerPrintCustomList;
    @BindView(R.id.lv_custom_model_list)
    CustomListView lvCustomModelList;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_print_remote)
    protected LinearLayout ll_print_remote;
    @BindView(R.id.siv_remote_print)
    protected SlideItemView siv_remote_print;

    @BindView(R.id.rl_no_data)
    protected View rl_no_data;
    /**
     * Key passed to PrintUrlBuilder.getPrintParam in both onCreate and initRemotePrintSwitch.
     */
    private String orderType;

    /**
     * Starts from the stored setting only when the remote print row is shown, follows the switch
     * afterwards, and is returned as "remotePrint".
     */
    private boolean remotePrintFlag;
    /**
     * Taken from the "remoteUsers" extra, else from the print parameters, and replaced by the
     * picker's "userList" result; it may stay null.
     */
    private List<RemotePrintUser> remoteUsers = null;

    //是否指定弹授权弹窗
    private boolean authorizeFlag = false;
    //不支持时弹窗的提醒文字
    private String notSupportRemindText;
    //是否显示不支持的弹窗
    private boolean notSupportDialogFlag = false;

    /**
     * Accepts no url; the one request this screen makes is handled by its own observer in
     * loadTemplateFileInfo.
     */
    @Override
    protected boolean isEventCodeAllowed(String url) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setTitleText(getString(R.string.company_setting_print_custom_model));
        orderType = getIntent().getStringExtra("orderType");
        authorizeFlag = getIntent().getBooleanExtra("showAuthorize", false);

        OwnerPrintParamVO printParamVO = PrintUrlBuilder.getPrintParam(orderType);
        // Falling back to an empty list lets the loops below run without null checks; an empty
        // list ends up showing the no-data view.
        ownerPrintCustomList = printParamVO == null ? new ArrayList<OwnerPrintCustomVO>() : printParamVO.getCopyOwnerPrintCustomVO();
        shareFlag = getIntent().getBooleanExtra("isShare", false);
        // Unchecked cast of the extra; when absent it is null and initRemotePrintSwitch may fill
        // it from the print parameters.
        remoteUsers = (List<RemotePrintUser>) getIntent().getSerializableExtra("remoteUsers");
        notSupportRemindText = getIntent().getStringExtra("notSupportRemind");
        notSupportDialogFlag = getIntent().getBooleanExtra("showNotSupportDialog", false);
        // Kept hidden until showCustomModelList decides whether the list is empty.
        rl_no_data.setVisibility(View.GONE);
        // Runs after every extra is read, because it depends on shareFlag and remoteUsers.
        initRemotePrintSwitch();
        loadTemplateFileInfo();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_print_custom_mode_list;
    }


    /**
     * @return 返回默认的模板id
     */
    private long getCommonUsedFileId() {
        // Returns the file id of the first entry flagged as common-used, or 0 when none is flagged
        // or the list is empty. After any row tap exactly one entry is flagged.
        for (OwnerPrintCustomVO mPrintCustomVO : ownerPrintCustomList) {
            if (mPrintCustomVO.isCommonUsedFlag()) {
                return mPrintCustomVO.getExcelTmplFileId();
            }
        }
        return 0;
    }

    /**
     * Fetches server file names for the templates so each row can show a readable title; the list
     * is shown whatever the outcome.
     */
    private void loadTemplateFileInfo() {
        showLoading();
        // No templates means no request; the empty list is bound straight away.
        if (ownerPrintCustomList == null || ownerPrintCustomList.size() <= 0) {
            showCustomModelList();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        StringBuffer fileIds = new StringBuffer();
        // An explicit iterator is needed because entries are removed during the loop; removing
        // inside a for-each would throw ConcurrentModificationException. Example: ids 12, 0, 34
        // give "12,34," and the entry with id 0 is dropped.
        Iterator<OwnerPrintCustomVO> iterator = ownerPrintCustomList.iterator();
        while (iterator.hasNext()) {
            OwnerPrintCustomVO mPrintCustomVO = iterator.next();
            if (mPrintCustomVO.getExcelTmplFileId() > 0) {
                fileIds.append(mPrintCustomVO.getExcelTmplFileId());
                fileIds.append(",");
            } else {
                iterator.remove();
            }
        }
        params.put("fileIds", fileIds.toString());
        // Sent as a JSON object, e.g. {"fileIds":"12,34,"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(params));
        // Works on the IO thread, delivers on the main thread, and is disposed at ON_DESTROY so
        // callbacks never reach a destroyed screen's views.
        ApiClient.getInstance().getService(DynamicUrlApi.class)
                .postFileList(RequestHelper.getApiUrlWithToken("/sys/common/file/info/pageList"), requestBody)
                .compose(RxSchedulers.ioToMainTransformer())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<PageVO<FileInfoVO>>() {
                    @Override
                    public void onFailure(Throwable e, int code) {
                        // On failure the templates keep the names they already had.
                        showCustomModelList();
                    }

                    @Override
                    public void onSuccess(PageVO<FileInfoVO> pageVO) {
                        // Each template is matched to file info by id; a blank server name leaves
                        // the existing name. Every ".xls" is stripped, so "Invoice.xls" shows as
                        // "Invoice".
                        if (pageVO != null) {
                            for (OwnerPrintCustomVO mPrintCustomVO : ownerPrintCustomList) {
                                for (FileInfoVO fileInfo : pageVO.getList()) {
                                    if (fileInfo.getId() == mPrintCustomVO.getExcelTmplFileId()) {
                                        if (!TextUtils.isEmpty(fileInfo.getShowName())) {
                                            mPrintCustomVO.setShowName(fileInfo.getShowName().replace(".xls", ""));
                                        }
                                    }
                                }
                            }
                        }
                        showCustomModelList();
                    }
                });

    }

    private void initRemotePrintSwitch() {
        OwnerPrintParamVO ownerPrintParamVO = PrintUrlBuilder.getPrintParam(orderType);
        // The remote print row is hidden when sharing, when there are no print parameters, or when
        // the print assistant flag is off. In that case remotePrintFlag stays false.
        if (shareFlag || null == ownerPrintParamVO || !ownerPrintParamVO.isPrintAsstFlag()) {
            ll_print_remote.setVisibility(View.GONE);
        } else {
            // Users passed in the intent take priority over those stored in the print parameters.
            if (remoteUsers == null) {
                remoteUsers = ownerPrintParamVO.getRemoteUsers();
            }
            remotePrintFlag = ownerPrintParamVO.isRemotePrintFlag();
            siv_remote_print.setSlideState(remotePrintFlag);
        }

        // The listener is installed even when the row is hidden.
        siv_remote_print.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onClose(SlideSwitch slideSwitch) {
                remotePrintFlag = false;
            }

            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                remotePrintFlag = true;
                // Turning the switch on opens the account picker with the current users. Passing
                // "order" makes the picker return the list instead of saving it on the server.
                SelectRemotePrintAccountActivity.startForResult(activity, remoteUsers, 1007, "order");
            }
        });
        // The row label is built from the remote print text and the current users, and is
        // refreshed in onActivityResult.
        String text = CloudPrintHelper2.appendUserNames(getString(R.string.str_remote_print), remoteUsers);
        siv_remote_print.setItemText(text);
    }

    @OnClick(R.id.siv_remote_print)
    protected void startRemotePrintAccount() {
        // Tapping the row itself also opens the picker, whatever the switch state.
        SelectRemotePrintAccountActivity.startForResult(activity, remoteUsers, 1007, "order");
    }

    private void showCustomModelList() {
        clearData();
        // A new adapter is bound over the same list, so names filled in by the file info call
        // appear.
        adapter = new PrintCustomModelAdapter(this, ownerPrintCustomList, R.layout.item_custom_model_selected);
        lvCustomModelList.setAdapter(adapter);
        lvCustomModelList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps the selection single.
                for (OwnerPrintCustomVO mPrintCustomVO : ownerPrintCustomList) {
                    mPrintCustomVO.setCommonUsedFlag(false);
                }
                ownerPrintCustomList.get(position).setCommonUsedFlag(true);
                adapter.notifyDataSetChanged();
            }
        });
        // Submit appears only after the load attempt ends, so a choice cannot be returned before
        // the list is ready.
        llSubmit.setVisibility(View.VISIBLE);
        if (ParseUtils.isEmptyList(ownerPrintCustomList)) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_submit)
    protected void chooseCustomModel() {
        // With cloud print enabled, the authorize dialog comes first, then the not-supported
        // notice. The empty-remote-user check below applies only to the other branch.
        if (CloudPrintHelper.isCloudPrintEnabled(this)) {
            if (authorizeFlag) {
                showAuthorizeDialog();
            } else if (notSupportDialogFlag) {
                showNotSupportDialog();
            } else {
                Intent intent = new Intent();
                intent.putExtra("isShare", shareFlag);
                intent.putExtra("excelTmplFileId", getCommonUsedFileId());
                intent.putExtra("remotePrint", remotePrintFlag);
                intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                PrintCustomModelSelectedActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            // Remote print switched on without any chosen user keeps the screen open with a
            // prompt.
            if (remotePrintFlag && (remoteUsers == null || remoteUsers.isEmpty())) {
                ToastUtils.showShortToastWithFallback(activity, getString(R.string.str_please_set_remote_users));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("isShare", shareFlag);
            // The file id is 0 when no template is flagged.
            intent.putExtra("excelTmplFileId", getCommonUsedFileId());
            intent.putExtra("remotePrint", remotePrintFlag);
            intent.putExtra("remoteUsers", (Serializable) remoteUsers);
            PrintCustomModelSelectedActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void showAuthorizeDialog() {
        // The dialog is shown before its buttons are set.
        AuthorizeDialog dialog = new AuthorizeDialog(this);
        dialog.show();
        dialog.setNegativeButton(getResources().getString(R.string.cloud_printer_authorize_reject), null)
                .setPositiveButton(getResources().getString(R.string.cloud_printer_authorize_approve), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored authorization is updated only when the dialog's checkbox
                        // differs from the current state.
                        if (CloudPrintHelper.isCloudPrintAuthorized() != dialog.isRemindChecked()) {
                            CloudPrintTool.getInstance().updateCloudPrintAuth(dialog.isRemindChecked());
                        }
                        // Even after approval, the not-supported notice still blocks the result.
                        if (notSupportDialogFlag) {
                            showNotSupportDialog();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("isShare", shareFlag);
                            intent.putExtra("excelTmplFileId", getCommonUsedFileId());
                            intent.putExtra("remotePrint", remotePrintFlag);
                            intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                            PrintCustomModelSelectedActivity.this.setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    private void showNotSupportDialog() {
        // The button's listener does nothing, so the screen stays open and no result is set.
        MessageDialogFactory.newAlertResButtonSingleDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                },
                notSupportRemindText, true, R.string.str_i_know).show();
    }

    /**
     * Left empty; the template response is handled in the observer instead.
     */
    @Override
    protected void onResult(HttpResult result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1007 is the code used when opening the picker. A cancelled picker leaves remoteUsers,
        // the label and the switch unchanged.
        if (requestCode == 1007 && Activity.RESULT_OK == resultCode) {
            remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("userList");
            String text = CloudPrintHelper2.appendUserNames(getString(R.string.str_remote_print), remoteUsers);
            siv_remote_print.setItemText(text);
        }
    }
}
