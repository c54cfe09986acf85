/*
 * Null-tolerant emptiness checks for lists, maps and string arrays. Also converts a primitive long
 * array to a boxed list, and a position-to-checked map to an array of the checked positions.
 */
package com.zalvania.base.widget.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public static boolean isListEmpty(List<? extends Object> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True for a null or empty array, or when every entry is null or empty; a string of only
     * spaces counts as filled. Example: {"", null} gives true and {"", "a"} gives false.
     */
    public static boolean allBlank(String[] strs) {
        boolean allBlank =  true;
        if(strs == null || strs.length == 0){
            return allBlank;
        }
        for (String i : strs) {
            if(!TextUtils.isEmpty(i)){
                allBlank = false;
            }
        }
        return allBlank;
    }
    /**
     * 判断是否为null或空集合
     */
    public static boolean isListNullOrEmpty(List<? extends Object> collection) {
        return (collection == null || collection.isEmpty());
    }

    /**
     * 判断是否不为Null且不是空集合
     */
    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Returns a new list on every path, so null or empty input yields an empty list rather than
     * null.
     */
    public static List<Long> toLongList(long[] arr) {
        List<Long> list = new ArrayList<Long>();
        //如果传入的数组为空，则返回的空list
        if (arr == null || arr.length == 0) {
            return list;
        }
        for (int x = 0; x < arr.length; x++) {
            list.add(arr[x]);
        }
        return list;
    }

    public static boolean isMapNotEmpty(Map map) {
        return map != null && !map.isEmpty();
    }

    /** isMapNotEmpty under the name the delivery-by-carton dialog calls. */
    public static boolean isNotEmpty(Map map) {
        return isMapNotEmpty(map);
    }

    /**
     * 获取当前所有已打勾的item的position
     *
     * @param checkMap 所有要获取的map
     * @return 是一个int[]型数组
     */
    public static int[] getCheckedIndexes(HashMap<Integer, Boolean> checkMap) {

        List<Integer> indexList = new ArrayList<>();
        int[] indexArray = null;
        // Probes keys 0 to size()-1, so the map must hold a Boolean for each of those positions.
        // Example: {0:true, 1:false, 2:true} gives [0, 2].
        for (int i = 0; i < checkMap.size(); i++) {

            if (checkMap.get(i)) {

                indexList.add(i);
            }
        }

        // With nothing checked the array is never built, and the method returns null rather than
        // an empty array.
        if (!ParseUtils.isEmptyList(indexList)) {
            indexArray = new int[indexList.size()];
            for (int j = 0; j < indexList.size(); j++) {

                indexArray[j] = indexList.get(j);
            }
        }

        return indexArray;
    }
}
