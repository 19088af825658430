package net.minecraft;

import com.mojang.serialization.Codec;

// Stand-in for Minecraft's Vec2f (class_241): only what the stand-in's entity saving uses.
public class class_241 {
    // Vec2f.CODEC; the game saves the list [x, y], the stand-in a map {x, y} (no lists in its formats).
    public static final Codec<class_241> CODEC = class_243.numbers(new String[] {"x", "y"},
            d -> new class_241((float) d[0], (float) d[1]), v -> new double[] {v.field_1343, v.field_1342});

    public final float field_1343; // x
    public final float field_1342; // y

    public class_241(float x, float y) {
        this.field_1343 = x;
        this.field_1342 = y;
    }
}
