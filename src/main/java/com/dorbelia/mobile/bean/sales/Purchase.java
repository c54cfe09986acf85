/*
 * Models a purchase record as a tree of plain mutable beans. The top Purchase object holds one
 * PurchaseOrderBean, one ClientInfoVoBean, a paid amount and a logistics id string. The order bean
 * holds detail lines (each with a ProductBean and that product's container list), a deal bean, a
 * client bean and address entries. Every method here only reads or writes one field; nothing
 * computes, validates or links values. Consistency between related fields, such as the two
 * logisticsIds fields or the several amount fields, is therefore up to whoever fills the tree.
 * Each nested type is static with only the implicit no-argument constructor, so objects can be
 * created empty and filled by setters in any order.
 */
package com.dorbelia.mobile.bean.sales;

import com.zalvania.base.http.bean.HttpResult;

import java.util.List;

/**
 * Top of the tree. Its four fields sit beside whatever members HttpResult contributes. Nothing in
 * this class reads or changes those inherited members.
 */
public class Purchase extends HttpResult{

    /**
     * Stays null until setPurchaseOrder is called, so callers must null-check getPurchaseOrder
     * before walking into the order, its details or its deal.
     */
    private PurchaseOrderBean purchaseOrder;
    /**
     * A primitive double, so it reads 0.0 when never set; an unset value cannot be told apart from
     * an explicit zero. It is a separate field from PurchaseOrderDealBean.paidAmt, and no code
     * copies one into the other.
     */
    private double paidAmt;
    /**
     * The field starts with a capital C, but the accessors are getClientInfoVo and
     * setClientInfoVo. Under the JavaBeans convention, the property derived from the accessors is
     * therefore clientInfoVo. Tools that work from field names see a different name from tools
     * that work from accessors, so renaming either side changes what such tools match.
     */
    private ClientInfoVoBean ClientInfoVo;
    /**
     * Kept as one string and never split or parsed here. PurchaseOrderBean has its own
     * logisticsIds field, and setting one does not touch the other.
     */
    private String logisticsIds;

