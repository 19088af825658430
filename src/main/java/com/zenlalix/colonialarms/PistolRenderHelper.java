/*
 * Poses and draws a held pistol. In first person, renderPistolInHand picks a carry, aim, load or
 * cock pose from the player's item use, the stack's loaded state and the last trigger time
 * reported by ShotClient. It takes most offsets and angles from ArmTune, with the defaults given
 * here. It moves the transform to the fist through toFist, draws the item, then draws the arm
 * through ArmChain. While cocking or loading it also draws the other arm, and early in loading a
 * cartridge. Timing runs in use ticks: loading before tick 40, cocking after it, with
 * cartridgeStroke, ramStroke and cockBlend splitting each phase. poseArms and poseMobAim set
 * third-person model arm angles from the head angle or from the same tick timings.
 */
package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.mixin.ItemInHandRendererInvoker;
import com.zenlalix.colonialarms.port.HeldStacks;

import net.minecraft.class_10034;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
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
import org.joml.Vector3f;

/**
 * Client renderer for the pistol: first-person hands, the reload and cock
 * poses, and the third-person arm poses.
 */
public final class PistolRenderHelper {
  private PistolRenderHelper() {}

  private static final float PI = 3.1415927f;
  /**
   * Degrees-to-radians factor (π/180), used to turn the tuned pistol rotation into the bore angles
   * for the cartridge path.
   */
  private static final float DEG = 0.017453292f;
  /**
   * Default hold point in sixteenths of a unit, used when there is no hand facing (aiming or
   * loading); toFist divides it by 16.
   */
  private static final float HOLD_X = 6.9f;
  private static final float HOLD_Y = 10.9f;

  /**
   * Roll in degrees applied to every off-arm draw and to the cartridge fist frame.
   */
  private static final float OFF_ROLL = -90f;
  private static final float GUN_ROLL = 0f;
  // default grip face turn (x, y, z degrees) for the carry pose
  private static final float[] GUN_FACE = {90f, 10f, 180f};
  /**
   * Carry-pose hold point in sixteenths, used instead of HOLD_X/HOLD_Y whenever a hand facing is
   * set.
   */
  private static final float[] CARRY_HOLD = {6f, 9.9f, -1.35f};
  /**
   * Default x shift added to the carry offset; it is later mirrored by sign like the rest of the x
   * offset.
   */
  private static final float CARRY_ARM_DX = -0.06f;
  // cartridge drawn in the off hand while loading
  private static final class_1799 CARTRIDGE_STACK = new class_1799(
    ColonialArms.PAPER_CARTRIDGE
  );
  private static final int SEAT_LEAD = 3;
  /**
   * Default exponent of the cartridge hand's approach curve; larger values close the gap sooner,
   * and the code floors it at 0.1.
   */
  private static final float CART_APPROACH = 2.6f;

