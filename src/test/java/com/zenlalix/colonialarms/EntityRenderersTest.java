package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10017;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_6344;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_953;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EntityRenderersTest {
    final ClientJobs c = new ClientJobs();

    /** Saved data as the entity reads it back. */
    static class_11368 saved(Map<String, Object> values) {
        class_2487 nbt = new class_2487();
        class_11372 out = new class_11372(nbt);
        values.forEach((k, v) -> {
            if (v instanceof Boolean b) out.method_71472(k, b);
            else out.method_71465(k, (Integer) v);
        });
        return new class_11368(nbt);
    }

    /** Last tick's aim, then this tick's. */
    static void aim(class_1297 e, float yaw0, float pitch0, float yaw, float pitch) {
        e.method_36456(yaw0);
        e.method_36457(pitch0);
        e.method_22862();
        e.method_36456(yaw);
        e.method_36457(pitch);
    }

    class_897<?, ?> renderer(class_1299<?> type) {
        return EntityRendererRegistry.factories().get(type).method_32166(new class_5617.class_5618(c.models));
    }

    /** The registered renderer extracts a state from the entity and draws it; the drawn layers by model. */
    @SuppressWarnings("unchecked")
    <E extends class_1297> Map<String, class_11659.ItemLayer> draw(E entity, float delta) {
        class_897<E, class_10017> r = (class_897<E, class_10017>) renderer(entity.method_5864());
        class_10017 state = r.method_55269();
        r.method_62354(entity, state, delta);
        class_11659.Recording queue = new class_11659.Recording();
        class_4587 matrices = new class_4587();
        r.method_3936(state, matrices, queue, new class_12075());
        assertTrue(matrices.method_22911());
        Map<String, class_11659.ItemLayer> drawn = new HashMap<>();
        for (class_11659.Submitted s : queue.submitted()) {
            class_11659.ItemLayer layer = (class_11659.ItemLayer) s;
            drawn.put(c.modelOf(layer), layer);
        }
        return drawn;
    }

    /** The way a part's bore (its -z axis) points, in the entity's frame. */
    static Vector3f bore(class_11659.ItemLayer layer) {
        return layer.pose().transformDirection(new Vector3f(0, 0, -1)).normalize();
    }

    static void assertPoints(class_243 look, class_11659.ItemLayer layer) {
        assertEquals(0, bore(layer).distance((float) look.field_1352, (float) look.field_1351, (float) look.field_1350), 1e-4);
    }

    @Test
    void everyPartAndItemHasItsShippedModel() {
        List<String> items = RegistrationTest.ours(class_7923.field_41178);
        assertEquals(20, items.size());
        for (String id : Stream.concat(ClientJobs.PART_MODELS.stream(), items.stream()).toList()) {
            List<String> sprites = c.quadsOf(id).stream().map(q -> q.comp_3724().method_45851().method_45816().method_12832()).toList();
            assertEquals(List.of(id.contains("_barrel") ? "item/gun_iron" : "item/" + id), sprites, id);
        }
    }

    @Test
    void eachEntityIsDrawnAsItStands() {
        // the flying items and the unseen entities get vanilla's renderers (the guns' own are drawn below)
        for (class_1299<?> t : List.of(ColonialArms.MUSKET_BALL_ENTITY, ColonialArms.SHOT_PELLET_ENTITY,
                ColonialArms.CANISTER_BALL_ENTITY, ColonialArms.CANNONBALL_ENTITY, ColonialArms.HAND_GRENADE_ENTITY)) {
            assertSame(class_953.class, renderer(t).getClass());
        }
        for (class_1299<?> t : List.of(ColonialArms.LIGHT_BALL_ENTITY, ColonialArms.BURNING_PATCH_ENTITY,
                ColonialArms.CANNON_MUZZLE_ENTITY, ColonialArms.CANNON_PART_ENTITY)) {
            assertSame(class_6344.class, renderer(t).getClass());
        }

        // A loaded field gun, its barrel being raised: drawn halfway between last tick's aim and this one's.
        CannonEntity cannon = new CannonEntity(ColonialArms.CANNON_ENTITY, c.world);
        cannon.method_5749(saved(Map.of("Powder", true, "Ball", true)));
        aim(cannon, 30, -2, 40, -8);
        Map<String, class_11659.ItemLayer> gun = draw(cannon, 0.5f);
        assertEquals(Set.of("cannon_carriage", "cannon_wheels", "cannon_barrel_primed", "powder_charge_3d", "cannonball_3d"),
                gun.keySet());
        class_11659.ItemLayer barrel = gun.get("cannon_barrel_primed");
        assertPoints(cannon.method_5828(0.5f), barrel);
        assertEquals(0, bore(gun.get("cannon_carriage")).y, 1e-6);
        // it turns about the trunnion, and the seated loads lie in its bore
        Vector3f pivot = barrel.pose().transformPosition(new Vector3f());
        assertEquals(CannonEntity.Variant.FIELD.pivotY, pivot.y, 1e-5);
        for (String load : List.of("powder_charge_3d", "cannonball_3d")) {
            Vector3f off = gun.get(load).pose().transformPosition(new Vector3f()).sub(pivot);
            assertEquals(0, off.cross(bore(barrel)).length(), 1e-5, load);
        }
        // the barrel's iron is lit from above on every face; the carriage's is not relit
        assertSame(class_2350.field_11036, barrel.quads().get(0).comp_3723());
        assertSame(class_2350.field_11035, gun.get("cannon_carriage").quads().get(0).comp_3723());
        cannon.method_5749(saved(Map.of()));
        assertEquals(Set.of("cannon_carriage", "cannon_wheels", "cannon_barrel"), draw(cannon, 1f).keySet());

        // An empty swivel gun: the yoke turns with it, the barrel also pitches.
        SwivelGunEntity swivel = new SwivelGunEntity(ColonialArms.SWIVEL_GUN_ENTITY, c.world);
        aim(swivel, -60, 15, -60, 15);
        Map<String, class_11659.ItemLayer> sw = draw(swivel, 1f);
        assertEquals(Set.of("swivel_gun_yoke", "swivel_gun_barrel"), sw.keySet());
        assertPoints(swivel.method_5828(1f), sw.get("swivel_gun_barrel"));
        assertEquals(0, bore(sw.get("swivel_gun_yoke")).y, 1e-6);

        // A rocket frame laid with a case-shot rocket: the rocket rides the tilted cradle.
        RocketFrameEntity frame = new RocketFrameEntity(ColonialArms.ROCKET_FRAME_ENTITY, c.world);
        frame.method_5749(saved(Map.of("Rocket", 3)));
        aim(frame, 10, -30, 10, -30);
        Map<String, class_11659.ItemLayer> fr = draw(frame, 1f);
        assertEquals(Set.of("rocket_frame_stand", "rocket_frame_cradle", "case_shot_rocket_3d"), fr.keySet());
        assertPoints(frame.method_5828(1f), fr.get("rocket_frame_cradle"));
        assertEquals(fr.get("rocket_frame_cradle").pose(), fr.get("case_shot_rocket_3d").pose());
        frame.method_5749(saved(Map.of("Rocket", 0)));
        assertFalse(draw(frame, 1f).containsKey("case_shot_rocket_3d"));

        // A flying rocket is drawn as the kind its item names.
        RocketEntity rocket = new RocketEntity(c.world, 0, 70, 0, new class_1799(ColonialArms.INCENDIARY_ROCKET));
        assertEquals(Set.of("incendiary_rocket_3d"), draw(rocket, 1f).keySet());
    }
}
