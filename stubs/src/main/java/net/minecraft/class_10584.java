/*
 * Each tick moves the entity 1/step of the remaining way to the latest target, so the last step
 * lands on it; a duration of 0 jumps at once.
 */
package net.minecraft;

// Stand-in for Minecraft's PositionInterpolator (class_10584): only what this mod uses.
// A client entity given a new position and rotation moves there over the interpolation steps.
public class class_10584 {
    private final class_1297 entity;
    private final int lerpDuration;
    private int step;
    private class_243 pos = class_243.field_1353;
    private float yaw;
    private float pitch;

    public class_10584(class_1297 entity, int lerpDuration) {
        this.entity = entity;
        this.lerpDuration = lerpDuration;
    }

    public void method_66267(class_243 pos, float yaw, float pitch) { // refreshPositionAndAngles
        if (lerpDuration == 0) {
            entity.method_33574(pos);
            entity.method_36456(yaw);
            entity.method_36457(pitch);
            step = 0;
            return;
        }
        this.step = lerpDuration;
        this.pos = pos;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_66271() { // tick
        if (step <= 0) return;
        double d = 1.0 / step;
        double x = entity.method_23317() + d * (pos.field_1352 - entity.method_23317());
        double y = entity.method_23318() + d * (pos.field_1351 - entity.method_23318());
        double z = entity.method_23321() + d * (pos.field_1350 - entity.method_23321());
        float yawNow = entity.method_36454() + (float) d * class_1308.wrapDegrees(yaw - entity.method_36454());
        float pitchNow = entity.method_36455() + (float) d * (pitch - entity.method_36455());
        entity.method_5814(x, y, z);
        entity.method_36456(yawNow);
        entity.method_36457(pitchNow);
        step--;
    }
}
