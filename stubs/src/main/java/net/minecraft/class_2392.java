package net.minecraft;

// Stand-in for Minecraft's ItemStackParticleEffect (class_2392): only what this mod uses.
public class class_2392 implements class_2394 {
    public class_2392(class_2396<class_2392> type, class_1799 stack) {
    }
}
