/*
 * Keeps health, equipment, attributes, effects and item use in plain fields and runs a short
 * living tick, doing much less in each than the game's LivingEntity.
 */
package net.minecraft;

// Stand-in for Minecraft's LivingEntity (class_1309): only what this mod uses.

import com.google.common.collect.ImmutableList;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    /** Worn and held stacks by slot (the game's EntityEquipment); a player's main hand is in its inventory. */
    final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<?>, class_1293> activeStatusEffects = new HashMap<>();
    private final EnumMap<class_1304, class_1799> lastEquipment = new EnumMap<>(class_1304.class); // lastEquipmentStacks

    protected int field_6273; // lastAttackedTicks
    private float health;
    private float headYaw;
    private float lastDamageTaken;
    private int hurtTime;
    private int deathTime;
    private boolean dead;
    private boolean usingItem;
    private boolean offHandActive;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.health = method_6063();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { } // initDataTracker: health and flags are plain fields here

    @Override
    protected void method_5652(class_11372 view) { // writeCustomData
        view.method_71464("Health", health);
        view.method_71465("HurtTime", hurtTime);
    }

    @Override
    protected void method_5749(class_11368 view) { // readCustomData
        // Health is set as read, not clamped through setHealth as in the game, and only health and
        // hurt time are saved here, not effects or attributes.
        health = view.method_71423("Health", method_6063());
        hurtTime = view.method_71424("HurtTime", 0);
    }

    // ---- health and damage ----

    public float method_6032() { return health; } // getHealth

    public void method_6033(float health) { // setHealth
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() { return (float) method_45325(class_5134.field_23716); } // getMaxHealth

    public boolean method_29504() { return health <= 0.0f; } // isDead

    @Override
    public boolean method_5805() { return !method_31481() && health > 0.0f; } // isAlive

    @Override
    public boolean method_5863() { return !method_31481(); } // canHit

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { // damage
        // No armor or effect lowers the amount and Fabric API's ALLOW_DAMAGE event is not fired
        // here, unlike the game's damage with Fabric API.
        if (method_64421(source)) return false;
        if (method_29504()) return false;
        if (amount < 0.0f) amount = 0.0f;
        float base = amount;
        if (Float.isNaN(amount) || Float.isInfinite(amount)) amount = Float.MAX_VALUE;
        // The hurt cooldown: within it only the part above the last hit lands.
        if (field_6008 > 10.0f) {
            if (amount <= lastDamageTaken) return false;
            applyDamage(amount - lastDamageTaken);
            lastDamageTaken = amount;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
            applyDamage(amount);
            hurtTime = 10;
        }
        if (method_29504()) method_6078(source);
        // Fabric API's hook at the end of damage, as its mixin adds it to the game's class.
        if (!method_29504()) {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, base, amount, false);
        }
        return true;
    }

    private void applyDamage(float amount) {
        if (amount != 0.0f) method_6033(method_6032() - amount);
    }

    public void method_6078(class_1282 source) { // onDeath
        if (method_31481() || dead) return;
        // A death here only sets the flag and sends entity status 3; the game's onDeath also drops
        // loot and fires Fabric API's AFTER_DEATH event.
        dead = true;
        if (!method_73183().method_8608()) method_73183().method_8421(this, (byte) 3);
    }

    // ---- attributes and effects ----

    public class_1324 method_5996(class_6880<class_1320> attribute) { // getAttributeInstance
        // Any attribute gets an instance on first use, where the game returns null for one the
        // entity's attribute set lacks.
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public double method_45325(class_6880<class_1320> attribute) { // getAttributeValue
        return method_5996(attribute).method_6194();
    }

    public boolean method_6092(class_1293 effect) { // addStatusEffect
        // The stored instance is replaced whole, while the game upgrades the old one and applies
        // the effect's attribute modifiers.
        class_1293 old = activeStatusEffects.get(effect.type);
        if (old == null || effect.amplifier > old.amplifier
                || effect.amplifier == old.amplifier && effect.duration > old.duration) {
            activeStatusEffects.put(effect.type, effect);
            return true;
        }
        return false;
    }

    public boolean method_6059(class_6880<?> effect) { return activeStatusEffects.containsKey(effect); } // hasStatusEffect

    // ---- equipment and hands ----

    public class_1799 method_6118(class_1304 slot) { // getEquippedStack
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) { // equipStack
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) { // getStackInHand
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) { // setStackInHand
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); } // getMainHandStack

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); } // getOffHandStack

    public abstract class_1306 method_6068(); // getMainArm

    public class_1799 method_61420(class_1306 arm) { // getStackInArm
        return method_6068() == arm ? method_6047() : method_6079();
    }

    // ---- using an item ----

    public void method_6019(class_1268 hand) { // setCurrentHand
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItemStack = stack;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
        usingItem = true;
        offHandActive = hand == class_1268.field_5810;
    }

    public boolean method_6115() { return usingItem; } // isUsingItem

    public class_1268 method_6058() { return offHandActive ? class_1268.field_5810 : class_1268.field_5808; } // getActiveHand

    public class_1799 method_6030() { return activeItemStack; } // getActiveItem

    public int method_6048() { // getItemUseTime
        return method_6115() ? activeItemStack.method_7909().method_7881(activeItemStack, this) - itemUseTimeLeft : 0;
    }

    public void method_6021() { // clearActiveItem
        usingItem = false;
        activeItemStack = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    public void method_6075() { // stopUsingItem
        class_1799 inHand = method_5998(method_6058());
        if (!activeItemStack.method_7960() && inHand.method_7909() == activeItemStack.method_7909()) {
            activeItemStack = inHand;
            inHand.method_7909().method_7840(inHand, method_73183(), this, itemUseTimeLeft);
        }
        method_6021();
    }

    /** Each tick of a use: usageTick, then finishUsing when the use time runs out. */
    private void tickActiveItemStack() {
        if (!method_6115()) return;
        class_1799 inHand = method_5998(method_6058());
        if (inHand.method_7909() != activeItemStack.method_7909()) {
            method_6021();
            return;
        }
        activeItemStack = inHand;
        inHand.method_7909().method_7852(method_73183(), this, inHand, itemUseTimeLeft);
        if (--itemUseTimeLeft == 0 && !method_73183().method_8608()) consumeItem();
    }

    private void consumeItem() {
        class_1268 hand = method_6058();
        if (activeItemStack != method_5998(hand)) {
            method_6075();
            return;
        }
        if (!activeItemStack.method_7960() && method_6115()) {
            class_1799 result = activeItemStack.method_7909().method_7861(activeItemStack, method_73183(), this);
            if (result != activeItemStack) method_6122(hand, result);
            method_6021();
        }
    }

    // ---- looking ----

    @Override
    public void method_5847(float headYaw) { this.headYaw = headYaw; } // setHeadYaw

    @Override
    public float method_5791() { return headYaw; } // getHeadYaw

    public boolean method_6057(class_1297 entity) { // canSee
        if (entity.method_73183() != method_73183()) return false;
        class_243 from = method_33571();
        class_243 to = entity.method_33571();
        if (to.method_1022(from) > 128.0) return false;
        return method_73183().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.field_1333;
    }

    public ImmutableList<class_4050> method_24831() { return ImmutableList.of(class_4050.field_18076); } // getPoses

    // ---- riding ----

    @Override
    public void method_5848() { // stopRiding: the rider lands where its vehicle lets it off
        class_1297 vehicle = method_5854();
        super.method_5848();
        if (vehicle != null && vehicle != method_5854()) {
            class_243 at = method_31481() || vehicle.method_31481() ? method_73189() : vehicle.method_24829(this);
            method_5814(at.field_1352, at.field_1351, at.field_1350);
        }
    }

    // ---- the tick ----

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (method_29504()) updatePostDeath();
        if (hurtTime > 0) hurtTime--;
        if (field_6008 > 0) field_6008--;
        tickStatusEffects();
        tickActiveItemStack();
        if (!method_73183().method_8608()) method_30128();
        field_6273++;
        method_6007();
    }

    /**
     * LivingEntity.getEquipmentChanges, as sendEquipmentChanges calls it each server tick: for a slot
     * whose stack differs from the last one seen (item, count or components), the old stack's
     * attribute modifiers for that slot leave the attribute instances and the new stack's come in.
     */
    private void method_30128() { // sendEquipmentChanges
        for (class_1304 slot : class_1304.values()) {
            class_1799 last = lastEquipment.getOrDefault(slot, class_1799.field_8037);
            class_1799 now = method_6118(slot);
            if (last.method_7947() == now.method_7947() && class_1799.method_31577(last, now)) continue;
            applyModifiers(last, slot, false);
            applyModifiers(now, slot, true);
            lastEquipment.put(slot, now.method_7972());
        }
    }

    // ItemStack.applyAttributeModifiers: the ATTRIBUTE_MODIFIERS entries whose slot matches
    private void applyModifiers(class_1799 stack, class_1304 slot, boolean add) {
        class_9285 component = stack.method_7960() ? null : stack.method_58694(class_9334.field_49636);
        if (component == null) return;
        for (class_9285.class_9287 e : component.modifiers()) {
            // Slot groups other than these three never match, unlike the game, where an armor-slot
            // group matches its slot.
            boolean matches = e.slot() == class_9274.field_49216 || e.slot() == class_9274.field_49217 && slot == class_1304.field_6173
                    || e.slot() == class_9274.field_49218 && slot == class_1304.field_6171;
            if (!matches) continue;
            class_1324 instance = method_5996(e.attribute());
            instance.method_6200(e.modifier().id());
            if (add) instance.method_26835(e.modifier());
        }
    }

    private void updatePostDeath() {
        deathTime++;
        if (deathTime >= 20 && !method_31481() && !method_73183().method_8608()) {
            method_73183().method_8421(this, (byte) 60);
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    private void tickStatusEffects() {
        Iterator<class_1293> it = activeStatusEffects.values().iterator();
        while (it.hasNext()) {
            class_1293 effect = it.next();
            // Effects only count down here; the game also applies each one every tick.
            if (effect.duration != -1 && --effect.duration <= 0) it.remove();
        }
    }

    @Override
    protected double method_7490() { return 0.08; } // getGravity: the GRAVITY attribute's default

    @Override
    public float method_49476() { return 0.6f; } // getStepHeight: the STEP_HEIGHT attribute's default

    public void method_6007() { // tickMovement
        if (this instanceof class_1657) return; // a player is moved by its client
        if (!method_29504()) method_6023();
        // travel in air or on the ground (a ground block's slipperiness taken as 0.6)
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        float friction = method_24828() ? 0.6f * 0.91f : 0.91f;
        method_18800(v.field_1352 * friction, (v.field_1351 - method_7490()) * 0.98, v.field_1350 * friction);
    }

    protected void method_6023() { } // tickNewAi
}
