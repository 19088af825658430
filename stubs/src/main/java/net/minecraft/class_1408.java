package net.minecraft;

// Stand-in for Minecraft's EntityNavigation (class_1408): only what this mod uses.
// No path finding: navigation keeps the entity it was sent to and the speed, until stopped.
public class class_1408 {
    private final class_1308 entity;
    private class_1297 target;
    private double speed;

    public class_1408(class_1308 entity) {
        this.entity = entity;
    }

    public boolean method_6335(class_1297 target, double speed) { // startMovingTo
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void method_6340() { // stop
        target = null;
        speed = 0.0;
    }

    public boolean method_6357() { return target == null; } // isIdle
}
