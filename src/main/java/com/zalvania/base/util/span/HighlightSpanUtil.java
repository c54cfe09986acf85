package com.zalvania.base.util.span;

public class HighlightSpanUtil {
}
