/*
 * Holds one first-level entry of a filter panel as an expandable tree node whose children are its
 * SubSelectItemModel values, and every constructor starts it collapsed. The adapter gets children
 * from getChildNode, which hides them for the date, money-range and quick-filter keys, while
 * getSelectType maps the key to a display type number. Selection lives on the children themselves:
 * getDefaultPositions, getSelectedMap and getSelectedSub read their checked state by list
 * position, and setDefaultPositions and setSelectedMap write it back. Positions therefore stay
 * meaningful only while values keeps its order.
 */
package com.zalvania.base.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;
import com.zalvania.base.view.slideview.SlideSelectView_N;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选首列导航实体
 */
public class SelectItemModel extends BaseExpandNode implements Serializable, NodeFooterImp {
    protected String key;
    protected String name;
    protected Long id;
    //是否选中
    protected Boolean select;
    /**
     * May be null; every reader below treats null as an empty list.
     */
    protected List<SubSelectItemModel> values;
    /**
     * Starts true, but isVisible reports a null value as hidden.
     */
    protected Boolean isVisible = true;

    protected SlideSelectView_N.SelectCallback callback;

    private boolean isSingleChecked;

    public SelectItemModel() {
        setExpanded(false);
    }

    public SelectItemModel(Long id, Boolean select) {
        this.id = id;
        this.select = select;
        setExpanded(false);
    }

    public SelectItemModel(String key, String name) {
        this.key = key;
        this.name = name;
        setExpanded(false);
    }

    public SlideSelectView_N.SelectCallback getCallback() {
        return callback;
    }

    @Override
    public List<BaseNode> getChildNode() {
        if (values == null) {

            return null;
        }

        // These three keys keep their values for selection, but show no child rows in the tree.
        if ("DateFilter".equals(key) || "moneyRange".equals(key) || "quickFilter".equals(key)) {
            return null;
        }

        // Returns a new list, so changes the adapter makes to it do not touch values, though the
        // items in it are the same objects.
        return new ArrayList<>(values);

    }

    /**
     * Collects the indexes of checked items in list order; for example, items checked as false,
     * true, true give {1, 2}, and a null list gives an empty array.
     */
    public int[] getDefaultPositions() {
        if (values == null) {
            return new int[0];
        }
        List<Integer> valueList = new ArrayList<>();
        int i = 0;
        for (SubSelectItemModel item : values) {
            if (item.isChecked()) {
                valueList.add(i);
            }
            i++;
        }
        int[] results = new int[valueList.size()];
        for (int j = 0; j < valueList.size(); j++) {
            results[j] = valueList.get(j);
        }
        return results;
    }

    @Override
    public BaseNode getFooterNode() {
        return null;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Same result as getDefaultPositions; no separate original selection is stored.
     */
    public int[] getOriginalDefaultPositions() {
        return getDefaultPositions();
    }

    public Boolean getSelect() {
        return select;
    }

    /**
     * key must not be null here, since a switch on a null String throws NullPointerException; any
     * key not listed falls to 12.
     */
    public int getSelectType() {
        switch (key) {
            case "quickFilter":
                //快捷按钮
                return 0;
            case "yardBatch":
            case "prodWarehouse":
            case "storeListSingle":
            case "state":
            case "yardWarehouse":
            case "quantityScreening":
                return 11;
            case "subProductFlag":
            case "qtyFliter":
            case "statementType":
            case "salesPerformance":
            case "dateType":
            case "qtyParallUnit":
                return 14;
            case "color":
                return 13;
            default:
                return 12;
        }
    }

    /**
     * Maps every index of values to its checked state, except NumSubSelectItemModel items, which
     * always map to false; for example, checked, numeric, unchecked gives {0=true, 1=false,
     * 2=false}.
     */
    public Map<Integer, Boolean> getSelectedMap() {
        Map<Integer, Boolean> results = new HashMap<>();
        if (values == null) {
            return results;
        }

        int i = 0;
        for (SubSelectItemModel item : values) {
            if (item instanceof NumSubSelectItemModel) {
                // The counter is advanced in every branch, so map keys stay equal to list
                // positions.
                results.put(i++, false);
                continue;
            }

            if (item.isChecked()) {
                results.put(i++, item.isChecked());
            } else {
                results.put(i++, false);
            }
        }
        return results;
    }

    /**
     * Unlike getSelectedMap, leaves NumSubSelectItemModel items out entirely instead of reporting
     * them as false.
     */
    public List<SubSelectItemModel> getSelectedSub() {
        List<SubSelectItemModel> results = new ArrayList<>();
        if (values == null) {
            return results;
        }

        for (SubSelectItemModel item : values) {
            if (item instanceof NumSubSelectItemModel) {
                continue;
            }
            if (item.isChecked()) {
                results.add(item);
            }
        }

        return results;
    }

    /**
     * Returns the live list when set, so a caller changing it changes this node; when null,
     * returns a new empty list that is not stored back.
     */
    public List<SubSelectItemModel> getValues() {
        if (values == null) {
            return new ArrayList<>();
        } else {
            return values;
        }
    }

    public boolean isSelect() {
        // A null select counts as not selected.
        return select == null ? false : select;
    }

    public boolean isSingleChecked() {
        return isSingleChecked;
    }

    public Boolean isVisible() {
        return isVisible == null ? false : isVisible;
    }

    /**
     * 重置
     */
    public void reset() {
        // Unchecks every item and also clears both input values of numeric items; does nothing
        // when values is null.
        if (values == null) {
            return;
        }

        for (SubSelectItemModel item : values) {
            item.setState(false);

            if (item instanceof NumSubSelectItemModel) {
                ((NumSubSelectItemModel) item).setInputValueQ("");
                ((NumSubSelectItemModel) item).setInputValueZ("");
            }
        }
    }

    public void setCallback(SlideSelectView_N.SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * Checks the given indexes and unchecks every other item; out-of-range and duplicate indexes
     * are harmless, and null leaves the state as it was. For example, {0, 2} on three items gives
     * checked, unchecked, checked.
     */
    public void setDefaultPositions(int[] default_id) {
        if (default_id == null) {
            return;
        }

        Map<Integer, Boolean> positionsMap = new HashMap<>();
        for (int i : default_id) {
            positionsMap.put(i, true);
        }

        setSelectedMap(positionsMap);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Behaves exactly as setDefaultPositions, since both write the current checked state.
     */
    public void setOriginalDefaultPositions(int[] original_default_id) {
        if (original_default_id == null) {
            return;
        }

        Map<Integer, Boolean> positionsMap = new HashMap<>();
        for (int i : original_default_id) {
            positionsMap.put(i, true);
        }

        setSelectedMap(positionsMap);
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public void setSelectedMap(Map<Integer, Boolean> positionsMap) {
        if (positionsMap == null) {
            return;
        }

        if (values == null) {
            return;
        }

        int i = 0;
        for (SubSelectItemModel item : values) {
            Boolean b = positionsMap.get(i);
            // A missing or false entry unchecks the item, so the map replaces the whole selection
            // instead of adding to it.
            item.setState(b != null && b);
            i++;
        }
    }

    public void setSingleChecked(boolean singleChecked) {
        isSingleChecked = singleChecked;
    }

    public void setValues(List<SubSelectItemModel> values) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.values = values;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }
}
