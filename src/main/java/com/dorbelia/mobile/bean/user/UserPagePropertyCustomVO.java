/*
 * Carries a user's custom page layout: per-grid lists of PagePropertyVO column settings plus an
 * id, page name and source. Gson maps the grid lists to the JSON keys given by @SerializedName,
 * and the PageName constants hold those same strings plus all. Each PagePropertyVO describes one
 * column with its title, visibility, width, sort order and hide rules.
 */
package com.dorbelia.mobile.bean.user;

import com.google.gson.annotations.SerializedName;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class UserPagePropertyCustomVO implements Serializable {

  @SerializedName("buyOrderGrid")
  private List<PagePropertyVO> buyOrderGrid;
  private Long id;
  @SerializedName("InventoryGrid")
  private List<PagePropertyVO> inventoryGrid;
  private String pageName;
  /**
   * Field name and JSON key are both ProdGrid, capitalised, yet the accessors are getProdGrid and
   * setProdGrid.
   */
  @SerializedName("ProdGrid")
  private List<PagePropertyVO> ProdGrid;
  private List<PagePropertyVO> propertyJson;
  private String source;

  public List<PagePropertyVO> getBuyOrderGrid() {
    return this.buyOrderGrid;
  }

  public Long getId() {
    return this.id;
  }

  public List<PagePropertyVO> getInventoryGrid() {
    return this.inventoryGrid;
  }

  public String getPageName() {
    return this.pageName;
  }

  public List<PagePropertyVO> getProdGrid() {
    return this.ProdGrid;
  }

  public List<PagePropertyVO> getPropertyJson() {
    return this.propertyJson;
  }

  public String getSource() {
    return this.source;
  }

  public void setBuyOrderGrid(List<PagePropertyVO> buyOrderGrid) {
    this.buyOrderGrid = buyOrderGrid;
  }

  /**
   * Sets source to pc and returns this, so it can chain right after construction; no other field
   * is touched.
   */
  public UserPagePropertyCustomVO setDefaultValue() {
    this.source = "pc";
    return this;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setInventoryGrid(List<PagePropertyVO> inventoryGrid) {
    this.inventoryGrid = inventoryGrid;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  public void setProdGrid(List<PagePropertyVO> prodGrid) {
    this.ProdGrid = prodGrid;
  }

  public void setPropertyJson(List<PagePropertyVO> propertyJson) {
    this.propertyJson = propertyJson;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public static interface PageName {
    public static final String ALL = "all";
    public static final String BUYORDERGRID = "buyOrderGrid";
    public static final String INVENTORYGRID = "InventoryGrid";
    public static final String PRODGRID = "ProdGrid";
  }

  public static class PagePropertyVO implements Serializable {
    /**
     * canHide starts true and placeholder false; both are boxed, so a setter can store null.
     */
    private Boolean canHide = Boolean.valueOf(true);
    private long id;
    private String message;
    private String name;
    private Boolean placeholder = Boolean.valueOf(false);
    private String remark;
    private boolean show;
    private int sort;
    private String title;
    private Float width;

    /**
     * Returns a fresh instance, which allows chains such as
     * build().setShow(true).setPlaceholder(false) because those two setters return this.
     */
    public static PagePropertyVO build() {
      return new PagePropertyVO();
    }

    public long getId() {
      return this.id;
    }

    public String getMessage() {
      return this.message;
    }

    public String getName() {
      return this.name;
    }

    public String getRemark() {
      return this.remark;
    }

    public int getSort() {
      return this.sort;
    }

    public String getTitle() {
      return this.title;
    }

    /**
     * width is a boxed Float that may be unset; ParseUtils.unboxFloat turns it into the primitive
     * returned.
     */
    public float getWidth() {
      return ParseUtils.unboxFloat(this.width);
    }

    public boolean isCanHide() {
      return ParseUtils.unboxBoolean(this.canHide);
    }

    public boolean isPlaceholder() {
      return ParseUtils.unboxBoolean(this.placeholder);
    }

    public boolean isShow() {
      return this.show;
    }

    public void setCanHide(Boolean canHide) {
      this.canHide = canHide;
    }

    public void setId(long id) {
      this.id = id;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setName(String name) {
      this.name = name;
    }

    public PagePropertyVO setPlaceholder(Boolean placeholder) {
      this.placeholder = placeholder;
      return this;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public PagePropertyVO setShow(boolean show) {
      this.show = show;
      return this;
    }

    public void setSort(int sort) {
      this.sort = sort;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setWidth(Float width) {
      this.width = width;
    }

    /**
     * Overload for whole numbers: setWidth(120) stores Float 120.0.
     */
    public void setWidth(int width) {
      this.width = Float.valueOf(width);
    }
  }
}
