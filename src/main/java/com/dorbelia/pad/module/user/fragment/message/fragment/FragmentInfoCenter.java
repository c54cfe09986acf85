package com.dorbelia.pad.module.user.fragment.message.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.notice.InfoCenterModel;
import com.dorbelia.mobile.notice.adapter.InfoCenterAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.receiver.BadgeManager;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.MessageCenterVO;
import com.zalvania.base.common.bean.sys.MessageListVO;
import com.zalvania.base.common.bean.sys.MsgQueryVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FragmentInfoCenter extends BaseHttpFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    private InfoCenterAdapter adapter;
    private ArrayList<InfoCenterModel> models = new ArrayList<InfoCenterModel>();
    /**
     * Anonymous TypeToken subclasses keep the generic response types, which erasure would
     * otherwise lose for Gson parsing.
     */
    private Type messageListType = new TypeToken<HttpResult<MessageCenterVO>>() {
    }.getType();
    private Type readResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private String lastRequestPath;

    /**
     * Either "all" (toolbar) or "systemRemind" (row click); it decides which rows onResultSuccess
     * clears after a successful read update.
     */
    private String readFilter;

    /**
     * The load in onViewReady sets this, so the next onResume does not post the same list request
     * again.
     */
    private boolean skipResume = true;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_info_center;
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.label_back))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.mark_as_read));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu item) {
                int id = v.getId();
                // Unread rows of type ocr, cloudShopRemind or cloudWarehouse do not enable the
                // action; with an empty list nothing happens and no toast is shown.
                if (id == R.string.mark_as_read) {
                    if (models.size() > 0) {
                        boolean isEnable = false;//判断标记已读是否可用
                        for (InfoCenterModel model : models) {
                            boolean isOcr = "ocr".equals(model.getInformationType());
                            boolean isCloudShopRemind = "cloudShopRemind".equals(model.getInformationType());//与商城订单消息也不设置已读
                            boolean isCloudWarehouse = "cloudWarehouse".equals(model.getInformationType());
                            if (!isOcr && !isCloudShopRemind && !isCloudWarehouse && model.getCount() > 0) {
                                isEnable = true;
                                break;
                            }
                        }
                        if (isEnable) {
                            MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    readFilter = "all";
                                    markAllRead();
                                }
                            }, getString(R.string.mark_all_as_read)).show();
                        } else {
                            ToastUtils.showShortToast(getActivity(), getString(R.string.no_mark_as_read));
                        }
                    }
                    return true;
                }
                return true;
            }

        });
        toolbar.rebuild();
    }


    @Override
    protected boolean isMyEvent(String path) {
        // onResultSuccess branches on this value, so it must still be the path of the result being
        // delivered.
        lastRequestPath = path;
        return path.contains("/sys/msg/pageListNoPaging") || path.contains("/sys/msg/status/read/update");
    }


    @Override
    protected void onResultSuccess(HttpResult result) {
        if (lastRequestPath.contains("/sys/msg/status/read/update")) {
            // Data must be a non-null Boolean; the unboxing cast throws otherwise.
            boolean isSuccess = (boolean) result.getData();
            if (isSuccess) {

                for (InfoCenterModel model : models) {
                    boolean isOcr = "ocr".equals(model.getInformationType());
                    boolean isCloudShopRemind = "cloudShopRemind".equals(model.getInformationType());
                    boolean isCloudWarehouse = "cloudWarehouse".equals(model.getInformationType());
                    // For "all", ocr, cloudShopRemind and cloudWarehouse rows keep their count,
                    // time and content.
                    if ("all".equals(readFilter) && (isOcr || isCloudShopRemind|| isCloudWarehouse)) {
                        continue;
                    }
                    if (!"all".equals(readFilter) && !"systemRemind".equals(model.getInformationType())) {
                        continue;
                    }
                    model.setCount(0L);
                    model.setTime("");
                    model.setContent("");
                    //单独的一级标记已读后，只会有一条是已读的
                    if (!"all".equals(readFilter) && "systemRemind".equals(model.getInformationType())) {
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

                // The badge is cleared after every successful update, even when some rows still
                // show unread counts.
                BadgeManager.getInstance().requestClearBadge(getActivity());

                ToastUtils.showShortToast(getActivity(), getString(R.string.mark_all_as_read_success));
            } else {
                ToastUtils.showShortToast(getActivity(), getString(R.string.mark_as_read_failed));
            }
        } else if (lastRequestPath.contains("/sys/msg/pageListNoPaging")) {
            // The list is rebuilt in place and then notified, because the same list instance was
            // handed to the adapter.
            models.clear();
            MessageCenterVO messageCenterVO = (MessageCenterVO) result.getData();
            for (MessageListVO item : messageCenterVO.getList()) {
                // && binds tighter than ||, so each type is hidden only when its own owner flag is
                // off.
                if ("cloudWarehouse".equals(item.getMessageType()) && !OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()
                        || "logisticRemind".equals(item.getMessageType()) && !OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzLogisticsFlag()
                        || "cloudShopRemind".equals(item.getMessageType()) && !OwnerVO.getOwnerVO().getOwnerOtherVO().isCloudShopFlag()) {//当不符合条件时会隐藏
                    continue;
                }
                InfoCenterModel model = new InfoCenterModel();
                model.setInformationType(item.getMessageType());
                model.setCount(item.getCount());
                // Content and time come from the first message only; with no messages they stay
                // unset rather than "".
                if (item.getMessageVOs() != null && !item.getMessageVOs().isEmpty()) {
                    model.setContent(item.getMessageVOs().get(0).getContent());
                    model.setTime(item.getMessageVOs().get(0).getTime());
                }
                models.add(model);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Entering this screen dismisses every notification the app has shown through JPush.
        JPushInterface.clearAllNotifications(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide does not pass through onResume, so reloading here keeps counts current when
        // the fragment is shown again.
        if (!hidden) {
            loadMessages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipResume) {
            skipResume = false;
        } else {
            loadMessages();
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        eventTag = FragmentInfoCenter.class.getSimpleName();
        httpManager = HttpManager.getInstance();

        setupToolbar();
        setupListView();
        skipResume = true;
        loadMessages();

    }

    /**
     * 请求消息数量、时间、内容
     */
    public void loadMessages() {
        MsgQueryVO queryVO = new MsgQueryVO();
        // Requests every message type in one unpaged call; the response is parsed as
        // HttpResult<MessageCenterVO>.
        queryVO.setMessageType("all");
        queryVO.setFlag("N");

        httpManager.post("/sys/msg/pageListNoPaging",
                GsonUtils.toJson2(queryVO), messageListType, eventTag);
    }

    /**
     * 设置listView的adapter和点击事件
     */
    public void setupListView() {
        adapter = new InfoCenterAdapter(getActivity(), models, R.layout.item_info_center);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // systemRemind always opens the detail list, even with no unread; readFilter is
                // set only when it has unread messages.
                if (models.get(position).getInformationType().equals("systemRemind")) {
                    if (models.get(position).getCount() > 0) {
                        readFilter = "systemRemind";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "normal");
                    bundle.putString("informationType", "systemRemind");
                    NavigationManager.getInstance().from(view).navigate(R.id.action_to_info_center_list_fragment_detail, bundle);
                } else {
                    // Other types need unread messages, otherwise a toast is shown instead of
                    // navigating.
                    if (models.get(position).getCount() > 0) {
                        Bundle bundle = new Bundle();
                        if (models.get(position).getInformationType().equals("collectionRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "collectionRemind");
                        } else if (models.get(position).getInformationType().equals("paymentRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "paymentRemind");
                        } else if (models.get(position).getInformationType().equals("deliveryRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "deliveryRemind");
                        } else if (models.get(position).getInformationType().equals("receivingRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "receivingRemind");
                        } else if (models.get(position).getInformationType().equals("logisticRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "logisticRemind");
                        } else if (models.get(position).getInformationType().equals("ocr")) {
                            // Only ocr ("ocr") and cloudShopRemind ("cloud") use a flag other than
                            // "normal".
                            bundle.putString("flag", "ocr");
                            bundle.putString("informationType", "ocr");
                        } else if (models.get(position).getInformationType().equals("processReceivingRemind")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "processReceivingRemind");
                        }else if (models.get(position).getInformationType().equals("cloudShopRemind")) {
                            bundle.putString("flag", "cloud");
                            bundle.putString("informationType", "cloudShopRemind");
                        }else if (models.get(position).getInformationType().equals("compositeProcess")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "compositeProcess");
                        }else if (models.get(position).getInformationType().equals("cloudWarehouse")) {
                            bundle.putString("flag", "normal");
                            bundle.putString("informationType", "cloudWarehouse");
                        }
                        // A type matched by none of the branches still navigates, with an empty
                        // bundle.
                        NavigationManager.getInstance().from(view).navigate(R.id.action_to_info_center_list_fragment_detail, bundle);
                    } else {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.no_empty_list));
                    }
                }
            }
        });
    }

    /**
     * 一键全部标记为已读
     */
    public void markAllRead() {
        // The body is empty, so the request carries no filter; the local rows are updated from
        // readFilter instead.
        httpManager.post("/sys/msg/status/read/update", "", readResultType, eventTag);
    }

}
