package net.minecraft;

// Stand-in for Minecraft's ParticleType (class_2396): the kind of a particle effect.
// The game names a type by its registry id; the stand-in keeps the name it was made with.
public abstract class class_2396<T extends class_2394> {
    private final String name;

    protected class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
