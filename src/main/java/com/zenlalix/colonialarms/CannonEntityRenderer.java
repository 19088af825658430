/*
 * Turns a cannon entity's synced state into item-model render states once per frame, then draws
 * them on one nested matrix stack. The update step interpolates yaw, barrel pitch, wheel spin and
 * limber lift. It also fills or clears every model slot, so a reused state never keeps an old
 * model. The draw step yaws the whole gun and, when hitched, tilts it about its axle onto the
 * limber. It then turns a barrel frame about the pivot, so the seated loads, the moving load and
 * the rammer all follow the barrel's pitch.
 */
package com.zenlalix.colonialarms;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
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
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;

/**
 * Renders a cannon: its carriage and wheels, the barrel turned by pitch, the
 * limber when hitched, and the visible load (powder/ball/canister) driven by
 * the loading progress, including the rammer while ramming.
 */
@Environment(EnvType.CLIENT)
public class CannonEntityRenderer extends class_897<CannonEntity, CannonRenderState> {
    static final int RAM_OUT = 33;

    private static class_1799 dummy; // only present as the "what produced this model" context
    /**
     * Taken from the renderer context in the constructor and passed to every model update in fill.
     */
    private final class_10442 resolver;

    /**
     * Created on first use and shared by every renderer instance; each model update receives it as
     * its item stack.
     */
    private static class_1799 dummy() {
        if (dummy == null) dummy = new class_1799(ColonialArms.CANNON);
        return dummy;
    }

    private static final double CULL_REACH = 4.2;         // steady parts
    private static final double CULL_REACH_RAMMING = 9.5; // a rammer mid-stroke

    /**
     * Besides the distance check, the cannon's box is grown by 4.2 blocks on every side, or 9.5 in
     * load phase 2, before the frustum test. This keeps parts drawn outside the entity's own box,
     * such as a rammer reaching far out of the muzzle, from being culled while they are still on
     * screen.
     */
    @Override
    public boolean method_3933(CannonEntity cannon, class_4604 frustum, double cameraX, double cameraY, double cameraZ) {
        // The box grows only while actually ramming.
        return cannon.method_5727(cameraX, cameraY, cameraZ)
                && frustum.method_23093(cannon.method_5829().method_1014(
                        cannon.getLoadPhase() == 2 ? CULL_REACH_RAMMING : CULL_REACH));
    }

