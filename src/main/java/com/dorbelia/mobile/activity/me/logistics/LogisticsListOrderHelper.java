/*
 * Drives the conversion of logistics orders into sales bills from the order list. A single swiped
 * order, or a batch of checked orders, goes through the bill-mode dialog. Fast mode first opens
 * the photo chooser and resumes when onActivityResult receives the picked images, while routine
 * mode resumes at once. Both paths fill logisticIds and selectedLogistics and fetch the first
 * order's detail to collect its receiving address. The server is then asked whether a matching
 * customer exists, and a client is used, picked or created, with addresses created if needed,
 * before openOrderEditor starts a sales screen and finishes the activity. addressList, clientInfo,
 * convertMode and billMode carry state across this chain of asynchronous callbacks.
 */
package com.dorbelia.mobile.activity.me.logistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.EditClientsActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.adapter.me.LogisticsListOrderAdapter;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierActivity;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.logistics.bean.LogisticCustomerCheckVO;
import com.zalvania.logistics.bean.LogisticOrderDetailVO;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.ui.dialog.SelectBillModeDialog;
import com.zalvania.logistics.ui.dialog.SelectLogisticCustomerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisticsListOrderHelper {
    private Activity activity;
    private BaseAdapter adapter;
    private ListView listView;
    private SlideTitleView titleView;
    private SelectionListener selectionListener;
    private RefreshListener refreshListener;
    private View rootView;
    /**
     * True only when the owner's logistics service flag is on and the user may create logistic
     * orders. It decides whether initSwipeActions turns swiping on.
     */
    private boolean logisticsEnabled;
    private PageParams pageParams;
    private List<LogisticOrderListVO> logisticsList;
    /**
     * Images forwarded to the quick sales screen. They are cleared on every onActivityResult call,
     * whatever the request code.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private ArrayList<ImageItem> pickedImages = null;
    /**
     * Ids of the orders being converted. loadOrderForConsignee rebuilds it with one id, and
     * convertSelectedOrders rebuilds it with every mergeable checked order. The whole list goes to
     * the customer check and to the sales screen.
     */
    private List<Long> logisticIds = new ArrayList<>();
    /**
     * Orders being converted. In single mode index 0 supplies the id, consignee and phone; the
     * regular bill screen receives the whole list.
     */
    private List<LogisticOrderListVO> selectedLogistics = new ArrayList<>();
    /**
     * Receiving addresses taken from the order detail. They are later replaced by the client's
     * matching address, by newly created addresses, or by the addresses of a newly created client.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * Set by showBillModeDialog: 1 means a single swiped order and 2 means a batch. Read after
     * image picking to resume the right flow.
     */
    private int convertMode;
    private ClientInfoVO clientInfo;
    /**
     * 1 selects the fast path (quick sales screen with images) and 2 the routine path (regular
     * sales bill). openOrderEditor does nothing for any other value.
     */
    private int billMode;

    /**
     * The swipe and batch paths cast the adapter, list view and page params to concrete types, and
     * they iterate logisticsList and call titleView.
     */
    public LogisticsListOrderHelper(Activity activity, BaseAdapter adapter, ListView listView, SlideTitleView titleView, PageParams pageParams, List<LogisticOrderListVO> logisticsList, int action) {
        this.activity = activity;
        this.adapter = adapter;
        this.listView = listView;
        this.titleView = titleView;
        this.pageParams = pageParams;
        this.logisticsList = logisticsList;
        rootView = activity.findViewById(android.R.id.content);
        logisticsEnabled = OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzLogisticsFlag();

        // Missing create permission for logistic orders overrides the owner flag, so swiping stays
        // off.
        if ((!OrderPermissionManager.getInstance().hasCreatePermission(activity, "logistic", false))) {
            logisticsEnabled = false;
        }

        // Only action 1 installs the swipe and batch handlers; any other value leaves the list as
        // it is.
        if (action == 1) {
            initSwipeActions();
        }

    }

    /**
     * Fetches one order and appends its receiving address when the detail and address are present.
     * It then runs the customer check for all of logisticIds, even when no address was found.
     */
    private void fetchOrderDetail(long logisticOrderId, String consignee, String contactNo) {
        // Cleared first so addresses from an earlier conversion attempt are not carried into this
        // one.
        addressList.clear();
        HttpTask<LogisticOrderVO> task = new HttpTask<>();
        task.withUrl(UrlUtils.fillPathParam("/order/logistic/{logisticOrderId}/get", String.valueOf(logisticOrderId)))
                .withResponseType(new TypeToken<HttpResult<LogisticOrderVO>>() {
                }.getType())
                .withForm(false);

        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .execute(new HttpContainerCallback<LogisticOrderVO>() {
                    @Override
                    public boolean onResult(HttpResult<LogisticOrderVO> response, RequestInfo requestInfo) {
                        LogisticOrderVO logisticOrderVO = response.getData();
                        if (logisticOrderVO != null) {
                            LogisticOrderDetailVO logisticOrderDetailVO = logisticOrderVO.getDetailVO();
                            if (logisticOrderDetailVO != null) {
                                AddressVO recvAddressVO = logisticOrderDetailVO.getRecvAddressVO();
                                if (recvAddressVO != null) {
                                    addAddress(recvAddressVO);
                                }
                            }
                        }

                        checkCustomer(logisticIds, consignee, contactNo);

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });

    }

    private void initSwipeActions() {
        // 物流开启的情况下，往左边划的事件才生效！
        if (logisticsEnabled) {
            // Above API 19 the adapter is given the right-hand view width for its rows; on older
            // versions the right view is collapsed to zero width.
            if (Build.VERSION.SDK_INT > 19) {
                ((LogisticsListOrderAdapter) adapter).setItemWidth(((SwipeListView) listView).getRightViewWidth());
            } else {
                ((SwipeListView) listView).setRightViewWidth(0);
            }
            ((SwipeListView) listView).setCanSwipeFlag(true);

            ((LogisticsListOrderAdapter) adapter).setItemClickListener(new LogisticsListOrderAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position, LogisticOrderListVO logisticOrderListVO) {
                    // Orders in these statuses, or orders already linked to another order, only
                    // show the tip. Any other order becomes the sole selection and opens the
                    // bill-mode dialog in single mode.
                    String status = logisticOrderListVO.getOrderStatus();
                    switch (status) {
                        case "wait":
                        case "cancel":
                        case "reject":
                        case "undispatch":
                        case "rejectDispatch":
                        case "unpickup":
                        case "rejectPickup":
                            showConvertTip();
                            break;
                        default:
                            if (logisticOrderListVO.getRelateOrderId() != null) {
                                showConvertTip();
                            } else {
                                selectedLogistics.clear();
                                selectedLogistics.add(logisticOrderListVO);
                                showBillModeDialog(1);
                            }

                            ((ViewGroup) view.getParent()).scrollTo(0, 0);
                            break;
                    }
                }
            });

            if (titleView != null) {
                titleView.setLogisticsFilterListener(new SlideTitleView.LogisticsFilterListener() {
                    @Override
                    public void onBatchConversion(View view) {
                        // Entering batch mode shows the checkboxes and sets the query's
                        // hasSaleFlag to true before the refresh, so the reload uses it. The
                        // selection listener is then told that batch mode is on.
                        titleView.toggleBatchConversion();
                        setAdapterSelectMode(true);
                        ( (LogisticOrderQueryVO) pageParams).setHasSaleFlag(true);
                        if (refreshListener != null) {
                            refreshListener.onItemsChanged();
                        }
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(true);
                        }
                    }

                    @Override
                    public void onCancelConversion(View view) {
                        titleView.toggleBatchConversion();
                        setAdapterSelectMode(false);
                        ( (LogisticOrderQueryVO) pageParams).setHasSaleFlag(null);
                        for (LogisticOrderListVO logistic : logisticsList) {
                            logistic.setSelectedLogisticItemConvertSalesChecked(false);
                        }
                        if (refreshListener != null) {
                            refreshListener.onItemsChanged();
                        }
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged(false);
                        }
                    }
                });

                // Toggles the title's batch conversion state once during setup, before any user
                // action.
                titleView.toggleBatchConversion();
            }
        } else {
            ((SwipeListView) listView).setCanSwipeFlag(false);
        }
    }

    /**
     * 检查客户是否存在！
     * 如果存在，则直接使用该客户新建单据！
     * 如果不存在，则弹出选择框或新建客户
     */
    private void checkCustomer(List<Long> idList, final String consignee, final String contactNo) {
        // The id list is posted as the body. An existing match is used directly, other candidates
        // open the picker, and no candidates leads to a new client built from the consignee and
        // phone. A null data result ends the flow here.
        HttpTask task = new HttpTask();
        task.withUrl("/order/logistic/customer/check").withResponseType(new TypeToken<HttpResult<LogisticCustomerCheckVO>>() {
        }.getType()).withBody(idList);

        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .execute(new HttpContainerCallback<LogisticCustomerCheckVO>() {
                    @Override
                    public boolean onResult(HttpResult<LogisticCustomerCheckVO> response, RequestInfo requestInfo) {
                        LogisticCustomerCheckVO logisticCustomerCheckVO = response.getData();
                        if (logisticCustomerCheckVO == null) {
                            return false;
                        }
                        if (logisticCustomerCheckVO.isExist()) {
                            List<ClientInfoVO> clientInfoVOList = logisticCustomerCheckVO.getClientInfo();
                            // Only the first client is taken. An empty list or a null first entry
                            // ends the flow without a message.
                            if (clientInfoVOList != null && clientInfoVOList.size() != 0 && clientInfoVOList.get(0) != null) {
                                clientInfo = clientInfoVOList.get(0);
                                useExistingClient();
                            }
                        } else {
                            List<ClientInfoVO> clientInfoVOList = logisticCustomerCheckVO.getClientInfo();
                            if (clientInfoVOList != null && clientInfoVOList.size() != 0) {
                                selectCustomer(clientInfoVOList, consignee, contactNo);
                            } else {
                                createClient(consignee, contactNo);
                            }
                        }

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * The dialog has three outcomes. The user can open the client editor, prefilled with name,
     * phone and the collected addresses, or pick an existing client that useExistingClient then
     * matches by address. A client returned from the editor replaces addressList with its own
     * addresses and goes straight to openOrderEditor.
     */
    private void selectCustomer(List<ClientInfoVO> dataList, final String name, final String phone) {
        SelectLogisticCustomerDialog dialog = SelectLogisticCustomerDialog.newInstance();
        dialog.setSubtitle(name);
        dialog.setListener(new SelectLogisticCustomerDialog.CustomerListener() {
            @Override
            public void onNewClick(Fragment fragment) {
                Intent intent;
                intent = new Intent(activity, EditClientsActivity.class);
                intent.putExtra("Client", "addClient");
                intent.putExtra("from", "logisticFrom");
                ClientInfoVO clientInfoVO = new ClientInfoVO();

                UserInfoVO userInfoVO = new UserInfoVO();
                userInfoVO.setName(name);
                userInfoVO.setTelephone(phone);

                clientInfoVO.setUserInfoVO(userInfoVO);

                for (AddressVO vo : addressList) {
                    // The addresses are changed in place, so the owner type set here is still on
                    // addressList after the editor opens.
                    vo.setAddrOwnerType(4L);
                }

                clientInfoVO.setAddressVOs(addressList);

                intent.putExtra("clientInfoVO", clientInfoVO);
                // Started from the dialog's fragment, so Android delivers the result to that
                // fragment rather than to the activity.
                fragment.startActivityForResult(intent, BaseClientSupplierActivity.requestCounter);
            }

            @Override
            public void onSureClick(ClientInfoVO clientInfo) {
                if (clientInfo != null) {
                    LogisticsListOrderHelper.this.clientInfo = clientInfo;
                    useExistingClient();
                }
            }

            @Override
            public void onClientResult(ClientInfoVO clientInfoVO, DialogFragment fragment) {
                if (clientInfoVO != null) {
                    fragment.dismiss();
                    clientInfo = clientInfoVO;
                    addressList.clear();
                    addressList.addAll(clientInfoVO.getAddressVOs());
                    openOrderEditor();
                }
            }
        });

        dialog.setClientList(dataList);
        dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * Item 0 opens the picker directly in camera mode with a limit of 1, and item 1 opens the
     * gallery with a limit of 5; other items do nothing. Both reuse the shared ImagePicker
     * singleton and install a Glide loader only when none is set.
     */
    private void showPhotoChooser() {
        DialogFactory.showTakePhotoMenuDialog(activity, new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (position == 0) {
                    ImagePicker.getInstance().setSelectLimit(1);
                    if (ImagePicker.getInstance().getImageLoader() == null) {
                        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    }
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    activity.startActivityForResult(intent, 111);
                } else if (position == 1) {
                    ImagePicker.getInstance().setSelectLimit(5);
                    if (ImagePicker.getInstance().getImageLoader() == null) {
                        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    }
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    activity.startActivityForResult(intent, 111);
                }
            }
        })
                .show();
    }

    /**
     * Mode 1 sends the images, ids, client and addresses to the quick sales screen. Mode 2 sends
     * the ids, client, selected orders and addresses to the regular bill screen as a sales order.
     * Both finish the current activity, so the list closes once conversion starts.
     */
    private void openOrderEditor() {
        if (billMode == 1) {
            Intent intent = new Intent(activity, QuickSalesDetailActivity3_N.class);
            intent.putExtra("selImageList", getImageItems());
            intent.putExtra("isNewOrder", true);
            intent.putExtra("logisticIds", getLogisticIds());
            intent.putExtra("clientInfo", getClientInfo());
            intent.putExtra("selectedAddressVOS", (Serializable) addressList);
            activity.startActivity(intent);
            activity.finish();
        } else if (billMode == 2) {
            Intent intent = new Intent(activity, CreateBillActivity3.class);
            intent.putExtra("orderType", "sales");
            intent.putExtra("logisticIds", getLogisticIds());
            intent.putExtra("clientInfo", getClientInfo());
            intent.putExtra("logistics", (Serializable) selectedLogistics);
            intent.putExtra("selectedAddressVOS", (Serializable) addressList);
            activity.startActivity(intent);
            activity.finish();
        }

    }

    /**
     * Clears each address id so the server stores new records, and links the addresses to the
     * client's user info when its id is non-zero. After posting them, a non-empty reply replaces
     * the list with the returned addresses and opens the editor; an empty reply stops the flow.
     */
    private void createAddresses() {
        for (AddressVO addressVO : addressList) {
            addressVO.setId(null);
            addressVO.setAddrOwnerType(4L);
            if (clientInfo.getUserInfoVO().getId() != 0) {
                addressVO.setUserInfoId(clientInfo.getUserInfoVO().getId());
            }
        }

        HttpTask<List<AddressVO>> task = new HttpTask<>();
        task.withUrl("/sys/address/client/create").withResponseType(new TypeToken<HttpResult<List<AddressVO>>>() {
        }.getType()).withBody(addressList);

        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .execute(new HttpContainerCallback<List<AddressVO>>() {
                    @Override
                    public boolean onResult(HttpResult<List<AddressVO>> response, RequestInfo requestInfo) {
                        List<AddressVO> addressVOList = response.getData();
                        if (addressVOList != null && addressVOList.size() != 0) {
                            addressList.clear();
                            addressList.addAll(addressVOList);
                            openOrderEditor();
                        }

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * Passes null for the adapter, list view, title view, page params and order list.
     */
    public static LogisticsListOrderHelper newInstance(Activity activity, int action) {
        return new LogisticsListOrderHelper(activity, null, null, null, null, null, action);
    }

    public static LogisticsListOrderHelper newInstanceFull(Activity activity, BaseAdapter adapter, ListView listView, SlideTitleView titleView, PageParams pageParams, List<LogisticOrderListVO> logisticsList, int action) {
        return new LogisticsListOrderHelper(activity, adapter, listView, titleView, pageParams, logisticsList, action);
    }

    /**
     * Does nothing unless the adapter is a LogisticsListOrderAdapter; a null adapter also fails
     * the instanceof test.
     */
    private void setAdapterSelectMode(boolean checked) {
        if (adapter instanceof LogisticsListOrderAdapter) {
            ((LogisticsListOrderAdapter) adapter).setCheckMode(checked);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares only the first collected address's full text with each of the client's addresses.
     * On a match, that client address becomes the only entry, so the editor receives the stored
     * record. With no match, the collected addresses are created for the client first. An empty
     * addressList ends the flow.
     */
    private void useExistingClient() {
        boolean addressExist = false;
        if (addressList == null || addressList.size() == 0) {
            return;
        }

        for (AddressVO addressVO : clientInfo.getAddressVOs()) {
            if (addressList.get(0).getFullAddress().equals(addressVO.getFullAddress())) {
                addressExist = true;
                addressList.clear();
                addressList.add(addressVO);
                break;
            }
        }

        if (addressExist) {
            openOrderEditor();
        } else {
            createAddresses();
        }

    }

    /**
     * Builds a customer from the consignee, phone and collected addresses and posts it. When the
     * result is not null, the returned client and its addresses are adopted before the editor
     * opens.
     */
    private void createClient(String consignee, String consigneeContactNo) {
        ClientInfoVoSubmit clientInfoVoSubmit = new ClientInfoVoSubmit();

        UserInfoVoSubmit userInfoVoSubmit = new UserInfoVoSubmit();
        userInfoVoSubmit.setName(consignee);
        userInfoVoSubmit.setTelephone(consigneeContactNo);

        clientInfoVoSubmit.setUserInfoVO(userInfoVoSubmit);

        for (AddressVO addressVO : addressList) {
            addressVO.setAddrOwnerType(4L);
        }

        clientInfoVoSubmit.setAddressVOs(addressList);
        clientInfoVoSubmit.setClientType("customer");

        HttpTask task = new HttpTask();
        task.withUrl("/crm/client/create").withResponseType(new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType()).withBody(clientInfoVoSubmit);

        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .execute(new HttpContainerCallback<ClientInfoVO>() {
                    @Override
                    public boolean onResult(HttpResult<ClientInfoVO> response, RequestInfo requestInfo) {
                        ClientInfoVO clientInfoVO = response.getData();
                        if (clientInfoVO != null) {
                            clientInfo = clientInfoVO;
                            addressList.clear();
                            addressList.addAll(clientInfoVO.getAddressVOs());
                            openOrderEditor();
                        }

                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    /**
     * Unboxes the ids into a primitive array for the intent extras; an empty list gives an empty
     * array.
     */
    public long[] getLogisticIds() {
        long[] orderIds = new long[logisticIds.size()];
        for (int i = 0; i < logisticIds.size(); i++) {
            orderIds[i] = logisticIds.get(i);
        }
        return orderIds;
    }


    public ArrayList<ImageItem> getPickedImages() {
        return pickedImages;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    /**
     * Only request code 1004 with data reads extra_result_items and stores them. It then resumes
     * the flow that convertMode chose: a single reload of the first selected order, or batch
     * conversion.
     */
    public void onActivityResult(int requestCode, Intent data) {
        imageItems.clear();
        if (requestCode == 1004 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            setPickedImages(images);
            imageItems.clear();
            if (getPickedImages() != null) {
                imageItems.addAll(getPickedImages());
            }

            if (convertMode == 1) {
                // Needs selectedLogistics to be non-empty, which the single-mode swipe handler
                // guarantees by adding the swiped order.
                loadOrderForConsignee(selectedLogistics.get(0).getId(), selectedLogistics.get(0).getConsignee(), selectedLogistics.get(0).getConsigneeContactNo());
            } else if (convertMode == 2) {
                convertSelectedOrders();
            }
        }
    }

    /**
     * Collects the checked orders in list order. They convert together only if they share a
     * consignee, a receiving address text and an order scenario, and none is linked to another
     * order. Otherwise the tip shows and batch mode stays on. With nothing checked, batch mode
     * ends and the filter is dropped.
     */
    public void convertSelectedOrders() {
        List<LogisticOrderListVO> tobeConverted = new ArrayList<>();
        for (LogisticOrderListVO logisticOrderListVO : logisticsList) {
            if (logisticOrderListVO.isSelectedLogisticItemConvertSalesChecked()) {
                tobeConverted.add(logisticOrderListVO);
            }
        }

        if (tobeConverted.size() != 0) {
            String consignee = null, addr = null;
            int scenario = 0;
            boolean canBeTogether = true;

            for (LogisticOrderListVO vo : tobeConverted) {
                // An empty value is replaced by the next one seen. With consignees "", "A", "A",
                // the empty first value becomes "A" on the second pass, so all three still count
                // as matching. The address and the scenario (0 meaning unset) follow the same
                // rule.
                if (TextUtils.isEmpty(consignee)) {
                    consignee = vo.getConsignee();
                }

                if (!TextUtils.equals(consignee, vo.getConsignee())) {
                    canBeTogether = false;
                }

                if (TextUtils.isEmpty(addr)) {
                    addr = vo.getRecvAddrDescr();
                }

                if (!TextUtils.equals(addr, vo.getRecvAddrDescr())) {
                    canBeTogether = false;
                }

                if (scenario == 0) {
                    scenario = vo.getOrderScenario();
                }

                if (scenario != vo.getOrderScenario()) {
                    canBeTogether = false;
                }

                if (vo.getRelateOrderId() != null) {
                    canBeTogether = false;
                }
            }

            // Leaves batch mode and replaces the ids with these, in selection order. Only the
            // first order's detail and consignee drive the customer check.
            if (canBeTogether) {
                titleView.toggleBatchConversion();
                setAdapterSelectMode(false);

                logisticIds.clear();
                for (LogisticOrderListVO vo : tobeConverted) {
                    logisticIds.add(vo.getId());
                }

                selectedLogistics.clear();
                selectedLogistics.addAll(tobeConverted);

                fetchOrderDetail(logisticIds.get(0), tobeConverted.get(0).getConsignee(), tobeConverted.get(0).getConsigneeContactNo());
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false);
                }
            } else {
                showConvertTip();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(true);
                }
            }
        } else {
            // Nothing was checked, so the selection listener is not told here; only a refresh is
            // requested.
            titleView.toggleBatchConversion();
            setAdapterSelectMode(false);
            ( (LogisticOrderQueryVO) pageParams).setHasSaleFlag(null);
            if (refreshListener != null) {
                refreshListener.onItemsChanged();
            }
        }


    }

    public void setPickedImages(ArrayList<ImageItem> pickedImages) {
        this.pickedImages = pickedImages;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void addLogistic(LogisticOrderListVO logistic) {
        selectedLogistics.add(logistic);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showConvertTip() {
        MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, activity.getString(R.string.tip_convert)).show();
    }

    /**
     * The action is stored as convertMode so the fast path, which waits for images, can later
     * resume the same single or batch flow. Routine mode resumes at once using the action it
     * captured.
     */
    public void showBillModeDialog(int action) {
        convertMode = action;
        SelectBillModeDialog dialog = new SelectBillModeDialog(activity);
        dialog.setListener(new SelectBillModeDialog.BillModeListener() {
            @Override
            public void onFastMode() {
                // 快捷模式下会先选择图片！
                billMode = 1;
                showPhotoChooser();
            }

            @Override
            public void onRoutineMode() {
                // 常规模式下会直接转例行销售单
                billMode = 2;
                if (action == 1) {
                    loadOrderForConsignee(selectedLogistics.get(0).getId(), selectedLogistics.get(0).getConsignee(), selectedLogistics.get(0).getConsigneeContactNo());
                } else if (action == 2) {
                    convertSelectedOrders();
                }

            }
        });
        dialog.show();
    }

    /**
     * Replaces logisticIds with this one id before fetching, so the customer check and the sales
     * screen cover only this order.
     */
    public void loadOrderForConsignee(Long logisticOrderId, String consignee, String consigneeContactNo) {
        logisticIds.clear();
        logisticIds.add(logisticOrderId);

        fetchOrderDetail(logisticIds.get(0), consignee, consigneeContactNo);
    }

    /**
     * The id is cleared so that createAddresses treats the address as a new record.
     */
    public void addAddress(AddressVO addressVO) {
        addressVO.setId(null);
        addressList.add(addressVO);
    }

    public ClientInfoVO getClientInfo() {
        return clientInfo;
    }

    /**
     * The flag is true while batch selection stays active: on entering batch mode or when a batch
     * can't be merged. It is false after cancelling or after a successful merge.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean isBatchConverted);
    }

    /**
     * Asks the owner to reload the list after the query filter or the item checks have changed.
     */
    public interface RefreshListener {
        void onItemsChanged();
    }
}
