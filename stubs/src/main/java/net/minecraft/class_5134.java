package net.minecraft;

// Stand-in for Minecraft's EntityAttributes (class_5134): only what this mod uses.
public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("max_health", 20.0, 1.0, 1024.0); // MAX_HEALTH
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0, 0.0, 2048.0); // ATTACK_DAMAGE
    public static final class_6880<class_1320> field_23723 = register("attack_speed", 4.0, 0.0, 1024.0); // ATTACK_SPEED
    public static final class_6880<class_1320> field_47759 = register("entity_interaction_range", 3.0, 0.0, 64.0); // ENTITY_INTERACTION_RANGE

    private class_5134() {}

    // the attribute saved under this name, for reading saved stacks
    static class_6880<class_1320> byName(String name) {
        for (class_6880<class_1320> a : java.util.List.of(field_23716, field_23721, field_23723, field_47759)) {
            if (a.comp_349().toString().equals(name)) return a;
        }
        throw new IllegalArgumentException("Unknown attribute " + name);
    }

    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320("attribute.name." + id, fallback, min, max));
    }
}
