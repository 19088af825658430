/*
 * Gives the sound events the mod uses, each built from a fixed id rather than read from the game's
 * sound registry.
 */
package net.minecraft;

// Stand-in for Minecraft's SoundEvents (class_3417): only what this mod uses.
// Sounds whose game name is not known here are named by their field.
public class class_3417 {
    public static final class_3414 field_14557 = of("field_14557");
    public static final class_3414 field_14574 = of("field_14574");
    public static final class_3414 field_14702 = of("field_14702");
    public static final class_3414 field_14718 = of("field_14718");
    public static final class_3414 field_14785 = of("field_14785");
    public static final class_3414 field_14808 = of("field_14808");
    public static final class_3414 field_14833 = of("field_14833");
    public static final class_3414 field_14873 = of("field_14873");
    public static final class_3414 field_14917 = of("field_14917");
    public static final class_3414 field_14962 = of("field_14962");
    public static final class_3414 field_14993 = of("field_14993");
    public static final class_3414 field_15013 = of("field_15013");
    public static final class_3414 field_15079 = of("field_15079");
    public static final class_3414 field_15102 = of("field_15102");
    public static final class_3414 field_15144 = of("field_15144");
    public static final class_3414 field_15145 = of("field_15145");
    public static final class_3414 field_15188 = of("field_15188");
    public static final class_3414 field_15215 = of("field_15215");
    public static final class_3414 field_24062 = of("field_24062");
    public static final class_3414 field_24063 = of("field_24063");
    public static final class_6880<class_3414> field_15152 = class_6880.method_40223(of("entity.generic.explode")); // ENTITY_GENERIC_EXPLODE

    private class_3417() {
    }

    private static class_3414 of(String path) {
        return class_3414.method_47908(class_2960.method_60656(path));
    }
}
