/*
 * Holds an owner's item-entry settings as a serializable bean. It stores boolean switches for
 * barcode lookup, units, packaging, discounts, and color and spec input, plus string modes for how
 * the unit, quantity and price fields behave, and the Cn/En labels used for container handling.
 * Almost every accessor reads or writes one field with no checks, so callers may set fields in any
 * order and get back exactly what they stored. The exceptions are measType, which starts as
 * "size"; getOrderQtyTypeVO, which substitutes a fresh InvQtyTypeVO when none is set; and
 * isMultiFlag, which derives its answer from two flags.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class OwnerItemVO implements Serializable {

    /**
     * Primitive long, so it reads 0 until setId is called and can never be null.
     */
    private long id;

    /**
     * The four barcode settings are stored independently; nothing here stops barCodeSearchFlag or
     * fastBarcodeFlag being true while barcodeFlag is false, and the search type string is not
     * tied to any of them.
     */
    private boolean barcodeFlag;//条码
    private String barCodeSearchType;//查找方式
    private boolean fastBarcodeFlag;//快捷录入
    private boolean barCodeSearchFlag;//三窗模式

    /**
     * Read raw through isMultiUnitFlag, but isMultiFlag reports true only when unitFlag is also
     * on.
     */
    private boolean multiUnitFlag;//多单位
    private boolean remarkFlag;//商品备注
    /**
     * Kept separate from productDiscountFlag and orderDiscountFlag; the class never copies one
     * into another, so each must be set on its own.
     */
    private boolean discountFlag;//商品折扣
    private boolean measFlag;//测量包装
    /**
     * Independent of measType; that one has a default, while this one starts null.
     */
    private String measurMethod;//测量方式
    private boolean boxFlag;//多包装
    private boolean prodMultiItemManagerFlag;//商品多规格管理
    private boolean contrastColorNoFlag;//关联色号
    private boolean imgFlag;//商品图片
    private boolean productDiscountFlag;//商品折扣
    /**
     * Acts as a gate for isMultiFlag: while this is false, multiUnitFlag has no effect there.
     */
    private boolean unitFlag;//计量单位
    private boolean weightFlag;//计量重量
    private boolean specUnifyFlag;//销售规格互相绑定
    private boolean unitUnifyFlag;//计量单位互相绑定
    /**
     * Boxed so it can hold null when no value was supplied; both getClientSkuFlag and
     * isClientSkuFlag return it as is, and unboxing a null result into a boolean throws
     * NullPointerException, so callers should null-check first.
     */
    private Boolean clientSkuFlag;//客户货号

    private boolean productTypeFlag;//商品类型

    /**
     * The only field with a starting value; setMeasType replaces it with whatever is passed,
     * including null, and nothing restores "size" afterwards.
     */
    private String measType = "size";//计量方式
    private boolean orderShowMinUnitRadio;//显示最小单位
    private String unitModifyDeputy;//订单修改商品时副计量单位
    /**
     * These mode strings are stored as given; no value is checked against the options listed here,
     * and null is accepted.
     */
    private String showUnitType;//单位输入框是否显示 none-不显示 search-查询计量单位 trustee-托付计量单位
    private String showQtyType;//数量输入框是否显示 none-不显示 search-查询计量单位
    /**
     * The inventory setting is returned as stored, possibly null, whereas the order-side
     * counterpart below gets a fallback in its getter.
     */
    private InvQtyTypeVO invQtyTypeVO;//库存商品计量
    private InvQtyTypeVO orderQtyTypeVO;//订单商品计量
    /**
     * Color and spec switches and their input-type strings are set separately; the class lets an
     * input type stay set while its flag is off.
     */
    private boolean colorFlag;//颜色
    private String colorInputType;//颜色类型
    private boolean specFlag;//规格
    private boolean colorUnifyFlag;//客户颜色互相绑定
    private String specInputType;//规格类型
    private boolean orderDiscountFlag;//商品订单折扣，价格含折扣
    /**
     * The class performs no recalculation for these box options itself; it only stores the
     * switches.
     */
    private boolean boxSalesPurchaseFlag;//包装单位销售商品：修改数量，成本，售价不反算；修改金额成本随之改变
    private boolean boxDeliveryReceiveFlag;//包装单位发货/收货：修改数量，成本、售价不反算
    private boolean boxCustFlag;//客户多包装，销售商品初始化时按客户单价选择包装


    //拆柜管理
    private String tittltNameCn;	// 柜台名称
    private String tittltNameEn;
    private String detailNameCn; // 柜号名称
    private String detailNameEn; // 柜号名称
    private String receiveCratonsNameCn;	// 收费柜柜台
    private String receiveCratonsNameEn;	// 收费柜柜台
    private String receivedCratonsNameCn;	// 已领柜柜台
    private String deliveryCratonsNameCn;	// 发货柜柜台
    private String deliveryCratonsNameEn;	// 发货柜柜台
    private String deliveryedCratonsNameCn;	// 已发柜柜台
    private boolean disInvCountFlag;//是否禁用退货库存数量
    /**
     * A plain string; the class does not validate it or relate it to the delivery labels above.
     */
    private String deliveryType;//发货柜等柜号复制方式

    public boolean isBarCodeSearchFlag() {
        return barCodeSearchFlag;
    }

    public String getBarCodeSearchType() {
        return barCodeSearchType;
    }

    public Boolean getClientSkuFlag() {
        return clientSkuFlag;
    }

    public String getColorInputType() {
        return colorInputType;
    }

    public String getDeliveryCratonsNameCn() {
        return deliveryCratonsNameCn;
    }

    public String getDeliveryCratonsNameEn() {
        return deliveryCratonsNameEn;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryedCratonsNameCn() {
        return deliveryedCratonsNameCn;
    }

    public String getDetailNameCn() {
        return detailNameCn;
    }

    public String getDetailNameEn() {
        return detailNameEn;
    }

    public long getId() {
        return id;
    }

    /**
     * May return null when nothing has been set.
     */
    public InvQtyTypeVO getInvQtyTypeVO() {
        return invQtyTypeVO;
    }

    public String getMeasType() {
        return measType;
    }

    public String getMeasurMethod() {
        return measurMethod;
    }

    public InvQtyTypeVO getOrderQtyTypeVO() {
        // When no order setting has been stored, each call builds a new empty InvQtyTypeVO without
        // saving it, so changes made to that returned object are lost and two calls return
        // different instances; once setOrderQtyTypeVO receives a non-null value, that same object
        // is returned every time.
        return orderQtyTypeVO == null ? new InvQtyTypeVO() : orderQtyTypeVO;
    }

    public String getReceiveCratonsNameCn() {
        return receiveCratonsNameCn;
    }

    public String getReceiveCratonsNameEn() {
        return receiveCratonsNameEn;
    }

    public String getReceivedCratonsNameCn() {
        return receivedCratonsNameCn;
    }

    public String getShowQtyType() {
        return showQtyType;
    }

    public String getShowUnitType() {
        return showUnitType;
    }

    public String getSpecInputType() {
        return specInputType;
    }

    public String getTittltNameCn() {
        return tittltNameCn;
    }

    public String getTittltNameEn() {
        return tittltNameEn;
    }

    public String getUnitModifyDeputy() {
        return unitModifyDeputy;
    }

    public String getUnitPriceType() {
        return unitPriceType;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    /**
     * Declared among the getters but is an ordinary instance field like the rest; its getter and
     * setter copy it unchanged.
     */
    private String unitPriceType;//副计量单位的成本、售价的显示

    public boolean isBarcodeFlag() {
        return barcodeFlag;
    }

    public boolean isBoxCustFlag() {
        return boxCustFlag;
    }

    public boolean isBoxDeliveryReceiveFlag() {
        return boxDeliveryReceiveFlag;
    }

    public boolean isBoxFlag() {
        return boxFlag;
    }

    public boolean isBoxSalesPurchaseFlag() {
        return boxSalesPurchaseFlag;
    }

    /**
     * Returns the same boxed, possibly null value as getClientSkuFlag.
     */
    public Boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public boolean isColorFlag() {
        return colorFlag;
    }

    public boolean isColorUnifyFlag() {
        return colorUnifyFlag;
    }

    public boolean isContrastColorNoFlag() {
        return contrastColorNoFlag;
    }

    public boolean isDisInvCountFlag() {
        return disInvCountFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public boolean isFastBarcodeFlag() {
        return fastBarcodeFlag;
    }

    public boolean isImgFlag() {
        return imgFlag;
    }

    public boolean isMeasFlag() {
        return measFlag;
    }

    public boolean isMultiFlag() {
        // True only when both unitFlag and multiUnitFlag are set; for example unitFlag=false with
        // multiUnitFlag=true gives false here, while isMultiUnitFlag would still return true.
        return unitFlag && multiUnitFlag;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public boolean isOrderDiscountFlag() {
        return orderDiscountFlag;
    }

    public boolean isOrderShowMinUnitRadio() {
        return orderShowMinUnitRadio;
    }

    public boolean isProdMultiItemManagerFlag() {
        return prodMultiItemManagerFlag;
    }

    public boolean isProductDiscountFlag() {
        return productDiscountFlag;
    }

    public boolean isProductTypeFlag() {
        return productTypeFlag;
    }

    public boolean isRemarkFlag() {
        return remarkFlag;
    }

    public boolean isSkuFlag() {
        return skuFlag;
    }

    public boolean isSpecFlag() {
        return specFlag;
    }

    public boolean isSpecUnifyFlag() {
        return specUnifyFlag;
    }

    public boolean isUnitFlag() {
        return unitFlag;
    }

    public boolean isUnitUnifyFlag() {
        return unitUnifyFlag;
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }

    /**
     * A separate switch from the boxed clientSkuFlag; primitive, so it defaults to false and can't
     * be null.
     */
    private boolean skuFlag;//SKU

    /**
     * Unit text is stored as given, with no default and no check against weightFlag.
     */
    private String weightUnit;//重量单位

    public void setBarCodeSearchFlag(boolean barCodeSearchFlag) {
        this.barCodeSearchFlag = barCodeSearchFlag;
    }

    public void setBarCodeSearchType(String barCodeSearchType) {
        this.barCodeSearchType = barCodeSearchType;
    }

    public void setBarcodeFlag(boolean barcodeFlag) {
        this.barcodeFlag = barcodeFlag;
    }

    public void setBoxCustFlag(boolean boxCustFlag) {
        this.boxCustFlag = boxCustFlag;
    }

    public void setBoxDeliveryReceiveFlag(boolean boxDeliveryReceiveFlag) {
        this.boxDeliveryReceiveFlag = boxDeliveryReceiveFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        this.boxFlag = boxFlag;
    }

    public void setBoxSalesPurchaseFlag(boolean boxSalesPurchaseFlag) {
        this.boxSalesPurchaseFlag = boxSalesPurchaseFlag;
    }

    public void setClientSkuFlag(Boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public void setColorFlag(boolean colorFlag) {
        this.colorFlag = colorFlag;
    }

    public void setColorInputType(String colorInputType) {
        this.colorInputType = colorInputType;
    }

    public void setColorUnifyFlag(boolean colorUnifyFlag) {
        this.colorUnifyFlag = colorUnifyFlag;
    }

    public void setContrastColorNoFlag(boolean contrastColorNoFlag) {
        this.contrastColorNoFlag = contrastColorNoFlag;
    }

    public void setDeliveryCratonsNameCn(String deliveryCratonsNameCn) {
        this.deliveryCratonsNameCn = deliveryCratonsNameCn;
    }

    public void setDeliveryCratonsNameEn(String deliveryCratonsNameEn) {
        this.deliveryCratonsNameEn = deliveryCratonsNameEn;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryedCratonsNameCn(String deliveryedCratonsNameCn) {
        this.deliveryedCratonsNameCn = deliveryedCratonsNameCn;
    }

    public void setDetailNameCn(String detailNameCn) {
        this.detailNameCn = detailNameCn;
    }

    public void setDetailNameEn(String detailNameEn) {
        this.detailNameEn = detailNameEn;
    }

    public void setDisInvCountFlag(boolean disInvCountFlag) {
        this.disInvCountFlag = disInvCountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setFastBarcodeFlag(boolean fastBarcodeFlag) {
        this.fastBarcodeFlag = fastBarcodeFlag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgFlag(boolean imgFlag) {
        this.imgFlag = imgFlag;
    }

    public void setInvQtyTypeVO(InvQtyTypeVO invQtyTypeVO) {
        this.invQtyTypeVO = invQtyTypeVO;
    }

    public void setMeasFlag(boolean measFlag) {
        this.measFlag = measFlag;
    }

    public void setMeasType(String measType) {
        this.measType = measType;
    }

    public void setMeasurMethod(String measurMethod) {
        this.measurMethod = measurMethod;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setOrderDiscountFlag(boolean orderDiscountFlag) {
        this.orderDiscountFlag = orderDiscountFlag;
    }

    /**
     * Passing null brings back the getter's fallback of a fresh InvQtyTypeVO on each read.
     */
    public void setOrderQtyTypeVO(InvQtyTypeVO orderQtyTypeVO) {
        this.orderQtyTypeVO = orderQtyTypeVO;
    }

    public void setOrderShowMinUnitRadio(boolean orderShowMinUnitRadio) {
        this.orderShowMinUnitRadio = orderShowMinUnitRadio;
    }

    public void setProdMultiItemManagerFlag(boolean prodMultiItemManagerFlag) {
        this.prodMultiItemManagerFlag = prodMultiItemManagerFlag;
    }

    public void setProductDiscountFlag(boolean productDiscountFlag) {
        this.productDiscountFlag = productDiscountFlag;
    }

    public void setProductTypeFlag(boolean productTypeFlag) {
        this.productTypeFlag = productTypeFlag;
    }

    public void setReceiveCratonsNameCn(String receiveCratonsNameCn) {
        this.receiveCratonsNameCn = receiveCratonsNameCn;
    }

    public void setReceiveCratonsNameEn(String receiveCratonsNameEn) {
        this.receiveCratonsNameEn = receiveCratonsNameEn;
    }

    public void setReceivedCratonsNameCn(String receivedCratonsNameCn) {
        this.receivedCratonsNameCn = receivedCratonsNameCn;
    }

    public void setRemarkFlag(boolean remarkFlag) {
        this.remarkFlag = remarkFlag;
    }

    public void setShowQtyType(String showQtyType) {
        this.showQtyType = showQtyType;
    }

    public void setShowUnitType(String showUnitType) {
        this.showUnitType = showUnitType;
    }

    public void setSkuFlag(boolean skuFlag) {
        this.skuFlag = skuFlag;
    }

    public void setSpecFlag(boolean specFlag) {
        this.specFlag = specFlag;
    }

    public void setSpecInputType(String specInputType) {
        this.specInputType = specInputType;
    }

    public void setSpecUnifyFlag(boolean specUnifyFlag) {
        this.specUnifyFlag = specUnifyFlag;
    }

    public void setTittltNameCn(String tittltNameCn) {
        this.tittltNameCn = tittltNameCn;
    }

    public void setTittltNameEn(String tittltNameEn) {
        this.tittltNameEn = tittltNameEn;
    }

    public void setUnitFlag(boolean unitFlag) {
        this.unitFlag = unitFlag;
    }

    public void setUnitModifyDeputy(String unitModifyDeputy) {
        this.unitModifyDeputy = unitModifyDeputy;
    }

    public void setUnitPriceType(String unitPriceType) {
        this.unitPriceType = unitPriceType;
    }

    public void setUnitUnifyFlag(boolean unitUnifyFlag) {
        this.unitUnifyFlag = unitUnifyFlag;
    }

    public void setWeightFlag(boolean weightFlag) {
        this.weightFlag = weightFlag;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }


}
