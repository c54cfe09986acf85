package com.dorbelia.mobile.utility;

/**
 * 空 接口, 类标记作用
 */
public interface EmptyMarker {
}