  public static void renderPistolInHand(
    class_759 renderer,
    class_742 player,
    class_1268 hand,
    float partialTick,
    float attack,
    float inverseArmHeight,
    class_1799 stack,
    class_4587 pMS,
    class_11659 pNodeCollector,
    int pPackedLight
  ) {
    // Rotation of the incoming transform, captured before anything here changes it; toFist resets
    // each fist frame's rotation back to this so only position follows the arm.
    Quaternionf armBase = pMS
      .method_23760()
      .method_23761()
      .getNormalizedRotation(new Quaternionf());
    // field_5808 takes the arm from player.method_6068(); the other hand gets the opposite arm
    // through method_5928.
    class_1306 armHand = (
        hand == class_1268.field_5808
      )
      ? player.method_6068()
      : player.method_6068().method_5928();
    class_1306 other = armHand.method_5928();

    boolean right = armHand == class_1306.field_6183;
    // Mirrors x offsets and y/z rotations for a left arm.
    float sign = right ? 1f : -1f;

    // Use of the other hand does not count, so only the hand that holds this stack animates.
    boolean usingHere =
      player.method_6115() && player.method_6058() == hand;
    boolean loaded = PistolItem.isLoaded(stack);
    // a recent trigger keeps the pistol raised
    float firedElapsed =
      ShotClient.sinceTrigger(player, partialTick, ColonialArms.PISTOL);
    // A negative firedElapsed counts as no recent trigger, and a shot with zero aim ticks before
    // it does not hold the pistol raised.
    boolean fired =
      loaded && firedElapsed >= 0f && ShotClient.aimTicksAtTrigger() > 0;
    boolean aiming = (usingHere && loaded) || fired;
    boolean load = usingHere && !loaded;
    // The fractional use time shifted back one tick; raiseTicks adds the tick back, and it is 0
    // when this hand is not in use, so raise stays 0 unless fired.
    float usingTicks = player.method_6048() + partialTick - 1f;
    // the load pose splits at 40 ticks: loading first, then cocking
    boolean cock = load && usingTicks >= 40f;
    boolean reload = load && !cock;
    float raiseTicks = usingHere ? usingTicks + 1f : 0f;
    // Keeps the raise from restarting at 0 after a shot. For example, 3 aim ticks at trigger plus
    // 2 ticks elapsed gives 5, so raise is 5/7 ≈ 0.71, or about 0.80 after smoothstep.
    if (fired) raiseTicks = Math.max(
      raiseTicks,
      ShotClient.aimTicksAtTrigger() + firedElapsed
    );
    // raise eases in over 7 ticks (smoothstep)
    float raise = class_3532.method_15363(raiseTicks / 7f, 0f, 1f);
    raise = raise * raise * (3f - 2f * raise);

    // ---- main hand pose
    float[] base = ArmTune.get("pistol_arm", 0.16f, -0.060f, -0.55f);
    float[] brot = ArmTune.get("pistol_rot", 0f, 0f, 0f);
    float[] mainOffset;
    if (aiming) {
      mainOffset = lerp3(
        base,
        ArmTune.get("pistol_aim_arm", -0.3f, 0.17f, -0.6f),
        raise
      );
      brot = lerp3(
        brot,
        ArmTune.get("pistol_aim_rot", 0f, 0f, 0f),
        raise
      );
    } else if (reload) {
      // The reload pose has no blend, so it applies in full from the first load tick.
      mainOffset = ArmTune.get(
        "pistol_load_arm",
        0.006f,
        0.037f,
        -0.428f
      );
      brot = ArmTune.get("pistol_load_rot", 50f, 36f, 18f);
    } else if (cock) {
      // cockBlend is 0 at tick 40 and back to 0 by tick 70, so the gun starts and ends the cock at
      // the base pose.
      float blend = cockBlend(usingTicks);
      mainOffset = lerp3(
        base,
        ArmTune.get("pistol_cock_arm", 0.04f, 0.06f, -0.55f),
        blend
      );
      brot = lerp3(
        brot,
        ArmTune.get("pistol_cock_rot", 22f, 0f, 75f),
        blend
      );
    } else {
      mainOffset = base;
    }

    // Only the first component is used, as a uniform scale, skipped when it is 1.
    float[] scal = ArmTune.get("pistol_scale", 1f, 1f, 1f);
    ItemInHandRendererInvoker armRenderer = (ItemInHandRendererInvoker) renderer;

    pMS.method_22903();
    // Only the first component is used; it feeds both the fixed fist chain and the arm draw.
    float armRoll = ArmTune.get(
      "pistol_arm_roll",
      0f,
      0f,
      0f
    )[0];
    float[] face = ArmTune.get(
      "pistol_arm_face",
      GUN_FACE[0],
      GUN_FACE[1],
      GUN_FACE[2]
    );
    // X then Z turn from the face angles; the Y angle goes into handFacing mirrored by sign, so a
    // left arm with default values turns -10°.
    Quaternionf faceTurn = new Quaternionf()
      .rotateX((float) Math.toRadians(face[0]))
      .rotateZ((float) Math.toRadians(face[2]));
    // the face turn only applies to the carry pose (not aiming or reloading)
    Quaternionf handFacing;
    // A null facing makes toFist use its fixed rotation chain and turns off facingShift and the
    // carry hold.
    if (aiming || load) handFacing = null;
    else handFacing = new Quaternionf()
      .rotateY((float) Math.toRadians(sign * face[1]))
      .mul(faceTurn);
    float[] hold;
    // Zero when there is no facing, so aim and load offsets come only from mainOffset.
    Vector3f facingShift = handFacing == null
      ? new Vector3f()
      : ArmChain.facingShift(faceTurn, right);
    if (handFacing != null) hold = ArmTune.get(
      "pistol_carry_hold",
      CARRY_HOLD[0],
      CARRY_HOLD[1],
      CARRY_HOLD[2]
    );
    else hold = ArmTune.get(
      "pistol_hold",
      HOLD_X,
      HOLD_Y,
      0f
    );
    if (handFacing != null) {
      float carryDx = ArmTune.get(
        "pistol_carry_arm_dx",
        CARRY_ARM_DX,
        0f,
        0f
      )[0];
      mainOffset = new float[] { mainOffset[0] + carryDx, mainOffset[1], mainOffset[2] };
    }

    // toFist and the arm draw multiply x by sign again, so mainOffset x ends up mirrored while
    // facingShift.x lands unmirrored for a left arm.
    float[] armOffset = new float[] {
      mainOffset[0] + sign * facingShift.x(),
      mainOffset[1] + facingShift.y(),
      mainOffset[2] + facingShift.z(),
    };
    // Leaves pMS at the fist hold point with rotation equal to armBase; applyRot then adds the
    // pistol's own rotation on top.
    toFist(
      pMS,
      armOffset,
      sign,
      0f,
      0f,
      armRoll,
      right,
      hold,
      armBase,
      handFacing
    );
    // brot y and z are mirrored for a left arm, x is not.
    applyRot(pMS, brot, sign);
    if (scal[0] != 1f) pMS.method_22905(scal[0], scal[0], scal[0]);
    renderer.method_3233(
      player,
      stack,
      right ? class_811.field_4322 : class_811.field_4321,
      pMS,
      pNodeCollector,
      pPackedLight
    );
    // Restores the transform so the arm and other hand start from the incoming frame, not the item
    // frame.
    pMS.method_22909();

    // When player.method_5767() is true, only the pistol is drawn: no arm, other hand or
    // cartridge.
    if (player.method_5767()) return;
    if (handFacing != null) {
      // Same offset and facing as the fist, so the drawn hand lines up with the item.
      ArmChain.drawArmFacing(
        pMS,
        sign * armOffset[0],
        armOffset[1],
        armOffset[2],
        handFacing,
        armHand,
        armRenderer,
        pNodeCollector,
        pPackedLight
      );
    } else {
      ArmChain.drawArm(
        pMS,
        sign * armOffset[0],
        armOffset[1],
        armOffset[2],
        0f,
        0f,
        armRoll,
        armHand,
        armRenderer,
        pNodeCollector,
        pPackedLight
      );
    }

    // ---- other hand: cocking hand, or the cartridge hand while loading
    if (cock) {
      // Cocking uses only the other hand; no cartridge is drawn, so the method ends here.
      renderCockHand(
        pMS,
        usingTicks,
        sign,
        right,
        other,
        armRenderer,
        pNodeCollector,
        pPackedLight
      );
      return;
    }
    if (!reload) return;
    // cartridgeStroke uses the fractional usingTicks, while ramStroke gets the raw method_6048
    // value without partialTick or the one-tick shift.
    float cartStroke = cartridgeStroke(usingTicks);
    float stroke = ramStroke(player.method_6048());
    float offYaw =
      sign * ArmTune.get(
        "pistol_off_arm_rot",
        20f,
        0f,
        0f
      )[0];
    float offPitch = ArmTune.get(
      "pistol_off_arm_pitch",
      15f,
      0f,
      0f
    )[0];
    float[] breech = ArmTune.get(
      "pistol_off_arm",
      -0.348f,
      0.552f,
      -0.973f
    );
    float[] cOff = ArmTune.get(
      "pistol_cart_hand",
      -0.3f,
      -0.3f,
      0.06f
    );
    float ramTravel = ArmTune.get(
      "pistol_ram_travel",
      0.108f,
      0f,
      0f
    )[0];
    // Pitch and mirrored yaw of the pistol in radians, from the same brot used for the gun.
    float px = brot[0] * DEG;
    float py = sign * brot[1] * DEG;
    // bore direction from the pistol's pitch and yaw
    float[] dir = new float[] {
      -class_3532.method_15374(py),
      class_3532.method_15374(px) * class_3532.method_15362(py),
      -class_3532.method_15362(px) * class_3532.method_15362(py),
    };
    // The lift stays full until tick 17 and fades to 0 by tick 20 (liftFactor).
    float cLift = ArmTune.get(
      "pistol_cart_lift",
      0.05f,
      0f,
      0f
    )[0] * liftFactor(usingTicks);
    // distance along the bore: ram stroke plus the early lift
    float seat = ramTravel * stroke + cLift;
    // The floor keeps the exponent positive, so reach still reaches 1 when cartStroke does.
    float ease = Math.max(
      0.1f,
      ArmTune.get(
        "pistol_cart_approach",
        CART_APPROACH,
        0f,
        0f
      )[0]
    );
    // The cartridge hand's approach offset shrinks as reach grows. For example, cartStroke 0.5
    // with ease 2.6 gives reach 1-0.5^2.6 ≈ 0.83, leaving about 17% of cOff.
    float reach = 1f - (float) Math.pow(1f - cartStroke, ease);
    float away = 1f - reach;
    // Breech point, plus travel along the bore, plus the approach offset scaled by away; at
    // cartStroke 1 the approach term is 0.
    float[] poseOff = new float[] {
      breech[0] + dir[0] * seat + cOff[0] * away,
      breech[1] + dir[1] * seat + cOff[1] * away,
      breech[2] + dir[2] * seat + cOff[2] * away,
    };
    // The cartridge is drawn only before tick 17; after that only the bare off arm follows
    // poseOff.
    if (cartStroke < 1f) {
      float[] cartHold = ArmTune.get(
        "pistol_cart_hold",
        6.9f,
        11.6f,
        0f
      );
      float[] cartNudge = ArmTune.get(
        "pistol_cart_nudge",
        1.16f,
        -1.45f,
        0.82f
      );
      float[] cartRot = ArmTune.get(
        "pistol_cart_rot",
        0f,
        0f,
        -150f
      );
      float[] cartScal = ArmTune.get(
        "pistol_cart_scale",
        0.3f,
        1f,
        1f
      );
      pMS.method_22903();
      // Off arm, so rightArm is !right and no facing is passed, which selects the fixed rotation
      // chain with OFF_ROLL.
      toFist(
        pMS,
        poseOff,
        sign,
        offYaw,
        offPitch,
        OFF_ROLL,
        !right,
        cartHold,
        armBase
      );
      // The nudge is in sixteenths and applies in the armBase-oriented fist frame.
      pMS.method_46416(
        cartNudge[0] / 16f,
        cartNudge[1] / 16f,
        cartNudge[2] / 16f
      );
      // Sign 1: the cartridge rotation is not mirrored for a left arm.
      applyRot(pMS, cartRot, 1f);
      pMS.method_22905(cartScal[0], cartScal[0], cartScal[0]);
      renderer.method_3233(
        player,
        CARTRIDGE_STACK,
        class_811.field_4318,
        pMS,
        pNodeCollector,
        pPackedLight
      );
      pMS.method_22909();
    }
    // Drawn for the whole reload phase, so the hand keeps riding the ram stroke after the
    // cartridge vanishes.
    drawOffArm(
      pMS,
      poseOff,
      sign,
      offYaw,
      offPitch,
      right,
      other,
      armRenderer,
      pNodeCollector,
      pPackedLight
    );
  }

