/*
 * Empty holder type with no fields, used as the operation-manual binding's target.
 */
package com.dorbelia.mobile.adapter.me;

public class OperationManualAdapter$ViewHolder {}
