/*
 * Shows a message-center summary with one row per message category and its unread count, and lets
 * the user open a category or mark everything read. loadMessageList posts the query, and
 * isEventCodeAllowed records the response URL in requestUrl. Only the list and mark-read replies
 * get through, and onResult tells them apart by that URL. The list reply rebuilds models and
 * refreshes the adapter, while a successful mark-read reply reloads the list and clears the app
 * badge. The list loads in onCreate and again on each later resume, but the first resume after
 * creation is skipped.
 */
package com.dorbelia.mobile.activity.notify;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.notice.InfoCenterModel;
import com.dorbelia.mobile.notice.adapter.InfoCenterAdapter;
import com.dorbelia.mobile.receiver.NotificationBadger;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.MessageCenterVO;
import com.zalvania.base.common.bean.sys.MessageListVO;
import com.zalvania.base.common.bean.sys.MsgQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class InfoCenterActivity extends BaseHttpActivity {
    private InfoCenterAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<InfoCenterModel> models = new ArrayList<>();
    /**
     * Set to all before the mark-read request and to systemRemind when a system row with unread
     * messages is opened.
     */
    private String messageType;
    private CustomTipDialog confirmDialog;
    /**
     * Response types passed with each post so the HTTP client can parse the data as
     * MessageCenterVO or Boolean.
     */
    private Type messageListType = new TypeToken<HttpResult<MessageCenterVO>>() {
    }.getType();
    private Type readStatusType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    //用于保存请求
    private String requestUrl;
    /**
     * True until the first onResume after onCreate, which would otherwise load the list a second
     * time right after onCreate's own load.
     */
    private boolean skipNextResume = true;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.info_center_listview)
    protected ListView listView;

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar bar) {
                bar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.message_center))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.all_clear));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                if (menu.getId() != R.string.all_clear) return true;
                if (models.size() > 0) {
                    boolean isHaveData = false; // 是否存在未阅消息
                    for (InfoCenterModel model : models) {
                        // OCR and cloud shop rows are ignored here, so their unread counts alone
                        // never open the confirmation; for example, ocr at 3 with every other row
                        // at 0 shows the no-data toast instead.
                        boolean isOcr = "ocr".equals(model.getInformationType());
                        boolean isCloudShop = "cloudShopRemind".equals(model.getInformationType());
                        if (isOcr || isCloudShop) {
                            continue;
                        }
                        if (model.getCount() > 0) {
                            isHaveData = true;
                            break;
                        }
                    }
                    if (isHaveData) {
                        // The dialog and its listener are created once and reused on later taps.
                        if (confirmDialog == null) {
                            confirmDialog = new CustomTipDialog(activity);
                            confirmDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isConfirm, String tag) {
                                    // Only a confirm sends the mark-read request; the dialog is
                                    // dismissed either way.
                                    if (isConfirm) {
                                        messageType = "all";
                                        markAllRead();
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                            // The message text is set after show, and a dialog already on screen
                            // is left as it is.
                            confirmDialog.setContentAndGravity(getString(R.string.sure_ignore_infomations));
                        }
                        return true;
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_data_now));
                        return true;
                    }
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onResult(HttpResult result) {
        if (requestUrl.contains("/sys/msg/status/read/update")) {
            // On success the list is fetched again and the launcher badge is cleared; on failure
            // only a toast is shown.
            boolean isSuccess = (Boolean) result.getData();
            if (isSuccess) {
                loadMessageList();
                NotificationBadger.getInstance().sendClearBadge(this);
                ToastUtils.showShortToast(getApplicationContext(), getString(R.string.message_ignore_ok));
            } else {
                ToastUtils.showShortToast(getApplicationContext(), getString(R.string.message_ignore_fail));
            }
        } else if (requestUrl.contains("/sys/msg/pageListNoPaging")) {
            // Rows are rebuilt from scratch on each reply, so the list shows only categories from
            // the latest response.
            models.clear();
            MessageCenterVO messageCenterVO = (MessageCenterVO) result.getData();
            for (MessageListVO vo : messageCenterVO.getList()) {
                // Categories are hidden by owner flags: cloud warehouse needs isMzWmsHouseFlag,
                // cloud shop needs its own flag, receiving and payment reminders need the main
                // branch, approval messages need the approval flag, and logistic reminders are
                // always dropped.
                if ("cloudWarehouse".equals(vo.getMessageType())
                        && !OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()) {
                    continue;
                }
                if ("logisticRemind".equals(vo.getMessageType())) {
                    continue;
                }
                if ("cloudShopRemind".equals(vo.getMessageType())
                        && !OwnerVO.getOwnerVO().getOwnerOtherVO().isCloudShopFlag()) {
                    continue;
                }
                if ("receivingRemind".equals(vo.getMessageType()) && !OwnerVO.getOwnerVO().isMainBranchFlag()) {
                    continue;
                }
                if ("paymentRemind".equals(vo.getMessageType()) && !OwnerVO.getOwnerVO().isMainBranchFlag()) {
                    continue;
                }
                if ("approveMessage".equals(vo.getMessageType()) && !OwnerVO.getOwnerVO().getValueAddedServiceVO().getApprovalFlag()) {
                    continue;
                }
                InfoCenterModel model = new InfoCenterModel();
                model.setInformationType(vo.getMessageType());
                model.setCount(vo.getCount());
                // Content and time come from the first message of the category; with a null or
                // empty message list they stay unset.
                if (null != vo.getMessageVOs() && !vo.getMessageVOs().isEmpty()) {
                    model.setContent(vo.getMessageVOs().get(0).getContent());
                    model.setTime(vo.getMessageVOs().get(0).getTime());
                }
                models.add(model);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void loadMessageList() {
        MsgQueryVO msgQueryVO = new MsgQueryVO();
        msgQueryVO.setMessageType("all");
        msgQueryVO.setFlag("N");
        // Requests every category in one unpaged call; the reply goes through isEventCodeAllowed
        // and then onResult.
        String url = "/sys/msg/pageListNoPaging";
        String body = GsonUtils.toJson2(msgQueryVO);
        httpClient.post(url, body, messageListType, name);
    }

    protected void initListView() {
        adapter = new InfoCenterAdapter(activity, models, R.layout.listview_info_center);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // System reminders open even with no unread messages; every other category opens
                // only when its count is above zero and otherwise shows a toast.
                if (models.get(position).getInformationType().equals("systemRemind")) {
                    // 系统信息
                    if (models.get(position).getCount() > 0) {
                        messageType = "systemRemind";
                    }
                    Intent intent = new Intent(InfoCenterActivity.this, NoticeInfoActivity.class);
                    Bundle b = new Bundle();
                    b.putString("flag", "normal");
                    b.putString("informationType", "systemRemind");
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    if (models.get(position).getCount() > 0) {
                        Intent intent = new Intent(InfoCenterActivity.this, NoticeInfoActivity.class);
                        Bundle b = new Bundle();
                        // The flag extra is ocr for OCR, cloud for cloud shop reminders and normal
                        // for the rest, while informationType repeats the category name; a
                        // category not listed here opens the screen with an empty bundle.
                        if (models.get(position).getInformationType().equals("collectionRemind")) {
                            // 收款提醒
                            b.putString("flag", "normal");
                            b.putString("informationType", "collectionRemind");
                        } else if (models.get(position).getInformationType().equals("paymentRemind")) {
                            // 付款提醒
                            b.putString("flag", "normal");
                            b.putString("informationType", "paymentRemind");
                        } else if (models.get(position).getInformationType().equals("deliveryRemind")) {
                            // 发货提醒
                            b.putString("flag", "normal");
                            b.putString("informationType", "deliveryRemind");
                        } else if (models.get(position).getInformationType().equals("receivingRemind")) {
                            // 收货提醒
                            b.putString("flag", "normal");
                            b.putString("informationType", "receivingRemind");
                        } else if (models.get(position).getInformationType().equals("logisticRemind")) {
                            // 物流信息
                            b.putString("flag", "normal");
                            b.putString("informationType", "logisticRemind");
                        } else if (models.get(position).getInformationType().equals("ocr")) {
                            // OCR识别
                            b.putString("flag", "ocr");
                            b.putString("informationType", "ocr");
                        } else if (models.get(position).getInformationType().equals("processReceivingRemind")) {
                            // 流程加工收货提醒
                            b.putString("flag", "normal");
                            b.putString("informationType", "processReceivingRemind");
                        } else if (models.get(position).getInformationType().equals("cloudShopRemind")) {
                            // 云店提醒
                            b.putString("flag", "cloud");
                            b.putString("informationType", "cloudShopRemind");
                        } else if (models.get(position).getInformationType().equals("compositeProcess")) {
                            b.putString("flag", "normal");
                            b.putString("informationType", "compositeProcess");
                        } else if (models.get(position).getInformationType().equals("cloudWarehouse")) {
                            // 云仓
                            b.putString("flag", "normal");
                            b.putString("informationType", "cloudWarehouse");
                        } else if (models.get(position).getInformationType().equals("branchMessage")) {
                            // 分支机构提醒
                            b.putString("flag", "normal");
                            b.putString("informationType", "branchMessage");
                        } else if (models.get(position).getInformationType().equals("approveMessage")) {
                            // 审批消息提醒
                            b.putString("flag", "normal");
                            b.putString("informationType", "approveMessage");
                        }

                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_data_qin));
                    }
                }
            }
        });
    }


    public void markAllRead() {
        String url = "/sys/msg/status/read/update";
        // Posts an empty body; the Boolean reply is handled in onResult.
        String body = "";
        httpClient.post(url, body, readStatusType, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned before super.onCreate so it is already set while the base class creates
        // the screen, and it is passed with every post.
        name = InfoCenterActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_center);
        ButterKnife.bind(this);
        // Clears the notifications the push library has shown for this app when the screen opens.
        JPushInterface.clearAllNotifications(this);
        initToolbar();
        initListView();
        // Re-armed here so the onResume that follows this onCreate skips its load, since the list
        // is requested just below.
        skipNextResume = true;
        loadMessageList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from NoticeInfoActivity, load the list again so the
        // counts are fetched anew.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        loadMessageList();

    }

    @Override
    protected boolean isEventCodeAllowed(String resp) {
        // The URL is recorded even for rejected responses, so onResult sees the latest one; only
        // the list and mark-read URLs reach onResult.
        this.requestUrl = resp;
        if (resp.contains("/sys/msg/pageListNoPaging") || resp.contains("/sys/msg/status/read/update")) {
            return true;
        }
        return false;
    }
}
