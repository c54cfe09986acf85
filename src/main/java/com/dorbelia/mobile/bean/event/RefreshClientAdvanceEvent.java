package com.dorbelia.mobile.bean.event;

/**
 * Posted on the event bus when a client's advance payment or debt has changed (a bill was saved or
 * its payments edited); an open bill screen then reloads the client's advance and debt.
 */
public class RefreshClientAdvanceEvent {
}
