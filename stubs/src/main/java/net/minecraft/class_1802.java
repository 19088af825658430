/*
 * Registers each item in the item registry under a key made from its path when the class loads.
 */
package net.minecraft;

// Stand-in for Minecraft's Items (class_1802): only the vanilla items this mod names.
public final class class_1802 {
    public static final class_1792 field_8162 = register("air"); // AIR
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1792.class_1793().method_7895(64)); // FLINT_AND_STEEL
    public static final class_1792 field_8719 = register("lead"); // LEAD
    public static final class_1792 field_8255 = register("shield"); // SHIELD

    private class_1802() {}

    private static class_1792 register(String path) {
        return register(path, new class_1792.class_1793());
    }

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(settings.method_63686(key)));
    }
}
