package com.dorbelia.mobile.utility.print.tsc;

/**
 * QR error correction level as the TSPL QRCODE command writes it.
 */
public enum TscErrLevel {
    L("L"),
    M("M"),
    Q("Q"),
    H("H");

    private final String level;

    TscErrLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}
