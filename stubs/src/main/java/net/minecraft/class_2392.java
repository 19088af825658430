package net.minecraft;

// Stand-in for Minecraft's ItemStackParticleEffect (class_2392): only what this mod uses.
public class class_2392 implements class_2394 {
    private final class_2396<class_2392> type;
    private final class_1799 stack;

    public class_2392(class_2396<class_2392> type, class_1799 stack) {
        this.type = type;
        this.stack = stack;
    }

    @Override
    public class_2396<class_2392> method_10295() { // getType
        return type;
    }

    public class_1799 method_10289() { // getItemStack
        return stack;
    }
}
