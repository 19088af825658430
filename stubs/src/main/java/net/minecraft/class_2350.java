package net.minecraft;

// Stand-in for Minecraft's Direction (class_2350): only what this mod uses.
public enum class_2350 {
    /**
     * Unlike the game's Direction, whose toString gives its lowercase name, these constants print
     * as their field names.
     */
    field_11033(0, -1, 0, class_2350.class_2351.field_11052), // DOWN
    field_11036(0, 1, 0, class_2350.class_2351.field_11052), // UP
    field_11043(0, 0, -1, class_2350.class_2351.field_11051), // NORTH
    field_11035(0, 0, 1, class_2350.class_2351.field_11051), // SOUTH
    field_11039(-1, 0, 0, class_2350.class_2351.field_11048), // WEST
    field_11034(1, 0, 0, class_2350.class_2351.field_11048); // EAST

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;
    private final class_2351 axis;

    class_2350(int offsetX, int offsetY, int offsetZ, class_2351 axis) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.axis = axis;
    }

    public int method_10148() { return offsetX; } // getOffsetX

    public int method_10164() { return offsetY; } // getOffsetY

    public int method_10165() { return offsetZ; } // getOffsetZ

    public class_243 method_62676() { // getDoubleVector
        return new class_243(offsetX, offsetY, offsetZ);
    }

    public class_2351 method_10166() { return axis; } // getAxis

    public class_2350 method_10153() { // getOpposite
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    /** The direction whose vector lies closest to the given one (north for a zero vector). */
    public static class_2350 method_10142(double x, double y, double z) { // getFacing
        class_2350 best = field_11043;
        double most = Float.MIN_VALUE;
        for (class_2350 d : values()) {
            double dot = x * d.offsetX + y * d.offsetY + z * d.offsetZ;
            if (dot > most) {
                most = dot;
                best = d;
            }
        }
        return best;
    }

    // Axis (class_2351)
    public enum class_2351 {
        field_11048, // X
        field_11052, // Y
        field_11051; // Z

        public double method_10173(double x, double y, double z) { // choose
            return switch (this) {
                case field_11048 -> x;
                case field_11052 -> y;
                case field_11051 -> z;
            };
        }
    }
}
