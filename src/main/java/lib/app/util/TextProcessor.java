package lib.app.util;

/**
 * The cloud tip's text step. The tip's resource is empty here, and its text passes through unchanged.
 */
public final class TextProcessor {
    public static final TextProcessor INSTANCE = new TextProcessor();

    private TextProcessor() {
    }

    public String process(String text) {
        return text;
    }
}
