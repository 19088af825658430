/*
 * Imitates the game's trigonometry, clamping and interpolation helpers.
 */
package net.minecraft;

// Stand-in for Minecraft's MathHelper (class_3532): only what this mod uses.
public class class_3532 {
    // The game's sine table: 65536 steps over a full turn, read by sin and cos.
    private static final float[] SINE_TABLE = new float[65536];

    static {
        for (int i = 0; i < SINE_TABLE.length; i++) {
            SINE_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
        }
    }

    private class_3532() {
    }

    public static float method_15374(float value) { // sin
        return SINE_TABLE[(int) ((long) (value * 10430.378F) & 65535L)];
    }

    public static float method_15362(float value) { // cos
        return SINE_TABLE[(int) ((long) (value * 10430.378F + 16384.0F) & 65535L)];
    }

    public static float method_15355(float value) { // sqrt
        return (float) Math.sqrt(value);
    }

    /**
     * The game's atan2 is a table-based approximation, while this stub returns the exact
     * Math.atan2, so angles may differ slightly.
     */
    public static double method_15349(double y, double x) { // atan2
        return Math.atan2(y, x);
    }

    public static float method_15363(float value, float min, float max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15350(double value, double min, double max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15393(float degrees) { // wrapDegrees
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    public static float method_16439(float delta, float start, float end) { // lerp
        return start + delta * (end - start);
    }

    public static double method_16436(double delta, double start, double end) { // lerp
        return start + delta * (end - start);
    }

    public static float method_17821(float delta, float start, float end) { // lerpAngleDegrees
        return start + delta * method_15393(end - start);
    }
}
