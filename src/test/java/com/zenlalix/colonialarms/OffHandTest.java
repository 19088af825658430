/*
 * Checks that a long gun in the main hand keeps the off hand from being used or filled, while a
 * pistol leaves it free. The first test tries the off hand through the use path and the Fabric
 * block and entity callbacks. The second builds the three off-hand mixins as bare instances wired
 * to the player's own slots and runs each handler through handle. It then runs the game's own
 * slot-click and packet code to watch the grenade move.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialarms.mixin.ContainerSwapMixin;
import com.zenlalix.colonialarms.mixin.OffhandSlotMixin;
import com.zenlalix.colonialarms.mixin.OffhandSwapMixin;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2846;
import net.minecraft.class_3244;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Job 4: a long gun takes both hands; a pistol leaves the off hand free. */
class OffHandTest {
    private static final class_1268 OFF = class_1268.field_5810;

    @Test
    void aLongGunInTheMainHandRefusesTheOffHandInTheAirOnABlockAndOnAnEntity() {
        FlintJobs g = new FlintJobs();
        class_1799 grenades = new class_1799(ColonialArms.HAND_GRENADE, 3);
        g.player.method_6122(OFF, grenades);
        class_1646 mob = g.villager(0.5, 64, 2.5, 20);
        class_3965 top = new class_3965(new class_243(0.5, 64, 1.5), class_2350.field_11036, new class_2338(0, 63, 1), false);

        g.give(0, ColonialArms.MUSKET, 1);
        // With the musket, all three paths return field_5814 and the three grenades stay. With a
        // pistol in the same slot, the use throws one (3 to 2) and both callbacks return
        // field_5811.
        assertEquals(class_1269.field_5814, g.use(OFF));
        assertEquals(3, grenades.method_7947());
        assertEquals(class_1269.field_5814, UseBlockCallback.EVENT.invoker().interact(g.player, g.world, OFF, top));
        assertEquals(class_1269.field_5814, UseEntityCallback.EVENT.invoker().interact(g.player, g.world, OFF, mob, null));

        g.give(0, ColonialArms.PISTOL, 1);
        assertEquals(class_1269.field_5812, g.use(OFF));
        assertEquals(2, grenades.method_7947());
        assertEquals(class_1269.field_5811, UseBlockCallback.EVENT.invoker().interact(g.player, g.world, OFF, top));
        assertEquals(class_1269.field_5811, UseEntityCallback.EVENT.invoker().interact(g.player, g.world, OFF, mob, null));
    }

    /** Runs the mixin's handler on it as the woven target would, with a new callback unless one is given; true if cancelled. */
    private static boolean handle(Object mixin, Object... args) throws Exception {
        // Takes the first method on the mixin class whose name starts with colonialarms$. That
        // class is the anonymous subclass's parent. Each mixin passed in must therefore declare
        // just one such method.
        Method m = Arrays.stream(mixin.getClass().getSuperclass().getDeclaredMethods())
                .filter(h -> h.getName().startsWith("colonialarms$")).findFirst().orElseThrow();
        // If the caller passes its own CallbackInfo or CallbackInfoReturnable last, it is used as
        // is, so its return value can be read afterwards; otherwise a cancellable one is appended.
        Object[] all = args[args.length - 1] instanceof CallbackInfo ? args : Arrays.copyOf(args, args.length + 1);
        if (all != args) all[args.length] = new CallbackInfo(m.getName(), true);
        m.setAccessible(true);
        m.invoke(mixin, all);
        return ((CallbackInfo) all[all.length - 1]).isCancelled();
    }

    @Test
    void theOffHandMixinsKeepTheOffHandFreeWhileALongGunIsHeld() throws Exception {
        FlintJobs g = new FlintJobs();
        class_1723 screen = g.player.field_7498;
        g.give(0, ColonialArms.BLUNDERBUSS, 1);
        class_1799 grenade = g.give(9, ColonialArms.HAND_GRENADE, 1);
        // The slot mixin stands in for slot 45 of the player's screen: its method_34266 and
        // field_7871 come from that slot, and the other two mixins share the screen's slot list
        // and the player.
        class_1735 offSlot = screen.field_7761.get(45);
        OffhandSlotMixin slot = new OffhandSlotMixin() {
            @Override
            public int method_34266() {
                return offSlot.method_34266();
            }
        };
        slot.field_7871 = offSlot.field_7871;
        ContainerSwapMixin container = new ContainerSwapMixin() { };
        container.field_7761 = screen.field_7761;
        OffhandSwapMixin network = new OffhandSwapMixin() { };
        network.field_14140 = g.player;
        class_2846 swapKey = new class_2846(class_2846.class_2847.field_12969, new class_2338(0, 0, 0), class_2350.field_11033);

        CallbackInfoReturnable<Boolean> canInsert = new CallbackInfoReturnable<>("method_7680", true);
        // Holding the blunderbuss, all three handlers cancel: canInsert is forced to false, the
        // click from slot 9 with button 40 is stopped, and the swap packet sets the both_hands
        // overlay.
        assertTrue(handle(slot, grenade, canInsert));
        assertFalse(canInsert.getReturnValue());
        assertTrue(handle(container, 9, 40, class_1713.field_7791, g.player));
        assertTrue(handle(network, swapKey));
        assertEquals("message.colonialarms.blunderbuss.both_hands", g.overlay());

        // with a pistol each handler lets the game's own method go on: the grenade reaches the off hand
        g.give(0, ColonialArms.PISTOL, 1);
        assertFalse(handle(slot, grenade, new CallbackInfoReturnable<Boolean>("method_7680", true)));
        assertFalse(handle(container, 9, 40, class_1713.field_7791, g.player));
        // Now no handler cancels, so the real calls run. method_7593 with the same arguments puts
        // the very same grenade stack in the off hand. method_12066 with the swap packet brings it
        // back to the main hand.
        screen.method_7593(9, 40, class_1713.field_7791, g.player);
        assertSame(grenade, g.player.method_6079());
        assertFalse(handle(network, swapKey));
        new class_3244(g.server, g.player).method_12066(swapKey);
        assertSame(grenade, g.player.method_6047());
    }
}
