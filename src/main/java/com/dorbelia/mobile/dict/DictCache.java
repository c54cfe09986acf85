/*
 * Keeps dictionary lists in memory, keyed by business type; putDictList fills them and three
 * getters read them. getDictList returns the stored list itself or a new empty list, and
 * getDictMap indexes a list by dictValue. getDictListByStatus can return a copy of the two v3
 * stock status lists with their dictValue codes rewritten from each entry's description. Stored
 * lists are handed to callers by reference, so changes to a list from getDictList show up in the
 * cache.
 */
package com.dorbelia.mobile.dict;

import com.dorbelia.mobile.module.business.stock.cargo.vo.DictVO;
import com.zalvania.base.component.factory.BaseFactory;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：字典接口数据，需要缓存起来
 */

public class DictCache extends BaseFactory {

    /**
     * One list per business type; putDictList replaces any earlier list, and a stored null reads
     * back as an empty list or map.
     */
    private Map<String, List<DictVO>> dictMap = new HashMap<>();

    public List<DictVO> getDictList(String businessType) {
        List<DictVO> dictList = dictMap.get(businessType);
        // The fallback empty list is not stored, so adding to it does not change the cache.
        if (dictList == null) {
            dictList = new ArrayList<>(0);
        }
        return dictList;
    }

    public void putDictList(String businessType, List<DictVO> dictList) {
        dictMap.put(businessType, dictList);
    }

    public List<DictVO> getDictListByStatus(String businessType, boolean isStatus) {
        List<DictVO> dictList = dictMap.get(businessType);

        if (dictList == null) {
            dictList = new ArrayList<>(0);
        }

        // 重置字典
        if (isStatus && (businessType.equals("orderStockIn.status.v3") || businessType.equals("orderStockOut.status.v3"))) {
            // Codes are rewritten on the list that SerializeUtils.copyList returns, not on
            // dictList directly; for example, the entry matching the first case gets "10" there.
            List<DictVO> copyOriginalDictList = SerializeUtils.copyList(dictList);
            if (copyOriginalDictList != null) {
                for (DictVO dictVO : copyOriginalDictList) {
                    // Matching is on the exact description; entries that match no case keep their
                    // dictValue. The codes run from 10 to 24 with 23 unused, and a null
                    // description makes the string switch throw NullPointerException.
                    switch (dictVO.getDescCN()) {
                        case "\u5f85\u5ba1\u6838":// 待审核
                            dictVO.setDictValue("10");
                            break;
                        case "\u5f85\u590d\u6838":// 待复核
                            dictVO.setDictValue("12");
                            break;
                        case "\u62e3\u8d27\u4e2d":// "拣货中"
                            dictVO.setDictValue("11");
                            break;
                        case "\u5f85\u88c5\u7bb1":// "待装箱"
                            dictVO.setDictValue("13");
                            break;
                        case "\u5f85\u51fa\u5e93":// "待出库"
                            dictVO.setDictValue("14");
                            break;
                        case "\u6b63\u5e38\u53d1\u8d27":// "正常发货"
                            dictVO.setDictValue("15");
                            break;
                        case "\u5f02\u5e38\u53d1\u8d27":// "异常发货"
                            dictVO.setDictValue("16");
                            break;
                        case "\u5f85\u5230\u8d27":// "待到货"
                            dictVO.setDictValue("17");
                            break;
                        case "\u4e0a\u67b6\u4e2d":// "上架中"
                            dictVO.setDictValue("18");
                            break;
                        case "\u6b63\u5e38\u4e0a\u67b6":// "正常上架"
                            dictVO.setDictValue("19");
                            break;
                        case "\u5f02\u5e38\u4e0a\u67b6":// "异常上架"
                            dictVO.setDictValue("20");
                            break;
                        case "\u5ba1\u6838\u62d2\u7edd":// "审核拒绝"
                            dictVO.setDictValue("21");
                            break;
                        case "\u5df2\u4f5c\u5e9f":// "已作废"
                            dictVO.setDictValue("22");
                            break;
                        case "\u590d\u6838\u62d2\u7edd":// "复核拒绝"
                            dictVO.setDictValue("24");
                            break;
                    }
                }
            }
            // This is null when copyList returned null, unlike the other paths, which never return
            // null.
            return copyOriginalDictList;
        } else {
            return dictList;
        }
    }

    /**
     * Builds a new map on every call from the cached values, not the ones rewritten by
     * getDictListByStatus; entries that share a dictValue collapse to the last one in list order.
     */
    public Map<String, DictVO> getDictMap(String businessType) {
        List<DictVO> dictList = dictMap.get(businessType);
        Map<String, DictVO> dictVOMap = new HashMap<>();
        if (dictList != null) {
            for (DictVO dictVO : dictList) {
                dictVOMap.put(dictVO.getDictValue(), dictVO);
            }
        }
        return dictVOMap;
    }
}
