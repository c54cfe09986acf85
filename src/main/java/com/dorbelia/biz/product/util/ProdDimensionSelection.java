/*
 * Maps a flat position to the dimension, or dimension and unit, it stands for. setDimList rebuilds
 * unitIndexMap from the submitted dimension list, getUnitKey returns the key for a flat index, and
 * parseIndexPair splits such a key back into two ints. The mode given at construction decides the
 * key form: 10 uses the dimension index alone, any other value uses dimension and unit indexes
 * joined by "#".
 */
package com.dorbelia.biz.product.util;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVOSubmit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品多尺寸选择
 *
 */
public class ProdDimensionSelection {

    private List<ProdDimVOSubmit> dimList; // 所有的商品尺寸
    private HashMap<Integer, String> unitIndexMap;//尺寸 ， 用：线性索引（flat index）和  Key（组合索引：二维布局：[尺寸索引]#[单位索引]  一维布局：[尺寸索引] ）  --> Map
    /**
     * Only stored and returned here; nothing in this class sets it on its own.
     */
    private boolean dirty;
    private String dimensionTag;
    private int mode;// 状态 10：单尺寸  其他：多尺寸

    public ProdDimensionSelection(int mode) {
        this.unitIndexMap = new HashMap<>();
        this.dimList = new ArrayList<>();
        this.mode = 10;
        this.mode = mode;
    }

    public int getIndexCount() {
        return unitIndexMap == null ? 0 : unitIndexMap.size();
    }

    public List<ProdDimVOSubmit> getDimList() {
        return dimList;
    }

    /**
     * Example: "3#1" gives [3, 1], "2" gives [2, 0], and null or empty gives [0, 0]; a part that
     * is not a number makes Integer.parseInt throw NumberFormatException.
     */
    public int[] parseIndexPair(String indexPair) {
        if (TextUtils.isEmpty(indexPair)) {
            return new int[2];
        }
        int[] indexPairs = new int[2];
        String[] indexVlaue = indexPair.split("#");
        if (!TextUtils.isEmpty(indexVlaue[0])) {
            indexPairs[0] = Integer.parseInt(indexVlaue[0]);
        }
        if (indexVlaue.length > 1 && !TextUtils.isEmpty(indexVlaue[1])) {
            indexPairs[1] = Integer.parseInt(indexVlaue[1]);
        }
        return indexPairs;
    }


    public String getUnitKey(int index) {
        // Returns "" when the map is empty, but null when the map has entries and none for this
        // index.
        return unitIndexMap == null || unitIndexMap.size() == 0 ? "" : unitIndexMap.get(index);
    }

    public String getDimensionTag() {
        return dimensionTag;
    }


    public int getMode() {
        return mode;
    }

    /**
     * A null list is ignored and the previous list and map are kept; otherwise the map is cleared
     * and rebuilt, so keys never mix lists.
     */
    public void setDimList(List<ProdDimVOSubmit> dimList) {

        if (dimList == null) {
            return;
        }
        this.dimList = dimList;
        this.unitIndexMap.clear();
        if (this.mode != 10) {//多尺寸的数据
            int flatIndex = 0;//从0开始的flat index
            // Null dimensions, empty unit lists and null units are skipped without using up a flat
            // index, so flat indexes stay contiguous from 0.
            for (int dimIndex = 0; dimIndex < dimList.size(); dimIndex++) {
                ProdDimVOSubmit dim = dimList.get(dimIndex);
                if (dim == null) {
                    continue;
                }
                List<ProdDimensionUnitVOSubmit> unitList = dim.getProdDimUnitList();
                if (unitList == null || unitList.isEmpty()) {
                    continue;
                }
                for (int unitIndex = 0; unitIndex < dim.getProdDimUnitList().size(); unitIndex++) {
                    ProdDimensionUnitVOSubmit unit = dim.getProdDimUnitList().get(unitIndex);
                    if (unit == null) {
                        continue;
                    }
                    // Example: two units in dimension 0 and three in dimension 1 give flat 0 to 4
                    // mapped to 0#0, 0#1, 1#0, 1#1, 1#2.
                    String key = dimIndex + "#" + unitIndex;

                    unitIndexMap.put(flatIndex, key);

                    flatIndex++;
                }
            }
        } else { //单尺寸
            //尺寸 ， 用：线性索引（flat index）和  Key（组合索引：一维布局：[尺寸索引] ）  --> Map
            for (int index = 0; index < dimList.size(); index++) {
                unitIndexMap.put(index, String.valueOf(index));
            }
        }

    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }


    public void setDimensionTag(String dimensionTag) {
        this.dimensionTag = dimensionTag;
    }


}
