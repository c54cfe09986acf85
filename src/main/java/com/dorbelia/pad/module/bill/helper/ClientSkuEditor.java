/*
 * Runs the client SKU cell of a bill table: it loads the client's SKUs for a row, shows them in an
 * input dialog that searches as the user types, and writes the chosen or typed SKU back into the
 * cell and the order detail. startEditing and bindItem start a load, loadClientSkus routes each
 * HTTP response either to openSkuDialog (client SKU mode) or to handleSkuResults (product mode, a
 * SKU typed on a row with no product). A typed SKU that was not picked from the list is sent to
 * the server to be bound to the product through autoBindSku. The fields searchMode, clientSkus,
 * mergedSkus, currentInput, inputLocked and cancelled are shared between these callbacks, so their
 * order of updates matters.
 */
package com.dorbelia.pad.module.bill.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.moel.PadBillBundDataModel;
import com.dorbelia.mobile.orderProduct.help.OrderProdQueryManager;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.adapter.BillTableBuilder;
import com.dorbelia.pad.module.bill.bean.ProTableItem;
import com.dorbelia.pad.module.bill.dialog.ProductSelectDialog;
import com.dorbelia.pad.module.bill.dialog.SkuEditDialog;
import com.dorbelia.pad.module.bill.view.StickyListener;
import com.dorbelia.padcommon.widget.dialog.single.PublicSingleDialog;
import com.dorbelia.padcommon.widget.dialog.single.PublicSingleEditDialog;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.dialog.BasePopupWindow;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 销售客户Sku
 */

public class ClientSkuEditor extends BaseBillEditor {
    final int modeClientSku = 1;
    /**
     * Set back to client SKU mode on each startEditing; setSelectedSku switches it to product mode
     * when the row has no product.
     */
    private int searchMode = modeClientSku;
    final int modeProduct = 2;
    private BillDetailModel billModel;
    protected PadBillBundDataModel billDataModel;
    protected Activity activity;
    private SkuEditDialog skuDialog;
    /**
     * Product id of the edited row; a value above 0 means the row already has a product, which
     * changes how a picked or typed SKU is handled.
     */
    long prodId;
    String sku;
    /**
     * List shown in the SKU dialog; after a two-request load it holds the merged result.
     */
    List<ClientVendorSkuVO> clientSkus;
    /**
     * Holds the first of two client SKU responses until the tagged second one arrives and is
     * merged into it.
     */
    List<ClientVendorSkuVO> mergedSkus;
    /**
     * Product mode results of an exact SKU search, trimmed to unavailable-free entries by
     * handleSkuResults.
     */
    List<ClientVendorSkuVO> skuResults;
    /**
     * Message built by openSkuDialog when a search on a row without a product finds nothing;
     * onConfirm shows it as a toast instead of applying the text.
     */
    private String pendingMessage = null;
    /**
     * Last search text sent; used both to skip repeated searches and to drop responses that no
     * longer match the input.
     */
    private String currentInput = "";
    private boolean skuPicked = false;           // 标记用户是否通过候选列表选中了某项，选中后跳过 autoBindSku
    /**
     * Guards autoBindSku against sending the same SKU twice while a bind request is pending;
     * cleared when the result arrives.
     */
    private String lastAutoBindSku = null;
    boolean cancelled;
    /**
     * Set by startEditing and cleared when the dialog closes or a stale response is dropped, so a
     * second tap cannot start a parallel edit.
     */
    boolean inputLocked = false;
    SpecChangeListener selectionCallback;

    private ClientSkuEditor(Activity activity, BillDetailModel billModel) {
        this.activity = activity;
        this.billModel = billModel;
        this.billDataModel = billModel.getPadBillBundDataModel();
    }

