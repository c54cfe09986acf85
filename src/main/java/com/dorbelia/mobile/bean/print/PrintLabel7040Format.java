package com.dorbelia.mobile.bean.print;

/**
 * The layouts of a 70x40 mm product label.
 */
public enum PrintLabel7040Format {
    PRINT_FORMAT_1,
    PRINT_FORMAT_2,
    PRINT_FORMAT_3
}
