package net.minecraft;

// Stand-in for Minecraft's Frustum (class_4604): only what this mod uses.
// The test is JOML's, as in Minecraft; the camera sits at the origin.

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class class_4604 {
    private final FrustumIntersection frustumIntersection = new FrustumIntersection();

    public class_4604(Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        frustumIntersection.set(new Matrix4f(projectionMatrix).mul(positionMatrix));
    }

    public boolean method_23093(class_238 box) { // isVisible
        int result = frustumIntersection.intersectAab((float) box.field_1323, (float) box.field_1322, (float) box.field_1321,
                (float) box.field_1320, (float) box.field_1325, (float) box.field_1324);
        return result == FrustumIntersection.INSIDE || result == FrustumIntersection.INTERSECT;
    }
}