    public PurchaseOrderBean getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(PurchaseOrderBean purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public ClientInfoVoBean getClientInfoVo() {
        return ClientInfoVo;
    }

    /**
     * No "this." is needed because Java is case-sensitive: the parameter clientInfoVo and the
     * field ClientInfoVo are different identifiers. If the parameter were renamed to match the
     * field exactly, this line would assign the parameter to itself and leave the field unchanged.
     */
    public void setClientInfoVo(ClientInfoVoBean clientInfoVo) {
        ClientInfoVo = clientInfoVo;
    }

    public String getLogisticsIds() {
        return logisticsIds;
    }

    public void setLogisticsIds(String logisticsIds) {
        this.logisticsIds = logisticsIds;
    }


    /**
     * A client record attached directly to Purchase. It differs from
     * PurchaseOrderBean.ClientInfoBean in its fields: it has a name, phones and structured
     * addresses, but no balances. No code converts between the two types. Being static, it holds
     * no reference to an enclosing Purchase and can be built on its own.
     */
    public static class ClientInfoVoBean {

        /**
         * Both ids are primitive longs, so they default to 0 rather than null. A zero can mean
         * either "not supplied" or a real id of 0; callers that need the difference get no help
         * from this class.
         */
        private long clientInfoid;
        private String name;
        private String telephone;
        /**
         * The list may be null if never set. Neither the getter nor the setter copies it, so the
         * bean and its callers share one list instance.
         */
        private List<AddressBean> address;
        private boolean customerFlag;
        /**
         * namePinyin and namePy are independent strings. Nothing in this class derives either one
         * from name or from the other, so each must be filled separately where it is needed.
         */
        private String namePinyin;
        private String namePy;
        /**
         * Stored next to telephone with no rule between them: either, both or neither may be null.
         */
        private String backupTelephone;
        /**
         * A boolean next to customerFlag. Both default to false, and no code stops both being true
         * or both being false at once.
         */
        private boolean vendorType;

        private long userInfoid;

        public long getClientInfoid() {
            return clientInfoid;
        }

        public void setClientInfoid(long clientInfoid) {
            this.clientInfoid = clientInfoid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Returns the stored reference itself, so adding to or removing from the returned list
         * changes this bean's addresses directly.
         */
        public List<AddressBean> getAddress() {
            return address;
        }

        /**
         * Stores the caller's list by reference. Later changes the caller makes to that list are
         * visible through getAddress.
         */
        public void setAddress(List<AddressBean> address) {
            this.address = address;
        }

        public boolean isCustomerFlag() {
            return customerFlag;
        }

        public void setCustomerFlag(boolean customerFlag) {
            this.customerFlag = customerFlag;
        }

        public String getNamePinyin() {
            return namePinyin;
        }

        public void setNamePinyin(String namePinyin) {
            this.namePinyin = namePinyin;
        }

        public String getNamePy() {
            return namePy;
        }

        public void setNamePy(String namePy) {
            this.namePy = namePy;
        }

        public String getBackupTelephone() {
            return backupTelephone;
        }

        public void setBackupTelephone(String backupTelephone) {
            this.backupTelephone = backupTelephone;
        }

        public long getUserInfoid() {
            return userInfoid;
        }

        public void setUserInfoid(long userInfoid) {
            this.userInfoid = userInfoid;
        }

        public boolean isVendorType() {
            return vendorType;
        }

        public void setVendorType(boolean vendorType) {
            this.vendorType = vendorType;
        }

        /**
         * One structured address of a ClientInfoVoBean. Of its fourteen fields, id is the only
         * number (a long defaulting to 0); the rest are strings that default to null.
         */
        public static class AddressBean {

            private String createBy;
            private String createDate;
            private long id;
            private String lastUpdateBy;
            private String lastUpdateDate;
            /**
             * addressStr is stored separately from the province, city, district and street parts.
             * No method builds it from them or splits it into them, so the two forms can disagree
             * unless the producer keeps them in step.
             */
            private String addressStr;
            private String province;
            private String city;
            private String district;
            private String street;
            /**
             * Holding the code as a String keeps leading zeros and any letters, which a numeric
             * type would lose or reject.
             */
            private String zipCode;
            private String remark;
            private String contact;
            private String shortName;

            /**
             * The accessors are listed in a different order from the fields. Order has no effect
             * on the behaviour of a Java class.
             */
            public String getAddressStr() {
                return addressStr;
            }

            public void setAddressStr(String addressStr) {
                this.addressStr = addressStr;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            /**
             * The audit fields createBy, createDate, lastUpdateBy and lastUpdateDate are plain
             * strings. No date parsing or ordering happens here, so their format is whatever the
             * supplier used.
             */
            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(String lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }
        }
    }


    /**
     * The order itself. It holds about sixty fields: amounts as doubles, statuses and codes as
     * strings, and many boolean switches, some with their own short comments. It owns the detail
     * lines, the deal summary, the client record and the address list. Every field is independent;
     * no method keeps totals, statuses or flags in step with one another.
     */
    public static class PurchaseOrderBean {

        /**
         * Primitive long, 0 until set. It is separate from the ids held inside purchaseOrderDeal
         * and clientInfo.
         */
        private long id;
        private String orderNumber;
        /**
         * A second logisticsIds, independent of Purchase.logisticsIds. Reading one gives no
         * information about the other.
         */
        private String logisticsIds;

        /**
         * One of three status strings, along with orderApprovalStatus and orderPaidStatus. None is
         * checked against a fixed set of values, and changing one does not update the others.
         */
        private String orderStatus;
        private String lastUpdateDate;
        private String createBy;
        private String createDate;
        private String orderType;

        private String lastUpdateBy;
        /**
         * totalAmt, unpaidPayment and termValue are plain doubles. No method here derives any of
         * them from the detail lines, the other fees or the deal bean.
         */
        private double totalAmt;
        private double unpaidPayment;
        private double termValue;
        /**
         * Like every boolean switch in this bean, this flag and the three below default to false.
         * An option that is never set therefore reads as off.
         */
        private boolean printOfGoodsFlag; //商品明细
        private boolean printPictureFlag; // 打印图片
        private boolean logisticsFlag;      // 物流信息加强
        /**
         * A free string. No list of allowed sizes is enforced here.
         */
        private String printSize;        //打印纸张大小

        private String serviceType;

        /**
         * deliverAmt is a separate field from alreadyDeliverAmt below and from the per-line
         * alreadyDeliverAmt in PurchaseOrderDetailsBean. None of them is summed or updated from
         * the others.
         */
        private double deliverAmt;           //送货运费
        /**
         * Null until set, and distinct from an empty list. Code iterating the detail lines must
         * handle both cases.
         */
        private List<PurchaseOrderDetailsBean> purchaseOrderDetails;
        /**
         * A single deal summary per order, null until set. Its orderAmt and paidAmt are not kept
         * equal to totalAmt or to Purchase.paidAmt.
         */
        private PurchaseOrderDealBean purchaseOrderDeal;
        /**
         * An order-level client record of type ClientInfoBean. It is unrelated in type to
         * Purchase's ClientInfoVoBean, and nothing links the two records.
         */
        private ClientInfoBean clientInfo;
        /**
         * Kept as one string; nothing here splits it into individual ids.
         */
        private String fileInfoIds;
        /**
         * A single address string held beside the structured addressList. Neither is derived from
         * the other.
         */
        private String address;


        /**
         * goodsBinning and cartonType are free strings with no accessor logic beyond storing and
         * returning them.
         */
        private String goodsBinning;
        private String orderApprovalStatus;
        private String cartonType;
        /**
         * An order-level figure. It is not the sum of the per-line alreadyDeliverAmt values unless
         * the supplier made it so.
         */
        private double alreadyDeliverAmt;
        /**
         * Stored as given. No method subtracts it from totalAmt or any other amount.
         */
        private double cheapAmt;
        private String orderPaidStatus;
        /**
         * orderDate is a string, like the audit dates, so comparing orders by date depends on the
         * string format chosen by the supplier.
         */
        private String orderDate;
        private boolean printItemFlag;   //是否打印列表
        private String otherAmtdesc;    //费用描述
        private String remarkPrint;    //备注描述
        /**
         * The detail lines carry their own inventoryReducere. The two levels are never reconciled
         * here.
         */
        private double inventoryReducere;
        /**
         * otherAmt holds a number and otherAmtdesc holds text. Either can be set without the
         * other.
         */
        private double otherAmt;
        private double nopaidAmt;              //未收金额
        /**
         * vat and vatAmt are stored independently. No method calculates one from the other or from
         * totalAmt.
         */
        private double vat;
        private double vatAmt;
        private boolean productunitFlag;         //是否打印单位
        private boolean productMeasFlag;         //是否打印辅助单位
        /**
         * Like the unit and weight flags around it, this boolean only records a choice; nothing in
         * this class acts on it.
         */
        private boolean barCodeFlag;
        private boolean productKgFlag;           //是否打印重量
        private boolean yardsFlag;               // 件长宽高
        private boolean printDeliveryQtyFlag;//送货数量
        /**
         * No accessor logic ties this flag to printDeliveryQtyFlag above. Each is set and read on
         * its own.
         */
        private boolean printDeliveryProductFlag;

        private boolean englishFlag;         //中英文标识
        private boolean customFormulaFlag;      //自定义公式
        private boolean correspondingSalesFlag;  //同步销售订单
        private boolean fastPurchaseFlag;      //快速采购
        private boolean pageDisplayFlag;      //是否显示页码
        private boolean printNameNoFlag ;     //是否打印品名料号等信息
        private boolean printPriceFlag ;      //是否打印价格信息
        private boolean printProductFeeFlag ;      //是否打印复合单位价格信息
        private boolean printWeightFlag ;     //是否打印复合单位重量信息
        private boolean printPaymentRecordFlag  ;      //是否打印收款记录
        /**
         * Unlike its neighbours, this field lacks the Flag suffix, so its accessors are
         * isPrintAttachment and setPrintAttachment. Renaming the field or those methods changes
         * the property name that accessor-based tools see.
         */
        private boolean printAttachment  ;      //是否打印附件明细

        /**
         * A boolean despite its amount-like name. It defaults to false and is read through
         * isSumDebt.
         */
        private boolean sumDebt; //是否显示欠款金额
        /**
         * Structured addresses for the order. It is a separate list from the single address string
         * above, and the getter and setter share the list reference without copying.
         */
        private List<AddressListBean> addressList;

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getLogisticsIds() {
            return logisticsIds;
        }

        public void setLogisticsIds(String logisticsIds) {
            this.logisticsIds = logisticsIds;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public double getNopaidAmt() {
            return nopaidAmt;
        }

        public void setNopaidAmt(double nopaidAmt) {
            this.nopaidAmt = nopaidAmt;
        }

        public double getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(double totalAmt) {
            this.totalAmt = totalAmt;
        }

        public double getOtherAmt() {
            return otherAmt;
        }

        public void setOtherAmt(double otherAmt) {
            this.otherAmt = otherAmt;
        }

        public double getDeliverAmt() {
            return deliverAmt;
        }

        public void setDeliverAmt(double deliverAmt) {
            this.deliverAmt = deliverAmt;
        }

        /**
         * Boolean accessors use the "is" prefix, so the JavaBeans property name is sumDebt.
         */
        public boolean isSumDebt() {
            return sumDebt;
        }

        public void setSumDebt(boolean sumDebt) {
            this.sumDebt = sumDebt;
        }

        public double getAlreadyDeliverAmt() {
            return alreadyDeliverAmt;
        }

        public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
            this.alreadyDeliverAmt = alreadyDeliverAmt;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns the live list, which may be null. Edits through the returned reference change
         * the order's lines directly.
         */
        public List<PurchaseOrderDetailsBean> getPurchaseOrderDetails() {
            return purchaseOrderDetails;
        }

        /**
         * Takes the caller's list as-is. If the caller passes a list it keeps changing, those
         * changes appear here.
         */
        public void setPurchaseOrderDetails(List<PurchaseOrderDetailsBean> purchaseOrderDetails) {
            this.purchaseOrderDetails = purchaseOrderDetails;
        }

        public PurchaseOrderDealBean getPurchaseOrderDeal() {
            return purchaseOrderDeal;
        }

        public void setPurchaseOrderDeal(PurchaseOrderDealBean purchaseOrderDeal) {
            this.purchaseOrderDeal = purchaseOrderDeal;
        }

        public ClientInfoBean getClientInfo() {
            return clientInfo;
        }

        public void setClientInfo(ClientInfoBean clientInfo) {
            this.clientInfo = clientInfo;
        }

        public String getFileInfoIds() {
            return fileInfoIds;
        }

        public void setFileInfoIds(String fileInfoIds) {
            this.fileInfoIds = fileInfoIds;
        }

        public String getGoodsBinning() {
            return goodsBinning;
        }

        public void setGoodsBinning(String goodsBinning) {
            this.goodsBinning = goodsBinning;
        }

        public String getOrderApprovalStatus() {
            return orderApprovalStatus;
        }

        public void setOrderApprovalStatus(String orderApprovalStatus) {
            this.orderApprovalStatus = orderApprovalStatus;
        }

        public String getCartonType() {
            return cartonType;
        }

        public void setCartonType(String cartonType) {
            this.cartonType = cartonType;
        }

        public double getCheapAmt() {
            return cheapAmt;
        }

        public void setCheapAmt(double cheapAmt) {
            this.cheapAmt = cheapAmt;
        }

        public String getOrderPaidStatus() {
            return orderPaidStatus;
        }

        public void setOrderPaidStatus(String orderPaidStatus) {
            this.orderPaidStatus = orderPaidStatus;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPrintSize() {
            return printSize;
        }

        public void setPrintSize(String printSize) {
            this.printSize = printSize;
        }

        /**
         * printItemFlag is independent of printOfGoodsFlag. Both may be true at once, and nothing
         * here gives one priority.
         */
        public boolean isPrintItemFlag() {
            return printItemFlag;
        }

        public void setPrintItemFlag(boolean printItemFlag) {
            this.printItemFlag = printItemFlag;
        }

        public String getOtherAmtdesc() {
            return otherAmtdesc;
        }

        public void setOtherAmtdesc(String otherAmtdesc) {
            this.otherAmtdesc = otherAmtdesc;
        }

        public String getRemarkPrint() {
            return remarkPrint;
        }

        public void setRemarkPrint(String remarkPrint) {
            this.remarkPrint = remarkPrint;
        }

        public String getLastUpdateBy() {
            return lastUpdateBy;
        }

        public void setLastUpdateBy(String lastUpdateBy) {
            this.lastUpdateBy = lastUpdateBy;
        }

        /**
         * Returns only the order-level value; each PurchaseOrderDetailsBean reports its own
         * through a method of the same name.
         */
        public double getInventoryReducere() {
            return inventoryReducere;
        }

        public void setInventoryReducere(double inventoryReducere) {
            this.inventoryReducere = inventoryReducere;
        }

        /**
         * unpaidPayment and nopaidAmt are two separate doubles. Setting one leaves the other at
         * its previous value, 0.0 by default.
         */
        public double getUnpaidPayment() {
            return unpaidPayment;
        }

        public void setUnpaidPayment(double unpaidPayment) {
            this.unpaidPayment = unpaidPayment;
        }

        public double getTermValue() {
            return termValue;
        }

        public void setTermValue(double termValue) {
            this.termValue = termValue;
        }


        public double getVat() {
            return vat;
        }

        public void setVat(double vat) {
            this.vat = vat;
        }

        /**
         * Returns the stored value only; it is not recomputed from vat or totalAmt.
         */
        public double getVatAmt() {
            return vatAmt;
        }

        public void setVatAmt(double vatAmt) {
            this.vatAmt = vatAmt;
        }

        public boolean isProductunitFlag() {
            return productunitFlag;
        }

        public void setProductunitFlag(boolean productunitFlag) {
            this.productunitFlag = productunitFlag;
        }

        public boolean isProductMeasFlag() {
            return productMeasFlag;
        }

        public void setProductMeasFlag(boolean productMeasFlag) {
            this.productMeasFlag = productMeasFlag;
        }

        public boolean isBarCodeFlag() {
            return barCodeFlag;
        }

        public void setBarCodeFlag(boolean barCodeFlag) {
            this.barCodeFlag = barCodeFlag;
        }

        public boolean isProductKgFlag() {
            return productKgFlag;
        }

        public void setProductKgFlag(boolean productKgFlag) {
            this.productKgFlag = productKgFlag;
        }

        public boolean isYardsFlag() {
            return yardsFlag;
        }

        public void setYardsFlag(boolean yardsFlag) {
            this.yardsFlag = yardsFlag;
        }

        public boolean isPrintDeliveryQtyFlag() {
            return printDeliveryQtyFlag;
        }

        public void setPrintDeliveryQtyFlag(boolean printDeliveryQtyFlag) {
            this.printDeliveryQtyFlag = printDeliveryQtyFlag;
        }

        public boolean isPrintDeliveryProductFlag() {
            return printDeliveryProductFlag;
        }

        public void setPrintDeliveryProductFlag(boolean printDeliveryProductFlag) {
            this.printDeliveryProductFlag = printDeliveryProductFlag;
        }

        public boolean isEnglishFlag() {
            return englishFlag;
        }

        public void setEnglishFlag(boolean englishFlag) {
            this.englishFlag = englishFlag;
        }
        public boolean isCustomFormulaFlag() {
            return customFormulaFlag;
        }

        public void setCustomFormulaFlag(boolean customFormulaFlag) {
            this.customFormulaFlag = customFormulaFlag;
        }

        public boolean isCorrespondingSalesFlag() {
            return correspondingSalesFlag;
        }

        public void setCorrespondingSalesFlag(boolean correspondingSalesFlag) {
            this.correspondingSalesFlag = correspondingSalesFlag;
        }

        public boolean isFastPurchaseFlag() {
            return fastPurchaseFlag;
        }

        public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
            this.fastPurchaseFlag = fastPurchaseFlag;
        }

        public boolean isPageDisplayFlag() {
            return pageDisplayFlag;
        }

        public void setPageDisplayFlag(boolean pageDisplayFlag) {
            this.pageDisplayFlag = pageDisplayFlag;
        }

        public boolean isLogisticsFlag() {
            return logisticsFlag;
        }

        public void setLogisticsFlag(boolean logisticsFlag) {
            this.logisticsFlag = logisticsFlag;
        }

        public boolean isPrintOfGoodsFlag() {
            return printOfGoodsFlag;
        }

        public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
            this.printOfGoodsFlag = printOfGoodsFlag;
        }

        public boolean isPrintPictureFlag() {
            return printPictureFlag;
        }

        public void setPrintPictureFlag(boolean printPictureFlag) {
            this.printPictureFlag = printPictureFlag;
        }

        public boolean isPrintNameNoFlag() {
            return printNameNoFlag;
        }

        public void setPrintNameNoFlag(boolean printNameNoFlag) {
            this.printNameNoFlag = printNameNoFlag;
        }

        public boolean isPrintPriceFlag() {
            return printPriceFlag;
        }

        public void setPrintPriceFlag(boolean printPriceFlag) {
            this.printPriceFlag = printPriceFlag;
        }

        public boolean isPrintProductFeeFlag() {
            return printProductFeeFlag;
        }

        public void setPrintProductFeeFlag(boolean printProductFeeFlag) {
            this.printProductFeeFlag = printProductFeeFlag;
        }

        public boolean isPrintWeightFlag() {
            return printWeightFlag;
        }

        public void setPrintWeightFlag(boolean printWeightFlag) {
            this.printWeightFlag = printWeightFlag;
        }

        public boolean isPrintPaymentRecordFlag() {
            return printPaymentRecordFlag;
        }

        public void setPrintPaymentRecordFlag(boolean printPaymentRecordFlag) {
            this.printPaymentRecordFlag = printPaymentRecordFlag;
        }

        public boolean isPrintAttachment() {
            return printAttachment;
        }

        public void setPrintAttachment(boolean printAttachment) {
            this.printAttachment = printAttachment;
        }

        /**
         * May return null. Like the detail list, it hands out the stored reference rather than a
         * copy.
         */
        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        /**
         * The order's client record. It carries account balances and status flags rather than
         * names and phones. Its balance fields have short comments, but no method computes or
         * compares them.
         */
        public static class ClientInfoBean {

            private String createBy;
            private String createDate;
            /**
             * These balances are four independent doubles, all 0.0 until set, with no sign or
             * range check. Negative values are stored as readily as positive ones.
             */
            private double purchasePayableAmt;	//应付账款
            private double purchasePrePaidAmt;	//预付账款
            private boolean customerFlag;		//是否是客户
            private double salesPrePaidAmt;		//预收账款
            private long id;
            private String lastUpdateBy;
            private String lastUpdateDate;
            private boolean vendorAvailable;
            /**
             * Nothing in this class compares salesPayableAmt against this limit. Any enforcement
             * of the cap happens in code that reads both values.
             */
            private double receivableUpLimit;  // 	应收账款上限
            /**
             * A primitive int, 0 when unset. Nothing in this class assigns it from the record's
             * position in any list.
             */
            private int rowNum;
            private boolean vendorType;
            private String remark	;
            private double salesPayableAmt;    // 	应收账款
            /**
             * A plain string with no parsing here. PurchaseOrderDealBean has a field of the same
             * name, and the two are not linked.
             */
            private String privilege;
            /**
             * available and orderFlag default to false. An unset record therefore reads as
             * unavailable and not flagged.
             */
            private boolean available;
            private boolean orderFlag;


            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(String lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }


            /**
             * vendorAvailable is stored separately from available and vendorType, so each must be
             * set on its own.
             */
            public boolean isVendorAvailable() {
                return vendorAvailable;
            }

            public void setVendorAvailable(boolean vendorAvailable) {
                this.vendorAvailable = vendorAvailable;
            }

            public int getRowNum() {
                return rowNum;
            }

            public void setRowNum(int rowNum) {
                this.rowNum = rowNum;
            }

            public boolean isVendorType() {
                return vendorType;
            }

            public void setVendorType(boolean vendorType) {
                this.vendorType = vendorType;
            }

            public String getPrivilege() {
                return privilege;
            }

            public void setPrivilege(String privilege) {
                this.privilege = privilege;
            }

            public boolean isAvailable() {
                return available;
            }

            public void setAvailable(boolean available) {
                this.available = available;
            }

            public boolean isOrderFlag() {
                return orderFlag;
            }

            public void setOrderFlag(boolean orderFlag) {
                this.orderFlag = orderFlag;
            }

            public double getPurchasePayableAmt() {
                return purchasePayableAmt;
            }

            public void setPurchasePayableAmt(double purchasePayableAmt) {
                this.purchasePayableAmt = purchasePayableAmt;
            }

            public double getPurchasePrePaidAmt() {
                return purchasePrePaidAmt;
            }

            public void setPurchasePrePaidAmt(double purchasePrePaidAmt) {
                this.purchasePrePaidAmt = purchasePrePaidAmt;
            }

            public double getSalesPrePaidAmt() {
                return salesPrePaidAmt;
            }

            public void setSalesPrePaidAmt(double salesPrePaidAmt) {
                this.salesPrePaidAmt = salesPrePaidAmt;
            }

            public double getReceivableUpLimit() {
                return receivableUpLimit;
            }

            public void setReceivableUpLimit(double receivableUpLimit) {
                this.receivableUpLimit = receivableUpLimit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Returns salesPayableAmt unchanged; no clamping to receivableUpLimit happens here.
             */
            public double getSalesPayableAmt() {
                return salesPayableAmt;
            }

            public void setSalesPayableAmt(double salesPayableAmt) {
                this.salesPayableAmt = salesPayableAmt;
            }

            public boolean isCustomerFlag() {
                return customerFlag;
            }

            public void setCustomerFlag(boolean customerFlag) {
                this.customerFlag = customerFlag;
            }
        }

        /**
         * One line of the order. Its fields are declared in two places: most at the top, and six
         * more plus inventoryReducere and inventoryQty after the accessors. Java allows fields
         * anywhere in a class body, so accessors may refer to fields declared below them.
         * Quantities, amounts and dimensions are separate doubles that no method here relates to
         * one another.
         */
        public static class PurchaseOrderDetailsBean {

            /**
             * Three dimension values stored as doubles and defaulting to 0.0. No method multiplies
             * them into a volume or checks that they are positive.
             */
            private double altitude;
            private double extent;
            private double breadth;
            /**
             * Both formulas are plain strings and are never evaluated here. ProductBean holds its
             * own amountFormula and inventoryFormula, and the line and product copies are not kept
             * equal.
             */
            private String inventoryQtyFormula;
            private String amountFormula;

            /**
             * Defaults to false, so a line whose flag was never set reads as not displayed.
             */
            private boolean displayFlag;
            private String createBy;
            private String createDate;
            private long id;
            private String lastUpdateBy;
            private String lastUpdateDate;
            /**
             * The product may be null. Code reading price, barcode or container units through it
             * must check for that first.
             */
            private ProductBean product;
            /**
             * The line quantity. It is separate from product.qty, and setting either does not
             * change the other.
             */
            private double qty;
            /**
             * The spec id is a long and the spec and colour descriptions are strings. No lookup
             * ties the description to the id.
             */
            private long prodSpecId;
            private String prodSpecDescr;
            private String prodColourDescr;
            /**
             * unit and basicUnit are stored as names only. unitRate below holds a ratio, but
             * nothing here converts qty between the two units.
             */
            private String unit;
            private String basicUnit;
            /**
             * A string per line. PurchaseOrderBean's printOfGoodsFlag is a boolean, and the two
             * are not connected.
             */
            private String printOfGoods;
            private String remark;
            /**
             * deliveiedQty, alreadyDeliverQty and deliveryQtyNow are three independent quantities.
             * None is computed from qty or from the others, so "remaining to deliver" is not
             * available here unless a caller derives it.
             */
            private double deliveiedQty;
            private double alreadyDeliverAmt;
            private double alreadyDeliverQty;
            private double priceBefore;         //原进货单进货价
            private double weight;			    //每箱重量
            /**
             * Distinct from id above; both are longs defaulting to 0, and nothing checks that they
             * differ or match.
             */
            private long  purchaseOrderDetailId;//进货订单明细Id
            /**
             * Separate from newFlag declared further down. The two booleans can hold different
             * values.
             */
            private boolean newPurchaseOrderFlag;
            private double unitRate;        //单位换算比
            private double deliveryQtyNow;          //本次待出库数量


            public String getAmountFormula() {
                return amountFormula;
            }

            public void setAmountFormula(String amountFormula) {
                this.amountFormula = amountFormula;
            }


            public String getInventoryQtyFormula() {
                return inventoryQtyFormula;
            }

            public void setInventoryQtyFormula(String inventoryQtyFormula) {
                this.inventoryQtyFormula = inventoryQtyFormula;
            }

            public long getPurchaseOrderDetailId() {
                return purchaseOrderDetailId;
            }

            public void setPurchaseOrderDetailId(long purchaseOrderDetailId) {
                this.purchaseOrderDetailId = purchaseOrderDetailId;
            }

            public boolean isNewPurchaseOrderFlag() {
                return newPurchaseOrderFlag;
            }

            public void setNewPurchaseOrderFlag(boolean newPurchaseOrderFlag) {
                this.newPurchaseOrderFlag = newPurchaseOrderFlag;
            }

            public double getPriceBefore() {
                return priceBefore;
            }

            public void setPriceBefore(double priceBefore) {
                this.priceBefore = priceBefore;
            }

            public double getAlreadyDeliverAmt() {
                return alreadyDeliverAmt;
            }

            public void setAlreadyDeliverAmt(double alreadyDeliverAmt) {
                this.alreadyDeliverAmt = alreadyDeliverAmt;
            }

            public double getAlreadyDeliverQty() {
                return alreadyDeliverQty;
            }

            public void setAlreadyDeliverQty(double alreadyDeliverQty) {
                this.alreadyDeliverQty = alreadyDeliverQty;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(String lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public double getQty() {
                return qty;
            }

            public void setQty(double qty) {
                this.qty = qty;
            }

            public long getProdSpecId() {
                return prodSpecId;
            }

            public void setProdSpecId(long prodSpecId) {
                this.prodSpecId = prodSpecId;
            }

            public String getProdSpecDescr() {
                return prodSpecDescr;
            }

            public void setProdSpecDescr(String prodSpecDescr) {
                this.prodSpecDescr = prodSpecDescr;
            }

            public String getProdColourDescr() {
                return prodColourDescr;
            }

            public void setProdColourDescr(String prodColourDescr) {
                this.prodColourDescr = prodColourDescr;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPrintOfGoods() {
                return printOfGoods;
            }

            public void setPrintOfGoods(String printOfGoods) {
                this.printOfGoods = printOfGoods;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
            /**
             * The accessor name fixes the JavaBeans property name deliveiedQty. Renaming the
             * accessor or the field changes the name that mapping tools use for it.
             */
            public double getDeliveiedQty() {
                return deliveiedQty;
            }

            public void setDeliveiedQty(double deliveiedQty) {
                this.deliveiedQty = deliveiedQty;
            }

            /**
             * Returns the stored ratio. A value of 0.0 means either "unset" or a real zero, and
             * code dividing by it must guard against that.
             */
            public double getUnitRate() {
                return unitRate;
            }

            public void setUnitRate(double unitRate) {
                this.unitRate = unitRate;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public double getDeliveryQtyNow() {
                return deliveryQtyNow;
            }

            public void setDeliveryQtyNow(double deliveryQtyNow) {
                this.deliveryQtyNow = deliveryQtyNow;
            }

            public boolean isDisplayFlag() {
                return displayFlag;
            }

            public void setDisplayFlag(boolean displayFlag) {
                this.displayFlag = displayFlag;
            }
            /**
             * Reads a field declared near the end of the class. This is legal Java and does not
             * depend on declaration order.
             */
            public double getInventoryReducere() {
                return inventoryReducere;
            }

            public void setInventoryReducere(double inventoryReducere) {
                this.inventoryReducere = inventoryReducere;
            }
            /**
             * The line's inventoryQty is independent of product.inventoryQty; neither is refreshed
             * from the other.
             */
            public double getInventoryQty() {
                return inventoryQty;
            }

            public void setInventoryQty(double inventoryQty) {
                this.inventoryQty = inventoryQty;
            }



            /**
             * eachCartons exists both here and on ProductBean. The line value is not copied from
             * the product.
             */
            public double getEachCartons() {
                return eachCartons;
            }

            public void setEachCartons(double eachCartons) {
                this.eachCartons = eachCartons;
            }

            /**
             * totalCartons and total are stored as given. Neither is derived from eachCartons, qty
             * or any price.
             */
            public double getTotalCartons() {
                return totalCartons;
            }

            public void setTotalCartons(double totalCartons) {
                this.totalCartons = totalCartons;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }
            /**
             * A boolean "is" accessor, so the JavaBeans property name is newFlag; it is unrelated
             * to ProductBean's isNew.
             */
            public boolean isNewFlag() {
                return newFlag;
            }

            public void setNewFlag(boolean newFlag) {
                this.newFlag = newFlag;
            }
            public String getBasicUnit() {
                return basicUnit;
            }

            public void setBasicUnit(String basicUnit) {
                this.basicUnit = basicUnit;
            }


            /**
             * reportQty is stored on its own and not compared with qty or any delivered quantity.
             */
            public double getReportQty() {
                return reportQty;
            }

            public void setReportQty(double reportQty) {
                this.reportQty = reportQty;
            }
            /**
             * The ordering value is only stored. Nothing in this class sorts the detail list by
             * it, so list order and sequence can differ.
             */
            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public double getAltitude() {
                return altitude;
            }

            public void setAltitude(double altitude) {
                this.altitude = altitude;
            }

            public double getExtent() {
                return extent;
            }

            public void setExtent(double extent) {
                this.extent = extent;
            }

            public double getBreadth() {
                return breadth;
            }

            public void setBreadth(double breadth) {
                this.breadth = breadth;
            }
            /**
             * These fields follow the accessors that use them, which Java permits. A maintainer
             * searching for every field of the line should look both at the top of the class and
             * here.
             */
            private double eachCartons;//箱数
            private double totalCartons;//总数
            private double total;//总计
            private boolean newFlag; //是否采购新增加进去的商品
            private double reportQty; //上报数量
            private int sequence;       //排序字段

            /**
             * inventoryReducere and inventoryQty both default to 0.0 until their setters run.
             */
            private double inventoryReducere;
            private double inventoryQty;


            /**
             * The product on one detail line. It carries price, stock and unit data plus a list of
             * container units. Being static and nested, it can be created without an enclosing
             * detail line.
             */
            public static class ProductBean {
                private long id;
                /**
                 * minimumSalePrice and warnMinimum are stored only. No sale price or quantity is
                 * checked against them here.
                 */
                private double minimumSalePrice;
                private double warnMinimum;
                private String lastUpdateDate;
                private String amountFormula;
                private String remark;
                /**
                 * Held as a string, which keeps leading zeros and any non-digit characters intact.
                 */
                private String barcode;
                private String inventoryFormula;
                private String name;
                private double inventoryQty;
                /**
                 * The product's container units, null until set and shared by reference through
                 * its accessors.
                 */
                private List<ProdContainerListBean> prodContainerList;
                private int rowNum;
                /**
                 * Four price doubles: costPrice, purchasePrice, salePrice and initPurchase. They
                 * default to 0.0 and are stored independently of one another.
                 */
                private double costPrice;
                private String lastUpdateBy;
                /**
                 * A double, not a boolean, so its accessor is getIsNew and the JavaBeans property
                 * name is isNew. It reads 0.0 when unset.
                 */
                private double isNew;
                private double purchasePrice;
                private String unit;
                /**
                 * The product's own qty, separate from the detail line's qty; neither is copied
                 * from the other.
                 */
                private double qty;
                private double salePrice;
                private double initPurchase;
                private String createBy;
                private double eachCartons;

                private String createDate;
                /**
                 * type is a free string and is not checked against any fixed set of values.
                 */
                private String type;
                private boolean available;
                private boolean orderFlag;      //是否是下单商品
                /**
                 * Nothing requires prodContainerList to be non-empty when this flag is true, or
                 * empty when it is false.
                 */
                private boolean multiUnitFlag;
                /**
                 * All labels share one string. Nothing here splits it into separate labels.
                 */
                private String labels;

                public String getAmountFormula() {
                    return amountFormula;
                }

                public void setAmountFormula(String amountFormula) {
                    this.amountFormula = amountFormula;
                }

                public String getInventoryFormula() {
                    return inventoryFormula;
                }

                public void setInventoryFormula(String inventoryFormula) {
                    this.inventoryFormula = inventoryFormula;
                }

                public boolean isOrderFlag() {
                    return orderFlag;
                }

                public void setOrderFlag(boolean orderFlag) {
                    this.orderFlag = orderFlag;
                }

                public boolean isAvailable() {
                    return available;
                }

                public void setAvailable(boolean available) {
                    this.available = available;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public double getMinimumSalePrice() {
                    return minimumSalePrice;
                }

                public void setMinimumSalePrice(double minimumSalePrice) {
                    this.minimumSalePrice = minimumSalePrice;
                }

                public double getWarnMinimum() {
                    return warnMinimum;
                }

                public void setWarnMinimum(double warnMinimum) {
                    this.warnMinimum = warnMinimum;
                }

                public String getLastUpdateDate() {
                    return lastUpdateDate;
                }

                public void setLastUpdateDate(String lastUpdateDate) {
                    this.lastUpdateDate = lastUpdateDate;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getBarcode() {
                    return barcode;
                }

                public void setBarcode(String barcode) {
                    this.barcode = barcode;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getInventoryQty() {
                    return inventoryQty;
                }

                public void setInventoryQty(double inventoryQty) {
                    this.inventoryQty = inventoryQty;
                }

                public List<ProdContainerListBean> getProdContainerList() {
                    return prodContainerList;
                }

                public void setProdContainerList(List<ProdContainerListBean> prodContainerList) {
                    this.prodContainerList = prodContainerList;
                }

                public int getRowNum() {
                    return rowNum;
                }

                public void setRowNum(int rowNum) {
                    this.rowNum = rowNum;
                }

                public double getCostPrice() {
                    return costPrice;
                }

                public void setCostPrice(double costPrice) {
                    this.costPrice = costPrice;
                }

                public String getLastUpdateBy() {
                    return lastUpdateBy;
                }

                public void setLastUpdateBy(String lastUpdateBy) {
                    this.lastUpdateBy = lastUpdateBy;
                }

                public double getIsNew() {
                    return isNew;
                }

                public void setIsNew(double isNew) {
                    this.isNew = isNew;
                }

                public double getPurchasePrice() {
                    return purchasePrice;
                }

                public void setPurchasePrice(double purchasePrice) {
                    this.purchasePrice = purchasePrice;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public double getQty() {
                    return qty;
                }

                public void setQty(double qty) {
                    this.qty = qty;
                }

                public double getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(double salePrice) {
                    this.salePrice = salePrice;
                }

                public double getInitPurchase() {
                    return initPurchase;
                }

                public void setInitPurchase(double initPurchase) {
                    this.initPurchase = initPurchase;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public double getEachCartons() {
                    return eachCartons;
                }

                public void setEachCartons(double eachCartons) {
                    this.eachCartons = eachCartons;
                }


                public String getLabels() {
                    return labels;
                }

                public void setLabels(String labels) {
                    this.labels = labels;
                }

                public boolean isMultiUnitFlag() {
                    return multiUnitFlag;
                }

                public void setMultiUnitFlag(boolean multiUnitFlag) {
                    this.multiUnitFlag = multiUnitFlag;
                }

                /**
                 * One container unit of a product. It holds three long ids (id, parentId and
                 * ownerId), a unit name, a rate and prices.
                 */
                public static class ProdContainerListBean {
                    /**
                     * parentId and ownerId are longs defaulting to 0. Nothing here checks either
                     * one against the enclosing product's id.
                     */
                    private long parentId;

                    private boolean commonFlag;
                    private String createBy;

                    private long id;
                    private double purchasePrice;
                    /**
                     * A display name only. The numeric relation to other units is in rate, which
                     * nothing here applies.
                     */
                    private String unitName;
                    private long ownerId;
                    /**
                     * avgCostPrice, purchasePrice and salePrice are per-unit doubles, independent
                     * of ProductBean's own prices of similar names.
                     */
                    private double avgCostPrice;
                    private double rate;
                    private double salePrice;
                    private String createDate;


                    public String getCreateBy() {
                        return createBy;
                    }

                    public void setCreateBy(String createBy) {
                        this.createBy = createBy;
                    }


                    public boolean isCommonFlag() {
                        return commonFlag;
                    }

                    public void setCommonFlag(boolean commonFlag) {
                        this.commonFlag = commonFlag;
                    }

                    public String getCreateDate() {
                        return createDate;
                    }

                    public void setCreateDate(String createDate) {
                        this.createDate = createDate;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public double getPurchasePrice() {
                        return purchasePrice;
                    }

                    public void setPurchasePrice(double purchasePrice) {
                        this.purchasePrice = purchasePrice;
                    }

                    public String getUnitName() {
                        return unitName;
                    }

                    public void setUnitName(String unitName) {
                        this.unitName = unitName;
                    }

                    public long getParentId() {
                        return parentId;
                    }

                    public void setParentId(long parentId) {
                        this.parentId = parentId;
                    }

                    public long getOwnerId() {
                        return ownerId;
                    }

                    public void setOwnerId(long ownerId) {
                        this.ownerId = ownerId;
                    }

                    public double getAvgCostPrice() {
                        return avgCostPrice;
                    }

                    public void setAvgCostPrice(double avgCostPrice) {
                        this.avgCostPrice = avgCostPrice;
                    }

                    /**
                     * Returns the stored rate; 0.0 when never set, which matters to any code that
                     * multiplies or divides by it.
                     */
                    public double getRate() {
                        return rate;
                    }

                    public void setRate(double rate) {
                        this.rate = rate;
                    }

                    public double getSalePrice() {
                        return salePrice;
                    }

                    public void setSalePrice(double salePrice) {
                        this.salePrice = salePrice;
                    }
                }
            }


        }

        /**
         * The money summary of an order. It holds five amount doubles and a client id, none
         * computed from the order's lines or totals.
         */
        public static class PurchaseOrderDealBean {
            /**
             * closeAmt, paidAmt, duePayableAmt, payableAmt and orderAmt are five independent
             * doubles. For example, setting orderAmt to 100 and paidAmt to 40 leaves payableAmt
             * and duePayableAmt at whatever they were, 0.0 by default.
             */
            private double closeAmt;
            private String lastUpdateBy;
            private String privilege;
            private String lastUpdateDate;
            /**
             * operate is a plain string stored as given, with no set of allowed values checked
             * here.
             */
            private String operate;
            private double paidAmt;
            private long id;
            private String createBy;
            private double duePayableAmt;
            private String createDate;
            private double payableAmt;
            private double orderAmt;
            /**
             * A long reference to a client. Nothing checks that it equals
             * PurchaseOrderBean.clientInfo's id or Purchase's ClientInfoVoBean ids.
             */
            private long clientInfoId;

            public double getCloseAmt() {
                return closeAmt;
            }

            public void setCloseAmt(double closeAmt) {
                this.closeAmt = closeAmt;
            }

            public String getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(String lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public String getPrivilege() {
                return privilege;
            }

            public void setPrivilege(String privilege) {
                this.privilege = privilege;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public String getOperate() {
                return operate;
            }

            public void setOperate(String operate) {
                this.operate = operate;
            }

            public double getPaidAmt() {
                return paidAmt;
            }

            public void setPaidAmt(double paidAmt) {
                this.paidAmt = paidAmt;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public double getDuePayableAmt() {
                return duePayableAmt;
            }

            public void setDuePayableAmt(double duePayableAmt) {
                this.duePayableAmt = duePayableAmt;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public double getPayableAmt() {
                return payableAmt;
            }

            public void setPayableAmt(double payableAmt) {
                this.payableAmt = payableAmt;
            }

            public double getOrderAmt() {
                return orderAmt;
            }

            public void setOrderAmt(double orderAmt) {
                this.orderAmt = orderAmt;
            }

            /**
             * Returns 0 when never set, which cannot be told apart from a real id of 0.
             */
            public long getClientInfoId() {
                return clientInfoId;
            }

            public void setClientInfoId(long clientInfoId) {
                this.clientInfoId = clientInfoId;
            }
        }

        /**
         * One entry of the order's addressList. Unlike AddressBean, it holds the whole address as
         * a single description string plus an owner id and audit fields.
         */
        public static class AddressListBean {

            private String createBy;
            private String createDate;
            /**
             * The full address text. No parts are split out, so structured fields must come from
             * AddressBean where they exist.
             */
            private String description;
            private long id;
            private String lastUpdateBy;
            private String lastUpdateDate;
            /**
             * ownerId is a long defaulting to 0. Nothing here ties it to the order or to a client
             * id.
             */
            private long ownerId;

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getLastUpdateBy() {
                return lastUpdateBy;
            }

            public void setLastUpdateBy(String lastUpdateBy) {
                this.lastUpdateBy = lastUpdateBy;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            /**
             * Returns the stored owner id unchanged.
             */
            public long getOwnerId() {
                return ownerId;
            }

            public void setOwnerId(long ownerId) {
                this.ownerId = ownerId;
            }
        }

    }
}
