package app.text;

public class StringJoin {
    /**
     * Appends the text and the number to the builder and returns the whole string.
     */
    public static String join(StringBuilder builder, String text, int number) {
        return builder.append(text).append(number).toString();
    }
}
