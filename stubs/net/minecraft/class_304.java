package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's key binding: an id, the GLFW key code it is bound to, and the presses
 * not yet handled.
 */
public class class_304 {
    /**
     * Every binding made, in the order that the options file lists them.
     */
    static final List<class_304> ALL = new ArrayList<>();
    /**
     * The key-code lookup that presses go through; it follows a rebinding only once method_1426
     * rebuilds it.
     */
    private static final Map<Integer, class_304> BY_CODE = new HashMap<>();

    final String id;
    int code;
    private int timesPressed;

    /**
     * The category is ignored here, unlike the game, which keeps it to group the binding.
     */
    public class_304(String id, int code, class_11900 category) {
        this.id = id;
        this.code = code;
        ALL.add(this);
        BY_CODE.put(code, this);
    }

    /**
     * The host's half: a key press with no screen open goes to the binding bound to its code.
     */
    public static void onKeyPressed(int code) {
        class_304 binding = BY_CODE.get(code);
        if (binding != null) binding.timesPressed++;
    }

    /**
     * Consumes one press, if there is one.
     */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /**
     * A letter or digit shows as its character (GLFW codes them as ASCII); other keys by code.
     */
    public class_2561 method_16007() {
        // Other keys show as their number here; the game shows a translated key name.
        boolean plain = (code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9');
        return class_2561.method_43470(plain ? String.valueOf((char) code) : String.valueOf(code));
    }

    public void method_1422(class_3675.class_306 key) {
        this.code = key.code();
    }

    public static void method_1426() {
        BY_CODE.clear();
        for (class_304 binding : ALL) {
            BY_CODE.put(binding.code, binding);
        }
    }

    /**
     * A key binding category, named by an identifier.
     */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
