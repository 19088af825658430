package net.minecraft;

// Stand-in for Minecraft's LookControl (class_1333): only what this mod uses.
// lookAt keeps the point for two ticks; each mob tick turns the head and pitch toward it by at
// most the given steps.
public class class_1333 {
    private final class_1308 entity;
    private double x;
    private double y;
    private double z;
    private float maxYawChange;
    private float maxPitchChange;
    private int lookAtTimer;

    public class_1333(class_1308 entity) {
        this.entity = entity;
    }

    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) { // lookAt
        this.x = target.method_23317();
        this.y = target instanceof class_1309 ? target.method_33571().field_1351
                : (target.method_5829().field_1322 + target.method_5829().field_1325) / 2.0;
        this.z = target.method_23321();
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        this.lookAtTimer = 2;
    }

    void tick() {
        if (lookAtTimer <= 0) return;
        lookAtTimer--;
        class_243 eye = entity.method_33571();
        double dx = x - eye.field_1352;
        double dy = y - eye.field_1351;
        double dz = z - eye.field_1350;
        double flat = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f;
        float pitch = (float) (-(Math.atan2(dy, flat) * 57.2957763671875));
        entity.method_5847(class_1308.changeAngle(entity.method_5791(), yaw, maxYawChange));
        entity.method_36457(class_1308.changeAngle(entity.method_36455(), pitch, maxPitchChange));
    }
}
