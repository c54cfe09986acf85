package com.dorbelia.mobile.utility.print.tsc;

/**
 * TSPL print direction; TscCommandBuilder.direction sends the ordinal (0 normal, 1 turned round).
 */
public enum TscDirection {
    NORMAL,
    BACKWARD
}
