package net.minecraft;

// Stand-in for Minecraft's MoveControl (class_1335): only what this mod uses.
// The plain host does not walk mobs, so a strafe goes nowhere.
public class class_1335 {
    public void method_6243(float forward, float sideways) { // strafeTo
    }
}
