/*
 * Shows a pull-to-refresh, paged list of notification messages of one category, chosen by the
 * "informationType" argument, and turns taps and row actions into order-screen navigation or
 * status-update requests. onViewReady reads the arguments, initViews picks the adapter, divider
 * and click handling from informationType and flag, and setupToolbar picks the title. Every page
 * request fills pageParams in requestPage before the base class posts it to the page endpoint.
 * Each HTTP reply passes isMyEvent, which stores the event URL in requestUrl, and onResultSuccess
 * then branches on that URL. clickedPosition carries the tapped row from an action to its
 * follow-up request.
 */
package com.dorbelia.pad.module.user.fragment.message.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.bean.notice.MessageHistoryQueryVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.notice.adapter.MessageAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.BaseRefreshListFragment;
import com.dorbelia.pad.module.user.message.MessageListAdapter;
import com.dorbelia.pad.receiver.BadgeManager;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalvania.base.common.RoleNames;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.sys.MessageCenterVO;
import com.zalvania.base.common.bean.sys.MessageListVO;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.common.bean.sys.MsgQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;

/**
 * 通知消息
 **/

public class FragmentInfoList extends BaseRefreshListFragment<MessageVO> {
    /**
     * List mode from the arguments; "normal" gives tappable rows, any other value a different row
     * layout, and "cloud" also wires the confirm, reject and detail row actions.
     */
    private String flag;
    /**
     * Message category sent as the query's messageType; it also selects the toolbar title, the
     * adapter and whether reads reload the list. initViews defaults it to "systemRemind" when the
     * argument is absent.
     */
    private String informationType;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * 无数据时的图标
     */
    @BindView(R.id.iv_no_data)
    protected ImageView iv_no_data;

    /**
     * 无数据时的显示信息
     */
    @BindView(R.id.tv_no_data)
    protected TextView tv_no_data;

    /**
     * URL of the event last passed to isMyEvent; onResultSuccess and onPackingError branch on it,
     * so they rely on being called for the event that was matched last.
     */
    private String requestUrl;
    /**
     * Gson type for replies of the read-status update, whose data is a Boolean.
     */
    private Type readUpdateType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();


    /**
     * Row index of the item whose action is in flight, stored by sendReadStatus and
     * updateCustomerTel so reply handlers act on the same row; -1 means no row.
     */
    private int clickedPosition = -1;
    /**
     * Reply type of the request posted by updateCustomerTel.
     */
    private Type userInfoType = new TypeToken<HttpResult<UserInfoVO>>() {
    }.getType();//客户联系手机

    protected Type orderResultType = new TypeToken<HttpResult<OrderVO>>() {
    }.getType();

    /**
     * The branches that test this key run only while it is non-empty, and then match event URLs
     * containing it.
     */
    private String kfCallTelEventKey = "";

    /**
     * Sets eventTag before any request is posted, so every request from this fragment carries the
     * tag of this class.
     */
    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // 标识
        eventTag = FragmentInfoList.class.getSimpleName();

        httpManager = HttpManager.getInstance();

