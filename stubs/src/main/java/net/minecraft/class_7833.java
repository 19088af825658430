package net.minecraft;

// Stand-in for Minecraft's RotationAxis (class_7833): only what this mod uses.

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40713 = rad -> new Quaternionf().rotationX(-rad); // NEGATIVE_X
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad); // POSITIVE_X
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad); // POSITIVE_Y
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad); // POSITIVE_Z

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) {
        return rotation(deg * ((float) Math.PI / 180.0F));
    }
}
