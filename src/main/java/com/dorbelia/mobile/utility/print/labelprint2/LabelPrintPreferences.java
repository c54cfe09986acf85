package com.dorbelia.mobile.utility.print.labelprint2;

import java.io.Serializable;

/**
 * Label printer paper widths in dots (8 per mm) for the 70, 80 and 100 mm templates, and whether the
 * old 70x40 layout is used. Stored as JSON by LabelPrintPreferencesStore.
 */
public class LabelPrintPreferences implements Serializable {

    private int actual70Size;
    private int actual80Size;
    private int actual100Size;
    private boolean useOld70;

    public LabelPrintPreferences(int actual70Size, int actual80Size, int actual100Size, boolean useOld70) {
        this.actual70Size = actual70Size;
        this.actual80Size = actual80Size;
        this.actual100Size = actual100Size;
        this.useOld70 = useOld70;
    }

    public int getActual70Size() {
        return actual70Size;
    }

    public int getActual80Size() {
        return actual80Size;
    }

    public int getActual100Size() {
        return actual100Size;
    }

    public boolean isUseOld70() {
        return useOld70;
    }
}
