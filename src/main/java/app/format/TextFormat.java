package app.format;

public final class TextFormat {
    /**
     * Example: concat("id", 7, 'x') gives "id7x"; a null text gives "null7x".
     */
    public static String concat(String text, int number, char suffix) {
        return text + number + suffix;
    }
}
