package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_5498;
import org.junit.jupiter.api.Test;

class GunHudTest {
    static final int WHITE = 0xFFFFFFFF;
    final ClientJobs c = new ClientJobs();

    /** The host's HUD pass. */
    List<class_332.Drawn> hud() {
        class_332 g = new class_332(c.mc);
        HudElementRegistry.render(g, d -> 0f);
        return g.drawn();
    }

    /** The white fills, as {x1, y1, x2, y2}. */
    static List<int[]> white(List<class_332.Drawn> drawn) {
        return drawn.stream().filter(d -> d.call().equals("fill") && d.args().get(5).equals(WHITE))
                .map(d -> new int[] {(int) d.args().get(1), (int) d.args().get(2), (int) d.args().get(3), (int) d.args().get(4)})
                .toList();
    }

    /** Screen pixels between the reticle's centre block and its arms: east and west arm, less the block, halved. */
    static int gap(List<class_332.Drawn> drawn) {
        List<int[]> arms = white(drawn);
        return (arms.get(0)[0] - arms.get(1)[2] - 2) / 2;
    }

    @Test
    void theGunsReticleShowsItsSpreadAndTheLoading() {
        assertEquals(List.of(), hud()); // vanilla's crosshair, which draws nothing here

        class_1799 musket = c.hold(class_1268.field_5808, new class_1799(ColonialArms.MUSKET));
        c.hold(class_1268.field_5810, new class_1799(ColonialArms.PAPER_CARTRIDGE));
        List<class_332.Drawn> reticle = hud();
        assertEquals(8, reticle.stream().filter(d -> d.call().equals("fill") && d.stratum() == 1).count());
        int snap = gap(reticle);
        c.mc.field_1690.method_31043(class_5498.field_26665);
        assertEquals(List.of(), hud()); // third person is vanilla's
        c.mc.field_1690.method_31043(class_5498.field_26664);

        // While loading, a bar under it fills as the ramming goes: a third of the way at a third of the load.
        c.use(class_1268.field_5808);
        c.tick(30);
        List<int[]> bar = white(hud());
        assertEquals(5, bar.size());
        assertEquals(15 / 3, bar.get(4)[2] - bar.get(4)[0]);

        // Aiming a loaded musket closes the gap towards the aimed spread; a blunderbuss scatters wider.
        c.player.method_6075();
        ClientJobs.loaded(musket);
        c.use(class_1268.field_5808);
        c.tick(MusketItem.AIM_TICKS);
        int aimed = gap(hud());
        c.player.method_6075();
        c.hold(class_1268.field_5808, new class_1799(ColonialArms.BLUNDERBUSS));
        int scatter = gap(hud());
        assertTrue(aimed < snap && snap < scatter, aimed + " " + snap + " " + scatter);
        // the spread is an angle: with the view narrowed, the same spread takes more of the screen
        c.hold(class_1268.field_5808, musket);
        c.mc.field_1690.method_41808().method_41748(35);
        assertTrue(gap(hud()) > snap);
    }

    @Test
    void ridingACannonShowsItsElevationAndRange() {
        CannonEntity cannon = new CannonEntity(ColonialArms.CANNON_ENTITY, c.world);
        c.player.method_5804(cannon);
        cannon.method_36457(-6f);
        class_332.Drawn line = hud().get(0);
        class_5250 text = (class_5250) line.args().get(0);
        assertEquals("hud.colonialarms.cannon_aim.up", text.key());
        assertEquals(List.of(960 / 2, 540 / 2 + 16), line.args().subList(1, 3));
        int raised = (int) text.args()[1];
        assertEquals(6, text.args()[0]);

        cannon.method_36457(0f);
        text = (class_5250) hud().get(0).args().get(0);
        assertEquals("hud.colonialarms.cannon_aim.level", text.key());
        int level = (int) text.args()[0];
        assertTrue(level < raised && raised > 40 && raised % 5 == 0, level + " " + raised);
        // canister shot scatters short: it reads 40 at most
        cannon.method_5749(EntityRenderersTest.saved(Map.of("Shot", CannonEntity.SHOT_CANISTER)));
        cannon.method_36457(-6f);
        assertEquals(List.of(6, 40), List.of(((class_5250) hud().get(0).args().get(0)).args()));
    }
}
