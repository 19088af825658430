/*
 * Cannonball projectile that deals fixed damage to an entity it strikes and, on any impact,
 * explodes on the server and removes itself. A swivel flag, off by default and set through
 * swivel(), switches both damage and blast power to the smaller constants, and is saved and loaded
 * so it survives reloading.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class CannonballEntity extends class_3857 {
    /**
     * Swivel values are half the damage, 25 against 50, and 1.2 against 2.2 explosion power.
     */
    public static final float DIRECT_HIT_DAMAGE = 50f;
    public static final float EXPLOSION_POWER = 2.2F;
    public static final float SWIVEL_DIRECT_HIT_DAMAGE = 25f;
    public static final float SWIVEL_EXPLOSION_POWER = 1.2F;
    private boolean swivel;

    /**
     * Returns this so the flag can be set in the same expression that creates the ball.
     */
    public CannonballEntity swivel() {
        swivel = true;
        return this;
    }

    public CannonballEntity(class_1299<? extends CannonballEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * This and the next constructor both give the ball a stack of the CANNONBALL item.
     */
    public CannonballEntity(class_1937 level, class_1309 shooter) {
        super(ColonialArms.CANNONBALL_ENTITY, shooter, level, new class_1799(ColonialArms.CANNONBALL));
    }

    public CannonballEntity(class_1937 level, double x, double y, double z) {
        super(ColonialArms.CANNONBALL_ENTITY, x, y, z, level, new class_1799(ColonialArms.CANNONBALL));
    }

    @Override
    protected class_1792 method_16942() {
        return ColonialArms.CANNONBALL;
    }

    /** Removes the ball on the server once it has flown for more than 200 ticks. */
    @Override
    public void method_5773() {
        super.method_5773();
        // The age check is skipped on the client.
        if (!method_73183().method_8608() && field_6012 > 200)
            method_31472();
    }

    /** A direct hit deals explosion damage to the entity struck. */
    @Override
    protected void method_7454(class_3966 hit) {
        super.method_7454(hit);
        class_1297 target = hit.method_17782();
        // The damage source names this ball and the result of method_24921.
        target.method_64419(method_48923().method_48811(this, method_24921()),
                swivel ? SWIVEL_DIRECT_HIT_DAMAGE : DIRECT_HIT_DAMAGE);
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        output.method_71472("Swivel", swivel);
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // Saves without the key load as a normal ball.
        swivel = input.method_71433("Swivel", false);
    }

    /** On any impact the server explodes the ball and removes it. */
    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        // After the shared impact handling, clients stop here, so only the server explodes and
        // removes the ball.
        if (!(method_73183() instanceof class_3218 server))
            return;
        // explode at the ball, or half a block out from the face of the block it struck
        class_243 at = method_73189();
        // A hit on the top face, for example, moves the struck point 0.5 up, away from the block.
        if (hit instanceof class_3965 onBlock) {
            class_2350 face = onBlock.method_17780();
            at = onBlock.method_17784()
                    .method_1031(face.method_10148() * 0.5, face.method_10164() * 0.5, face.method_10165() * 0.5);
        }
        // the game rule decides whether the blast breaks blocks
        server.method_8437(this, at.field_1352, at.field_1351, at.field_1350,
                swivel ? SWIVEL_EXPLOSION_POWER : EXPLOSION_POWER,
                server.method_64395().method_8355(ColonialArms.CANNONBALLS_BREAK_BLOCKS)
                        ? class_1937.class_7867.field_40891 : class_1937.class_7867.field_40888);
        // On the server every impact ends in removal right after the explosion.
        method_31472();
    }
}
