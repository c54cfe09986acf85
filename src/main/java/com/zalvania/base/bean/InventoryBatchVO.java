/*
 * Represents one inventory batch with its quantities, its product, spec, color, dimension, unit
 * and warehouse ids, its sale and rollback flags, and nested batch, extension and serial-number
 * lists. It implements the picker library's IPickerViewData, so a list of these can feed a picker
 * wheel that shows each batch's number as its label. The two-argument constructor fills just id
 * and number, which is enough for such a picker entry.
 */
package com.zalvania.base.bean;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class InventoryBatchVO implements com.contrarywind.interfaces.IPickerViewData, Serializable {

	private BigDecimal availableQty;

	/**
	 * Nested batches of the same type, so one instance can head a tree of batches, and serializing
	 * it also serializes the whole nested list.
	 */
	private List<InventoryBatchVO> batchVOList;
	/**
	 * canSale, rollback and sold are primitives, so an absent value reads as false.
	 */
	private boolean canSale;

	//数据来源
	private String dataType;

	private BigDecimal initQty;//初始数量

	//库存id
	private Long invId;
	/**
	 * id and number are public and can be written without the setters. getId and getPickerViewText
	 * read these fields directly, so such writes take effect at once.
	 */
	public Long id;

	private List<InventoryBatchExtVO> inventoryBatchExtVOList;
	/**
	 * Serial-number entries for the batch. InventorySnVO holds its quantities as double rather
	 * than BigDecimal.
	 */
	private List<InventorySnVO> inventorySnVOList;
	public String number;
	private Long prodColorId;
	//尺寸id
	private Long prodDimId;
	private Long prodDimStkId;
	private Long prodId;
	private Long prodSpecId;
	//生产日期
	private String produceDate;
	private BigDecimal qty;//库存批次数量
	private String remark;
	private boolean rollback;//是否可回滚
	private boolean sold;
	private BigDecimal transportationQty;//在途库存

	//单位id
	private Long unitId;

	//仓库id
	private Long whId;

	public InventoryBatchVO() {
	}

	public InventoryBatchVO(Long id, String number) {
		this.id = id;
		this.number = number;
	}

	public BigDecimal getAvailableQty() {
		return availableQty;
	}

	public List<InventoryBatchVO> getBatchVOList() {
		return batchVOList;
	}

	public String getDataType() {
		return dataType;
	}

	/**
	 * Passes id through ParseUtils.unboxLong; use getIdNoFmt when the raw field is needed.
	 */
	public Long getId() {
		return ParseUtils.unboxLong(id);
	}

	/**
	 * Returns the id field unchanged, so the result may be null.
	 */
	public Long getIdNoFmt() {
		return id;
	}

	public BigDecimal getInitQty() {
		return initQty;
	}

	public Long getInvId() {
		return invId;
	}

	public List<InventoryBatchExtVO> getInventoryBatchExtVOList() {
		return inventoryBatchExtVOList;
	}

	public List<InventorySnVO> getInventorySnVOList() {
		return inventorySnVOList;
	}

	public String getNumber() {
		return number;
	}

	/**
	 * Supplies the picker label, which is the batch number exactly as stored, so a null number
	 * gives the picker a null label.
	 */
	@Override
	public String getPickerViewText() {
		return number;
	}

	public Long getProdColorId() {
		return prodColorId;
	}

	public Long getProdDimId() {
		return prodDimId;
	}

	public Long getProdDimStkId() {
		return prodDimStkId;
	}

	public Long getProdId() {
		return prodId;
	}

	public Long getProdSpecId() {
		return prodSpecId;
	}

	public String getProduceDate() {
		return produceDate;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public String getRemark() {
		return remark;
	}

	public BigDecimal getTransportationQty() {
		return transportationQty;
	}

	public Long getUnitId() {
		return unitId;
	}

	public Long getWhId() {
		return whId;
	}

	public boolean isCanSale() {
		return canSale;
	}

	public boolean isRollback() {
		return rollback;
	}

	public boolean isSold() {
		return sold;
	}

	public void setAvailableQty(BigDecimal availableQty) {
		this.availableQty = availableQty;
	}

	public void setBatchVOList(List<InventoryBatchVO> batchVOList) {
		this.batchVOList = batchVOList;
	}

	public void setCanSale(boolean canSale) {
		this.canSale = canSale;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInitQty(BigDecimal initQty) {
		this.initQty = initQty;
	}

	public void setInvId(Long invId) {
		this.invId = invId;
	}

	public void setInventoryBatchExtVOList(List<InventoryBatchExtVO> inventoryBatchExtVOList) {
		this.inventoryBatchExtVOList = inventoryBatchExtVOList;
	}

	public void setInventorySnVOList(List<InventorySnVO> inventorySnVOList) {
		this.inventorySnVOList = inventorySnVOList;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setProdColorId(Long prodColorId) {
		this.prodColorId = prodColorId;
	}

	public void setProdDimId(Long prodDimId) {
		this.prodDimId = prodDimId;
	}

	public void setProdDimStkId(Long prodDimStkId) {
		this.prodDimStkId = prodDimStkId;
	}

	public void setProdId(Long prodId) {
		this.prodId = prodId;
	}

	public void setProdSpecId(Long prodSpecId) {
		this.prodSpecId = prodSpecId;
	}

	public void setProduceDate(String produceDate) {
		this.produceDate = produceDate;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRollback(boolean rollback) {
		this.rollback = rollback;
	}

	public void setSold(boolean sold) {
		this.sold = sold;
	}

	public void setTransportationQty(BigDecimal transportationQty) {
		this.transportationQty = transportationQty;
	}

	public void setUnitId(Long unitId) {
		this.unitId = unitId;
	}

	public void setWhId(Long whId) {
		this.whId = whId;
	}

}
