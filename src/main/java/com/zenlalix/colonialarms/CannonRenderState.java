/*
 * Holds one cannon's data between extraction and drawing: numbers for variant, aim, wheel angle,
 * limber lift and loading progress, and one final item render state per drawn part, so each part's
 * state object lasts as long as this render state.
 */
package com.zenlalix.colonialarms;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10444;

/** Extracted cannon data, including this frame's aim ({@link #barrelPitch}/{@link #yRot}). */
@Environment(EnvType.CLIENT)
public class CannonRenderState extends class_10017 {
    /**
     * Stays FIELD until a value is assigned.
     */
    public CannonEntity.Variant variant = CannonEntity.Variant.FIELD;
    public float barrelPitch;
    public float yRot;
    public final class_10444 carriage = new class_10444();
    /**
     * The barrel alone uses EvenLitItemState instead of the plain item render state.
     */
    public final class_10444 barrel = new EvenLitItemState();
    public final class_10444 wheels = new class_10444();
    public float wheelAngle;
    public final class_10444 limber = new class_10444();
    public final class_10444 limberWheels = new class_10444();
    public float limberLift;
    public int loadStage;
    public boolean canister;
    public int loadPhase;
    public float loadAnim;
    public final class_10444 loadItem = new class_10444();
    public final class_10444 rammer = new class_10444();
    public final class_10444 restCharge = new class_10444();
    public final class_10444 restShot = new class_10444();
}
