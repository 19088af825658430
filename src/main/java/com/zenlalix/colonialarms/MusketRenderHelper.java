package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.mixin.ItemInHandRendererInvoker;
import com.zenlalix.colonialarms.port.HeldStacks;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Quaternionf;

/**
 * Client-side rendering of flintlock firearms: the first-person held, aim, reload and
 * cocking poses, and the third-person arm poses. Every pose number is read through
 * {@code ArmTune}, scoped per firearm by a {@link Profile}.
 */
@Environment(EnvType.CLIENT)
public final class MusketRenderHelper {

    private static final float PI = (float) Math.PI;

    /**
     * One shared stack, drawn as the cartridge in the support hand during loading.
     */
    private static final class_1799 CARTRIDGE_STACK = new class_1799(ColonialArms.PAPER_CARTRIDGE);

    /**
     * One firearm this renderer can pose: its item, its reload rhythm, the {@code ArmTune}
     * key prefix, and per-key default overrides that replace the musket defaults.
     */
    static final class Profile {
        final class_1792 item;
        final FlintlockRhythm rhythm;
        final String prefix;
        final Map<String, float[]> overrides;
        Profile(final class_1792 item, final FlintlockRhythm rhythm, final String prefix,
                final Map<String, float[]> overrides) {
            this.item = item;
            this.rhythm = rhythm;
            this.prefix = prefix;
            this.overrides = overrides;
        }

        /** Profile-scoped tune read: the override (if any) beats the musket default. */
        float[] tune(final String key, float dx, float dy, float dz) {
            // Overrides only change the defaults passed to ArmTune. The key still carries the
            // profile prefix, so each firearm is tuned separately. Each override array needs three
            // values.
            final float[] d = overrides.get(key);
            if (d != null) {
                dx = d[0];
                dy = d[1];
                dz = d[2];
            }
            return ArmTune.get(prefix + key, dx, dy, dz);
        }
    }

    private static final Profile MUSKET_PROFILE =
            new Profile(ColonialArms.MUSKET, MusketItem.RHYTHM, "", Map.of());

    /** Crouching lift; currently disabled. */
    private static final float CROUCH_LIFT = 0.0F;

    /** Blunderbuss defaults that differ from the musket's. */
    private static final Map<String, float[]> BLUNDERBUSS_OVERRIDES = Map.ofEntries(
            Map.entry("hold_support", new float[] {0.526F, 0.076F, -0.560F}),
            Map.entry("aim_support", new float[] {0.476F, 0.106F, -0.560F}),
            Map.entry("fp_item_reload", new float[] {-0.293F, -0.116F, -0.05F}),
            Map.entry("tp_reload_gunarm", new float[] {-1.002F, 0.176F, 0.000F}),
            Map.entry("tp_cart_hand", new float[] {-1.161F, 0.846F, 0.000F}),
            Map.entry("tp_ram_out", new float[] {-1.518F, 0.812F, 0.000F}),
            Map.entry("tp_ram_home", new float[] {-1.169F, 0.838F, 0.000F}));
    private static final Profile BLUNDERBUSS_PROFILE =
            new Profile(ColonialArms.BLUNDERBUSS, BlunderbussItem.RHYTHM, "bb_", BLUNDERBUSS_OVERRIDES);

    /** The flintlock profile for {@code stack}, or {@code null} when it is not a flintlock. */
    static Profile profileOf(final class_1799 stack) {
        // Null for anything else; callers use null to leave the stack to vanilla.
        if (stack.method_31574(ColonialArms.MUSKET)) {
            return MUSKET_PROFILE;
        }
        if (stack.method_31574(ColonialArms.BLUNDERBUSS)) {
            return BLUNDERBUSS_PROFILE;
        }
        return null;
    }

    /** Tick of the last melee attack, noted by the client; used to tell a melee swing apart. */
    private static int lastMeleeTick = -1_000_000;

    /** Called when the client player performs a melee attack. */
    public static void noteMeleeAttack(final class_1657 player) {
        lastMeleeTick = player.field_6012;
    }

    private static boolean meleeSwing(final class_742 player, final float attack) {
        final int since = player.field_6012 - lastMeleeTick;
        // Counts as melee only within 12 ticks after the noted attack. since ≥ 0 rejects a tick
        // counter that is behind the noted one.
        return attack > 0.0F && since >= 0 && since <= 12;
    }

    private MusketRenderHelper() {
    }

