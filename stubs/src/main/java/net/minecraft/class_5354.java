package net.minecraft;

// Stand-in for Minecraft's MobVisibilityCache (class_5354): only what this mod uses.
// The game caches the answers for a tick; the stand-in asks each time.
public class class_5354 {
    private final class_1308 owner;

    public class_5354(class_1308 owner) {
        this.owner = owner;
    }

    public boolean method_6369(class_1297 entity) { // canSee
        return owner.method_6057(entity);
    }
}
