package net.minecraft;

// Stand-in for Minecraft's StatusEffectInstance (class_1293): only what this mod uses.
// An effect, its time left in ticks (-1 for ever) and its level.
public class class_1293 {
    final class_6880<?> type;
    int duration;
    final int amplifier;

    public class_1293(class_6880<?> effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.type = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