    /**
     * Fills the cell with the first result's SKU before the user chooses, then lists every result
     * in a product dialog anchored at the cell.
     */
    private void showSkuChoices() {
        textView.setText(skuResults.get(0).getSku());
        billModel.orderDetailVo.getDetails().get(position)
                .setClientSku(skuResults.get(0).getSku());
        sku = skuResults.get(0).getSku();

        ProductSelectDialog dialog2 = new ProductSelectDialog(activity, 10);
        dialog2.setOnSelectListener(new PublicSingleDialog.ItemClickListener<ProductSelectDialog.ProductOption>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position, ProductSelectDialog.ProductOption item) {
                // Clearing the selection here stops the dismiss callback from applying the same
                // item a second time.
                dialog2.selectedItem = null;
                applySkuProduct(item.getSku());
            }
        });
        dialog2.setCallback(new BasePopupWindow.DismissCallback() {
            @Override
            public void onDismiss() {
                ProductSelectDialog.ProductOption skuOption = dialog2.selectedItem;
                if (skuOption != null) {
                    applySkuProduct(skuOption.getSku());
                    dialog2.selectedItem = null;
                }
            }
        });
        dialog2.setProducts(skuResults);
        dialog2.showAt(textView);
    }

    public static ClientSkuEditor create(Activity activity, BillDetailModel dataModel) {
        return new ClientSkuEditor(activity, dataModel);
    }

    /**
     * 搜索结果返回后调用：对话框已显示时刷新列表和提示，
     * 否则注册粘性定位监听，定位后再弹出对话框。
     */
    private void openSkuDialog() {
        // Reset on every response so a message from an earlier search never leaks into a later
        // confirm.
        pendingMessage = null;

        if (skuDialog != null && skuDialog.isShowing()) {
            skuDialog.setItems(clientSkus);
            // Empty result: with a product the input gets the product code label; without one, the
            // message is kept for onConfirm.
            if (ParseUtils.isEmptyList(clientSkus)) {
                if (prodId > 0) {
                    if (!TextUtils.isEmpty(skuDialog.getInputText())) {
                        String skuLabel = BillTableBuilder.getProductCodeLabel(activity, billModel.orderProductFlags, billModel.orderType);
                        skuDialog.setInputText(skuLabel);
                    }
                } else {
                    if (!TextUtils.isEmpty(skuDialog.getInputText())) {
                        pendingMessage = String.format(activity.getString(R.string.tip_sku_barcode_list_is_full), skuDialog.getInputText());
                    }
                }
            } else if (prodId > 0) {
                // Results exist: the label is shown only when the typed text matches no SKU
                // exactly; an exact match or empty input clears it.
                if (!TextUtils.isEmpty(skuDialog.getInputText())) {
                    boolean res = false;
                    for (ClientVendorSkuVO vo : clientSkus) {
                        if (!TextUtils.isEmpty(vo.getSku()) && vo.getSku().equals(skuDialog.getInputText())) {
                            res = true;
                            break;
                        }
                    }

                    if (!res) {
                        String skuLabel = BillTableBuilder.getProductCodeLabel(activity, billModel.orderProductFlags, billModel.orderType);
                        skuDialog.setInputText(skuLabel);
                    } else {
                        skuDialog.setInputText(null);
                    }
                } else {
                    skuDialog.setInputText(null);
                }
            }
            return;
        }

        // 对话框未显示：注册粘性定位监听，得到键盘高度后再弹出对话框
        SoftKeyboardHelper.getInstance().showKeyboard(textView, new StickyListener() {
            @Override
            public void onPositionChanged(int offsetY) {
                // The keyboard offset is stored in user preferences under this key, then used as
                // the dialog's top offset.
                PrefUtils.putUserString(activity, "keyBoarHeight", String.valueOf(offsetY));
                showSkuEditDialog(offsetY);
            }

            @Override
            public void onReset() {
                if (skuDialog != null) skuDialog.clearInput();
            }
        });
    }

    /**
     * Handles the server answer to a bind request: a true result writes the SKU into the cell and
     * detail, a false one leaves them as they are, and a null result clears both.
     */
    private void applyAutoBindResult(String sku, HttpResult result) {
        // Reset first so the same SKU can be bound again after this answer.
        lastAutoBindSku = null;
        if (result != null) {
            Boolean res = (Boolean) result.getData();
            if (res) {
                textView.setText(sku);
                billModel.orderDetailVo.getDetails().get(position)
                        .setClientSku(sku);
            }
        } else {
            textView.setText("");
            billModel.orderDetailVo.getDetails().get(position)
                    .setClientSku(null);
        }
    }

    /**
     * Builds and runs the SKU queries for the current mode; skuId is null for the first load and
     * the typed text afterwards.
     */
    private void loadClientSkus(long prodId, String skuId) {
        if (cancelled) return;
        // Captured now because searchMode can change before the responses come back; each callback
        // uses the mode of its own request.
        final int requestMode = searchMode;

        List<HttpTask> requests = new ArrayList<>();
        HttpTask req;
        HttpTask req2 = null;
        if (searchMode == modeClientSku) {
            long clientId = billModel.orderDetailVo.getClientId();
            req = OrderProdQueryManager.buildSkuFuzzyRequest(
                    billModel.orderDetailVo, billModel.orderType, prodId, skuId, clientId);

            // 另以 clientId 为 0 追加一次请求，两次结果在 SKU_STEP_2 中合并
            if (prodId > 0 && clientId > 0) {
                req2 = OrderProdQueryManager.buildSkuFuzzyRequest(
                        billModel.orderDetailVo, billModel.orderType, prodId, skuId, 0);
                req2.withTag("SKU_STEP_2");
            }
        } else {
            req = OrderProdQueryManager.buildSkuExactRequest(
                    billModel.orderDetailVo, billModel.orderType, skuId, billModel.orderDetailVo.getClientId());
        }
        requests.add(req);

        if (req2 != null) {
            requests.add(req2);
        }

        HttpContainerFactory.getActivityContainer(activity, true)
                .setTasks(requests)
                .setShowLoading(false)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        // After cancel every response is ignored.
                        if (cancelled) return false;
                        LogUtils.logInfo(">>>  loadClientProSkus success");

                        // Stale check: the request parameters are parsed back and the first
                        // entry's SKU compared with the latest input. Example: the user types "A1"
                        // then "A12"; the "A1" response arrives with currentInput "A12" and is
                        // dropped. An empty request SKU, as in the first load, always passes.
                        if (requestMode == modeClientSku) {
                            TypeToken<List<ClientVendorSkuVO>> typeToken = new TypeToken<List<ClientVendorSkuVO>>() {
                            };
                            List<ClientVendorSkuVO> result2 = GsonUtils.fromJsonType(requestInfo.eventParam, typeToken.getType());
                            String requestSku = result2.get(0).getSku();
                            if (!TextUtils.isEmpty(requestSku) && !requestSku.equals(currentInput)) {
                                LogUtils.logInfo(">>> param error 请求传参和当前输入不同  req = " + requestSku + " && crrentInputStr = " + currentInput);
                                inputLocked = false;
                                return true;
                            }
                        }

                        if (result.getData() != null) {
                            List<List<ClientVendorSkuVO>> vos = (List<List<ClientVendorSkuVO>>) result.getData();

                            // Only the first inner list of the response data is used; an empty
                            // outer list stores null.
                            if (requestMode == modeProduct) {
                                ClientSkuEditor.this.skuResults = ParseUtils.isEmptyList(vos) ? null : vos.get(0);
                            } else {
                                ClientSkuEditor.this.clientSkus = ParseUtils.isEmptyList(vos) ? null : vos.get(0);
                            }
                        }

                        if (requestMode == modeProduct) {
                            handleSkuResults(skuId);
                        } else if (requests.size() == 1){
                            openSkuDialog();
                        } else if ("SKU_STEP_2".equals(requestInfo.tag)){
                            // The SKU to look for is the search text, or the row's current SKU
                            // when the load came from bindItem with no search text.
                            String tempSku = TextUtils.isEmpty(skuId) ? ClientSkuEditor.this.sku : skuId;
                            ClientVendorSkuVO skuVO = null;
                            if (!ParseUtils.isEmptyList(ClientSkuEditor.this.mergedSkus)) {
                                for (ClientVendorSkuVO tempSkuVO : ClientSkuEditor.this.mergedSkus) {
                                    if (!TextUtils.isEmpty(tempSku) && tempSku.equals(tempSkuVO.getSku())) {
                                        skuVO = tempSkuVO;
                                        break;
                                    }
                                }
                            }
                            ClientVendorSkuVO skuVO1 = null;
                            if (!ParseUtils.isEmptyList(ClientSkuEditor.this.clientSkus)) {
                                for (ClientVendorSkuVO tempSkuVO : ClientSkuEditor.this.clientSkus) {
                                    if (!TextUtils.isEmpty(tempSku) && tempSku.equals(tempSkuVO.getSku())) {
                                        skuVO1 = tempSkuVO;
                                        break;
                                    }
                                }
                            }

                            // 按当前 sku 在第二次结果中是否存在，调整合并列表
                            if (null== ClientSkuEditor.this.mergedSkus) {
                                ClientSkuEditor.this.mergedSkus = new ArrayList<>();
                            }
                            // If the current SKU only appears in the second result it is moved to
                            // the front of the merged list; if it only appears in the first result
                            // it is removed; in other cases the list is left as is.
                            if (skuVO == null && skuVO1 != null) {
                                ClientSkuEditor.this.mergedSkus.add(0,skuVO1);
                            } else if (skuVO != null && skuVO1 == null) {
                                ClientSkuEditor.this.mergedSkus.remove(skuVO);
                            }

                            // The list object is cleared and refilled in place rather than
                            // replaced, then the merge buffer is dropped.
                            if (null == ClientSkuEditor.this.clientSkus) {
                                ClientSkuEditor.this.clientSkus = new ArrayList<>();
                            } else {
                                ClientSkuEditor.this.clientSkus.clear();
                            }
                            ClientSkuEditor.this.clientSkus.addAll(ClientSkuEditor.this.mergedSkus);
                            ClientSkuEditor.this.mergedSkus = null;

                            openSkuDialog();
                            LogUtils.logInfo(">>>  SKU_STEP_2 skuVOS.size = " + ClientSkuEditor.this.clientSkus.size());
                        } else {
                            // First of the two responses: keep a copy and wait for the tagged one
                            // without opening the dialog.
                            ClientSkuEditor.this.mergedSkus = new ArrayList<>();
                            if (!ParseUtils.isEmptyList(ClientSkuEditor.this.clientSkus)) {
                                ClientSkuEditor.this.mergedSkus.addAll(ClientSkuEditor.this.clientSkus);
                            }
                        }

                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        LogUtils.logInfo(">>>  loadClientProSkus error");
                        // On failure the result list is nulled and the normal path still runs, so
                        // product mode shows the not-found toast and client mode shows an empty
                        // list.
                        if (requestMode == modeProduct) {
                            ClientSkuEditor.this.skuResults = null;
                            handleSkuResults(skuId);
                        } else {
                            ClientSkuEditor.this.clientSkus = null;
                            ClientSkuEditor.this.mergedSkus = null;
                            openSkuDialog();
                        }
                    }
                });
    }

    private void reloadSkus(String newText) {
        loadClientSkus(prodId, newText);
    }

    /**
     * Builds and shows the SKU edit dialog below the cell, offset by the keyboard height, and
     * wires selection, typing, confirm and dismiss.
     */
    protected void showSkuEditDialog(int offsetY) {
        textView.setBackgroundResource(R.drawable.white_border_radius_2dp_blue_bg);
        String conditionText = BillTableBuilder.getProductLabel(activity, billModel.orderProductFlags, billModel.orderType);
        skuDialog = new SkuEditDialog(activity, 10, conditionText);
        skuDialog.confirmInput();
        skuDialog.setOnSelectListener(new PublicSingleDialog.ItemClickListener<SkuEditDialog.SkuOption>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position, SkuEditDialog.SkuOption item) {
                setSelectedSku(item.getSku());
                // Marks a list pick so the dismiss callback does not also try to bind the typed
                // text.
                skuPicked = true;
            }
        });
        skuDialog.setOnDialogListener(new BasePopupWindow.DismissCallback() {
            @Override
            public void onDismiss() {
                textView.requestFocus();
                textView.setBackgroundResource(R.drawable.white_border_radius_2dp_bg);
                inputLocked = false;
                // Typed but not picked text is bound on close; a confirm that already bound the
                // same text is skipped by the lastAutoBindSku check while that request is pending.
                if(skuDialog.isInputValid() && !skuPicked) {
                    autoBindSku(skuDialog.getInputText());
                }
                skuDialog = null;
                skuPicked = false;
            }
        });
        skuDialog.setItems(clientSkus);
        skuDialog.setOnTextChangeListener(new PublicSingleEditDialog.SearchCallback() {
            @Override
            public void onSearchChanged(String searchText) {
                // Ignores callbacks that repeat the last search text, so one edit sends one
                // request.
                if (currentInput.equals(searchText)) return;
                currentInput = searchText;
                reloadSkus(searchText);
            }

            @Override
            public void onConfirm(String res) {
                if (skuDialog != null && skuDialog.isShowing()) {
                    // Valid input is trimmed and bound before the cell is updated below.
                    if (skuDialog.isInputValid()) {
                        if (!TextUtils.isEmpty(res)) {
                            res = res.trim();
                        }
                        autoBindSku(res);
                    }

                    if (TextUtils.isEmpty(res)) {
                        textView.setText("");
                        billModel.orderDetailVo.getDetails().get(position)
                                .setClientSku(null);
                    } else if (skuDialog.isInputValid() || TextUtils.isEmpty(pendingMessage)) {
                        ClientVendorSkuVO vo = new ClientVendorSkuVO();
                        vo.setSku(res);
                        setSelectedSku(vo);
                    } else {
                        ToastUtils.showLongToastNoContext(pendingMessage);
                        pendingMessage = null;
                    }
                    skuDialog.dismiss();
                }
                textView.setBackgroundResource(R.drawable.white_border_radius_2dp_bg);
            }

            @Override
            public boolean hasTip() {
                return false;
            }

            @Override
            public String getTip() {
                return null;
            }
        });

        skuDialog.topOffset = offsetY;
        // Seeds the search baseline with the cell text so opening the dialog does not trigger a
        // search, and so the stale check compares against it.
        currentInput = textView.getText().toString();
        skuDialog.setHint(textView.getText().toString());
        skuDialog.showAt(textView);
    }

    /**
     * Entry point for a tap on the cell; returns without effect for a null view, an OCR bill, or
     * while another edit holds the lock.
     */
    public void startEditing(TextView textView, ProTableItem item) {
        if (textView == null) return;
        if(billModel.isOCRFlag) return;
        if (inputLocked) return;
        inputLocked = true;
        this.textView = textView;
        position = item.position;
        this.searchMode = modeClientSku;

        bindItem(item);
    }

    public void autoBindSku(String res) {
        // res：用户在输入框中填写的 sku 文本
        if (TextUtils.isEmpty(res)) {
            return;
        }

        // Same text as a bind still in flight is not sent again.
        if (res.equals(lastAutoBindSku)) return;
        lastAutoBindSku = res;
        LogUtils.logInfo(">>> autoBindSkuToProd : " + res);
        HttpTask req = OrderProdQueryManager.buildSkuBindRequest(
                billModel.orderDetailVo, billModel.orderType, prodId, res);
        OrderProdQueryManager.executeRequestWithRefresh(activity, req, true,
                result -> applyAutoBindResult(res, result));
    }

    /**
     * Replaces, or inserts at the end, the detail row at position with a new row holding only the
     * product id, name and client SKU, then lets OrderProdEditor load the full product. Both the
     * change callback and the fallback report to selectionCallback with this editor's position;
     * the fallback reports the bare new row.
     */
    protected void applySkuProduct(ClientVendorSkuVO item) {
        OrderDetailVO originalVO = new OrderDetailVO();
        originalVO.setProdId(item.getProdId());
        originalVO.getProdDimUnitVO().getProdDimAttrVO().setProdName(item.getProdName());
        originalVO.setChangeSpecrOrColor(true);
        originalVO.setClientSku(item.getSku());
        // The row is added when position is at or past the end of the details, otherwise the
        // existing row is replaced.
        if (position >= billDataModel.orderVO.getDetails().size()) {
            billDataModel.orderVO.getDetails().add(position, originalVO);
        } else {
            billDataModel.orderVO.getDetails().set(position, originalVO);
        }

        OrderProdEditor prodEditor = new OrderProdEditor(activity, billDataModel);
        billDataModel.refreshOrderProdSatatus(position, OrderProdStatus.New_FirstHandle);
        prodEditor.loadProduct(position, false);
        prodEditor.setProdChangeCallback(new OrderProdEditor.ProdChangeCallback() {
            @Override
            public void onProdChanged(int position, OrderDetailVO detail) {
                if (selectionCallback != null) {
                    // Quantity input is re-applied to the loaded detail before listeners see it.
                    billDataModel.prodController.applyAmountInput(detail, detail.getLocalUseQty());
                    selectionCallback.onSpecChanged(ClientSkuEditor.this.position, detail);
                }
            }
        });
        prodEditor.setFallback(new Runnable() {
            @Override
            public void run() {
                if (selectionCallback != null) {
                    selectionCallback.onSpecChanged(ClientSkuEditor.this.position,originalVO);
                }
            }
        });
    }

    /**
     * Product mode outcome: none found gives a toast with the searched SKU, one available result
     * is applied, several are filtered and then applied or offered in a dialog.
     */
    protected void handleSkuResults(String skuId) {
        if (ParseUtils.isEmptyList(skuResults)) {
            ToastUtils.showShortToastNoContext(String.format(activity.getString(R.string.tip_sku_barcode_list_is_full), skuId));
        } else if (skuResults.size() == 1) {
            if (!skuResults.get(0).isAvailable()) {
                String prodName  = skuResults.get(0).getProdName();
                ToastUtils.showShortToastNoContext(String.format(activity.getString(R.string.tip_selected_product_out_of_top), prodName));
            } else {
                applySkuProduct(skuResults.get(0));
            }
        } else {
            // Removes unavailable results while collecting their names for a toast. The first two
            // names are added with commas; from the third on the trailing comma is replaced once
            // by "等". Example: unavailable A, B, C gives "A,B等"; only A and B gives "A,B," which
            // is trimmed to "A,B".
            StringBuilder sb = new StringBuilder();
            int size = 0;
            Iterator<ClientVendorSkuVO> it = skuResults.iterator();
            while (it.hasNext()) {
                ClientVendorSkuVO skuInfo = it.next();
                if (!skuInfo.isAvailable()) {
                    if (size > 1) {
                        String tempStr = sb.toString();
                        if (!tempStr.contains("等")) {
                            sb.deleteCharAt(tempStr.length() - 1);
                            sb.append("等");
                        }
                    } else {
                        sb.append(skuInfo.getProdName());
                        sb.append(",");
                        size++;
                    }
                    it.remove();
                }
            }

            // The names are only shown when every result was unavailable; if some remain, the
            // removed ones are dropped silently.
            if(ParseUtils.isEmptyList(skuResults)) {
                if (!TextUtils.isEmpty(sb)) {
                    if (sb.lastIndexOf(",") == sb.length() - 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }

                    ToastUtils.showLongToastNoContext(String.format(activity.getString(R.string.tip_selected_product_out_of_top), sb.toString()));
                }
                return;
            }

            if (skuResults.size() == 1) {
                applySkuProduct(skuResults.get(0));
                return;
            }

            // More than 100 results are cut to the first 100 before the dialog.
            if (skuResults.size() > 100) {
                skuResults = skuResults.subList(0, 100);
            }

            showSkuChoices();
        }
    }

    protected void setSelectedSku(ClientVendorSkuVO vo) {
        if (prodId > 0) {
            // 有 prodId：直接应用 SKU 选择
            textView.setText(vo.getSku());
            billModel.orderDetailVo.getDetails().get(position)
                    .setClientSku(vo.getSku());
            sku = vo.getSku();
        } else {
            // 无 prodId：按 SKU 搜索商品
            searchMode = modeProduct;
            reloadSkus(vo.getSku());
        }
    }

    /**
     * Reads the row's product id and SKU, then starts the first load with no search text.
     */
    public void bindItem(ProTableItem item) {
        prodId = item.orderDetailVO.getProdId();
        sku = item.orderDetailVO.getClientSku();
        loadClientSkus(prodId, null);
    }

    /**
     * One-way: nothing resets the flag, so a cancelled editor stays inert.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public void setCallback(SpecChangeListener selectionCallback) {
        this.selectionCallback = selectionCallback;
    }
}
