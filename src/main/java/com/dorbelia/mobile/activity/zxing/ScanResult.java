package com.dorbelia.mobile.activity.zxing;

/**
 * One code read by the camera. Two results are equal when their text is, which is how the scan
 * screen tells two matching reads.
 */
public class ScanResult {
    private final String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScanResult && text != null && text.equals(((ScanResult) o).text);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
