/*
 * Joins two strings around a separator: "a", "-", "b" give "a-b".
 */
package helpers;

public final class TextJoiner {

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
