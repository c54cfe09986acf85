package com.dorbelia.mobile.bill.event;

import java.io.Serializable;

/**
 * Posted after a delivery or receipt of a bill is done, so the open sales and purchase details reload.
 */
public class AfterReceiveDeliveryEvent implements Serializable {
}
