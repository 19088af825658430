package net.minecraft;

// Stand-in for Minecraft's Registries (class_7923): only what this mod uses.
public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225); // SOUND_EVENT
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266); // ENTITY_TYPE
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197); // ITEM
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688); // ITEM_GROUP
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_7924.field_49659); // DATA_COMPONENT_TYPE

    private class_7923() {}
}
