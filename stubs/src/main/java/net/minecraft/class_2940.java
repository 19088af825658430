package net.minecraft;

// Stand-in for Minecraft's TrackedData (class_2940): only what this mod uses.
// A record of (id, dataType) in the game: equal when both are.

import java.util.Objects;

public final class class_2940<T> {
    final int id;
    final class_2941<T> dataType;

    class_2940(int id, class_2941<T> dataType) {
        this.id = id;
        this.dataType = dataType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2940<?> other && other.id == id && other.dataType.equals(dataType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, dataType);
    }

    @Override
    public String toString() {
        return "TrackedData[id=" + id + "]";
    }
}
