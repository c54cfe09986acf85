/*
 * Drives the screen that edits one product line of a delivery or receive order, reading the order
 * type from the intent and loading the line through the shared proxy. Each refresh binds the name,
 * price or amount, SKU, box, yard and volume columns, and wires the quantity controls to dialogs,
 * yard, serial-number or unit pickers whose results come back through onActivityResult. Tapping
 * the image opens a photo viewer, and an uploaded file re-enters the same result path. A chosen
 * photo id is posted to "/prod/photo/update", and on success the stored photo ids and the shown
 * picture are updated. Saving checks the input, puts the line into TransferStore and returns its
 * count, position and remark.
 */
package com.dorbelia.mobile.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.DeliveryOrderProductViewBinding;
import com.dorbelia.mobile.activity.product.ShowImageActivityTest;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdPhotoUpdateVO;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.zalvania.base.http.HttpCallback2;
import com.zalvania.base.http.HttpRequestManager;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the base class for binding, proxy, flags, order, orderDetail, position and the
 * quantity helpers; this class chooses what each column shows and how results are applied.
 */
public class DeliveryOrderProductActivity extends BaseOrderProductActivity2<DeliveryOrderProductViewBinding> {
    private String titleText;
    /**
     * Kind of photo change from the last request-102 result: 10 updates the colour photo, 11
     * updates the product photo list.
     */
    private int changeType;
    /**
     * Photo id text from the last request-102 result; for a product photo it can be a
     * comma-separated list.
     */
    private String uploadPhotoId;
    /**
     * Order type text from the "orderType" extra; whether it contains "delivery" or "receive"
     * picks labels, price display and permissions.
     */
    private String orderType2 = null;
    /**
     * Created and attached to the activity on every refreshProductList call, used to post photo
     * updates, and released in onDestroy.
     */
    protected HttpRequestManager httpClient;
    /**
     * Colour photo id for the image viewer; onImageClick sets it when the line has a positive
     * colour photo, and a successful colour update sets it as well.
     */
    long colorPhotoId;

    /**
     * Shows the colour photo when the line has one, otherwise the first non-zero product photo;
     * does nothing for a missing line.
     */
    private void showColorPhoto(ProdDimAttrQueryVO realProdDimUnitVO) {
        if (null == realProdDimUnitVO) {
            return;
        }
        String photoId;

        // Any non-positive id becomes 0, so an id of -3 falls through to the product photo list.
        // This local shadows the field and leaves it unchanged.
        long colorPhotoId = realProdDimUnitVO.getProdDimAttrVO().getColorPhotoId() > 0 ?
                realProdDimUnitVO.getProdDimAttrVO().getColorPhotoId() : 0L;
        if (colorPhotoId != 0) {
            photoId = String.valueOf(colorPhotoId);
        } else {
            photoId = getFirstPhotoId();
        }
        binding.loadPicture(photoId);
    }

    /**
     * Scans the product photo ids in order and returns the first non-zero one as text: for [0, 0,
     * 42, 7] the result is "42". An empty list or a list of only zeros gives "0".
     */
    private String getFirstPhotoId() {
        String photoId;
        List<Long> list = orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoIdList();
        if (!ParseUtils.isEmptyList(list)) {
            photoId = "0";
            for (Long photoPath : list) {
                if (ParseUtils.unboxLong(photoPath) != 0) {
                    photoId = String.valueOf(ParseUtils.unboxLong(photoPath));
                    break;
                }
            }
        } else {
            photoId = "0";
        }
        return photoId;
    }

    /**
     * True when the list is empty or every id unboxes to 0; onImageClick uses it to decide whether
     * there is anything to show.
     */
    private boolean hasNoPhotoIds(List<Long> list) {
        if (ParseUtils.isEmptyList(list)) {
            return true;
        }

        boolean emptyFlag = true;
        for (Long photoPath : list) {
            if (ParseUtils.unboxLong(photoPath) != 0) {
                emptyFlag = false;
                break;
            }
        }
        return emptyFlag;
    }

    /**
     * Stores the id as the line's colour photo and returns it unchanged; Long.valueOf throws
     * NumberFormatException for text that is not a plain number.
     */
    private String setColorPhotoId2(String photoId) {
        orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(Long.valueOf(photoId));
        return photoId;
    }

