package net.minecraft;

// Stand-in for Minecraft's Random (class_5819): only what this mod uses.
public interface class_5819 {
    static class_5819 method_43047() { // create
        return method_43049(new java.util.Random().nextLong());
    }

    /** A random of its own, repeatable from the seed. */
    static class_5819 method_43049(long seed) { // create
        java.util.Random source = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public boolean method_43056() { return source.nextBoolean(); }

            @Override
            public float method_43057() { return source.nextFloat(); }

            @Override
            public double method_43058() { return source.nextDouble(); }
        };
    }

    boolean method_43056(); // nextBoolean

    float method_43057(); // nextFloat

    double method_43058(); // nextDouble
}
