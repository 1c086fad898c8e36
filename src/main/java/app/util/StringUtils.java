package app.util;

/**
 * String helpers the SDK builds its paths and records with.
 */
public final class StringUtils {

    // 按顺序拼接各部分的文本
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part appends the text "null", as StringBuilder.append(Object) does, so it is
            // never skipped.
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
