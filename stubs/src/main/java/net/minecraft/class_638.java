package net.minecraft;

// Stand-in for Minecraft's ClientWorld (class_638): only what this mod uses.
// The world renderers hand to item models.

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    /** The server's world time update (WorldTimeUpdateS2CPacket): the clock moves on to that time. */
    public void setTime(long time) {
        while (method_8510() < time) tickTime();
    }
}
