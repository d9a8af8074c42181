package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's text: a literal string, or a translation key with arguments that is
 * resolved through the language file that the client loaded.
 */
public class class_2561 {
    /**
     * The loaded language file: translation key to text, with %s where arguments go.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private class_2561(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, true, args);
    }

    /**
     * A key with no entry in the language file shows as the key itself.
     */
    public String getString() {
        String format = translatable ? LANGUAGE.get(text) : null;
        if (format == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 arg ? arg.getString() : args[i];
        }
        return String.format(format, shown);
    }
}