        // Arguments are read here and again in initViews, where informationType also gets its
        // default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
            informationType = bundle.getString("informationType");
        }
        // initViews must come before setupToolbar: the title switch reads informationType, and a
        // switch on a null String throws, so it needs the default set in initViews.
        initViews();

        setupToolbar();
    }

    @Override
    public int getLayoutId() {
        // Layout resource inflated for this fragment.
        return 2131493437;
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // Each known informationType maps to its own title; "systemRemind" and any unknown
                // value fall through to the default title.
                int titleRes;
                switch (informationType) {
                    case "collectionRemind":
                        titleRes = 2131887042;
                        break;
                    case "deliveryRemind":
                        titleRes = 2131887549;
                        break;
                    case "cloudShopRemind":
                        titleRes = 2131888673;
                        break;
                    case "compositeProcess":
                        titleRes = 2131887092;
                        break;
                    case "paymentRemind":
                        titleRes = 2131889292;
                        break;
                    case "receivingRemind":
                        titleRes = 2131890359;
                        break;
                    case "cloudWarehouse":
                        titleRes = 2131887034;
                        break;
                    case "logisticRemind":
                        titleRes = 2131888445;
                        break;
                    case "systemRemindHistory":
                        titleRes = 2131888709;
                        // The history view appends its name to eventTag, so requests posted after
                        // this carry a tag distinct from the plain system-reminder list.
                        eventTag += "systemRemindHistory";
                        break;
                    case "ocr":
                        titleRes = 2131889125;
                        break;
                    case "systemRemind":
                    default:
                        titleRes = 2131892089;
                        break;
                }

                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(titleRes));
                // Only the plain system-reminder list gets a second menu entry, which leads to the
                // history list.
                if (informationType.equals("systemRemind")) {
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(2131888136));
                }
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menuRes) {

                // The history entry is matched by view id and navigates with flag "normal" and
                // informationType "systemRemindHistory", the arguments this fragment reads for its
                // history mode.
                if (v.getId() == 2131888136) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "normal");
                    bundle.putString("informationType", "systemRemindHistory");

                    NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296349, bundle);
                }

                return true;
            }
        });
        toolbar.build();
    }


    /**
     * Swaps the list for the no-data panel when dataList is empty and back otherwise;
     * onResultSuccess calls it after each page load, so the panel follows the latest result.
     */
    private void updateEmptyView() {
        if (dataList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
            lv_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            lv_data.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments() != null) {
            flag = getArguments().getString("flag");
            // The default keeps informationType non-null for the equals calls below and the
            // toolbar switch.
            informationType = getArguments().getString("informationType", "systemRemind");
        }

        // Page endpoint and reply type; onResultSuccess casts the reply data to MessageCenterVO,
        // matching this type.
        apiUrl = "/sys/msg/pageList";
        responseType = new TypeToken<HttpResult<MessageCenterVO>>() {
        }.getType();

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh is allowed only when the list cannot scroll further up, and load-more
        // only when it cannot scroll further down, so drags inside a scrolled list keep scrolling
        // it.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return !lv_data.canScrollVertically(-1);
            }

            @Override
            public boolean canLoadMore(View content) {
                return !lv_data.canScrollVertically(1);
            }
        });

        iv_no_data.setImageResource(2131231459);
        tv_no_data.setText(2131888881);

        // Three list modes: history uses MessageAdapter with 1 dp dividers; flag "normal" uses
        // MessageListAdapter with 20 dp dividers and row taps; any other flag uses
        // MessageListAdapter with another row layout and no tap handler.
        if (informationType.equals("systemRemindHistory")) {
            lv_data.setDivider(new ColorDrawable(getActivity().getResources().getColor(2131099779)));
            lv_data.setDividerHeight(DensityUtils.dp2px(getActivity(), 1.0F));
            adapter = new MessageAdapter(getActivity(), dataList, 2131493599);
            lv_data.setAdapter(adapter);
            lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // In history mode only salesOrder messages react to a tap, and only when the
                    // user may view sales orders; all other taps do nothing.
                    boolean hasSales = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "sales", false);
                    MessageVO vo = dataList.get(position);
                    if ("salesOrder".equals(vo.getBizType())) {
                        if (hasSales) {
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "1");
                            bundle.putString("orderId", String.valueOf(vo.getBizId()));
                            bundle.putString("orderType", "sales");

                            NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296376, bundle);
                        }
                    }
                }
            });
        } else {
            if (flag.equals("normal")) {
                lv_data.setDivider(new ColorDrawable(getActivity().getResources().getColor(2131099802)));
                lv_data.setDividerHeight(DensityUtils.dp2px(getActivity(), 20.0F));
                adapter = new MessageListAdapter(getActivity(), dataList, 2131493600, flag);
                lv_data.setAdapter(adapter);
                lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Routing by messageType: collection and delivery reminders open
                        // sales-order screens, payment and receiving reminders open purchase-order
                        // screens, each only with the matching view permission; any other
                        // non-system type shows a toast, and an empty type does nothing.
                        MessageVO vo = dataList.get(position);
                        boolean hasSales = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "sales", false);
                        boolean hasPurchase = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), "", "purchase", false);
                        if (!TextUtils.isEmpty(vo.getMessageType())) {
                            if (!"systemRemind".equals(vo.getMessageType())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("flag", "1");
                                if ("collectionRemind".equals(vo.getMessageType())) {
                                    bundle.putString("orderId", String.valueOf(vo.getBizId()));
                                    // bizType "ocring", "kfocr" or "enclosure" goes to a separate
                                    // destination without an orderType; every other bizType goes
                                    // to the sales-order destination with orderType "sales".
                                    if ("ocring".equals(vo.getBizType())
                                            || "kfocr".equals(vo.getBizType())
                                            || "enclosure".equals(vo.getBizType())
                                    ) {
                                        if (hasSales) {
                                            NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296362, bundle);
                                        }
                                    } else if (hasSales) {
                                        bundle.putString("orderType", "sales");
                                        NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296376, bundle);
                                    }
                                } else if ("deliveryRemind".equals(vo.getMessageType())) {
                                    bundle.putString("orderId", String.valueOf(vo.getBizId()));
                                    if ("ocring".equals(vo.getBizType())
                                            || "kfocr".equals(vo.getBizType())
                                            || "enclosure".equals(vo.getBizType()
                                            )) {
                                        if (hasSales) {
                                            NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296362, bundle);
                                        }
                                    } else if (hasSales) {
                                        bundle.putString("orderType", "sales");
                                        NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296376, bundle);
                                    }
                                } else if ("paymentRemind".equals(vo.getMessageType())) {
                                    bundle.putString("orderId", String.valueOf(vo.getBizId()));

                                    if (hasPurchase) {
                                        bundle.putString("orderType", "purchase");
                                        NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296373, bundle);
                                    }
                                } else if ("receivingRemind".equals(vo.getMessageType())) {
                                    bundle.putString("orderId", String.valueOf(vo.getBizId()));
                                    // Receiving reminders navigate nowhere for the "process"
                                    // bizType or when the client type is the storekeeper role,
                                    // even with purchase permission.
                                    if (!"process".equals(vo.getBizType())
                                            && !RoleNames.getStorekeeperRole(getActivity()).equals(getClientType2())) {
                                        if (hasPurchase) {
                                            bundle.putString("orderType", "purchase");
                                            NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296373, bundle);
                                        }
                                    }
                                } else {
                                    ToastUtils.showShortToast(getActivity(), getString(2131886685));
                                }

                            } else {
                                // A systemRemind message is handled like a history item: only a
                                // salesOrder bizType opens the sales order.
                                if ("salesOrder".equals(vo.getBizType())) {
                                    if (hasSales) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("flag", "1");
                                        bundle.putString("orderId", String.valueOf(vo.getBizId()));
                                        bundle.putString("orderType", "sales");

                                        NavigationManager.getInstance().bindActivity(getActivity(), 2131299062).navigateWithArgs(2131296376, bundle);
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                lv_data.setDivider(new ColorDrawable(getActivity().getResources().getColor(2131099802)));
                lv_data.setDividerHeight(DensityUtils.dp2px(getActivity(), 20.0F));
                adapter = new MessageListAdapter(getActivity(), dataList, 2131493601, flag);
                lv_data.setAdapter(adapter);
                ((MessageListAdapter) adapter).setOnEmptyListener(new MessageListAdapter.OnEmptyListener() {
                    @Override
                    public void onEmpty() {
                        requestPage();
                    }
                });
            }
        }

        // Only the "cloud" list gets the confirm, reject and detail callbacks.
        if ("cloud".equals(flag)) {
            ((MessageListAdapter) adapter).setOnItemActionListener(adapterListener);
        }


    }

    /**
     * Cloud row actions: confirm marks the row read by number and bizType; reject first updates
     * the customer phone and marks the row read by id once that succeeds; detail shows a toast for
     * "href" click events and otherwise shows another toast and marks the row read by id.
     */
    MessageListAdapter.OnItemActionListener adapterListener = new MessageListAdapter.OnItemActionListener() {
        @Override
        public void onConfirm(int position) {
            sendReadStatus(position, true);

        }

        @Override
        public void onReject(int position) {
            updateCustomerTel(position);

        }

        @Override
        public void onDetail(int position) {
            if (dataList.get(position).getMessageBizDataJsonVO() != null && "href".equals(dataList.get(position).getMessageBizDataJsonVO().getMessageClickEvent())) {
                ToastUtils.showShortToast(getActivity(), getString(2131886685));
            } else {
                ToastUtils.showShortToast(getActivity(), getString(2131891915));
                sendReadStatus(position, false);

            }

        }
    };

    /**
     * Posts the row's number as the customer telephone for the record with the row's bizId;
     * clickedPosition is kept so onResultSuccess can then mark that same row read.
     */
    private void updateCustomerTel(int position) {
        clickedPosition = position;
        UserInfoVO baseVO = new UserInfoVO();
        baseVO.setUserInfoParamType("cloud");
        baseVO.setTelephone(dataList.get(clickedPosition).getNumber());
        baseVO.setId(dataList.get(position).getBizId());
        String paramJson = GsonUtils.toJson2(baseVO);
        httpManager.post("/crm/client/update/customer/tel", paramJson, userInfoType, eventTag);
    }


    /**
     * Marks one row read. With isByNumber the query carries number and bizType, otherwise the
     * message id; bizId and messageType go in both cases. Example: confirm on row 3 sends row 3's
     * number, bizType, bizId and messageType and leaves clickedPosition at 3.
     */
    private void sendReadStatus(int position, boolean isByNumber) {
        clickedPosition = position;
        MsgQueryVO vo = new MsgQueryVO();
        if (isByNumber) {
            vo.setNumber(dataList.get(position).getNumber());
            vo.setBizType(dataList.get(position).getBizType());
        } else {
            vo.setId(dataList.get(clickedPosition).getId());
        }
        vo.setBizId(dataList.get(position).getBizId());
        vo.setMessageType(dataList.get(position).getMessageType());
        String param = GsonUtils.toJson2(vo);

        // The reply returns through onResultSuccess, which reloads the page except in the
        // system-reminder lists.
        httpManager.post("/sys/msg/status/read/update", param, readUpdateType, eventTag);

    }


    /**
     * Every checked URL is stored in requestUrl, rejected ones too, so the result handlers read
     * the URL checked last.
     */
    @Override
    protected boolean isMyEvent(String eventType) {
        requestUrl = eventType;
        return eventType.contains("/sys/msg/pageList")
                || eventType.contains("/crm/client/update/customer/tel")
                || eventType.contains("/sys/msg/status/read/update")
                || (!TextUtils.isEmpty(kfCallTelEventKey) && eventType.contains(kfCallTelEventKey));
    }

    /**
     * Handles failures of the kfCallTelEventKey request only: shows the server message, still
     * marks the clicked row read by id, then resets clickedPosition. Other packing errors are not
     * handled here.
     */
    @Override
    protected void onPackingError(MZResponsePacking packing) {
        if (!TextUtils.isEmpty(kfCallTelEventKey) && requestUrl.contains(kfCallTelEventKey)) {
            ToastUtils.showShortToast(getActivity(), packing.errorMessage);
            sendReadStatus(clickedPosition, false);
            clickedPosition = -1;
        }
    }

    /**
     * Sends one read update with only messageType "systemRemind" set, no id, number or bizId; for
     * any other informationType, the history list included, it returns without posting.
     */
    public void markSystemRemindRead() {
        if (!"systemRemind".equals(informationType)) {
            return;
        }

        MsgQueryVO vo = new MsgQueryVO();
        vo.setMessageType("systemRemind");
        String param = GsonUtils.toJson2(vo);

        httpManager.post("/sys/msg/status/read/update", param, readUpdateType, eventTag);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // The messages sit in the first entry of the reply list; null data, an empty list or a
        // null first entry count as no messages and pass null to onDataLoaded.
        if (requestUrl.contains("/sys/msg/pageList")) {
            if (result.getData() != null) {
                MessageCenterVO vo = (MessageCenterVO) result.getData();
                if (vo.getList() != null && vo.getList().size() > 0 && vo.getList().get(0) != null) {
                    onDataLoaded(((MessageListVO) vo.getList().get(0)).getMessageVOs());
                } else {
                    onDataLoaded(null);
                }
            } else {
                onDataLoaded(null);
            }
            updateEmptyView();

            // Each page load of the plain system-reminder list is followed by a read update for
            // that type.
            markSystemRemindRead();
        } else if (requestUrl.contains("/crm/client/update/customer/tel")) {
            // Once the phone update succeeds, the rejected row is marked read by its id.
            sendReadStatus(clickedPosition, false);

        } else if (requestUrl.contains("/sys/msg/status/read/update")) {
            // System-reminder lists stop here: a reload would load a page, call
            // markSystemRemindRead again and repeat without end. The early return also skips the
            // badge clear below.
            if ("systemRemind".equals(informationType) ||
                    "systemRemindHistory".equals(informationType)) {
                return;
            }
            // Other lists reload so the changed read state shows.
            requestPage();  // 刷新
        } else if (!TextUtils.isEmpty(kfCallTelEventKey) && requestUrl.contains(kfCallTelEventKey)) {
            hideLoading();
            clickedPosition = -1;
        }

        // Runs for every matched reply except the read update of the system-reminder lists.
        BadgeManager.getInstance().requestClearBadge(getActivity());
    }

    /**
     * Posts an access-log record stamped with the current time when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        long dateTime = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(getActivity(), dateTime, "\u7cfb\u7edf\u6d88\u606f", "\u67e5\u770b", 27L);
    }

    /**
     * Each resume resets to the first page (index 0) and reloads, so the list restarts from the
     * top.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        requestPage();
    }

    /**
     * Fills pageParams for the current mode before the base request: history queries
     * "systemRemind" with flag "Y"; other lists query informationType with flag "N" and paging on.
     * pageParams is created once and reused, so later calls only overwrite these fields.
     */
    @Override
    protected void requestPage() {

        if (informationType.equals("systemRemindHistory")) {
            if (pageParams == null) {
                pageParams = new MessageHistoryQueryVO();
            }
            ((MessageHistoryQueryVO) pageParams).setMessageType("systemRemind");
            ((MessageHistoryQueryVO) pageParams).setFlag("Y");
        } else {
            if (pageParams == null) {
                pageParams = new MsgQueryVO();
            }
            ((MsgQueryVO) pageParams).setMessageType(informationType);
            ((MsgQueryVO) pageParams).setFlag("N");
            ((MsgQueryVO) pageParams).setNoPaging(false);
        }

        super.requestPage();
    }

}
