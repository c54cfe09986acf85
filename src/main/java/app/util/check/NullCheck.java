/*
 * checkNotNull throws a NullPointerException carrying msg when the value is null, and otherwise
 * returns the value itself.
 */
package app.util.check;

import java.util.Objects;

public final class NullCheck {

    /**
     * 校验给定的对象不为空，并返回该对象
     */
    public static <T> T checkNotNull(final T t, final String msg) {
        Objects.requireNonNull(t, msg);
        return t;
    }
}