  // eases in over 6 ticks after tick 40 and back out over the last 6 of the
  // 30-tick cock span
  private static float cockBlend(float usingTicks) {
    // At or before tick 40, t is 0 or less, so the blend is 0.
    float t = usingTicks - 40f;
    int span = 30;
    float in = class_3532.method_15363(t / 6f, 0f, 1f);
    float out = class_3532.method_15363((t - (span - 6)) / 6f, 0f, 1f);
    in = in * in * (3f - 2f * in);
    out = out * out * (3f - 2f * out);
    // For example, usingTicks 43 gives in 0.5 and out 0, so the blend is 0.5. Out starts at
    // usingTicks 64 and reaches 1 at 70.
    return in * (1f - out);
  }

  // off hand working the cock: arrives with cockBlend, then draws along the
  // travel offset
  private static void renderCockHand(
    class_4587 pMS,
    float usingTicks,
    float sign,
    boolean right,
    class_1306 other,
    ItemInHandRendererInvoker armRenderer,
    class_11659 pNodeCollector,
    int pPackedLight
  ) {
    float t = usingTicks - 40f;
    // Runs 0 to 1 between usingTicks 46 and 58, after the hand has fully arrived; for example tick
    // 52 gives 0.5.
    float stroke = class_3532.method_15363((t - 6f) / 12f, 0f, 1f);
    float offBlend = cockBlend(usingTicks);

    float[] cockHand = ArmTune.get(
      "pistol_cock_hand",
      0.132f,
      0.336f,
      -0.536f
    );
    float[] cockFrom = ArmTune.get(
      "pistol_cock_from",
      -0.25f,
      -0.2f,
      0f
    );
    float[] cockTravel = ArmTune.get(
      "pistol_cock_travel",
      0.026f,
      -0.037f,
      0.027f
    );
    float[] o = new float[3];
    // The hand starts cockFrom away and closes in with offBlend while cockTravel adds the draw. At
    // tick 52 with default x: 0.132 + 0 + 0.026·0.5 ≈ 0.145.
    for (int d = 0; d < 3; d++) o[d] =
      cockHand[d] + cockFrom[d] * (1f - offBlend) + cockTravel[d] * stroke;
    float offYaw =
      sign * ArmTune.get(
        "pistol_cock_arm_rot",
        -10f,
        0f,
        0f
      )[0];
    float offPitch = ArmTune.get(
      "pistol_cock_arm_pitch",
      50f,
      0f,
      0f
    )[0];

    drawOffArm(
      pMS,
      o,
      sign,
      offYaw,
      offPitch,
      right,
      other,
      armRenderer,
      pNodeCollector,
      pPackedLight
    );
  }

