package util;

/**
 * Text for the voice view: null shows as empty.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        return text == null ? "" : text;
    }
}