    /** Renders a flintlock in first person together with both arms. */
    public static void renderMusketInHand(
        final class_759 renderer,
        final class_742 player,
        final class_1268 hand,
        final float frameInterp,
        final float attack,
        final float inverseArmHeight,
        final class_1799 stack,
        final class_4587 poseStack,
        final class_11659 collector,
        final int light) {
        // p is dereferenced below without a null check, so stack must be a musket or blunderbuss.
        final Profile p = profileOf(stack);
        final class_1306 arm = hand == class_1268.field_5808
            ? player.method_6068()
            : player.method_6068().method_5928();
        final boolean isRightHand = arm == class_1306.field_6183;
        // Rotation of the pose on entry; the cartridge is turned back to it later.
        final Quaternionf entryRot =
                poseStack.method_23760().method_23761().getNormalizedRotation(new Quaternionf());
        final float sign = isRightHand ? 1.0F : -1.0F;

        final boolean melee = meleeSwing(player, attack);
        final boolean thrust = melee && MusketItem.hasBayonet(stack);
        final boolean swinging = melee && !thrust; // no bayonet: plain swing
        boolean using = !melee && player.method_6115() && player.method_6058() == hand;

        // A loaded gun that was just triggered after aiming stays in the aim pose.
        if (!swinging && MusketItem.isLoaded(stack) && ShotClient.sinceTrigger(player, frameInterp, p.item) >= 0F
                && ShotClient.aimTicksAtTrigger() > 0) {
            using = true;
        }

        final boolean reloading = using && !MusketItem.isLoaded(stack);
        // Lags the use counter by one tick and adds the partial frame: a counter of 5 at
        // frameInterp 0.5 gives 4.5. Every reload phase test compares against this value.
        final float usingTicks = player.method_6048() + frameInterp - 1.0F;
        final boolean cockingPhase = reloading && usingTicks >= p.rhythm.cockStart();
        final boolean grounded = reloading && !cockingPhase; // loading before cocking
        // ramrod stroke progress while loading
        final float ramStroke = grounded ? ramStroke(p, player, frameInterp) : 0F;
        final float cockBlend = cockingPhase ? cockBlend(p, usingTicks) : 0F;
        // raise progress 0 = held … 1 = fully aimed, shared by both hands.
        float raise = 0F;
        if (using && !reloading) {
            // Adds the 1 back while the hand is still held. After release, the pose set by a
            // trigger continues from aimTicksAtTrigger + sinceTrigger, so a gun fired from full
            // aim stays fully raised.
            float raiseTicks = (player.method_6115() && player.method_6058() == hand ? usingTicks + 1F : 0F);
            final float sinceTrigger = ShotClient.sinceTrigger(player, frameInterp, p.item);
            if (sinceTrigger >= 0F) {
                raiseTicks = Math.max(raiseTicks, ShotClient.aimTicksAtTrigger() + sinceTrigger);
            }
            raise = class_3532.method_15363(raiseTicks / p.rhythm.raiseTicks(), 0F, 1F);
            // Example: with a raise of 0.25 the eased value is 0.25·0.25·(3-0.5) ≈ 0.156. The
            // value is 0 and 1 at the ends and has flat slopes there.
            raise = raise * raise * (3F - 2F * raise); // smoothstep
        }

        // Read before the stages because the gun arm reuses the same offset while cocking, keeping
        // the hand on the moving gun.
        final float[] cockMove = p.tune("fp_item_cock", 0F, -0.08F, -0.35F);

        /* Nested matrix stages:
         * 1 `fp_thrust` — whole-item lunge on `attack`;
         * 2 `fp_item_base` — item position, then the swing/reload/aim/cock offsets;
         * 3 `fp_item_rot` — item orientation; `fp_cock_rot` blended in while cocking;
         * 4 `fp_scale` — final size. */
        final float[] base = p.tune("fp_item_base", 0.25F, -0.28F, -0.40F);
        poseStack.method_22903();
        if (thrust) {
            final float out = class_3532.method_15374(class_3532.method_15355(attack) * PI);
            final float[] lunge = p.tune("fp_thrust", 0F, 0.03F, -0.50F);
            poseStack.method_46416(sign * lunge[0] * out, lunge[1] * out, lunge[2] * out);
        }
        poseStack.method_22903();
        poseStack.method_46416(sign * base[0], base[1], base[2]);
        if (swinging) {
            final float swingSharp = class_3532.method_15374(class_3532.method_15355(attack) * PI);
            final float swingNormal = class_3532.method_15374(attack * PI);
            poseStack.method_46416(sign * 0.05F * (1F - swingNormal), 0.05F * (1F - swingNormal),
                    0.05F - 0.4F * swingSharp);
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F + sign * 20.0F * (1F - swingSharp)));
        } else if (grounded) {
            // Loading pose: position and rotation are separate keys; the ramrod stroke
            // then pushes the gun along its own axis.
            final float[] r = p.tune("fp_item_reload", -0.267F, -0.254F, 0.0F);
            final float[] rr = p.tune("fp_reload_rot", 65.0F, 0.0F, 0.025F);
            poseStack.method_46416(sign * r[0], r[1], r[2]);
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(rr[0]));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(sign * rr[1]));
            // This translate runs after the reload rotations, so it moves along the turned axis.
            // The third value of fp_reload_rot is a stroke distance, not an angle: at ramStroke 1
            // the gun shifts by rr[2], 0.025 with the defaults.
            poseStack.method_46416(0F, 0F, rr[2] * ramStroke);
        } else if (using && !cockingPhase) {
            // aim pose, scaled by the raise progress
            final float[] a = p.tune("fp_item_aim", -0.05F, 0.03F, 0F);
            poseStack.method_46416(sign * a[0] * raise, a[1] * raise, a[2] * raise);
        } else if (cockingPhase) {
            poseStack.method_46416(sign * cockMove[0] * cockBlend, cockMove[1] * cockBlend, cockMove[2] * cockBlend);
        }
        // Item rotation: `fp_item_rot`, blended towards `fp_cock_rot` while cocking.
        float[] r = p.tune("fp_item_rot", 5.0F, 10.0F, 0F);
        if (cockBlend > 0F) {
            r = lerp3(r, p.tune("fp_cock_rot", 44.0F, 10.0F, 30.0F), cockBlend);
        }
        // Only nonzero components are applied, always in this order. Rotations do not commute, so
        // reordering them changes the pose.
        if (r[0] != 0F) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(r[0]));
        }
        if (r[1] != 0F) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(sign * r[1]));
        }
        if (r[2] != 0F) {
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(sign * r[2]));
        }
        // size last, after all rotations
        final float scale = p.tune("fp_scale", 0.55F, 1.0F, 1.0F)[0];
        if (scale != 1.0F) {
            poseStack.method_22905(scale, scale, scale);
        }
        renderer.method_3233(player, stack, isRightHand ? class_811.field_4322 : class_811.field_4321, poseStack, collector, light);
        // Closes stage 2 only. The arms below are still inside the thrust stage, so they lunge
        // together with the gun.
        poseStack.method_22909();

        // Both arms are drawn here unless swinging or invisible.
        if (!swinging && !player.method_5767()) {
            final ItemInHandRendererInvoker armRenderer = (ItemInHandRendererInvoker) renderer;
            final class_1306 supportSide =
                    isRightHand ? class_1306.field_6182 : class_1306.field_6183;

            if (grounded) {
                // Loading: the gun arm holds the gun, the support arm brings a cartridge
                // and then works the ramrod.
                final float[] g = p.tune("reload_gun", -0.40F, 0.16F, -0.75F);
                final float gunRot = p.tune("fp_gun_arm_rot", 0F, 0F, 0F)[0];
                if (showGunArm()) {
                    poseStack.method_22903();
                    poseStack.method_46416(sign * g[0], g[1], g[2]);
                    if (gunRot != 0F) {
                        poseStack.method_22907(class_7833.field_40718.rotationDegrees(sign * gunRot));
                    }
                    poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
                    armRenderer.colonialarms$renderArm(poseStack, collector, light, arm);
                    poseStack.method_22909();
                }

                final float[] s = p.tune("reload_support", -0.24F, 0.55F, -0.80F);
                final float[] rh = p.tune("fp_ram_hand", -0.018F, -0.187F, 0.036F);
                final float ramRot = p.tune("fp_ram_arm_rot", 35.0F, 0F, 0F)[0];
                // Support hand position: ramrod stroke plus the cartridge hand offset,
                // which fades out as the cartridge approaches the muzzle.
                final float cart = cartridgeStroke(p, player.method_6048() + frameInterp - 1.0F);
                final float[] ch = p.tune("fp_cartridge_hand", -0.22F, -0.3F, 0.08F);
                // 1 at the pouch, where the full cartridge-hand offset applies; 0 at the muzzle,
                // where the offset is gone.
                final float away = 1.0F - cartridgeApproach(p, cart);
                final float hx = sign * (s[0] + rh[0] * ramStroke + ch[0] * away);
                final float hy = s[1] + rh[1] * ramStroke + ch[1] * away;
                final float hz = s[2] + rh[2] * ramStroke + ch[2] * away;
                // The cartridge is drawn only until it reaches the muzzle (cart 1); from then on
                // only the arm works the ramrod.
                if (cart < 1.0F && showSupportArm()) {
                    final float[] hold = p.tune("fp_cartridge_hold", 6.9F, 11.6F, 0.0F);
                    final float[] nudge = p.tune("fp_cartridge_nudge", 1.35F, -0.25F, 3.20F);
                    final float[] crot = p.tune("fp_cartridge_rot", 0.0F, 0.0F, -150.0F);
                    final float cscale = p.tune("fp_cartridge_scale", 0.32F, 1.0F, 1.0F)[0];
                    // The support arm's own side.
                    final float sInv = (supportSide == class_1306.field_6183 ? 1.0F : -1.0F);
                    poseStack.method_22903();
                    poseStack.method_46416(hx, hy, hz);
                    if (ramRot != 0F) {
                        poseStack.method_22907(class_7833.field_40718.rotationDegrees(sign * ramRot));
                    }
                    poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
                    // Move from the arm's pivot to its hand.
                    poseStack.method_22907(class_7833.field_40716.rotationDegrees(92.0F));
                    poseStack.method_22907(class_7833.field_40714.rotationDegrees(45.0F));
                    poseStack.method_22907(class_7833.field_40718.rotationDegrees(sInv * -41.0F));
                    poseStack.method_46416(sInv * 0.3F, -1.1F, 0.45F);
                    // Hold and nudge are tuned in sixteenths: a hold of 6.9 moves 6.9/16 ≈ 0.431.
                    poseStack.method_46416(-sInv * hold[0] / 16.0F, hold[1] / 16.0F, hold[2] / 16.0F);
                    // Cancel the accumulated hand rotation so the cartridge keeps the
                    // entry orientation while following the hand's position.
                    final Quaternionf cur = poseStack.method_23760().method_23761().getNormalizedRotation(new Quaternionf());
                    // cur.conjugate() undoes the rotation built up so far and mul(entryRot) puts
                    // back the rotation on entry. The cartridge keeps the entry orientation no
                    // matter how the arm is turned, and crot below then rotates relative to that.
                    poseStack.method_22907(cur.conjugate().mul(entryRot));
                    poseStack.method_46416(nudge[0] / 16.0F, nudge[1] / 16.0F, nudge[2] / 16.0F);
                    if (crot[0] != 0F) {
                        poseStack.method_22907(class_7833.field_40714.rotationDegrees(crot[0]));
                    }
                    if (crot[1] != 0F) {
                        poseStack.method_22907(class_7833.field_40716.rotationDegrees(crot[1]));
                    }
                    if (crot[2] != 0F) {
                        poseStack.method_22907(class_7833.field_40718.rotationDegrees(crot[2]));
                    }
                    poseStack.method_22905(cscale, cscale, cscale);
                    renderer.method_3233(player, CARTRIDGE_STACK, class_811.field_4318, poseStack, collector, light);
                    poseStack.method_22909();
                }

                if (showSupportArm()) {
                    poseStack.method_22903();
                    // Uses the same hx, hy, hz and ramRot steps as the cartridge branch, so the
                    // cartridge sits in this hand. Any change to one transform chain must be
                    // mirrored in the other.
                    poseStack.method_46416(hx, hy, hz);
                    if (ramRot != 0F) {
                        poseStack.method_22907(class_7833.field_40718.rotationDegrees(sign * ramRot));
                    }
                    poseStack.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
                    armRenderer.colonialarms$renderArm(poseStack, collector, light, supportSide);
                    poseStack.method_22909();
                }
            } else {
            // Held, aiming or cocking: hold pose blended towards the aim pose by raise.
            final boolean aiming = using && !cockingPhase;
            final float[] hg = p.tune("hold_gun", 0.020F, -0.030F, -0.520F);
            final float[] g = aiming ? lerp3(hg, p.tune("aim_gun", -0.030F, 0.0F, -0.520F), raise) : hg;
            final float[] hs = p.tune("hold_support", 0.515F, 0.084F, -0.670F);
            final float[] s = aiming ? lerp3(hs, p.tune("aim_support", 0.465F, 0.114F, -0.670F), raise) : hs;
            if (cockBlend > 0F) {
                // Cocking: both arms follow the gun, and the gun arm moves its hand to the lock.
                final float[] supportMove = p.tune("fp_cock_support", -0.008F, 0.058F, -0.274F);
                for (int i = 0; i < 3; ++i) {
                    g[i] += cockMove[i] * cockBlend;
                    s[i] += supportMove[i] * cockBlend;
                }
                final float t = usingTicks - p.rhythm.cockStart();
                // Draw progress of the gun hand towards the lock, starting cockHandIn ticks into
                // cocking. With cockHandIn 4 and cockDraw 6, t 7 gives 0.5.
                final float draw = class_3532.method_15363((t - p.rhythm.cockHandIn()) / p.rhythm.cockDraw(), 0F, 1F);
                final float[] at = p.tune("fp_cock_hand", 0.404F, 0.269F, -0.654F);
                final float[] travel = p.tune("fp_cock_travel", 0.016F, -0.039F, 0.018F);
                final float[] angles = p.tune("fp_cock_arm", -10.0F, 15.0F, 60.0F);
                final float[] o = new float[3];
                for (int i = 0; i < 3; ++i) {
                    // As the cocking blend rises, the gun hand moves from its hold spot to the
                    // lock spot, where fp_cock_travel shifts it further with the draw.
                    o[i] = class_3532.method_16439(cockBlend, g[i], at[i] + travel[i] * draw);
                }
                final float cockScale = class_3532.method_16439(cockBlend, 1.0F,
                        p.tune("fp_cock_scale", 0.8F, 1.0F, 1.0F)[0]);
                ArmChain.drawArm(poseStack, sign * o[0], o[1], o[2], sign * angles[0] * cockBlend, angles[1] * cockBlend, angles[2] * cockBlend,
                        cockScale, arm, armRenderer, collector, light);
            } else {
                ArmChain.drawArm(poseStack, sign * g[0], g[1], g[2], 0F, 0F, 0F, arm, armRenderer, collector, light);
            }
            ArmChain.drawArm(poseStack, sign * s[0], s[1], s[2], 0F, 0F, 0F, supportSide, armRenderer, collector, light);
            }
        }
        // Closes the stage opened before the thrust. Every exit path must pass here so the pose
        // stack stays balanced for the caller.
        poseStack.method_22909(); // the thrust matrix
    }

    /** One ram cycle as {tick within the cycle, frame} pairs. */
    private static final int[][] RAM_CYCLE_FRAMES = {
        {0,4},{2,3},{4,2},{6,1},{8,3},{9,4}
    };
    /// Ramrod protrusion per frame value 1..4.
    private static final float[] RAM_PROTRUSION = {1.00F, 2.60F, 3.90F, 5.00F};
    private static final int CART_LEAD = 2;
    private static final float CART_APPROACH = 2.6F;

    /** Stroke of a frame: 1 at the least protrusion, 0 at the most. */
    private static float strokeOfFrame(final int frame) {
        final float out = RAM_PROTRUSION[frame - 1];
        final float max = RAM_PROTRUSION[RAM_PROTRUSION.length - 1];
        final float min = RAM_PROTRUSION[0];
        // Frame must be 1..4. Frame 4 gives 0, frame 1 gives 1, frame 2 gives (5.00-2.60)/4.00 =
        // 0.6 and frame 3 gives 0.275.
        return (max - out) / (max - min);
    }

    /**
     * Debug arm selection: below 0 shows both arms, from 0 to below 0.5 only the gun arm,
     * 0.5 and above only the support arm.
     */
    private static float armSolo() {
        return ArmTune.get("fp_arm_solo", -1.0F, 0.0F, 0.0F)[0];
    }

    private static boolean showGunArm() {
        // Any value below 0.5, including the default -1, shows the gun arm.
        return armSolo() < 0.5F;
    }

    private static boolean showSupportArm() {
        final float v = armSolo();
        return v < 0.0F || v >= 0.5F;
    }

    /** Debug stroke lock: a value of 0 or more pins the ramrod stroke to it; -1 = off. */
    private static float frozenStroke() {
        return ArmTune.get("fp_ram_freeze", -1.0F, 0.0F, 0.0F)[0];
    }

    /** Whether the ramrod is being worked: always while pinned, else {@code ramStart <= usingTicks < cockStart}. */
    private static boolean ramming(final Profile p, final float usingTicks) {
        // A pinned stroke counts as ramming at any tick, so the debug lock also works outside the
        // ramming window.
        if (frozenStroke() >= 0F) {
            return true;
        }
        return usingTicks >= p.rhythm.ramStart() && usingTicks < p.rhythm.cockStart();
    }

    /** Cartridge progress from pouch (0) to muzzle (1); 1 from {@code CART_LEAD} ticks before ramming starts. */
    private static float cartridgeStroke(final Profile p, final float usingTicks) {
        final float seated = p.rhythm.ramStart() - CART_LEAD;
        if (usingTicks >= seated) {
            return 1.0F;
        }
        // The cartridge leaves the pouch at usingTicks 2. With a ramStart of 10, seated is 8, and
        // at tick 5 the progress is (5-2)/(8-2) = 0.5. For the ramp to run forwards, ramStart()
        // must exceed CART_LEAD + 2.
        return class_3532.method_15363((usingTicks - 2.0F) / (seated - 2.0F), 0.0F, 1.0F);
    }

    /** Eased cartridge approach: {@code 1 - (1 - cart)^ease}. */
    private static float cartridgeApproach(final Profile p, final float cart) {
        // Ease is floored at 0.1 so the curve keeps its shape. With ease 2.6 and cart 0.5 the
        // result is 1 - 0.5^2.6 ≈ 0.835: the hand covers most of the way early.
        final float ease = Math.max(0.1F, p.tune("cart_approach", CART_APPROACH, 0.0F, 0.0F)[0]);
        return 1.0F - (float) Math.pow(1.0F - cart, ease);
    }

    /** Running ramrod stroke {@code [0,1]} for the frame being rendered. */
    private static float ramStroke(final Profile p, final class_742 player,
            final float frameInterp) {
        return strokeAt(p, player.method_6048() + frameInterp - 1.0F);
    }

    /** Cocking blend {@code [0,1]}: eases in at the start of the cocking phase and out at its end. */
    private static float cockBlend(final Profile p, final float usingTicks) {
        final float t = usingTicks - p.rhythm.cockStart();
        // The in ramp covers the first cockHandIn ticks after cockStart; the out ramp covers the
        // last cockHandIn ticks before loadTicks. With cockStart 20, loadTicks 40 and cockHandIn
        // 4, the blend rises over 20..24 and falls over 36..40. A span shorter than twice
        // cockHandIn makes the ramps overlap, and the blend never reaches 1.
        final int span = p.rhythm.loadTicks() - p.rhythm.cockStart();
        float in = class_3532.method_15363(t / p.rhythm.cockHandIn(), 0F, 1F);
        float out = class_3532.method_15363((t - (span - p.rhythm.cockHandIn())) / p.rhythm.cockHandIn(), 0F, 1F);
        in = in * in * (3F - 2F * in);
        out = out * out * (3F - 2F * out);
        return in * (1F - out);
    }

    private static float[] lerp3(final float[] from, final float[] to, final float t) {
        return new float[] {
            class_3532.method_16439(t, from[0], to[0]),
            class_3532.method_16439(t, from[1], to[1]),
            class_3532.method_16439(t, from[2], to[2])
        };
    }

    /**
     * Ramrod stroke at a continuous tick: piecewise-linear between the cycle's frames,
     * repeating each cycle; 0 outside ramming and once all cycles are spent.
     */
    private static float strokeAt(final Profile p, final float usingTicks) {
        final float frozen = frozenStroke();
        if (frozen >= 0F) {
            return class_3532.method_15363(frozen, 0F, 1F);
        }
        if (!ramming(p, usingTicks)) {
            return 0F;
        }
        final float sinceStart = usingTicks - p.rhythm.ramStart();
        // Cycle index from the time since ramStart. After ramCount() cycles the stroke falls back
        // to 0, the ram-out end of the range.
        final int cycle = (int) (sinceStart / p.rhythm.ramCycle());
        if (cycle >= p.rhythm.ramCount()) {
            return 0F;
        }
        final float within = sinceStart - cycle * p.rhythm.ramCycle();
        float prevTick = 0F;
        float prevStroke = 0F;
        for (final int[] kf : RAM_CYCLE_FRAMES) {
            final float tick = kf[0];
            final float stroke = strokeOfFrame(kf[1]);
            if (within < tick) {
                final float span = tick - prevTick;
                // Equal neighbouring ticks would make span 0; jumping straight to the new stroke
                // avoids dividing by zero.
                final float t = span <= 0F ? 1F : (within - prevTick) / span;
                return class_3532.method_16439(class_3532.method_15363(t, 0F, 1F), prevStroke, stroke);
            }
            prevTick = tick;
            prevStroke = stroke;
        }
        // Past the last listed tick (9) the last frame's stroke is held until the next cycle. The
        // first and last frames are both 4, so consecutive cycles join without a jump.
        return prevStroke;
    }

    /**
     * Third-person arm pose; {@code true} when it has posed both arms, {@code false} leaves
     * them to vanilla.
     */
    public static boolean poseArms(final class_10034 state, final class_572<?> model) {
        final class_1799 mainHandStack = state.field_55303 == class_1306.field_6183 ? HeldStacks.right(state) : HeldStacks.left(state);
        final class_1799 offHandStack = state.field_55303 == class_1306.field_6183 ? HeldStacks.left(state) : HeldStacks.right(state);
        final class_1799 activeStack = state.field_53414
                ? (state.field_53409 == class_1268.field_5808 ? mainHandStack : offHandStack)
                : class_1799.field_8037;
        // A flintlock in active use takes priority. Otherwise only a main-hand flintlock gets a
        // carry pose; an off-hand one not in use is left to vanilla.
        Profile p = state.field_53414 ? profileOf(activeStack) : null;
        boolean using = p != null;
        class_1268 carryHand = null;
        if (using) {
            carryHand = state.field_53409;
        } else {
            p = profileOf(mainHandStack);
            if (p != null) {
                carryHand = class_1268.field_5808;
            }
        }
        if (carryHand == null) {
            return false;
        }
        // A melee swing is left to vanilla unless it is a bayonet thrust.
        final boolean thrust = state.field_53404 > 0F && !using && MusketItem.hasBayonet(mainHandStack);
        if (state.field_53404 > 0F && !thrust) {
            return false;
        }

        final class_1799 active = using ? activeStack : mainHandStack;
        final class_1306 gunArm = carryHand == class_1268.field_5808 ? state.field_55303 : state.field_55303.method_5928();
        final boolean gunRight = gunArm == class_1306.field_6183;
        final class_630 gun = gunRight ? model.field_3401 : model.field_27433;
        final class_630 support = gunRight ? model.field_27433 : model.field_3401;
        // Uses the render state's tick value directly, without the one-tick lag and frame part of
        // the first-person path.
        final boolean tpCocking = using && !MusketItem.isLoaded(active) && state.field_53407 >= p.rhythm.cockStart();

        if (using && !tpCocking) {
            if (MusketItem.isLoaded(active)) {
                // AIM: raised firing hold
                gun.field_3654 = model.field_3398.field_3654 + 0.1F - (float) (Math.PI / 2);
                gun.field_3675 = model.field_3398.field_3675 + (gunRight ? -0.3F : 0.3F);
                support.field_3654 = model.field_3398.field_3654 - 1.5F;
                support.field_3675 = model.field_3398.field_3675 + (gunRight ? 0.6F : -0.6F);
                if (state.field_53410) {
                    final float[] cr = p.tune("tp_crouch", 0F, 0F, 0F);
                    gun.field_3654 += cr[0];
                    support.field_3654 += cr[1];
                }
            } else {
                // RELOAD before cocking: fixed gun arm; the support arm moves from the pouch to
                // the muzzle, then follows the ramrod stroke.
                final float[] a = p.tune("tp_reload_gunarm", -1.30F, 0.25F, 0F);
                gun.field_3654 = a[0];
                // Yaw is mirrored when the gun is in the left arm, so one tuned value serves both
                // sides.
                gun.field_3675 = gunRight ? a[1] : -a[1];
                float sx, sy;
                final float usingTicks = state.field_53407;
                // The pouch-to-muzzle phase runs only before ramStart and only while the stroke is
                // not pinned. A pinned stroke skips straight to the ram poses.
                if (usingTicks < p.rhythm.ramStart() && frozenStroke() < 0F) {
                    final float cart = cartridgeStroke(p, usingTicks);
                    final float[] pouch = p.tune("tp_cart_pouch", -0.80F, 0.50F, 0.0F);
                    final float[] mouth = p.tune("tp_cart_hand", -1.492F, 0.820F, 0.0F);
                    final float capp = cartridgeApproach(p, cart);
                    sx = class_3532.method_16439(capp, pouch[0], mouth[0]);
                    sy = class_3532.method_16439(capp, pouch[1], mouth[1]);
                } else {
                    final float stroke = shownStroke(p, usingTicks);
                    final float[] out = p.tune("tp_ram_out", -1.833F, 0.855F, 0.0F);
                    final float[] home = p.tune("tp_ram_home", -1.492F, 0.820F, 0.0F);
                    sx = class_3532.method_16439(stroke, out[0], home[0]);
                    sy = class_3532.method_16439(stroke, out[1], home[1]);
                }
                support.field_3654 = sx;
                support.field_3675 = gunRight ? sy : -sy;
            }
            return true;
        }

        // CARRY, also the base for cocking.
        poseCarry(p, model.field_3398, carryYaw(state, model.field_3398), gun, support, gunRight);
        if (tpCocking) {
            // Cocking: the support arm eases from the ram-out pose to the cocking pose.
            float in = class_3532.method_15363((float) (state.field_53407 - p.rhythm.cockStart())
                    / p.rhythm.cockHandIn(), 0F, 1F);
            in = in * in * (3F - 2F * in);
            final float[] cg = p.tune("tp_cock_gun", -0.172F, -0.687F, 0.0F);
            final float[] co = p.tune("tp_cock_off", -1.291F, 0.729F, 0.0F);
            gun.field_3654 = cg[0];
            gun.field_3675 = gunRight ? cg[1] : -cg[1];
            // Same key and default as the ram-out pose used while ramming. Once the cycles are
            // spent, shownStroke returns 0, which is exactly this pose, so cocking starts where
            // ramming left off.
            final float[] from = p.tune("tp_ram_out", -1.833F, 0.855F, 0.0F);
            support.field_3654 = class_3532.method_16439(in, from[0], co[0]);
            support.field_3675 = class_3532.method_16439(in, gunRight ? from[1] : -from[1], gunRight ? co[1] : -co[1]);
        }
        if (state.field_53410) {
            final float[] cr = p.tune("tp_crouch", 0F, 0F, 0F);
            gun.field_3654 += cr[0];
            support.field_3654 += cr[1];
        }

        if (thrust) {
            poseThrust(model, gun, support, gunRight, state.field_53404);
        }
        return true;
    }

    /** Stroke of the ram frame latched at the whole tick, for the third-person pose. */
    private static float shownStroke(final Profile p, final float usingTicks) {
        final float rs = frozenStroke();
        if (rs >= 0F) {
            return class_3532.method_15363(rs, 0F, 1F);
        }
        // Floored to the whole tick so the third-person arm steps from frame to frame as the
        // ramrod frames do, instead of sliding like strokeAt.
        final float whole = (float) Math.floor(usingTicks);
        if (!ramming(p, whole)) {
            return 0F;
        }
        final int cycle = (int) ((whole - p.rhythm.ramStart()) / p.rhythm.ramCycle());
        if (cycle >= p.rhythm.ramCount()) {
            return 0F;
        }
        final float within = whole - p.rhythm.ramStart() - cycle * p.rhythm.ramCycle();
        int frame = RAM_CYCLE_FRAMES[0][1];
        for (final int[] kf : RAM_CYCLE_FRAMES) {
            if (within >= kf[0]) {
                frame = kf[1];
            }
        }
        return strokeOfFrame(frame);
    }

    private static void poseCarry(final Profile p, final class_630 head, final float yaw, final class_630 gun, final class_630 support,
            final boolean gunRight) {
        final float[] g = p.tune("tp_carry_gun", 0.10F, 0.30F, 0.0F);
        final float[] s = p.tune("tp_carry_support", -1.50F, 0.60F, 0.0F);
        gun.field_3654 = head.field_3654 + g[0] - (float) (Math.PI / 2);
        gun.field_3675 = yaw + (gunRight ? -g[1] : g[1]);
        support.field_3654 = head.field_3654 + s[0];
        support.field_3675 = yaw + (gunRight ? s[1] : -s[1]);
    }

    /** Head yaw for player render states, else 0. */
    private static float carryYaw(final class_10034 state, final class_630 head) {
        // Only player render states make the carry follow the head's field_3675; other states
        // carry facing straight.
        return state instanceof class_10055 ? head.field_3675 : 0F;
    }

    /** Carry pose for a mob holding a flintlock in its main hand; {@code true} when it posed the arms. */
    public static boolean poseMobCarry(
            final class_1799 main, final class_1306 mainArm,
            final class_630 head, final class_630 rightArm, final class_630 leftArm) {
        final Profile p = profileOf(main);
        if (p == null) {
            return false;
        }
        final boolean gunRight = mainArm == class_1306.field_6183;
        poseCarry(p, head, 0F, gunRight ? rightArm : leftArm, gunRight ? leftArm : rightArm, gunRight);
        // poseCarry leaves field_3674 alone, so it is cleared here on both arms.
        rightArm.field_3674 = 0F;
        leftArm.field_3674 = 0F;
        return true;
    }

    private static void poseThrust(
            final class_572<?> model,
            final class_630 gun,
            final class_630 support,
            final boolean gunRight,
            final float attack) {
        // Bayonet thrust: reset body yaw and arm positions, then add the ThrustPose deltas.
        final float side = gunRight ? 1F : -1F;
        // Absolute resets come first; the ThrustPose deltas are then added on top, so the order
        // matters.
        model.field_3391.field_3675 = 0F;
        gun.field_3657 = -5F * side;
        gun.field_3655 = 0F;
        gun.field_3674 -= class_3532.method_15374(attack * PI) * -0.4F;
        support.field_3657 = 5F * side;
        support.field_3655 = 0F;
        // Rows are body, head, gun arm and support arm, each holding five deltas in addPose's
        // field order.
        final float[][] d = ThrustPose.parts(ThrustPose.SHIPPING, attack, gunRight);
        addPose(model.field_3391, d[ThrustPose.BODY]);
        addPose(model.field_3398, d[ThrustPose.HEAD]);
        addPose(gun, d[ThrustPose.GUN_ARM]);
        addPose(support, d[ThrustPose.SUPPORT_ARM]);
    }

    private static void addPose(final class_630 part, final float[] d) {
        part.field_3657 += d[0];
        part.field_3656 += d[1];
        part.field_3655 += d[2];
        part.field_3654 += d[3];
        part.field_3675 += d[4];
    }

}
