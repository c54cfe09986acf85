package com.zalvania.base.util.pinyinslide;

public class BasePinyinAdapter<T, VH> {
}
