package net.minecraft;

// Stand-in for Minecraft's EntityPositionSyncS2CPacket (class_10264): only what this mod uses.
// The game's record holds the entity id, a PlayerPosition (position, velocity, yaw, pitch) and
// the on-ground flag; the stand-in keeps the same values in plain fields.
public final class class_10264 implements class_2596<class_2547> {
    public final int id;
    public final class_243 position;
    public final class_243 velocity;
    public final float yaw;
    public final float pitch;
    public final boolean onGround;

    private class_10264(int id, class_243 position, class_243 velocity, float yaw, float pitch, boolean onGround) {
        this.id = id;
        this.position = position;
        this.velocity = velocity;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    public static class_10264 method_64558(class_1297 entity) { // create
        return new class_10264(entity.method_5628(), entity.method_73189(), entity.method_18798(),
                entity.method_36454(), entity.method_36455(), entity.method_24828());
    }
}
