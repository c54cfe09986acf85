package com.dorbelia.mobile.orderProduct.pad;

/**
 * What last changed on a tablet order line; PadBillBundDataModel keeps one per line and
 * OrderProdSmartDispatcher picks the follow-up queries by it.
 */
public enum OrderProdStatus {
    New_FirstHandle,
    ChangeSpecColor,
    ChangeUnit,
    ChangeUnitToSubUnit,
    ChangeProdWH,
    ChangeProdDate,
    ChangeValuationUnit,
    ChangeDisplayValuationUnit
}
