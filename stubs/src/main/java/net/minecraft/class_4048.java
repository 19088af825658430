package net.minecraft;

// Stand-in for Minecraft's EntityDimensions (class_4048): only what this mod uses.
// A record in the game (width, height, eyeHeight, attachments, fixed); attachments are left out.
public final class class_4048 {
    final float width;
    final float height;
    final float eyeHeight;
    final boolean fixed;

    private class_4048(float width, float height, float eyeHeight, boolean fixed) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.fixed = fixed;
    }

    public static class_4048 method_18384(float width, float height) { // changing
        return new class_4048(width, height, height * 0.85f, false);
    }

    public static class_4048 method_18385(float width, float height) { // fixed
        return new class_4048(width, height, height * 0.85f, true);
    }

    /** The same dimensions with another eye height (withEyeHeight), as the player's are built. */
    class_4048 withEyeHeight(float eyeHeight) {
        return new class_4048(width, height, eyeHeight, fixed);
    }

    public class_238 method_30757(class_243 pos) { // getBoxAt
        float half = width / 2.0f;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + height, pos.field_1350 + half);
    }
}
