/*
 * Shows post-login notice dialogs on one activity and sends each button to a pay, account-switch,
 * branch-list or logout flow. showMessageDialog is the entry point: it reads the cached owner
 * state and the message groups of a TMsgList, checks them in a fixed priority order, and shows at
 * most one dialog. Dialogs built from a server message can report it as read through
 * markSystemMessageRead, a request whose result is ignored and which runs through the activity's
 * HTTP container. Each MultiTipDialog is made non-cancelable, so the user has to press a button to
 * close it. The activity field is shared by every dialog, string lookup and request.
 */
package app.login.notice;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz_login.ui.view.LoginConfirmDialog;
import com.dorbelia.mzcommon.cache.UserTokenCache;
import com.zalvania.base.common.bean.TMsgList;
import com.zalvania.base.common.bean.crm.owner.BranchExpireDateVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.sys.MessageListVO;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.common.bean.sys.MsgQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.ILoginService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.biz_login.R;

import java.util.List;

public class LoginNoticeDialogs {

    /**
     * Host activity for every dialog, resource lookup, toast string and HTTP container; it is set
     * once by the constructor.
     */
    Activity activity;

    public LoginNoticeDialogs(Activity activity) {
        this.activity = activity;
    }

    public static LoginNoticeDialogs create(Activity activity) {
        return new LoginNoticeDialogs(activity);
    }

    /**
     * Buy-now action of the branch-expiry dialog; it hands the activity to the account session's
     * account-switch flow.
     */
    protected void openPurchasePage() {
        AccountSession.getInstance().openAccountSwitch(activity);
    }

    protected void openPaySoonPage() {
        openPayPage(null);
    }

    /**
     * A null or empty type falls back to "paySoon", so openPaySoonPage (which passes null) and
     * openPayPage("") both log in with "paySoon". Any other string, such as
     * "intentBuyCloudService", is passed through unchanged as the login type.
     */
    protected void openPayPage(String type) {
        String loginType = "paySoon";
        if (!TextUtils.isEmpty(type)) {
            loginType = type;
        }
        AccountSession.getInstance().loginWithAccount(activity, loginType);
    }

