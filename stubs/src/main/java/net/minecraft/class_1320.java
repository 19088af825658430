package net.minecraft;

// Stand-in for Minecraft's EntityAttribute (class_1320): only what this mod uses.
// Its default value and, as ClampedEntityAttribute in the game, the range values are kept in.
public class class_1320 {
    private final String translationKey;
    final double fallback;
    final double min;
    final double max;

    protected class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