  /**
   * Mirrors only the x offset by sign and always uses OFF_ROLL.
   */
  private static void drawOffArm(
    class_4587 pMS,
    float[] o,
    float sign,
    float offYaw,
    float offPitch,
    boolean right,
    class_1306 offHand,
    ItemInHandRendererInvoker armRenderer,
    class_11659 pNodeCollector,
    int pPackedLight
  ) {
    ArmChain.drawArm(
      pMS,
      sign * o[0],
      o[1],
      o[2],
      offYaw,
      offPitch,
      OFF_ROLL,
      offHand,
      armRenderer,
      pNodeCollector,
      pPackedLight
    );
  }

  /**
   * Shorthand with no facing, which makes toFist use its fixed rotation chain.
   */
  private static void toFist(
    class_4587 pMS,
    float[] anchor,
    float sign,
    float swing,
    float pitch,
    float roll,
    boolean rightArm,
    float[] hold,
    Quaternionf armBase
  ) {
    toFist(pMS, anchor, sign, swing, pitch, roll, rightArm, hold, armBase, null);
  }

  // moves to the arm anchor, turns into the fist frame and offsets to the hold
  // point, then resets the rotation to the camera base so only the position
  // follows the arm
  private static void toFist(
    class_4587 pMS,
    float[] anchor,
    float sign,
    float swing,
    float pitch,
    float roll,
    boolean rightArm,
    float[] hold,
    Quaternionf armBase,
    Quaternionf facing
  ) {
    // inv follows the arm being posed, while sign follows the gun arm, so for the off arm the
    // anchor and the fist chain mirror differently.
    float inv = rightArm ? 1f : -1f;
    pMS.method_46416(sign * anchor[0], anchor[1], anchor[2]);
    if (swing != 0f) pMS.method_22907(class_7833.field_40718.rotationDegrees(swing));
    if (pitch != 0f) pMS.method_22907(class_7833.field_40714.rotationDegrees(pitch));
    if (facing != null) {
      pMS.method_22907(facing);
    } else {
      pMS.method_22907(class_7833.field_40716.rotationDegrees(90f));
      pMS.method_22907(class_7833.field_40716.rotationDegrees(92f));
      pMS.method_22907(class_7833.field_40714.rotationDegrees(45f));
      pMS.method_22907(class_7833.field_40718.rotationDegrees(inv * -41f));
      if (roll != 0f) pMS.method_22907(class_7833.field_40716.rotationDegrees(roll));
    }
    // Fixed offset into the fist, mirrored by inv, applied after the rotations so it moves along
    // the turned axes.
    pMS.method_46416(inv * 0.3f, -1.1f, 0.45f);
    // Hold point in sixteenths; its x is negated for the right arm and kept for the left.
    pMS.method_46416(-inv * hold[0] / 16f, hold[1] / 16f, hold[2] / 16f);
    Quaternionf cur = pMS
      .method_23760()
      .method_23761()
      .getNormalizedRotation(new Quaternionf());
    // Multiplying the current rotation by its conjugate times armBase leaves armBase, so the
    // translations survive but the orientation returns to the captured base.
    pMS.method_22907(cur.conjugate().mul(armBase));
  }

