package net.minecraft;

// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what this mod uses.
// A base value, starting at the attribute's default, and the modifiers by id (the equipped items'
// attribute modifiers); the value is clamped to the attribute's range.
public class class_1324 {
    private final class_6880<class_1320> type;
    private double baseValue;
    private final java.util.Map<class_2960, class_1322> modifiers = new java.util.LinkedHashMap<>();

    public class_1324(class_6880<class_1320> type) {
        this.type = type;
        this.baseValue = type.comp_349().fallback;
    }

    public void method_6192(double baseValue) { this.baseValue = baseValue; } // setBaseValue

    public void method_26835(class_1322 modifier) { modifiers.putIfAbsent(modifier.id(), modifier); } // addTemporaryModifier

    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; } // removeModifier

    /** The game's computeValue: base plus ADD_VALUE, plus base times ADD_MULTIPLIED_BASE, times each 1 + ADD_MULTIPLIED_TOTAL. */
    public double method_6194() { // getValue
        double base = baseValue;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) base += m.value();
        double total = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) total += base * m.value();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) total *= 1.0 + m.value();
        class_1320 attribute = type.comp_349();
        return Math.max(attribute.min, Math.min(attribute.max, total));
    }
}
