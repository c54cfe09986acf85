package com.zalvania.base.util.pinyinslide;

public class BasePinyinSlideAdapter {
}
