/*
 * Keys for the five registries, each passed to one registry that class_7923 creates.
 */
package net.minecraft;

// Stand-in for Minecraft's RegistryKeys (class_7924): only what this mod uses.
public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60656("item")); // ITEM
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60656("entity_type")); // ENTITY_TYPE
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60656("item_group")); // ITEM_GROUP
    public static final class_5321<class_2378<class_3414>> field_41225 = class_5321.method_29180(class_2960.method_60656("sound_event")); // SOUND_EVENT
    public static final class_5321<class_2378<class_9331<?>>> field_49659 = class_5321.method_29180(class_2960.method_60656("data_component_type")); // DATA_COMPONENT_TYPE

    private class_7924() {}
}