  /**
   * Returns a new array and leaves both inputs unchanged; t of 0 gives from's values.
   */
  private static float[] lerp3(float[] from, float[] to, float t) {
    return new float[] {
      class_3532.method_16439(t, from[0], to[0]),
      class_3532.method_16439(t, from[1], to[1]),
      class_3532.method_16439(t, from[2], to[2]),
    };
  }

  /**
   * Order is X, then Y, then Z; zero angles are skipped, and only Y and Z are mirrored by sign.
   */
  private static void applyRot(class_4587 pMS, float[] r, float sign) {
    if (r[0] != 0f) pMS.method_22907(class_7833.field_40714.rotationDegrees(r[0]));
    if (r[1] != 0f) pMS.method_22907(class_7833.field_40716.rotationDegrees(sign * r[1]));
    if (r[2] != 0f) pMS.method_22907(class_7833.field_40718.rotationDegrees(sign * r[2]));
  }

  // fades the cartridge lift out over ticks 17-20
  private static float liftFactor(float usingTicks) {
    // 1 up to tick 17, 0 from tick 20; for example 18.5 gives 0.5.
    return class_3532.method_15363((20f - usingTicks) / 3f, 0f, 1f);
  }

  // rod extension per ram frame
  private static final float[] ROD_OUT = {
    0.80f,
    2.10f,
    3.20f
  };
  // {tick in the 10-tick ram cycle, frame from that tick on}
  private static final int[][] RAM_CYCLE_FRAMES = {
    {
      0,
      3,
    },
    {
      2,
      2,
    },
    {
      4,
      1,
    },
    {
      6,
      2,
    },
    {
      8,
      3,
    },
  };

