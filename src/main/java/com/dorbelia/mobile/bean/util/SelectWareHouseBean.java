/*
 * An option for a picker view, holding an id and wmsId with a cardNo that is shown as the option's
 * text.
 */
package com.dorbelia.mobile.bean.util;

import com.contrarywind.interfaces.IPickerViewData;

public class SelectWareHouseBean implements IPickerViewData {
  String cardNo;
  
  Long id;
  
  Long wmsId;
  
  public SelectWareHouseBean(long id, String cardNo, long wmsId) {
    this.id = Long.valueOf(id);
    this.cardNo = cardNo;
    this.wmsId = Long.valueOf(wmsId);
  }
  
  public String getCardNo() {
    return this.cardNo;
  }
  
  /**
   * Unboxes id; the constructor and setters always box a primitive, so id is non-null unless
   * same-package code assigns the field.
   */
  public long getId() {
    return this.id.longValue();
  }
  
  /**
   * The picker library reads this as the row text; it returns cardNo, not an id.
   */
  @Override
  public String getPickerViewText() {
    return this.cardNo;
  }
  
  public long getWmsId() {
    return this.wmsId.longValue();
  }
  
  public void setCardNo(String cardNo) {
    this.cardNo = cardNo;
  }
  
  public void setId(long id) {
    this.id = Long.valueOf(id);
  }
  
  public void setWmsId(long wmsId) {
    this.wmsId = Long.valueOf(wmsId);
  }
}
