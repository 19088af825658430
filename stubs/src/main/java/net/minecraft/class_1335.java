package net.minecraft;

// Stand-in for Minecraft's MoveControl (class_1335): only what this mod uses.
// Keeps the strafe it was told; the plain host does not walk mobs.
public class class_1335 {
    private final class_1308 entity;
    private float forwardMovement;
    private float sidewaysMovement;

    public class_1335(class_1308 entity) {
        this.entity = entity;
    }

    public void method_6243(float forward, float sideways) { // strafeTo
        this.forwardMovement = forward;
        this.sidewaysMovement = sideways;
    }
}
