/*
 * Draws the rocket frame from three item models. Each frame it copies the blended yaw and pitch
 * and the loaded flag into a reusable State, and resolves the stand, cradle and loaded rocket
 * models into item render states. Drawing turns by yaw, lifts to PIVOT_Y and draws the stand at
 * double size. It then tilts by pitch about that pivot and draws the cradle and rocket, so only
 * they follow the elevation. The static fill lets other renderers resolve models with the same
 * even iron lighting.
 */
package com.zenlalix.colonialarms;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10439;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class RocketFrameRenderer extends class_897<RocketFrameEntity, RocketFrameRenderer.State> {
    /**
     * One shared stack, created on first use, is passed to every model resolution for all frames.
     */
    private static class_1799 dummy;
    private final class_10442 resolver;

    @Environment(EnvType.CLIENT)
    public static class State extends class_10017 {
        public float yRot, pitch;
        public boolean loaded;
        /**
         * These item states are reused every frame, so fill clears each one before resolving into
         * it.
         */
        public final class_10444 stand = new EvenLitItemState();
        public final class_10444 cradle = new EvenLitItemState();
        public final class_10444 rocket = new EvenLitItemState();
    }

    private static class_1799 dummy() {
        if (dummy == null) dummy = new class_1799(ColonialArms.ROCKET_FRAME);
        return dummy;
    }

    public RocketFrameRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.4f;
        this.resolver = context.method_65566();
    }

    @Override
    public State method_55269() {
        return new State();
    }

    @Override
    public void method_62354(RocketFrameEntity frame, State state, float partialTicks) {
        super.method_62354(frame, state, partialTicks);
        // Yaw and pitch are blended between the previous and current values by partialTicks.
        state.yRot = class_3532.method_17821(partialTicks, frame.field_5982, frame.method_36454());
        state.pitch = class_3532.method_16439(partialTicks, frame.field_6004, frame.method_36455());
        // When the level is not a class_638 the resolver gets null.
        class_638 clientLevel = frame.method_73183() instanceof class_638 cl ? cl : null;
        // The entity id is the model seed, so each frame keeps the same result from one frame to
        // the next.
        fill(state.stand, CAIds.of("rocket_frame_stand"), clientLevel, frame.method_5628());
        fill(state.cradle, CAIds.of("rocket_frame_cradle"), clientLevel, frame.method_5628());
        int kind = frame.getRocket();
        state.loaded = kind != 0;
        if (state.loaded) {
            fill(state.rocket, CAIds.of(RocketRenderer.modelId(kind)), clientLevel, frame.method_5628());
        } else {
            // Cleared when empty so the state holds no stale rocket model; the render step also
            // checks loaded.
            state.rocket.method_65605();
        }
    }

    /**
     * Resolves an item model definition into a render state, lighting iron evenly where the state supports it.
     */
    static void fill(class_10442 resolver, class_10444 out, class_2960 definition, class_638 level, int seed, class_1799 dummy) {
        out.method_65605();
        class_10439 model = class_310.method_1551().method_1554().method_65746(definition);
        model.method_65584(out, dummy, resolver, class_811.field_4315, level, null, seed);
        // Even iron lighting applies only when the output is an EvenLitItemState.
        if (out instanceof EvenLitItemState even) even.lightIronEvenly();
    }

    private void fill(class_10444 out, class_2960 definition, class_638 level, int seed) {
        fill(resolver, out, definition, level, seed, dummy());
    }

    @Override
    public void method_3936(State state, class_4587 poseStack, class_11659 collector, class_12075 camera) {
        poseStack.method_22903();
        // Turns by 180 - yaw before lifting, so the pivot lift stays vertical whatever the
        // heading.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f - state.yRot));
        // Lift to the pivot height.
        poseStack.method_46416(0, RocketFrameEntity.PIVOT_Y, 0);
        // The push and pop keep the stand's scale out of the pitch rotation that follows, so the
        // cradle tilts about the unscaled pivot.
        poseStack.method_22903();
        poseStack.method_22905(2f, 2f, 2f);
        state.stand.method_65604(poseStack, collector, state.field_61820, class_4608.field_21444, state.field_61821);
        poseStack.method_22909();
        // Tilt the cradle and rocket by the pitch about the pivot.
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(-state.pitch));
        poseStack.method_22905(2f, 2f, 2f);
        state.cradle.method_65604(poseStack, collector, state.field_61820, class_4608.field_21444, state.field_61821);
        if (state.loaded) {
            state.rocket.method_65604(poseStack, collector, state.field_61820, class_4608.field_21444, state.field_61821);
        }
        poseStack.method_22909();
        super.method_3936(state, poseStack, collector, camera);
    }
}
