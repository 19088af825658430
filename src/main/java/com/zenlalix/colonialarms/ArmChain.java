package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.mixin.ItemInHandRendererInvoker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Shared arm-pose math: draws a posed first-person arm and computes where its fist ends up, so
 *  the placement of held parts and the arm drawing use the same chain. */
@Environment(EnvType.CLIENT)
final class ArmChain {
    private ArmChain() {}

    /** Roll about the arm's own axis, expressed in the fixed arm chain's frame via a conjugation pair;
     *  {@code inv} is +1 for the right arm and -1 for the left. */
    static Quaternionf armRoll(float degrees, float inv) {
        // The chain Y 92°, X 45°, Z ±41° must match fistOffset and armFacing. Applying c·rotY·c⁻¹
        // before the renderer's chain equals rolling about the arm's own Y axis after it.
        var c = new Quaternionf().rotateY((float) Math.toRadians(92.0))
                .rotateX((float) Math.toRadians(45.0)).rotateZ((float) Math.toRadians(inv * -41.0f));
        return new Quaternionf(c).rotateY((float) Math.toRadians(degrees)).mul(new Quaternionf(c).conjugate());
    }

    /** The rotation that, followed by the arm chain, ends at the given {@code facing}. */
    static Quaternionf armFacing(Quaternionf facing, float inv) {
        // The renderer applies the chain c after this rotation, so facing·c⁻¹ followed by c ends
        // exactly at facing. conjugate() changes c in place, which is harmless only because c is
        // built fresh here.
        var c = new Quaternionf().rotateY((float) Math.toRadians(92.0))
                .rotateX((float) Math.toRadians(45.0)).rotateZ((float) Math.toRadians(inv * -41.0f));
        return new Quaternionf(facing).mul(c.conjugate());
    }

    /** Draws the arm at the given position so that it ends up oriented as {@code facing}. */
    static void drawArmFacing(class_4587 poseStack, float x, float y, float z, Quaternionf facing, class_1306 side,
            ItemInHandRendererInvoker armRenderer, class_11659 collector, int light) {
        poseStack.method_22903();
        poseStack.method_46416(x, y, z);
        poseStack.method_22907(armFacing(facing, side == class_1306.field_6183 ? 1f : -1f));
        armRenderer.colonialarms$renderArm(poseStack, collector, light, side);
        poseStack.method_22909();
    }

    /** Where the fist lands for a {@link #drawArm} pose, relative to the arm's draw position. */
    static Vector3f fistOffset(float swing, float pitch, float roll, boolean right) {
        float inv = right ? 1f : -1f;
        Matrix4f m = new Matrix4f();
        // This uses the same order and the same zero-angle skips as drawArm. A change to one must
        // be copied to the other, or held parts drift away from the drawn fist.
        if (swing != 0f) m.rotate(new Quaternionf().rotationZ((float) Math.toRadians(swing)));
        if (pitch != 0f) m.rotate(new Quaternionf().rotationX((float) Math.toRadians(pitch)));
        m.rotate(new Quaternionf().rotationY((float) Math.toRadians(90.0)));
        // The arm renderer's own chain
        m.rotate(new Quaternionf().rotationY((float) Math.toRadians(92.0)));
        m.rotate(new Quaternionf().rotationX((float) Math.toRadians(45.0)));
        m.rotate(new Quaternionf().rotationZ((float) Math.toRadians(inv * -41.0f)));
        if (roll != 0f) m.rotate(new Quaternionf().rotationY((float) Math.toRadians(roll)));
        // The steps from here to the return repeat in fistOffsetFacing. Keep them identical so
        // both fist offsets measure the same point.
        m.translate(inv * 0.3f, -1.1f, 0.45f);
        m.translate((right ? -5 : 5) / 16.0f, 0.125f, 0.0f);
        m.rotate(new Quaternionf().rotationZ(right ? 0.1f : -0.1f));
        return m.transformPosition(new Vector3f((right ? -1 : 1) / 16.0f, 0.5f, 0.0f));
    }

    /** Where the fist lands for a {@link #drawArmFacing} pose, relative to the arm's draw position. */
    static Vector3f fistOffsetFacing(Quaternionf facing, boolean right) {
        float inv = right ? 1f : -1f;
        Matrix4f m = new Matrix4f();
        // facing stands in for swing, pitch, extend, chain and roll together. In drawArmFacing,
        // armFacing plus the renderer's chain compose to exactly this rotation.
        m.rotate(facing);
        m.translate(inv * 0.3f, -1.1f, 0.45f);
        m.translate((right ? -5 : 5) / 16.0f, 0.125f, 0.0f);
        m.rotate(new Quaternionf().rotationZ(right ? 0.1f : -0.1f));
        return m.transformPosition(new Vector3f((right ? -1 : 1) / 16.0f, 0.5f, 0.0f));
    }

    /** Offset that keeps the fist where the unposed arm would put it when drawn with {@code facing}. */
    static Vector3f facingShift(Quaternionf facing, boolean right) {
        return fistOffset(0f, 0f, 0f, right).sub(fistOffsetFacing(facing, right));
    }

    /** Offset that keeps the fist in place while the arm is rolled. */
    static Vector3f rollShift(float swing, float pitch, float roll, boolean right) {
        // Zero roll needs no shift, and skipping it avoids building two matrices.
        if (roll == 0f) return new Vector3f();
        return fistOffset(swing, pitch, 0f, right).sub(fistOffset(swing, pitch, roll, right));
    }

    /** {@link #drawArm} at unit scale. */
    static void drawArm(class_4587 poseStack, float x, float y, float z, float swing, float pitch, float roll,
            class_1306 side, ItemInHandRendererInvoker armRenderer, class_11659 collector, int light) {
        drawArm(poseStack, x, y, z, swing, pitch, roll, 1f, side, armRenderer, collector, light);
    }

    /** Draws the arm at the given position: swing about Z, pitch about X, the fixed extend, then the roll. */
    static void drawArm(class_4587 poseStack, float x, float y, float z, float swing, float pitch, float roll,
            float scale, class_1306 side, ItemInHandRendererInvoker armRenderer, class_11659 collector, int light) {
        poseStack.method_22903();
        poseStack.method_46416(x, y, z);
        // Scale comes before every rotation, so it shrinks the whole arm. The fist helpers take no
        // scale, so their offsets only hold at unit scale.
        if (scale != 1f) poseStack.method_22905(scale, scale, scale);
        if (swing != 0f) poseStack.method_22907(class_7833.field_40718.rotationDegrees(swing));
        if (pitch != 0f) poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(90f)); // the fixed extend
        if (roll != 0f) poseStack.method_22907(armRoll(roll, side == class_1306.field_6183 ? 1f : -1f));
        armRenderer.colonialarms$renderArm(poseStack, collector, light, side);
        poseStack.method_22909();
    }
}