    /**
     * Replaces the line's product photo ids and returns the first non-zero one for display.
     */
    private String setPhotoIdList(List<Long> list) {
        orderDetail.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoIdList(list);
        return getFirstPhotoId();
    }

    /**
     * The status list has one entry, code 30, only when the order barcode flag is on; otherwise an
     * empty list is bound.
     */
    private void refreshStatusList() {
        List<OrderProductStatusBean> list = new ArrayList<>();

        if (flags.isOrderBarcodeFlag()) {
            list.add(new OrderProductStatusBean(30, false));
        }

        binding.bindStatusList(list, orderDetail);
    }

    private void fillPhotoUpdate(String photo, ProdPhotoUpdateVO prodPhotoUpdateVO, Long id, String photoType) {
        prodPhotoUpdateVO.setId(id);
        prodPhotoUpdateVO.setPhoto(photo);
        prodPhotoUpdateVO.setPhotoUpdateType(photoType);
    }

    /**
     * After the base class handles an upload, only the first file is used. It goes through the
     * same request-102 path as a photo picked in the viewer. A line with a colour id becomes a
     * colour update (10) with the bare id. Otherwise it becomes a product update (11), and the id
     * gets ",0,0" appended, so id 57 is sent as "57,0,0".
     */
    @Override
    protected void onFilesUploaded(List<FileInfoVO> fileInfoList, String photoUpdateType) {
        super.onFilesUploaded(fileInfoList, photoUpdateType);
        if (null != fileInfoList && fileInfoList.size() > 0 && null != fileInfoList.get(0)) {
            String photoId = String.valueOf(fileInfoList.get(0).getId());

            int tmpChangeType = 0;
            if (orderDetail.getProdDimUnitVO().getProdDimAttrVO().getColorId() > 0) {
                tmpChangeType = 10;
            } else {
                photoId += ",0,0";
                tmpChangeType = 11;
            }

            Intent data = new Intent();
            data.putExtra("uploadPhotoId", photoId);
            data.putExtra("changeType", tmpChangeType);
            onActivityResult(102, Activity.RESULT_OK, data);
        }
    }

    /**
     * Line amount is the quantity in use times the per-unit formula amount when the owner uses
     * customer formulas, otherwise times the unit price. Quantity 3 at price 2.5 shows the
     * currency symbol followed by "7.50".
     */
    @Override
    protected void onQtyUpdated() {
        BigDecimal amt = orderDetail.getLocalUseQty();
        if (order.getOwnerCfg().getOwnerBizVO().isCustFormulaFlag()) {
            BigDecimal formula = orderDetail.getLocalFormulaAmountDivideQty();
            amt = amt.multiply(formula);
        } else {
            BigDecimal price = orderDetail.getUnitPrice();
            amt = amt.multiply(price);
        }
        String symbol = CurrencyUtils.getCurrencySymbol(activity);
        String amtText = symbol + String.format("%.2f", amt);
        binding.setAmountText(amtText);
    }

