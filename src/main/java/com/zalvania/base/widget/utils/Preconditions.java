package com.zalvania.base.widget.utils;

/**
 * Description：参数与状态校验工具类
 */
public final class Preconditions {

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression a boolean expression
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        // The message may be any object. A null message becomes "null" through String.valueOf.
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }


    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference    an object reference
     * @param errorMessage a template for the exception message to use if the check fails; the
     *                     {@code %s} placeholders are replaced with {@code args}
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T requireNonNull(T reference, String errorMessage, Object... args) {
        // The message is formatted only when the check fails, so a passing check costs no string
        // building.
        if (reference == null) {
            throw new NullPointerException(formatMessage(errorMessage, args));
        }
        return reference;
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance, but not
     * involving any parameters to the calling method.
     *
     * @param expression   a boolean expression
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *                     string using {@link String#valueOf(Object)}
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance, but not
     * involving any parameters to the calling method.
     *
     * @param expression         a boolean expression
     * @param errorMessageFormat a template for the exception message should the check fail. The
     *                           message is formed by replacing the {@code %s} placeholder in the template with
     *                           an optional list of error-messages.
     * @param errorMessageArgs   the arguments to be substituted into the message template. Arguments
     *                           are converted to strings using {@link String#valueOf(Object)}.
     * @throws IllegalStateException if {@code expression} is false
     * @throws NullPointerException  if the check fails and {@code errorMessageArgs} is null
     */
    public static void checkStateFormatted(boolean expression, String errorMessageFormat, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(formatMessage(errorMessageFormat, errorMessageArgs));
        }
    }

    /**
     * Replaces each "%s" in turn with the next argument, and leaves other % sequences as they are.
     * Surplus placeholders stay as text: "a %s b %s" with [1] gives "a 1 b %s". Surplus arguments
     * go in brackets: "x %s" with [1, 2, 3] gives "x 1 [2, 3]".
     */
    private static String formatMessage(String template, Object... args) {
        template = String.valueOf(template); // null -> "null"

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