    /**
     * Posts a non-form request to the overdue activation endpoint and shows the success toast only
     * when the response data is Boolean.TRUE. A null result, null data or false shows nothing.
     */
    public void activateOverdueService() {
        HttpTask<Boolean> task = new HttpTask<>();
        task.withUrl("/sys/common/overdue/activated/create")
                .withForm(false)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType());
        HttpContainerFactory.getActivityContainer(activity, false).execute(task).submit(new HttpContainerCallback() {
            @Override
            public void onFailure(RequestInfo requestInfo) {
            }

            @Override
            public boolean onResult(HttpResult mTData, RequestInfo requestInfo) {
                // The checks run from the outside in, so getData is never called on a null result,
                // and Boolean.TRUE.equals also treats any non-Boolean payload as not successful.
                if (mTData != null && mTData.getData() != null && Boolean.TRUE.equals(mTData.getData())) {
                    ToastUtils.showShortToastNoContext(activity.getResources().getString(R.string.login_overdue_apply_success));
                }
                return false;
            }
        });
    }

    /**
     * Marks one message as read on the server under the "systemRemind" message type. The response
     * is typed as Boolean but never inspected, so callers get no confirmation that the update
     * happened.
     */
    private void markSystemMessageRead(Long id) {
        MsgQueryVO msgQueryVO = new MsgQueryVO();
        msgQueryVO.setId(id);
        msgQueryVO.setMessageType("systemRemind");
        HttpTask<MsgQueryVO> task = new HttpTask<>();
        task.withUrl("/sys/msg/status/read/update")
                .withBody(msgQueryVO)
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType());
        HttpContainerFactory.getActivityContainer(activity, false).execute(task).submit(new HttpContainerCallback() {
            @Override
            public void onFailure(RequestInfo requestInfo) {
            }

            @Override
            public boolean onResult(HttpResult mTData, RequestInfo requestInfo) {
                return false;
            }
        });
    }

    /**
     * Approval-service renewal notice; nothing is shown on a pad. The non-left button opens the
     * pay flow with "intentBuyApprovalService", and every button dismisses. When isOvertime is
     * false the message is marked read, so message must then be non-null. When it is true, message
     * may be null and the tip gets an empty day count.
     */
    protected void showApprovalRenewDialog(boolean isOvertime, final MessageVO message) {
        if (DeviceInfoUtils.isPad()) {
            return;
        }
        final MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
        multiTipDialog.setPositiveText(activity.getResources().getString(R.string.str_i_know))
                .setNegativeText(activity.getResources().getString(R.string.str_renew))
                .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

                    @Override
                    public void onButtonClick(Dialog dialog, boolean left, String extraText, boolean isDoneVisible, boolean isPopTip) {
                        if (!left) {
                            openPayPage("intentBuyApprovalService");
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                        // Read marking runs after the button action, whichever button was pressed.
                        if (!isOvertime) {
                            markSystemMessageRead(message.getId());
                            onMessageHandled();
                        }

                    }
                });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            multiTipDialog.setApproveServiceTip(isOvertime
                    , message == null ? "" : message.getDaySurplus());
            multiTipDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }

    /**
     * Branch-module expiry notice; nothing is shown on a pad. The tip uses the message's day count
     * and expiry date and whether the owner is the main branch, so message must be non-null. Only
     * the buy-now button, and only when isOvertime is false, marks the message read; the dismiss
     * button leaves it unread.
     */
    protected void showBranchExpireDialog(boolean isOvertime, final MessageVO message) {
        if (DeviceInfoUtils.isPad()) {
            return;
        }
        final MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
        multiTipDialog.setPositiveText(activity.getResources().getString(R.string.str_i_know))
                .setNegativeText(activity.getResources().getString(R.string.buy_now))
                .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

                    @Override
                    public void onButtonClick(Dialog dialog, boolean left, String extraText, boolean isDoneVisible, boolean isPopTip) {
                        if (!left) {
                            openPurchasePage();
                            dialog.dismiss();
                            if (!isOvertime) {
                                onMessageHandled();
                                markSystemMessageRead(message.getId());
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            multiTipDialog.setBranchModelTip(OwnerVO.getOwnerVO().isMainBranchFlag(), isOvertime, message.getDaySurplus(), message.getExpireDate());
            multiTipDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }


    /**
     * Per-branch renewal notice; nothing is shown on a pad. On renew, the main branch is logged
     * out. A sub-branch instead opens the branch list, seeded with the message's branch id and
     * name and the "discountFlag" preference that saveLoginSession stores.
     */
    protected void showBranchRenewDialog(final MessageVO message) {
        if (DeviceInfoUtils.isPad()) {
            return;
        }
        final MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
        multiTipDialog.setPositiveText(activity.getResources().getString(R.string.str_i_know)).setNegativeText(activity.getResources().getString(R.string.renew_now)).setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

            @Override
            public void onButtonClick(Dialog dialog, boolean left, String extraText, boolean isDoneVisible, boolean isPopTip) {
                if (!left) {
                    if (OwnerVO.getOwnerVO().isMainBranchFlag()) {
                        ServiceLocator.getInstance().getService(ILoginService.class).logout(activity);
                    } else {
                        BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                        branchInfoListVO.setBranchId(message.getBranchId());
                        branchInfoListVO.setName(message.getBranchName());
                        branchInfoListVO.setDiscountFlag(PrefUtils.getBoolean2(activity, "discountFlag"));
                        ServiceLocator.getInstance().getService(ILoginService.class).showBranchList(activity, branchInfoListVO);
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
                // The overdue state is read when the button is clicked, not when the dialog is
                // built. Either button marks the message read unless the owner is overdue at that
                // moment.
                if (!OwnerVO.getOwnerVO().isOverdue()) {
                    onMessageHandled();
                    markSystemMessageRead(message.getId());
                }
            }
        });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            // The day text is the message's day count concatenated with the localized days suffix.
            multiTipDialog.setBranchRenewTip(message.getBranchName(), message.getDaySurplus()
                    + ResourceUtils.getAppString(R.string.str_days), message.getExpireDate());
            multiTipDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }

    /**
     * Shows only the first entry of the branch expiry list, and does nothing on a pad or when that
     * entry is null. get(0) needs a non-empty list, so callers check emptiness first, as
     * showMessageDialog does.
     */
    protected void showExpireDateBranchDialog(List<BranchExpireDateVO> list) {
        if (DeviceInfoUtils.isPad()) {
            return;
        }
        final BranchExpireDateVO branch = list.get(0);
        if (branch == null) {
            return;
        }
        MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
        multiTipDialog.setPositiveText(activity.getResources().getString(R.string.str_i_know))
                .setNegativeText(activity.getResources().getString(R.string.buy_now))
                .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

                    @Override
                    public void onButtonClick(Dialog dialog, boolean left, String extraText,
                                              boolean isDoneVisible, boolean isPopTip) {
                        // Both buttons take the same action here. The main branch logs out; any
                        // other branch opens the branch list with this entry's id, name and
                        // discount flag. No message is marked read.
                        if (OwnerVO.getOwnerVO().isMainBranchFlag()) {
                            ServiceLocator.getInstance().getService(ILoginService.class).logout(activity);
                        } else {
                            BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                            branchInfoListVO.setBranchId(branch.getBranchId());
                            branchInfoListVO.setName(branch.getBranchName());
                            branchInfoListVO.setDiscountFlag(branch.isDiscountFlag());
                            ServiceLocator.getInstance().getService(ILoginService.class).showBranchList(activity, branchInfoListVO);
                        }
                        dialog.dismiss();
                    }
                });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            multiTipDialog.setOverTip(branch.getBranchName(), branch.getExpireDate(), branch.isDiscountFlag());
            multiTipDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }

    /**
     * Trial-or-buy notice for an overdue owner. payStatus is true when no user token is cached and
     * otherwise comes from the token; it only chooses the renew tip variant. The left button
     * requests overdue activation, and the other opens the pay page with the default "paySoon"
     * type.
     */
    public void showTryDialog() {
        UserTokenCache instance = UserTokenCache.getInstance();
        boolean payStatus = true;
        if (instance.getUserToken() != null) {
            payStatus = instance.getUserToken().isPayStatus();
        }
        MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
        multiTipDialog.setPositiveText(activity.getResources().getString(R.string.login_request_try))
                .setNegativeText(activity.getResources().getString(R.string.buy_now))
                .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

                    @Override
                    public void onButtonClick(Dialog dialog, boolean left, String extraText, boolean isDoneVisible, boolean isPopTip) {
                        if (!left) {
                            openPaySoonPage();
                            dialog.dismiss();
                        } else {
                            activateOverdueService();
                            dialog.dismiss();
                        }
                    }
                });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            multiTipDialog.setOverTipAlt("");
            multiTipDialog.showRenewTip(payStatus);
            multiTipDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }

    /**
     * Equivalent to showPayStatusDialog(true): the trial dialog appears unless the cached token
     * reports payStatus false.
     */
    public void showDefaultPayStatusDialog() {
        showPayStatusDialog(true);
    }

    /**
     * When payStatus is true (including when no token is cached) and showTry is true, this offers
     * the overdue activation trial. Otherwise, for example when showTry is false or the token
     * reports false, it shows a titled message with a single acknowledge button whose click
     * listener is empty.
     */
    public void showPayStatusDialog(boolean showTry) {
        UserTokenCache instance = UserTokenCache.getInstance();
        boolean payStatus = true;
        if (instance.getUserToken() != null) {
            payStatus = instance.getUserToken().isPayStatus();
        }
        if (payStatus && showTry) {
            MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
            multiTipDialog.setPositiveText(activity.getResources().getString(R.string.str_i_know))
                    .setNegativeText(activity.getResources().getString(R.string.login_request_try))
                    .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

                        @Override
                        public void onButtonClick(Dialog dialog, boolean left, String extraText, boolean isDoneVisible, boolean isPopTip) {
                            if (!left) {
                                // Only the non-left button sends the activation request; the left
                                // button just closes the dialog.
                                activateOverdueService();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            multiTipDialog.setCancelable(false);
            if (!multiTipDialog.isShowing()) {
                multiTipDialog.show();
                multiTipDialog.setRenewTipTitle("");
                multiTipDialog.showRenewTip(true);
                multiTipDialog.setTitle(activity.getString(R.string.title_alert));
            }
        } else {
            // This branch uses a different dialog factory, so the non-cancelable setting applied
            // to the MultiTipDialog above does not apply here.
            MessageDialogFactory.newResTitleMessageDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, R.string.dialog_title, activity.getResources().getString(R.string.version_invalid_pad)
                    , true, R.string.str_i_know).show();
        }
    }

    /**
     * Generic renewal notice titled with the remaining days. On a pad both buttons only dismiss,
     * and the know button is shown. Elsewhere the renew button opens the pay page with "paySoon".
     * Every click marks the message read, so message must be non-null.
     */
    private void showRenewDialog(final MessageVO message) {
        final MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
        multiTipDialog.setPositiveText(activity.getResources().getString(R.string.str_i_know))
                .setNegativeText(activity.getResources().getString(R.string.str_renew))
                .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

                    @Override
                    public void onButtonClick(Dialog dialog, boolean left, String extraText, boolean isDoneVisible, boolean isPopTip) {
                        if (DeviceInfoUtils.isPad()) {
                            dialog.dismiss();
                        } else {
                            if (!left) {
                                openPaySoonPage();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }

                        markSystemMessageRead(message.getId());
                        onMessageHandled();

                    }
                });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            if (DeviceInfoUtils.isPad()) {
                multiTipDialog.showKnowButton();
            }
            multiTipDialog.setRenewTipTitle(message.getDaySurplus()
                    + ResourceUtils.getAppString(R.string.str_days));
            multiTipDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }

    /**
     * Online-service purchase notice. The buy button opens the pay page with
     * "intentBuyCloudService", except on a pad, where it only dismisses. As with the approval
     * dialog, message may be null only when isOvertime is true, because read marking runs only
     * when it is false.
     */
    private void showBuyServiceDialog(final boolean isOvertime, final MessageVO message) {
        final MultiTipDialog multiTipDialog = new MultiTipDialog(activity);
        multiTipDialog.setPositiveText(activity.getResources().getString(R.string.str_i_know))
                .setNegativeText(activity.getResources().getString(R.string.buy_now))
                .setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {

                    @Override
                    public void onButtonClick(Dialog dialog, boolean left, String extraText, boolean isDoneVisible, boolean isPopTip) {
                        if (!left && !DeviceInfoUtils.isPad()) {
                            openPayPage("intentBuyCloudService");
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }

                        if (!isOvertime) {
                            markSystemMessageRead(message.getId());
                            onMessageHandled();
                        }
                    }
                });
        multiTipDialog.setCancelable(false);
        if (!multiTipDialog.isShowing()) {
            multiTipDialog.show();
            if (DeviceInfoUtils.isPad()) {
                multiTipDialog.showKnowButton();
            }
            multiTipDialog.setOnlineServiceTip(isOvertime
                    , message == null ? "" : message.getDaySurplus());
            multiTipDialog.setTitle(activity.getString(R.string.title_alert));
        }
    }

    /**
     * Only confirming opens the "cloudVideo" page and marks the message read. Declining just
     * dismisses, so the notice stays unread and can be offered again.
     */
    private void showCloudVideoDialog(final MessageVO message) {
        LoginConfirmDialog confirmDialog = new LoginConfirmDialog(activity);
        confirmDialog.setOnConfirmListener(new LoginConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirm) {
                if (isConfirm) {
                    ServiceLocator.getInstance().getService(IActivityService.class)
                            .startPage(activity, "cloudVideo");
                    dialog.dismiss();
                    onMessageHandled();
                    markSystemMessageRead(message.getId());
                } else {
                    dialog.dismiss();
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * The order of checks decides which notice wins. An overdue owner gets the trial dialog. A
     * general message group with content gets a branch or generic renewal. Otherwise the order is:
     * cloud service overdue or pending online-service message, then branch payment overdue,
     * branch-module message, branch expiry list, approval service, and finally the cloud video
     * notice. A null or empty bundle shows nothing.
     */
    public void showMessageDialog(TMsgList mTData) {
        if (SerializeUtils.isEmpty(mTData)) {
            return;
        }
        if (OwnerVO.getOwnerVO() != null) {
            if (OwnerVO.getOwnerVO().isOverdue()) {
                showTryDialog();
                return;
            }
        }
        MessageVO message = null;
        List<MessageListVO> msgList = mTData.getMsgList();
        // A message group counts only when its list is non-empty, its first group is non-null and
        // that group's count is nonzero. Every list below is tested the same way, and only the
        // first message of the first group is shown.
        if (ParseUtils.isEmptyList(msgList) || msgList.get(0) == null || msgList.get(0).getCount() == 0) {
            boolean isOverdue = false;
            if (OwnerVO.getOwnerVO() != null) {
                Boolean flag = OwnerVO.getOwnerVO().getCloudPayStatusIsOver();
                if (ParseUtils.unboxBoolean(flag)) {
                    isOverdue = true;
                }
            }
            List<MessageListVO> onlineServiceMsgList = mTData.getOnlineServiceMsgList();
            //判断账期是否过期或即将过期
            if (!ParseUtils.isEmptyList(onlineServiceMsgList) && onlineServiceMsgList.get(0) != null && onlineServiceMsgList.get(0).getCount() != 0) {
                message = onlineServiceMsgList.get(0).getMessageVOs().get(0);
            }
            // An overdue cloud pay status, or a pending online-service message, takes priority
            // over all branch and approval notices. With isOverdue true the message may still be
            // null, which showBuyServiceDialog accepts.
            if (isOverdue || message != null) {
                showBuyServiceDialog(isOverdue, message);
                return;
            }
            // For an overdue branch payment, a synthetic message holding only the owner's branch
            // expiry date is built. Passing true stops showBranchExpireDialog from ever reading
            // its unset id.
            if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && OwnerVO.getOwnerVO().getBranchPayStatusIsOver()) {
                MessageVO tempMsg = new MessageVO();
                tempMsg.setExpireDate(OwnerVO.getOwnerVO().getBranchExpireDate());
                showBranchExpireDialog(true, tempMsg);
            } else if (!ParseUtils.isEmptyList(mTData.getBranchModelMsgList()) && mTData.getBranchModelMsgList().get(0) != null && mTData.getBranchModelMsgList().get(0).getCount() != 0) {
                // The server message's expiry date is replaced with the owner's branch expiry date
                // before it is displayed.
                MessageVO tempMsg = mTData.getBranchModelMsgList().get(0).getMessageVOs().get(0);
                tempMsg.setExpireDate(OwnerVO.getOwnerVO().getBranchExpireDate());
                showBranchExpireDialog(false, tempMsg);
            } else if (!ParseUtils.isEmptyList(mTData.getExpireDateBranchList())) {
                showExpireDateBranchDialog(mTData.getExpireDateBranchList());
            } else if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getApprovalPayFlag() && OwnerVO.getOwnerVO().getValueAddedServiceVO().getApprovalFlag()) {
                if (OwnerVO.getOwnerVO().getApprovalPayStatusIsOver()) {//账期过期
                    showApprovalRenewDialog(true, null);
                } else {//即将过期
                    List<MessageListVO> msgApprovalList = mTData.getMsgApprovalList();
                    if (!ParseUtils.isEmptyList(msgApprovalList) && msgApprovalList.get(0) != null && msgApprovalList.get(0).getCount() != 0) {
                        showApprovalRenewDialog(false, msgApprovalList.get(0).getMessageVOs().get(0));
                    }
                }
            } else {//提示开启云仓视频通知
                List<MessageListVO> cloudWarehouseNoticeMsgList = mTData.getCloudWarehouseNoticeMsgList();
                if (!ParseUtils.isEmptyList(cloudWarehouseNoticeMsgList) && cloudWarehouseNoticeMsgList.get(0) != null && cloudWarehouseNoticeMsgList.get(0).getCount() != 0) {
                    MessageVO messageVO = cloudWarehouseNoticeMsgList.get(0).getMessageVOs().get(0);
                    showCloudVideoDialog(messageVO);
                }
            }
        } else {
            // A general message with its branch flag set gets the per-branch renewal dialog, and
            // any other message gets the generic one. The first group must hold at least one
            // message.
            message = msgList.get(0).getMessageVOs().get(0);
            if (message.getBranchFlag()) {
                showBranchRenewDialog(message);
            } else {
                showRenewDialog(message);
            }
        }
    }

    private void onMessageHandled() {
        // 消息处理后无需额外操作
    }
}
