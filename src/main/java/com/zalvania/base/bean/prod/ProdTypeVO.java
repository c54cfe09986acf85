/*
 * A serializable product category node used as a TypeItem, holding its id, parent id, level, sale,
 * purchase and display flags, client classification lists and pinyin forms of its name. The pinyin
 * getters derive sorting and grouping keys from namePinYin and substitute "#" when it is empty or
 * TextCheckUtil.isLetter rejects its first character. That sends each item either to a lettered
 * bucket or to the "#" bucket. isSelected carries single-choice list state beside the category
 * data.
 */
package com.zalvania.base.bean.prod;

import android.text.TextUtils;

import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.view.productTypeLayout.common.TypeItem;
import com.zalvania.base.widget.utils.TextCheckUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 分类 相关
 *
 */
public class ProdTypeVO implements TypeItem, Serializable {

    private boolean canAllClientClassify; // 商品类型是否可以提供给所有的客户展示
    private boolean canPurchase; // true，可采购，false 不可采购
    private boolean canSale; // true，可销售，false 不可销售
    private boolean canShopDisplay; // 是否可供负责人的店铺浏览
    private List<ClientClassifyVO> clientClassifies; //内容开放对象数组
    private List<Long> clientClassifyIds; //内容开放对象标签ID 数组
    private boolean defaultFlag; // 是否为默认分类
    private long id; // 商品类型id
    /**
     * Starts as true, so a node counts as a leaf until setLeaf(false) is called.
     */
    private boolean isLeaf = true;
    private int level; // 级别
    private String name; // 品类名称
    private String namePY; // 拼音
    private String namePinYin; // 拼音 用于排序
    private long parentId; // 父商品类型id
    private String remark; // 备注
    private boolean usedFlag; // 是否使用
    private boolean isSelected = false;//是否被选择 用于 单选列表

    public List<ClientClassifyVO> getClientClassifies() {
        return clientClassifies;
    }

    public List<Long> getClientClassifyIds() {
        return clientClassifyIds;
    }

    /**
     * Builds on getNamePinYin, so the result is "#" in the fallback case and otherwise the
     * upper-cased first letter, e.g. a pinyin of "xiezi" gives "X".
     */
    public String getFirstPinyin() {
        return getNamePinYin().substring(0, 1).toUpperCase();
    }

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives the same key as getFirstPinyin, but also returns "#" when name equals str, which files
     * that one name under "#". The checks short-circuit left to right, so name is compared only
     * when namePinYin is non-empty and begins with a letter, and name must be non-null in that
     * case.
     */
    public String getNameFirstPinYin(String str) {
        return (TextUtils.isEmpty(namePinYin)
                || !TextCheckUtil.isLetter(namePinYin.substring(0, 1))
                || name.equals(str))
                ? "#" : namePinYin.substring(0, 1).toUpperCase();
    }

    public String getNamePY() {
        return namePY;
    }

    public String getNamePinYin() {
        // Returns the whole namePinYin, not only its first letter, when it passes the checks. Null
        // or empty input yields "#" without any substring call, because TextUtils.isEmpty is
        // evaluated first.
        return TextUtils.isEmpty(namePinYin) || !TextCheckUtil.isLetter(namePinYin.substring(0, 1)) ? "#" : namePinYin;
    }

    public long getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isCanAllClientClassify() {
        return canAllClientClassify;
    }

    public boolean isCanPurchase() {
        return canPurchase;
    }

    public boolean isCanSale() {
        return canSale;
    }

    public boolean isCanShopDisplay() {
        return canShopDisplay;
    }

    public boolean isDefaultFlag() {
        return defaultFlag;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUsedFlag() {
        return usedFlag;
    }

    /**
     * The TypeItem name accessor; it returns the same field as getName.
     */
    @Override
    public String name() {
        return name;
    }

    public void setCanAllClientClassify(boolean canAllClientClassify) {
        this.canAllClientClassify = canAllClientClassify;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public void setCanSale(boolean canSale) {
        this.canSale = canSale;
    }

    public void setCanShopDisplay(boolean canShopDisplay) {
        this.canShopDisplay = canShopDisplay;
    }

    public void setClientClassifies(List<ClientClassifyVO> clientClassifies) {
        this.clientClassifies = clientClassifies;
    }

    public void setClientClassifyIds(List<Long> clientCLassifyIds) {
        this.clientClassifyIds = clientCLassifyIds;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }
}
