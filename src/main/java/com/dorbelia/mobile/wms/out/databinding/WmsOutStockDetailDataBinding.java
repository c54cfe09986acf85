/*
 * Carries out the actions of a stock order detail page against one shared StockDetailData. It
 * builds image URLs for cargo, loads client addresses and warehouses into the data, reorders or
 * restores the cargo list, and checks and posts inbound or outbound orders. As in the adapter, an
 * orderType of "purchase" or "salesRefund" works on inCargoList and any other value works on
 * cargoList. Results come back through the StockActionListener for client loading, through a
 * ResultCallback, or under the tag passed to HttpManager when an order is submitted. The URL
 * helpers are static and need no instance.
 */
package com.dorbelia.mobile.wms.out.databinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseVO;
import com.dorbelia.mobile.module.business.stock.cargo.viewmodel.StockInOutViewModel;
import com.dorbelia.mobile.wms.bean.PostWmsOrderInCreateVO;
import com.dorbelia.mobile.wms.out.StockDetailData;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.wms.PostWmsOutStockCargoVO;
import com.zalvania.base.bean.wms.PostWmsOutStockDetailVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;
import com.zalvania.base.bean.wms.out.WmsOrderStockOutVO;
import com.zalvania.base.bean.wms.out.WmsStockLeft;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WmsOutStockDetailDataBinding {
    private StockDetailData stockData;
    /**
     * Receives RESPONSE_ACTION.getClientJson_success after loadClientAddresses has written the
     * client and addresses into stockData.
     */
    private StockActionListener view;

    public WmsOutStockDetailDataBinding(StockDetailData data, StockActionListener view) {
        this.stockData = data;
        this.view = view;
    }


    /**
     * 获取缩略图地址
     */
    public static String getThumbnailUrl(final WMSCargoVO cargoVO) {
        return getFileUrl(cargoVO, false);
    }

    /**
     * 获取文件完整地址
     *
     * @param isOriginal 是否是原图  true：原图   false：缩略图
     * @return 文件地址
     */
    public static String getFileUrl(final WMSCargoVO cargoVO, boolean isOriginal) {
        // The base download URL comes from the IMZService registered with the ServiceLocator.
        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
        String url = service.getUploadUrlByType("wms-down");

        String fileName = null;
        // Only the first name in the comma-separated list is used, for example "a.jpg,b.jpg" gives
        // "a.jpg"; fileName stays null when fileInfos is empty.
        if (!TextUtils.isEmpty(cargoVO.getFileInfos())) {
            String[] fileNameArr = cargoVO.getFileInfos().split(",");
            if (fileNameArr.length != 0) {
                fileName = fileNameArr[0];
            }
        }
        StringBuilder sb = new StringBuilder();
        // The result is the base URL, then "original" or "thumbnail", "/", the file name,
        // "?source=wms&", and the two query parts from ServiceUtil.
        sb.append(url)
                .append(isOriginal ? "original" : "thumbnail")
                .append("/")
                .append(fileName)
                .append("?source=wms&")
                .append(ServiceUtil.getFileUrl(url))
                .append(ServiceUtil.getServerUrl(url));
        return sb.toString();
    }

    /**
     * 获取带 fileSign 的缩略图地址
     *
     * @param cargoVO 商品VO
     * @return String
     */
    public static String getThumbnailUrlBySign(final WMSCargoVO cargoVO) {
        // Takes the first comma-separated element of the file list and of the signature list; a
        // null field becomes empty text.
        String fileName = (cargoVO.getFileInfos() != null) ? cargoVO.getFileInfos().split(",")[0] : "";
        String fileSign = (cargoVO.getFileSign() != null) ? cargoVO.getFileSign().split(",")[0] : "";
        IMZService service = ServiceLocator.getInstance().getService(IMZService.class);
        String url = service.getUploadUrlByType("wms-down");
        StringBuilder sb = new StringBuilder();
        sb.append(url)
                .append("thumbnail/")
                .append(fileName)
                .append("/?fileSign=")
                .append(fileSign)
                .append("&")
                .append(ServiceUtil.getFileUrl(url))
                .append(ServiceUtil.getServerUrl(url));
        return sb.toString();
    }

    private HttpTask<ClientInParamVO> buildClientRequest(Activity activity, Long clientId) {
        ClientInParamVO inParamVO = new ClientInParamVO();
        inParamVO.setId(clientId);
        // A zero client id shows a toast and returns no task.
        if (ParseUtils.unboxLong(clientId) == 0) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_select_client));
            return null;
        }
        inParamVO.setClientType("customer");
        //请求数据
        HttpTask<ClientInParamVO> task = new HttpTask<>();
        task.withUrl("/crm/client/get")
                .withResponseType(new TypeToken<HttpResult<ClientInfoVO>>() {
                }.getType())
                .withBody(inParamVO)
                .withTag("clientTask");
        return task;
    }

    /**
     * Whatever happens, the callback ends up receiving true, so it signals only that the caller
     * may go on. When the server sets the warning flag, this happens after the user taps the
     * dialog button; otherwise it happens at once, failure included.
     */
    public void checkLeftStock(String orderId, String orderType, final BaseHttpActivity activity, final ResultCallback<Boolean> callback) {
        //请求数据
        Map<String, String> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("orderType", orderType);
        HttpTask<Map<String, String>> task = new HttpTask<>();
        task.withUrl("/wms/xs/left/stock")
                .withResponseType(new TypeToken<HttpResult<WmsStockLeft>>() {
                }.getType())
                .withBody(body)
                .withJson(true);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(task)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo request) {
                        WmsStockLeft stockLeft = (WmsStockLeft) result.getData();
                        if (stockLeft.getRestWarnFlag()) {
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    callback.call(true);
                                }
                            };
                            MessageDialogFactory.newAlertResButtonSingleDialog(activity, listener, activity.getString(R.string.xs_wms_stock_left), true, R.string.str_i_know).show();
                        } else {
                            callback.call(true);
                        }
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo request) {
                        callback.call(true);
                    }
                });
    }

    /**
     * 返回 货品id 与 商品VO 的对应关系
     *
     * @param cargoList 商品列表
     */
    public Map<String, WMSCargoVO> mapCargoById(List<WMSCargoVO> cargoList) {
        // Keys are String.valueOf of each cargo id; when ids repeat, the later entry replaces the
        // earlier one.
        Map<String, WMSCargoVO> cargoById = new HashMap<String, WMSCargoVO>();
        if (!CollectionUtils.isListNullOrEmpty(cargoList)) {
            for (WMSCargoVO cargoVO : cargoList) {
                cargoById.put(String.valueOf(cargoVO.getId()), cargoVO);
            }
        }
        return cargoById;
    }

    public void submitInOrder(final String tag, BaseHttpActivity activity, HttpManager manager) {
        // An empty inbound cargo list stops with a toast and nothing is sent.
        if (ParseUtils.isEmptyList(this.stockData.inCargoList)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_select_goods));
            return;
        }
        activity.onStart2();
        PostWmsOrderInCreateVO wmsOrderInCreateVO = buildInOrderVO();
        Type responseType = new TypeToken<HttpResult<WmsOrderStockOutVO>>() {
        }.getType();
        // The order is sent as JSON, and HttpManager delivers the WmsOrderStockOutVO response
        // under the given tag.
        String param = GsonUtils.toJson2(wmsOrderInCreateVO);
        manager.post("/wms/xs/order/in", param, responseType, tag);
    }

    /**
     * 发布出库单
     */
    public void submitOutOrder(String tag, BaseHttpActivity activity, HttpManager manager) {
        // The checks run in order (receiver name, receiver address, a non-empty cargo list, a
        // non-zero quantity on every row), and the first one that fails shows a toast and returns
        // without sending anything.
        if (TextUtils.isEmpty(stockData.receiverName)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.str_please_input_receiver));
            return;
        }
        if (TextUtils.isEmpty(stockData.receiverAddress)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_revice_address));
            return;
        }
        if (ParseUtils.isEmptyList(stockData.cargoList)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_select_goods));
            return;
        }
        for (WMSCargoVO vo : stockData.cargoList) {
            //本次出库件数为0时提示
            if (BigDecimalUtils.isZero(vo.getOutStockQty())) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.wms_count_0));
                return;
            }
        }
        activity.onStart2();
        PostWmsOutStockDetailVO wmsOutStockDetailVO = buildOutOrderVO();
        Type responseType = new TypeToken<HttpResult<WmsOrderStockOutVO>>() {
        }.getType();
        String param = GsonUtils.toJson2(wmsOutStockDetailVO);
        manager.post("/wms/xs/order/out", param, responseType, tag);
    }

    public void loadClientAddresses(final Activity activity, Long clientId) {
        HttpTask<ClientInParamVO> task = buildClientRequest(activity, clientId);
        HttpContainerFactory.getActivityContainer(activity, false)
                .addTask(task)
                .setShowLoading(false)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo request) {
                        final ClientInfoVO clientInfo = (ClientInfoVO) result.getData();
                        List<AddressVO> clients;
                        // A missing client or address list counts as no addresses.
                        if (clientInfo != null && clientInfo.getAddressVOs() != null) {
                            clients = clientInfo.getAddressVOs();
                        } else {
                            clients = new ArrayList<>();
                        }
                        // The public lists can be reassigned to null from outside, so they are
                        // recreated before use.
                        if (stockData.defaultAddresses == null) {
                            stockData.defaultAddresses = new ArrayList<>();
                        }
                        if (stockData.addresses == null) {
                            stockData.addresses = new ArrayList<>();
                        }
                        stockData.client = clientInfo;
                        // defaultAddresses gets only the first address and addresses gets all of
                        // them; for example A, B, C gives defaults [A] and addresses [A, B, C],
                        // and no addresses leaves both empty.
                        stockData.defaultAddresses.clear();
                        stockData.addresses.clear();
                        if (!CollectionUtils.isListNullOrEmpty(clients)) {
                            stockData.defaultAddresses.add(clients.get(0));
                            stockData.addresses.addAll(clients);
                        }
                        view.onAction(RESPONSE_ACTION.getClientJson_success);
                        return false;
                    }

                    // On failure the listener is not called and stockData is left unchanged.
                    @Override
                    public void onFailure(RequestInfo request) {

                    }
                });
    }

    /**
     * Maps the page's order type to the numeric order type sent to the server; an empty or
     * unrecognized type gives null.
     */
    Long getXsOrderType() {
        if (TextUtils.isEmpty(stockData.orderType)) {
            return null;
        }
        switch (stockData.orderType) {
            case "sales":
                return 3L;
            case "purchase":
                return 53L;
            case "salesRefund":
                return 52L;
            case "purchaseRefund":
                return 2L;
            default:
                return null;
        }
    }

    public enum RESPONSE_ACTION {
        getClientJson_success;
    }

    /**
     * Reverses the active cargo list in place; like restoreCargoList and sortCargoByDescription it
     * is synchronized on this instance.
     */
    public synchronized void reverseCargoList() {
        if ("purchase".equals(stockData.orderType) || "salesRefund".equals(stockData.orderType)) {
            Collections.reverse(stockData.inCargoList);
        } else {
            Collections.reverse(stockData.cargoList);
        }
    }

    public void loadWarehouses(final ResultCallback<Boolean> callback) {
        StockInOutViewModel stockOutBillViewModel = new StockInOutViewModel();
        stockOutBillViewModel.loadWarehouses().observeForever(new Observer<List<WarehouseVO>>() {
            @Override
            public void onChanged(List<WarehouseVO> warehouseVOS) {
                // A null or empty warehouse list returns without calling the callback.
                if (warehouseVOS == null || warehouseVOS.size() == 0) {
                    return;
                }
                if (stockData.warehouses == null) {
                    stockData.warehouses = new ArrayList<>();
                }
                stockData.warehouses.clear();
                stockData.warehouses.addAll(warehouseVOS);

                // The first warehouse becomes the selected one, and a null id is stored as 0.
                stockData.warehouseName = warehouseVOS.get(0).getName();
                stockData.warehouseId = (warehouseVOS.get(0).getId() != null)
                        ? warehouseVOS.get(0).getId() : 0L;
                callback.call(true);
            }
        });
    }

    public synchronized void restoreCargoList() {
        if ("purchase".equals(stockData.orderType) || "salesRefund".equals(stockData.orderType)) {
            stockData.inCargoList.clear();
            // The list is refilled with the same element objects held in the original list, so
            // edits to an entry show in both lists.
            stockData.inCargoList.addAll(stockData.originalInCargoList);
        } else {
            stockData.cargoList.clear();
            stockData.cargoList.addAll(stockData.originalCargoList);
        }
    }

    public synchronized void sortCargoByDescription() {
        List temp1 = new ArrayList<>();
        List temp2 = new ArrayList<>();
        if ("purchase".equals(stockData.orderType) || "salesRefund".equals(stockData.orderType)) {
            for (WmsInCargoDetailVO vo : stockData.inCargoList) {
                String des = vo.getDescription();
                if (TextUtils.isEmpty(des)) {
                    continue;
                }
                // Entries whose first character counts as a symbol for StringUtils.containsSymbol
                // go into temp2 and are sorted with CargoPinyinComparator; all others go into
                // temp1 and are sorted with CargoDescriptionComparator. temp1 is then placed ahead
                // of temp2.
                String first = des.substring(0, 1);
                boolean kind = StringUtils.containsSymbol(first);
                if (kind) {
                    temp2.add(vo);
                } else {
                    temp1.add(vo);
                }
            }

            Collections.sort(temp1, new CargoDescriptionComparator());
            Collections.sort(temp2, new CargoPinyinComparator());

            stockData.inCargoList.clear();
            stockData.inCargoList.addAll(temp1);
            stockData.inCargoList.addAll(temp2);
        } else {
            for (WMSCargoVO vo : stockData.cargoList) {
                String des = vo.getDescription();
                if (TextUtils.isEmpty(des)) {
                    continue;
                }
                String first = des.substring(0, 1);
                boolean kind = StringUtils.containsSymbol(first);
                if (kind) {
                    temp2.add(vo);
                } else {
                    temp1.add(vo);
                }
            }

            Collections.sort(temp1, new CargoDescriptionComparator());
            Collections.sort(temp2, new CargoPinyinComparator());

            stockData.cargoList.clear();
            stockData.cargoList.addAll(temp1);
            stockData.cargoList.addAll(temp2);
        }
    }

    public PostWmsOrderInCreateVO buildInOrderVO() {
        PostWmsOrderInCreateVO vo = new PostWmsOrderInCreateVO();
        vo.setClientId(this.stockData.clientId);
        if (!TextUtils.isEmpty(this.stockData.planDate)) {
            // A plan date D is sent as "D 00:00:00"; an empty plan date leaves the field unset.
            vo.setPlanArrivalDate(this.stockData.planDate + " 00:00:00");
        }
        vo.setWarehouseId(this.stockData.warehouseId);
        vo.setOrderNumber(this.stockData.orderNumber);
        vo.setXsOrderId(stockData.xsOrderId);
        vo.setXsOrderType(getXsOrderType().longValue());
        List<WmsInCargoDetailVO> commit = new ArrayList<>();
        // The new list holds the same entry objects, so setting warehouseId below also changes the
        // entries in stockData.inCargoList.
        commit.addAll(stockData.inCargoList);
        vo.setWmsCargoDetailVOList(commit);
        for (WmsInCargoDetailVO cargo : commit) {
            cargo.setWarehouseId(this.stockData.warehouseId);
        }
        vo.setFileInfos(this.stockData.fileInfos);
        vo.setRemark(this.stockData.remark);
        return vo;
    }

    public PostWmsOutStockDetailVO buildOutOrderVO() {
        PostWmsOutStockDetailVO wmsOutStockDetailVO = new PostWmsOutStockDetailVO();
        List<PostWmsOutStockCargoVO> cargos = new ArrayList<>();
        if (!CollectionUtils.isListNullOrEmpty(stockData.cargoList)) {
            for (WMSCargoVO wmsCargoVO : stockData.cargoList) {
                PostWmsOutStockCargoVO cargo = new PostWmsOutStockCargoVO();
                cargo.setCargoId(wmsCargoVO.getId());
                // With a non-empty orderType, every row takes the page's warehouse; with none,
                // each row keeps its own warehouse.
                if (!TextUtils.isEmpty(stockData.orderType)) {
                    cargo.setWarehouseId(stockData.warehouseId);
                } else {
                    cargo.setWarehouseId(wmsCargoVO.getWarehouseId());
                }

                cargo.setCurrentQty(wmsCargoVO.getCurrentQty());
                // The plan quantity is this dispatch's quantity (outStockQty), and the carton
                // count comes from outStockCartons.
                cargo.setPlanQty(wmsCargoVO.getOutStockQty());//计划出库件数
                cargo.setEachCarton(wmsCargoVO.getEachCartons());
                cargo.setCargoCartons(wmsCargoVO.getOutStockCartons());
                cargo.setExtent(wmsCargoVO.getExtent());
                cargo.setWidth(wmsCargoVO.getWidth());
                cargo.setHeight(wmsCargoVO.getHeight());
                cargo.setVolume(wmsCargoVO.getVolume());
                cargo.setWeight(wmsCargoVO.getWeight());
                cargos.add(cargo);
            }
        }

        wmsOutStockDetailVO.setCargoList(cargos);
        wmsOutStockDetailVO.setConsigeerPlace(stockData.receiverAddress);
        wmsOutStockDetailVO.setConsigneeName(stockData.receiverName);
        wmsOutStockDetailVO.setFileInfos(stockData.fileInfos);
        if (!TextUtils.isEmpty(stockData.planDate)) {
            wmsOutStockDetailVO.setPlanFinishDate(stockData.planDate + " 00:00:00");
        }
        wmsOutStockDetailVO.setRemark(stockData.remark);
        wmsOutStockDetailVO.setWarehouseId(stockData.warehouseId);
        wmsOutStockDetailVO.setClientId(stockData.clientId);
        wmsOutStockDetailVO.setOrderNumber(stockData.orderNumber);
        wmsOutStockDetailVO.setXsOrderId(stockData.xsOrderId);
        wmsOutStockDetailVO.setXsOrderType(getXsOrderType());
        return wmsOutStockDetailVO;
    }
}
