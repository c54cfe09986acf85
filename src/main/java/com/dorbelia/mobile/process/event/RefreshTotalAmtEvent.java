package com.dorbelia.mobile.process.event;

/**
 * EventBus event: the lines of a bill changed, so its amount views recompute the totals.
 */
public class RefreshTotalAmtEvent {
}
