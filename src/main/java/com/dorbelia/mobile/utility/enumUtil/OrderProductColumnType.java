package com.dorbelia.mobile.utility.enumUtil;

/**
 * Selects how an order product row lays out colour, size and quantity entry.
 */
public enum OrderProductColumnType {
    DEFAULT,               // 默认
    NORMAL,                // 不启用分色分码
    PLUS_MINUS,            // 启用分色分码，使用单位加减数量，最多两个颜色、两个尺码
    NEW_PLUS_MINUS,        // 颜色尺码多时使用
    BELOW_THREE,           // 进销存3个及以下
    TWO_TITLE_PLUS,        // 双色头
    YARDS_CUT_PLUS,        // 启用分色分码，用剪数量加减，最多一个颜色、两个尺码
    YARDS_CUT_PARALLEL,    // 匹单
}
