package com.zalvania.base.component.marker;

/**
 *
 * 纯虚接口
 *
 */
public interface Tag {
}
