package net.minecraft;

// Stand-in for Minecraft's MobEntity (class_1308): only what this mod uses.
// Goals run from the tick as the game runs them (every other tick in full, the rest only the
// goals that ask to run every tick); navigation, move and look controls keep what they are told.
public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355(); // goalSelector
    private final class_1408 navigation = new class_1408(this);
    private final class_1335 moveControl = new class_1335();
    private final class_1333 lookControl = new class_1333(this);
    private final class_5354 visibilityCache = new class_5354(this);
    private class_1309 target;
    private boolean attacking;
    private boolean aiDisabled;
    private class_1297 leashHolder;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.method_8608()) method_5959();
    }

    protected void method_5959() { } // initGoals

    public class_1309 method_5968() { return target; } // getTarget

    /** setTarget: the mod never sets a target itself; a test sets one here as the targeting goals do in the game. */
    public void method_5980(class_1309 target) { this.target = target; } // setTarget

    public void method_19540(boolean attacking) { this.attacking = attacking; } // setAttacking

    public boolean method_6510() { return attacking; } // isAttacking

    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; } // setAiDisabled

    public class_1408 method_5942() { return navigation; } // getNavigation

    public class_1335 method_5962() { return moveControl; } // getMoveControl

    public class_1333 method_5988() { return lookControl; } // getLookControl

    public class_5354 method_5985() { return visibilityCache; } // getVisibilityCache

    @Override
    public class_1306 method_6068() { return class_1306.field_6183; } // getMainArm: right unless left-handed

    public void method_5951(class_1297 target, float maxYawChange, float maxPitchChange) { // lookAtEntity
        double dx = target.method_23317() - method_23317();
        double dz = target.method_23321() - method_23321();
        double dy = target instanceof class_1309 living
                ? living.method_33571().field_1351 - method_33571().field_1351
                : (target.method_5829().field_1322 + target.method_5829().field_1325) / 2.0 - method_33571().field_1351;
        double flat = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f;
        float pitch = (float) (-(Math.atan2(dy, flat) * 57.2957763671875));
        method_36457(changeAngle(method_36455(), pitch, maxPitchChange));
        method_36456(changeAngle(method_36454(), yaw, maxYawChange));
    }

    static float changeAngle(float from, float to, float max) {
        float d = wrapDegrees(to - from);
        if (d > max) d = max;
        if (d < -max) d = -max;
        return from + d;
    }

    static float wrapDegrees(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }

    // ---- leash (the game's Leashable) ----

    public class_1297 method_60952() { return leashHolder; } // getLeashHolder

    /** Ties this mob to a holder (the game's attachLeash); not called by the mod, a test sets a lead here. */
    public void attachLeash(class_1297 holder) { this.leashHolder = holder; }

    public void method_65894() { leashHolder = null; } // detachLeashWithoutDrop

    // ---- the tick ----

    @Override
    protected void method_6023() { // tickNewAi
        if (aiDisabled) return;
        if (field_6012 % 2 != 0 && field_6012 > 1) {
            field_6201.tickGoals(false);
        } else {
            field_6201.method_6275();
        }
        lookControl.tick();
    }
}
