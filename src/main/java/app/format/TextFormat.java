package app.format;

public final class TextFormat {
    /**
     * Example: concat("id", 7, 'x') gives "id7x"; a null text gives "null7x".
     */
    public static String concat(String text, int number, char suffix) {
        return text + number + suffix;
    }

    /**
     * Example: padLeft("12.3", 7, '0') gives "00012.3"; a text as long as length or longer is kept.
     */
    public static String padLeft(String text, int length, char pad) {
        StringBuilder builder = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            builder.append(pad);
        }
        return builder.append(text).toString();
    }
}