  private static float cartridgeStroke(float usingTicks) {
    // Linear over the first 17 ticks; the negative time of the first partial tick clamps to 0, and
    // 8.5 gives 0.5.
    float seated = 17f;
    if (usingTicks >= seated) return 1f;
    return class_3532.method_15363(usingTicks / seated, 0f, 1f);
  }

  // ram rod stroke (0..1) during ticks 20-40 of the load, two 10-tick cycles
  private static float ramStroke(float usingTicks) {
    // Outside ticks 20 to 40 the rod is not extended.
    if (usingTicks < 20f) return 0f;
    float into = usingTicks - 20f;
    if (into >= 20f) return 0f;
    // Truncated tick within the current 10-tick cycle; the last table entry whose start is at or
    // below it picks the frame.
    int tick = (int) (into % 10f);
    int frame = 1;
    for (int[] f : RAM_CYCLE_FRAMES) if (tick >= f[0]) frame = f[1];
    // Normalises the rod extension to 0..1: frame 1 gives 0, frame 2 (2.1 - 0.8) / 2.4 ≈ 0.54,
    // frame 3 gives 1. For example, tick 21 is frame 3 and tick 25 is frame 1.
    return (ROD_OUT[frame - 1] - ROD_OUT[0]) / (ROD_OUT[2] - ROD_OUT[0]);
  }

  private static void poseAim(
    class_630 head,
    class_630 gun,
    boolean right
  ) {
    float[] aim = ArmTune.get(
      "tp_pistol_aim",
      -0.092f,
      0.2f,
      0f
    );
    // Follows the head's field_3654 plus aim[0], less a quarter turn (π/2); the yaw offset is
    // negated for a right arm.
    gun.field_3654 = head.field_3654 + aim[0] - PI * 0.5f;
    gun.field_3675 = head.field_3675 + (right ? -aim[1] : aim[1]);
  }

