package com.dorbelia.mobile.bean;

/**
 * Posted on the EventBus once a cloud print has been sent, so bill lists refresh their print state.
 */
public class RefreshByPrint {
}
