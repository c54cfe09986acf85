/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dorbelia.mobile.adapter.data;

public class AccountDetailAdapter$ViewHolder {}