    /**
     * Stops without saving if the proxy rejects the input. The order detail travels back through
     * TransferStore instead of the intent, while count, position and remark go in the intent
     * extras.
     */
    @Override
    public void onSave() {
        if (!proxy.checkInput(false)) {
            return;
        }

        orderDetail = proxy.getOrderDetail();

        Intent data = new Intent();
        data.putExtra("delivery_count", String.valueOf(orderDetail.getDisplayDelyQtyNow()));
        data.putExtra("position", position);
        data.putExtra("remark", binding.getRemark());
        TransferStore.getInstance(true).putData(orderDetail);
        setResult(Activity.RESULT_OK, data);
        // The pop container is hidden and the activity finished 120 ms after the result is set, on
        // the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.hidePopContainer();
                finish();
            }
        }, 120);
    }

    /**
     * Rebuilds every column from the current orderDetail. The three column listeners are bound
     * again on each call, and the picture is chosen after the base refresh.
     */
    @Override
    protected void refreshProductList() {
        httpClient = HttpRequestManager.create();
        httpClient.attach(activity);

        ProdDimAttrQueryVO realProdDimUnitVO = orderDetail.getProdDimUnitVO();
        binding.setRemarkEnable(false);
        if (null != realProdDimUnitVO) {
            ProdVO prodVO = orderDetail.getProduct();
            // Prefers the Chinese name when it is not empty, otherwise uses the plain name.
            String productName = (!TextUtils.isEmpty(prodVO.getChenName())) ? prodVO.getChenName() : prodVO.getName();
            binding.setProductNameText(productName);

            // Delivery and receive orders show a price in the total-amount column. Other order
            // types hide the amount columns and show the unit price in the label instead.
            if (!TextUtils.isEmpty(orderType2) && (orderType2.contains("delivery") || orderType2.contains("receive"))) {
                // With discounts on and permission to see bill money, the original price is shown.
                // The continue control appears for receive orders with edit permission or delivery
                // orders with role-operate permission.
                if (flags.isDiscountFlag() && this.hasLookBillMoneyPermission) {
                    binding.setTotalAmountText(priceFormat.format(orderDetail.getOriginalPrice()));
                    if ((hasEditPermission() && orderType2.contains("receive")) || (hasRoleOperatePermission() && orderType2.contains("delivery"))) {
                        binding.setContinueVisible(true);
                        binding.bindOldHeader(orderDetail);
                    }
                } else {
                    binding.hideContinue();
                    binding.setTotalAmountText(priceFormat.format(orderDetail.getUnitPrice()));
                }
                // Gift orders hide the price by overwriting it with "-", after the branch above
                // has set it.
                if (isGiftOrder()) {
                    binding.setTotalAmountText("-");
                }
            } else {
                binding.setContinueVisible(false);
                binding.setTotalAmtVisible(false);
                binding.setTotalAmtTypeVisible(false);

                binding.setTextLabel(getString(R.string.unit_price_amt) + CurrencyUtils.getCurrencySymbol
                        (activity) + priceFormat.format(orderDetail.getUnitPrice()));

                if (isGiftOrder()) {
                    binding.setTextLabel(getString(R.string.unit_price_amt) + "-");
                }
            }
        } else {
            // With no dimension data, a placeholder image and an empty name are shown and the
            // customer-number column is hidden.
            binding.setHeaderImageResource(R.mipmap.noimage);
            binding.setProductNameText("");
            binding.setColumnVisible(false, BaseOrderProductViewBinding.CUSTOMER_NUMBER_CODE);
        }

        binding.bindCustomerNumber(orderDetail);
        binding.bindUnitInfo();
        binding.setOldHeaderFlags(flags, orderDetail);

        // The SKU label is always shown when the SKU flag is on, with the SKU appended only when
        // there is one.
        if (flags.isProSkuFlag()) {
            if (realProdDimUnitVO != null && realProdDimUnitVO.getProdDimAttrVO() != null) {
                String skuTxt = getString(R.string.stock_sku)
                        + (!TextUtils.isEmpty(realProdDimUnitVO.getProdDimAttrVO().getProdSku()) ?
                        realProdDimUnitVO.getProdDimAttrVO().getProdSku() : "");
                binding.setOldHeaderText(skuTxt);
            } else {
                binding.setOldHeaderText(getString(R.string.stock_sku));
            }
        }

        binding.bindYardInfo();
        binding.bindBoxInfo(orderDetail);
        binding.bindBoxInfo(orderDetail);
        binding.bindVolumeInfo(orderDetail);
        // Delivery-count column: yard-managed products open the yard picker (result code 16),
        // serial-number-managed ones open the serial picker (1022). Other products use the dialog
        // or a step. The last argument of applyQtyInput, 4, matches the column type given to this
        // column's dialog.
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                boolean isYardSel = flags.isYards();

                if (isYardSel) {
                    // 码数
                    startYardsSelect(16);
                } else {
                    if (null != flags && flags.isSnManagerFlag()) {
                        startSnSelect(1022);
                    } else {
                        showQtyInputDialog(getString(R.string.hint_input) +
                                        binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_COUNT_CODE), "", false,
                                4, binding.getColumnText(DeliveryOrderProductViewBinding.DELIVERY_COUNT_CODE),
                                2,
                                1, qtyDecimalDigits, qtyFormat);
                    }
                }
            }

            @Override
            public void onAdd() {
                boolean isYardSel = flags.isYards();

                if (isYardSel) {
                    // 码数
                    startYardsSelect(16);
                } else {
                    if (null != flags && flags.isSnManagerFlag()) {
                        startSnSelect(1022);
                    } else {
                        // The second argument is 1 for the plus step and 0 for the minus step; the
                        // adapter is then told to update.
                        applyQtyInput(((DeliveryOrderProductViewBinding) binding).getColumnText(DeliveryOrderProductViewBinding.DELIVERY_COUNT_CODE),
                                1, 4);
                        productAdapter.updateProcessIn(true);
                    }
                }
            }

            @Override
            public void onSubtract() {
                boolean isYardSel = flags.isYards();

                if (isYardSel) {
                    // 码数
                    startYardsSelect(16);
                } else {
                    if (null != flags && flags.isSnManagerFlag()) {
                        startSnSelect(1022);
                    } else {
                        applyQtyInput(((DeliveryOrderProductViewBinding) binding).getColumnText(DeliveryOrderProductViewBinding
                                .DELIVERY_COUNT_CODE), 0, 4);
                        productAdapter.updateProcessIn(true);
                    }
                }
            }
        }, DeliveryOrderProductViewBinding.DELIVERY_COUNT_CODE);

        // 点击数量文本项，弹出框选择
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {

                              @Override
                              public void onContentClick() {
                                  // Tapping the count text opens the parallel-unit input; its
                                  // request code 10 is handled in onActivityResult.
                                  startParallelUnitQtyInput(10, 5);

                              }

                          }, BaseOrderProductViewBinding.DELIVERY_COUNT_CODE
        );

        // 点击库存管理型的修改图标，进入库存管理界面
        binding.setModificationListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The edit icon acts only for serial-number-managed products.
                if (null != flags && flags.isSnManagerFlag()) {
                    startSnSelect(1022);
                }
            }

        }, BaseOrderProductViewBinding.DELIVERY_COUNT_CODE);

        // 为“总箱+”和“总箱-”设置点击监听
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                // 总箱数
                showQtyInputDialog(
                        getString(R.string.hint_input_total_box), "",
                        false,
                        1,
                        binding.getColumnText(DeliveryOrderProductViewBinding.TOTAL_BOX_CODE),
                        getQtyInputType(),
                        1,
                        qtyDecimalDigits,
                        qtyFormat
                );
            }

            @Override
            public void onAdd() {
                applyQtyInput(
                        (binding).getColumnText(DeliveryOrderProductViewBinding.TOTAL_BOX_CODE),
                        1,
                        1
                );
            }

            @Override
            public void onSubtract() {
                applyQtyInput(
                        (binding).getColumnText(DeliveryOrderProductViewBinding.TOTAL_BOX_CODE),
                        0,
                        1
                );
            }
        }, BaseOrderProductViewBinding.TOTAL_BOX_CODE);

        // 为“每箱数+”和“每箱数-”设置点击监听
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                // 每箱数
                showQtyInputDialog(
                        getString(R.string.every_boxsum_hint), "",
                        false,
                        2,
                        binding.getColumnText(DeliveryOrderProductViewBinding.EVERY_BOX_CODE),
                        1,
                        1,
                        qtyDecimalDigits,
                        qtyFormat
                );
            }

            @Override
            public void onAdd() {
                applyQtyInput(
                        (binding).getColumnText(DeliveryOrderProductViewBinding.EVERY_BOX_CODE),
                        1,
                        2
                );
            }

            @Override
            public void onSubtract() {
                applyQtyInput(
                        (binding).getColumnText(DeliveryOrderProductViewBinding.EVERY_BOX_CODE),
                        0,
                        2
                );
            }
        }, BaseOrderProductViewBinding.EVERY_BOX_CODE);

        // The amount is recomputed from orderDetail before the base refresh.
        onQtyUpdated();

        super.refreshProductList();

        // Passes the same dimension value read at the start of this method, so a missing line
        // skips the picture.
        showColorPhoto(realProdDimUnitVO);

        onDataChanged();

        binding.resetHeader();
    }

    /**
     * Runs after the base setup, then fills the titles. The proxy callback is registered before
     * loadData, so the data that loadData produces updates order and orderDetail.
     */
    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();

        refreshStatusList();
        binding.setRefreshEnabled(false);
        binding.showHeaderAmount(hasLookBillMoneyPermission, hasRoleOperatePermission());

        // Only an order type containing "delivery" gets delivery labels; every other value,
        // including a missing one, gets receive labels.
        if (!TextUtils.isEmpty(orderType2) && orderType2.contains("delivery")) {
            titleText = getSumLabel(true);
            if (flags.isBoxDeliveryReceiveFlag()) {
                String value = getString(R.string.delivery_box_sum);
                // Owners with custom boxes get a custom prefix followed by the carton unit name in
                // place of the default box title.
                if(proxy.getOwnerConfig().isBoxCustFlag()){
                    value = getString(R.string.custom_delivery_carton_prefix) + proxy.getBoxHelper().getCartonUnitName();
                }
                binding.setTitleText2(value, BaseOrderProductViewBinding.TOTAL_BOX_CODE);
            }
        } else {
            titleText = getSumLabel(false);
            if (flags.isBoxDeliveryReceiveFlag()) {
                String value = getString(R.string.receive_box_sum);
                if(proxy.getOwnerConfig().isBoxCustFlag()){
                    value = getString(R.string.custom_receive_carton_prefix) + proxy.getBoxHelper().getCartonUnitName();
                }
                binding.setTitleText2(value, BaseOrderProductViewBinding.TOTAL_BOX_CODE);
            }
        }
        binding.setColumnText(titleText, DeliveryOrderProductViewBinding.SALE_SUM_CODE);
        proxy.setRefreshCallback(refreshListener);
        proxy.loadData();
    }

    /**
     * Opens the editable photo viewer only when the delivery is split, the order is editable,
     * strict mode is off for this type and product updates are allowed. Otherwise the base class
     * handles the tap.
     */
    @Override
    protected void onImageClick() {

        if (isSplitDelivery() && isOrderEditable() && !flags.isStrictModeFlag(orderType2)
                && PermissionManager.getFactory(ProdPermissionManager.class).bizProdUpdate()) {
            List<Long> list = new ArrayList<>();
            ProdDimAttrQueryVO realProdDimUnitVO;
            boolean chooseColor = false;
            realProdDimUnitVO = orderDetail.getProdDimUnitVO();

            if (realProdDimUnitVO.getProdDimAttrVO().getColorPhotoId() > 0) {
                colorPhotoId = realProdDimUnitVO.getProdDimAttrVO().getColorPhotoId();
                chooseColor = true;
            }

            // The product photo list is passed only when no colour photo id is held; with a colour
            // photo the viewer gets an empty list.
            if (colorPhotoId == 0 && !ParseUtils.isEmptyList(realProdDimUnitVO.getProdDimAttrVO().getProdPhotoIdList())) {
                list = realProdDimUnitVO.getProdDimAttrVO().getProdPhotoIdList();
            }

            boolean isEmpty = hasNoPhotoIds(list);// list中是否全 id=0
            // With neither a non-zero product photo nor a colour photo, the image limit is set to
            // 1 and no viewer is opened.
            if (isEmpty && colorPhotoId == 0) {
                binding.setImageMaxCount(1);
                return;
            }

            Intent intent = new Intent(activity, ShowImageActivityTest.class);
            intent.putExtra("prodPhotoList", (Serializable) list);

            intent.putExtra("colorPhoto", colorPhotoId);
            intent.putExtra("isChooseColor", chooseColor);
            intent.putExtra("hasEditPermission", true);

            // The viewer's result returns with request code 102 and is handled in
            // onActivityResult.
            activity.startActivityForResult(intent, 102);
            activity.overridePendingTransition(0, 0);
        } else {
            super.onImageClick();
        }
    }

    /**
     * Reads the order type before the base class loads the rest of the intent, so orderType2 is
     * already set during that loading.
     */
    @Override
    protected void loadIntentData() {
        orderType2 = getIntent().getStringExtra("orderType");
        super.loadIntentData();
    }

    /**
     * Dispatches each picker's result by request code after the base class has seen it. Codes 16,
     * 10 and 1022 act only on RESULT_OK, while 100 is forwarded to the binding whatever the result
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && Activity.RESULT_OK == resultCode) { // 码数
            // 调用码数处理服务代理的处理码数返回方法
            if (null != proxy.getYardsHandler()) {
                proxy.getYardsHandler().onYardsResult(3, resultCode, data);
            }
        } else if (102 == requestCode && Activity.RESULT_OK == resultCode) { // 产品图（自传）
            uploadPhotoId = data.getStringExtra("uploadPhotoId");
            this.changeType = data.getIntExtra("changeType", 0);
            // Nothing is sent without a photo id and a positive change type.
            if (!TextUtils.isEmpty(uploadPhotoId) && changeType > 0) {
                // 组装产品照片更新或颜色照片更新请求数据
                String data1 = "";
                ProdPhotoUpdateVO prodPhotoUpdateVO = new ProdPhotoUpdateVO();
                // A colour update targets the line's colour id and a product update targets the
                // product id; the photo text is sent as it arrived.
                if (changeType == 10) {
                    data1 = uploadPhotoId;
                    fillPhotoUpdate(data1, prodPhotoUpdateVO, orderDetail.getProdDimUnitVO().getProdDimAttrVO().getColorId(), "color");
                } else if (changeType == 11) {
                    data1 = uploadPhotoId;
                    fillPhotoUpdate(data1, prodPhotoUpdateVO, orderDetail.getProdId(), "product");
                }
                // 组装产品照片更新或颜色照片更新请求
                RequestBody requestBody = new RequestBody("/prod/photo/update", GsonUtils.toJson2(prodPhotoUpdateVO),
                        new TypeToken<HttpResult<Boolean>>() {
                        }.getType());
                // 发出请求
                final int sentChangeType = changeType;
                final String sentPhotoId = uploadPhotoId;
                httpClient.post(requestBody,
                        new HttpCallback2<Boolean>() {
                            @Override
                            public void onSuccess(String msg, Boolean resultVO) {
                                // The callback uses the type and id captured when the request was
                                // sent.
                                if (true == resultVO) {
                                    String photoId = "";
                                    // For a colour update, an empty or "0" id falls back to the
                                    // first product photo, and that value becomes the held colour
                                    // photo id.
                                    if (sentChangeType == 10) {
                                        photoId = setColorPhotoId2(sentPhotoId);
                                        if (TextUtils.isEmpty(photoId) || photoId.equals("0")) {
                                            photoId = getFirstPhotoId();
                                        }
                                        colorPhotoId = Long.valueOf(photoId);
                                    } else if (sentChangeType == 11) {
                                        // For a product update, the comma-separated ids become the
                                        // new photo list and the first non-zero one is shown, so
                                        // "57,0,0" displays 57.
                                        photoId = setPhotoIdList(ParseUtils.splitToLongList(sentPhotoId));
                                    }
                                    binding.loadPicture(photoId);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // A failed request leaves the stored photo ids and the picture
                                // unchanged and shows a short toast.
                                ToastUtils.showShortToast(activity, getString(R.string.tip_failed_update_image));
                            }
                        });
            }
        } else if (100 == requestCode) {
            binding.onActivityResult(requestCode, resultCode, data);
        } else if (10 == requestCode && Activity.RESULT_OK == resultCode) {
            // After the unit handler applies the result, the line is re-read from the proxy and
            // handed to the adapter so both hold the same detail.
            if (null != proxy.getUnitHandler()) {
                proxy.getUnitHandler().onUnitQtyResult(1, resultCode, data);
            }
            orderDetail = proxy.getOrderDetail();
            if (null != productAdapter) {
                productAdapter.setOrderDetail(orderDetail);
            }
        } else if (1022 == requestCode && Activity.RESULT_OK == resultCode) {
            // The serial-number result is applied the same way: through the handler, then the
            // detail is re-read and handed to the adapter.
            if (null != proxy.getSnHandler()) {
                proxy.getSnHandler().onSnResult(data, requestCode);
            }
            orderDetail = proxy.getOrderDetail();
            if (null != productAdapter) {
                productAdapter.setOrderDetail(orderDetail);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the manager created by the most recent refresh before the base teardown.
        httpClient.release();
        super.onDestroy();
    }

    /**
     * Registered as the proxy's refresh callback; copies the proxy's current order and line into
     * this activity's fields.
     */
    private Runnable refreshListener = new Runnable() {
        @Override
        public void run() {
            order = proxy.getOrder();
            orderDetail = proxy.getOrderDetail();
        }
    };
}