  public static boolean poseMobAim(
    class_1799 main,
    class_1306 mainArm,
    class_630 head,
    class_630 rightArm,
    class_630 leftArm
  ) {
    // Leaves the model unchanged and returns false unless the main stack is the pistol; only the
    // main arm is posed.
    if (!main.method_31574(ColonialArms.PISTOL)) return false;
    boolean right = mainArm == class_1306.field_6183;
    poseAim(head, right ? rightArm : leftArm, right);
    return true;
  }

  // third-person arm pose: aim while flagged as aiming and not using an item,
  // otherwise the aim/load/cock pose while using the pistol
  public static boolean poseArms(
    class_10034 state,
    class_572<?> model
  ) {
    // Falls through to poseMobAim only when field_53414 is false, field_53404 is at most 0 and
    // KickState reports aiming.
    if (
      state.field_53414 || !(state.field_53404 <= 0f) ||
      !((KickState) state).colonialarms$aiming()
    ) {
      if (
        state.field_53414 && !(state.field_53404 > 0f)
      ) {
        class_1799 mainHandStack = state.field_55303 ==
          class_1306.field_6183
          ? HeldStacks.right(state)
          : HeldStacks.left(state);
        class_1799 offHandStack = state.field_55303 ==
          class_1306.field_6183
          ? HeldStacks.left(state)
          : HeldStacks.right(state);
        // Stack of the hand in use, resolved through which side field_55303 names as main.
        class_1799 used = state.field_53409 ==
          class_1268.field_5808
          ? mainHandStack
          : offHandStack;
        // Any other item leaves the arms to the caller.
        if (!used.method_31574(ColonialArms.PISTOL)) return false;
        class_1306 gunArm = state.field_53409 ==
          class_1268.field_5808
          ? state.field_55303
          : state.field_55303.method_5928();
        boolean gunRight = gunArm == class_1306.field_6183;
        class_630 gun = gunRight ? model.field_3401 : model.field_27433;
        class_630 support = gunRight ? model.field_27433 : model.field_3401;
        if (PistolItem.isLoaded(used)) poseAim(
          model.field_3398,
          gun,
          gunRight
        );
        else {
          float[] lg = ArmTune.get(
            "tp_pistol_load_gun",
            -0.628f,
            -0.638f,
            0f
          );
          float[] ls = ArmTune.get(
            "tp_pistol_load_off",
            -1.724f,
            0.298f,
            -0.170f
          );
          gun.field_3654 = lg[0];
          gun.field_3675 = gunRight
            ? lg[1]
            : -lg[1];
          // the support arm follows the same ram stroke as first person
          float stroke = ramStroke(state.field_53407);
          // With default ls, full ram stroke lowers the support arm's field_3654 by 0.17.
          support.field_3654 = ls[0] + ls[2] * stroke;
          support.field_3675 = gunRight
            ? ls[1]
            : -ls[1];
          // Same 6-tick in and out ramps as cockBlend but without smoothstep; for example t 3
          // gives 0.5, and the arms are back at the load pose by t 30.
          float t = state.field_53407 - 40f;
          if (t >= 0f) {
            int span = 30;
            float in = class_3532.method_15363(t / 6f, 0f, 1f);
            float out = class_3532.method_15363((t - (span - 6)) / 6f, 0f, 1f);
            float blend = in * (1f - out);
            float[] cg = ArmTune.get("tp_pistol_cock_gun", -0.091f, -0.641f, 0f);
            float[] cs = ArmTune.get("tp_pistol_cock_off", -1.078f, 1.051f, 0f);
            gun.field_3654 = class_3532.method_16439(blend, gun.field_3654, cg[0]);
            gun.field_3675 = class_3532.method_16439(blend, gun.field_3675, gunRight ? cg[1] : -cg[1]);
            support.field_3654 = class_3532.method_16439(blend, support.field_3654, cs[0]);
            support.field_3675 = class_3532.method_16439(blend, support.field_3675, gunRight ? cs[1] : -cs[1]);
          }
        }
        // The crouch pitch offset defaults to 0.
        if (state.field_53410) gun.field_3654 += ArmTune.get(
          "tp_pistol_crouch",
          0f,
          0f,
          0f
        )[0];
        return true;
      }
      return false;
    }
    // Aiming while not using an item poses only the main arm, from the main stack.
    return poseMobAim(HeldStacks.main(state), state.field_55303, model.field_3398, model.field_3401, model.field_27433);
  }
}
