/*
 * Draws a rocket entity as a 3D item model that turns with the rocket's flight. Each frame,
 * method_62354 copies the rocket's yaw and pitch for that frame into a State. It also fills the
 * State's item state with the mesh picked by modelId for the rocket's kind. method_3936 then
 * rotates and scales the pose by those angles and draws that item state.
 */
package com.zenlalix.colonialarms;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class RocketRenderer
        extends class_897<RocketEntity, RocketRenderer.State> {

    @Environment(EnvType.CLIENT)
    public static class State extends class_10017 {
        /**
         * Both angles are blended between the previous tick's value and the current one by
         * tickDelta, so the drawn rocket turns smoothly between ticks.
         */
        public float yRot;
        public float xRot;
        /**
         * Each State owns one item state, which method_62354 fills again every frame.
         */
        public final class_10444 rocket = new EvenLitItemState();
    }

    /** Model id of the rocket mesh drawn for a rocket kind. */
    static String modelId(int kind) {
        // Kinds 2, 3 and 4 get their own meshes; any other value, such as 0, 1 or 7, falls back to
        // the shell rocket mesh.
        return switch (kind) {
            case 2 -> "incendiary_rocket_3d";
            case 3 -> "case_shot_rocket_3d";
            case 4 -> "light_ball_rocket_3d";
            default -> "shell_rocket_3d";
        };
    }

    private static class_1799 dummy;
    /**
     * Created on first use and shared by every rocket drawn, so no new stack is built each frame.
     */
    private static class_1799 dummy() {
        if (dummy == null) dummy = new class_1799(ColonialArms.SHELL_ROCKET);
        return dummy;
    }

    private final class_10442 resolver;

    public RocketRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0F;
        this.resolver = context.method_65566();
    }

    public State method_55269() { return new State(); }

    public void method_62354(RocketEntity rocket, State state, float tickDelta) {
        super.method_62354(rocket, state, tickDelta);
        // The yaw goes through a different blend call than the pitch on the next line.
        state.yRot = class_3532.method_17821(tickDelta, rocket.field_5982, rocket.method_36454());
        state.xRot = class_3532.method_16439(tickDelta, rocket.field_6004, rocket.method_36455());
        class_1937 world = rocket.method_73183();
        // The filler is given null when the rocket's world is not of that level type.
        class_638 level = world instanceof class_638 ? (class_638)world : null;
        RocketFrameRenderer.fill(resolver, state.rocket, CAIds.of(modelId(rocket.kind())),
                level, rocket.method_5628(), dummy());
    }

    public void method_3936(State state, class_4587 poseStack,
                            class_11659 collector, class_12075 cameraState) {
        poseStack.method_22903();
        // The extra 180° turns the model to face along the rocket's yaw.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F + state.yRot));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(state.xRot));
        // The mesh is drawn at twice its model size.
        poseStack.method_22905(2.0f, 2.0f, 2.0f);
        state.rocket.method_65604(
                poseStack, collector, state.field_61820, class_4608.field_21444, state.field_61821);
        // The pose is popped before super.method_3936, so whatever the base renderer draws does
        // not get the rocket's rotation or scale.
        poseStack.method_22909();
        super.method_3936(state, poseStack, collector, cameraState);
    }
}
