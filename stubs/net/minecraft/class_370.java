package net.minecraft;

/**
 * Stand-in for the game's system toast: showing one prints its title and description.
 */
public class class_370 {
    /**
     * The manager and type are ignored; the game updates a shown toast of the same type instead of
     * adding another.
     */
    public static void method_27024(class_374 manager, class_9037 type, class_2561 title, class_2561 description) {
        System.out.println("[toast] " + title.getString() + " | " + description.getString());
    }

    /**
     * A kind of system toast.
     */
    public static class class_9037 {
        public static final class_9037 field_47588 = new class_9037();
    }
}