    public CannonEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        field_4673 = 0.8F;
        resolver = ctx.method_65566();
    }

    @Override
    public CannonRenderState method_55269() { return new CannonRenderState(); }

    @Override
    public void method_62354(CannonEntity cannon, CannonRenderState state, float tickDelta) {
        super.method_62354(cannon, state, tickDelta);
        CannonEntity.Variant variant = cannon.getVariant();
        state.variant = variant;
        // Pitch uses a plain lerp. Yaw uses an angle lerp that takes the short way round, so a
        // turn from 350 to 10 degrees passes through 0 instead of sweeping back through 180.
        state.barrelPitch = class_3532.method_16439(tickDelta, cannon.field_6004, cannon.method_36455());
        state.yRot = class_3532.method_17821(tickDelta, cannon.field_5982, cannon.method_36454());
        class_638 level = cannon.method_73183() instanceof class_638 w ? w : null;

        fill(state.carriage, CAIds.of(variant.modelPrefix + "_carriage"), level, cannon.method_5628());
        fill(state.barrel, CAIds.of(variant.modelPrefix + (cannon.hasBall() ? "_barrel_primed" : "_barrel")), level, cannon.method_5628());
        if (variant.wheelModel != null) {
            fill(state.wheels, CAIds.of(variant.wheelModel), level, cannon.method_5628());
            state.wheelAngle = class_3532.method_16439(tickDelta, cannon.wheelAngleO, cannon.wheelAngle);
        } else {
            state.wheels.method_65605();
        }

        state.loadStage = cannon.getLoadStage();
        state.canister = cannon.isCanister();
        state.loadPhase = cannon.getLoadPhase();
        if (state.loadStage != 0) {
            // Used only in the draw step: phase 0 compares it with LOAD_IN, and phase 2 compares
            // it with RAM_HOME and RAM_HOLD.
            state.loadAnim = cannon.loadAnimFor(tickDelta);
            // Stage 1 is the powder charge; otherwise the shot being loaded.
            fill(state.loadItem, CAIds.of(state.loadStage == 1
                    ? "powder_charge_3d" : (state.canister ? "canister_shot_3d" : "cannonball_3d")),
                    level, cannon.method_5628());
            if (state.loadPhase == 2)
                fill(state.rammer, CAIds.of("cannon_rammer"), level, cannon.method_5628());
            else state.rammer.method_65605();
        } else {
            state.loadItem.method_65605();
            state.rammer.method_65605();
        }
        // Loads already seated in the bore.
        if (cannon.hasPowder()) {
            fill(state.restCharge, CAIds.of("powder_charge_3d"), level, cannon.method_5628());
        } else {
            state.restCharge.method_65605();
        }
        if (cannon.hasBall()) {
            fill(state.restShot, CAIds.of(state.canister ? "canister_shot_3d" : "cannonball_3d"), level, cannon.method_5628());
        } else {
            state.restShot.method_65605();
        }
        // Variants without a hitch distance always get zero lift, and the 0.001 threshold stops a
        // nearly lowered limber from being filled and drawn.
        state.limberLift = variant.hitchDistance > 0 ? class_3532.method_16439(tickDelta, cannon.limberLiftO, cannon.limberLift) : 0F;
        if (state.limberLift > 0.001F) {
            fill(state.limber, CAIds.of("cannon_limber"), level, cannon.method_5628());
            fill(state.limberWheels, CAIds.of("cannon_limber_wheels"), level, cannon.method_5628());
        } else {
            state.limber.method_65605(); state.limberWheels.method_65605();
        }
    }

    /**
     * Clears the slot first, then looks the model up by id in the client's item model manager and
     * updates the slot from it. The entity id serves as the seed, so a given cannon resolves the
     * same way every frame.
     */
    private void fill(class_10444 out, class_2960 modelId, class_638 level, int seed) {
        out.method_65605();
        class_10439 model = class_310.method_1551().method_1554().method_65746(modelId);
        model.method_65584(out, dummy(), resolver, class_811.field_4315, level, null, seed);
        // Light the iron parts evenly where the state supports it.
        if (out instanceof EvenLitItemState even) even.lightIronEvenly();
    }

    @Override
    public void method_3936(CannonRenderState state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        CannonEntity.Variant variant = state.variant;
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - state.yRot));

        // Models are drawn at twice the variant scale, and s divided by 16 is the unit for
        // positions along the bore.
        float s = 2.0F * variant.scale;
        // Hitched: the limber and its wheels, then the gun tilted up onto it.
        if (state.limberLift > 0.001F) {
            matrices.method_22903();
            matrices.method_46416(0, 0, variant.limberOffset);
            matrices.method_22903();
            matrices.method_22905(s, s, s);
            state.limber.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
            matrices.method_22909();
            matrices.method_46416(0, variant.limberAxleY, 0);
            // The limber wheels turn by the gun's wheel angle times the ratio of the two radii, so
            // both sets roll the same ground distance. For example, radii of 0.5 and 0.4 give 1.25
            // degrees per degree of the gun's wheels.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(state.wheelAngle * (variant.wheelRadius / variant.limberWheelRadius)));
            matrices.method_22905(s, s, s);
            state.limberWheels.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
            matrices.method_22909();
            // Tilts about the axle by translating to it, rotating by limberPitch scaled by the
            // lift, and translating back. This stays on the outer stack, so the carriage, wheels
            // and barrel drawn next all tilt together; a lift of 0.5 gives half the pitch.
            matrices.method_46416(0, variant.axleY, variant.axleZ);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(-variant.limberPitch * state.limberLift));
            matrices.method_46416(0, -variant.axleY, -variant.axleZ);
        }
        matrices.method_22903();
        matrices.method_22905(s, s, s);
        state.carriage.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
        matrices.method_22909();
        if (variant.wheelModel != null) {
            matrices.method_22903();
            matrices.method_46416(0, variant.axleY, variant.axleZ);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(state.wheelAngle));
            matrices.method_22905(s, s, s);
            state.wheels.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
            matrices.method_22909();
        }

        // The barrel pivots at the trunnion.
        matrices.method_22903();
        matrices.method_46416(0, variant.pivotY, 0);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-state.barrelPitch));

        // At s = 2 the unit is 0.125, so charge = 0.2 - boreBottom(). A ball then sits 0.3125
        // beyond the charge, and a canister 0.3625 beyond it.
        float unit = s / 16.0F;
        // Where the seated loads sit along the bore: the charge at the bottom,
        // the shot in front of it.
        float charge = 1.6F * unit - variant.boreBottom();
        float shot = charge + (1.4F + (state.canister ? 1.5F : 1.1F)) * unit;
        if (!state.restCharge.method_65606()) submitLoad(state.restCharge, charge, true, s, state, matrices, queue);
        if (!state.restShot.method_65606()) submitLoad(state.restShot, shot, state.canister, s, state, matrices, queue);
        // The load currently being put into the gun, and the rammer while ramming.
        if (state.loadStage != 0) {
            float anim = state.loadAnim;
            boolean charging = state.loadStage == 1;
            boolean cartridge = !charging && state.canister;
            // depth is how far a load travels to reach its seat. fullPlunge is the rammer's full
            // reach, measured from the muzzle.
            float depth = (1.2F + (charging ? 1.4F : (cartridge ? 1.5F : 1.1F))) * unit;
            float start = charging ? charge : shot;
            float fullPlunge = start + depth - variant.muzzle;
            float rammerPlunge = Float.NaN;
            float localZ = switch (state.loadPhase) {
                // The load slides in towards the muzzle.
                case 0 -> {
                    // Smoothstep of the progress through LOAD_IN. Halfway, the load sits at muzzle
                    // + 0.225. At the end it sits at muzzle - 0.15, the same spot phase 1 uses, so
                    // the hand-off does not jump.
                    float f = class_3532.method_15363(anim / CannonEntity.LOAD_IN, 0, 1);
                    f = f * f * (3 - 2 * f);
                    yield variant.muzzle + 0.6F - 0.75F * f;
                }
                // The load waits just inside the muzzle for the rammer.
                case 1 -> variant.muzzle - 0.15F;
                // Ramming: push in over 16 ticks, hold until 22, then pull the
                // rammer back out over 11 ticks; the load stays seated.
                default -> {
                    float plunge;
                    if (anim < CannonEntity.RAM_HOME) {
                        float f = anim / CannonEntity.RAM_HOME;
                        // The rammer eases from plunge 1.0 to fullPlunge, and the return eases
                        // back to 1.0. The return is clamped, so the rammer rests there once 11
                        // ticks have passed.
                        plunge = class_3532.method_16439(f * f * (3 - 2 * f), 1.0F, fullPlunge);
                    } else if (anim < CannonEntity.RAM_HOLD) {
                        plunge = fullPlunge;
                    } else {
                        float f = class_3532.method_15363((anim - CannonEntity.RAM_HOLD) / 11.0F, 0, 1);
                        plunge = class_3532.method_16439(f * f * (3 - 2 * f), fullPlunge, 1.0F);
                    }
                    rammerPlunge = plunge;
                    // Before RAM_HOME, the load rides ahead of the rammer at plunge minus depth,
                    // but never further out than muzzle - 0.15. From RAM_HOME on, it is drawn at
                    // its seat.
                    float feed = Math.min(-0.15F, plunge - depth);
                    yield anim >= CannonEntity.RAM_HOME ? start : variant.muzzle + feed;
                }
            };
            // Powder and canister are turned to lie along the bore, while a plain ball is drawn
            // unturned.
            submitLoad(state.loadItem, localZ, state.loadStage == 1 || state.canister, s, state, matrices, queue);
            if (!Float.isNaN(rammerPlunge)) {
                // Drawn only in phase 2, the only phase that replaces the NaN. The rammer sits 1.3
                // s behind its plunge point, which is 2.6 at s = 2.
                float retract = 1.3F * s;
                matrices.method_22903();
                matrices.method_46416(0, 0, -(variant.muzzle + rammerPlunge) - retract);
                matrices.method_22905(s, s, s);
                state.rammer.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
                matrices.method_22909();
            }
        }
        // The barrel is drawn last in the pivot frame. The two pops then close the barrel frame
        // and the yawed gun frame before the base renderer runs.
        matrices.method_22905(s, s, s);
        state.barrel.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
        matrices.method_22909();
        matrices.method_22909();
        super.method_3936(state, matrices, queue, camera);
    }

    /** A load part along the bore, optionally turned to lie along it. */
    private static void submitLoad(class_10444 item, float z, boolean lay, float s,
                                   CannonRenderState state, class_4587 matrices, class_11659 queue) {
        // Each load gets its own push and pop, so its offset, scale and turn don't carry over to
        // the next part drawn in the barrel frame.
        matrices.method_22903();
        matrices.method_46416(0, 0, -z);
        matrices.method_22905(s, s, s);
        if (lay) matrices.method_22907(class_7833.field_40713.rotationDegrees(90.0F));
        item.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
        matrices.method_22909();
    }
}
