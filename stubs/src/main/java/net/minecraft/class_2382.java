package net.minecraft;

// Stand-in for Minecraft's Vec3i (class_2382): only what this mod uses.
public class class_2382 implements Comparable<class_2382> {
    private final int x;
    private final int y;
    private final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; } // getX

    public int method_10264() { return y; } // getY

    public int method_10260() { return z; } // getZ

    public double method_10262(class_2382 vec) { // getSquaredDistance
        double dx = x - vec.method_10263();
        double dy = y - vec.method_10264();
        double dz = z - vec.method_10260();
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof class_2382 v && x == v.method_10263() && y == v.method_10264() && z == v.method_10260();
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(class_2382 v) {
        if (y != v.method_10264()) {
            return y - v.method_10264();
        }
        return z == v.method_10260() ? x - v.method_10263() : z - v.method_10260();
    }

    /**
     * The game's Vec3i builds this string with field names (x=, y=, z=); this stub prints only the
     * bracketed numbers, such as [1, 2, 3].
     */
    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
