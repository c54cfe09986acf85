/*
 * Shared Boolean constants; both aliases refer to the same false value as falseValue.
 */
package com.dorbelia.mobile;

public final class BooleanConstants {
    public static final Boolean falseValue = false;
    public static final Boolean trueValue = true;
    public static final Boolean falseAlias = falseValue;
    public static final Boolean falseAliasChained = falseAlias;
}
