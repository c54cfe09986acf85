package com.zalvania.base.util.pinyinslide;

public class PinYinSlideView {
}
