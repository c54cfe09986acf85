package com.dorbelia.mobile.utility.print.tsc;

/**
 * Font names of the TSPL TEXT command: the printer's built-in font 1 and its simplified Chinese font.
 */
public enum TscFont {
    FONT_1("1"),
    SIMPLE_CHINESE("TSS24.BF2");

    private final String font;

    TscFont(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }
}
