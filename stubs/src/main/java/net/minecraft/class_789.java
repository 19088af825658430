package net.minecraft;

// Stand-in for Minecraft's ModelRotation (class_789): only what this mod uses.
// A model element's rotation.

import org.joml.Vector3fc;

public record class_789(
        Vector3fc comp_1118, // origin
        class_2350.class_2351 comp_1119, // axis
        float comp_1120, // angle
        boolean comp_1121) { // rescale
}
