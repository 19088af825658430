package net.minecraft;

// Stand-in for Minecraft's EntityAttributeInstance (class_1324): only what this mod uses.
// A base value, starting at the attribute's default, clamped to its range. Item and effect
// modifiers are not applied in the stand-in.
public class class_1324 {
    private final class_6880<class_1320> type;
    private double baseValue;

    public class_1324(class_6880<class_1320> type) {
        this.type = type;
        this.baseValue = type.comp_349().fallback;
    }

    public void method_6192(double baseValue) { this.baseValue = baseValue; } // setBaseValue

    public double method_6194() { // getValue
        class_1320 attribute = type.comp_349();
        return Math.max(attribute.min, Math.min(attribute.max, baseValue));
    }
}
