/*
 * Drives the mod's debug commands, "cannonprobe" and "closeprobe", through the server's command
 * dispatcher in a world with a stone floor, and checks the text lines each command sends back. The
 * walk probe is also checked through the trace file named by the colonialarms.cannonprobe
 * property. JUnit builds a new instance for each test method, so each test gets its own server and
 * world from the constructor. The helpers spawn tagged entities, and the probes pick those
 * entities out by their tags.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** The debug commands, on with the system properties TestGame sets, typed as a console would. */
class ProbesTest {
    private final MinecraftServer server;
    private final class_3218 world;

    ProbesTest() {
        // This must run before the server is built, because TestGame sets the probe properties and
        // runs onInitialize, and the probes register only then; any later call returns at once.
        TestGame.start();
        server = new MinecraftServer();
        world = server.method_30002();
        // The floor spans x -8 to 40 and z -8 to 8 at y 63, so entities put at y 64 stand on it,
        // and the command source at x 30.5 is above it too.
        TestGame.stoneFloor(world, -8, 40, -8, 8);
    }

    private List<String> run(String line) throws Exception {
        // A fresh source for each command keeps its feedback list to that one command's replies.
        class_2168 source = new class_2168(world, new class_243(30.5, 64, 0.5));
        server.method_3734().method_9235().execute(line, source);
        // Returns the replies in the order the command sent them, as plain strings.
        return source.feedback().stream().map(class_2561::getString).toList();
    }

    private class_1646 villager(double x, double z, String... tags) {
        class_1646 villager = new class_1646(class_1299.field_6077, world);
        villager.method_5814(x, 64, z);
        // The tags are how the probes find their subjects, such as "cw", "cz" and "cp_target".
        villager.method_5752().addAll(List.of(tags));
        world.method_8649(villager);
        return villager;
    }

    @Test
    void cannonProbeAnswersAboutTheTaggedCannon() throws Exception {
        CannonEntity gun = new CannonEntity(ColonialArms.CANNON_ENTITY, world);
        gun.method_5814(0.5, 64, 0.5);
        gun.method_5752().add("g1");
        world.method_8649(gun);
        server.method_3748(() -> true); // the cannon raises its parts
        class_1297 walker = villager(5.5, 5.5, "cw", "cz");

        String parts = run("cannonprobe parts g1").get(0);
        // The backreference \1 makes near equal all, so every part the gun raised must be near it,
        // and the gun reads at its placed position with yaw 0.0.
        assertTrue(parts.matches("parts all=(\\d+) near=\\1 solidParts=\\d+ gun=0.500,64.000,0.500 yaw=0.0 .*"), parts);
        // A tag that no cannon carries gives near=0 and gun=none.
        assertTrue(run("cannonprobe parts g2").get(0).matches("parts all=\\d+ near=0 gun=none"));
        assertTrue(run("cannonprobe dismount g1").get(0).matches("dismount=\\S+ off=\\S+ free=true"));

        // The property is set once per run, so the file may not exist yet, or it may already hold
        // earlier lines; only the lines this walk adds are counted.
        Path traces = Path.of(System.getProperty("colonialarms.cannonprobe"));
        long before = Files.exists(traces) ? Files.readAllLines(traces).size() : 0;
        assertEquals(List.of("walked 96 lines, yaw 0.0"), run("cannonprobe walk g1"));
        List<String> written = Files.readAllLines(traces);
        // The walk appends exactly the 96 lines it reports.
        assertEquals(before + 96, written.size());
        assertTrue(written.get(written.size() - 1).startsWith("W g1 0.0 villager "));
        // The tagged villager ends where it was put, so walking the traces does not move it.
        assertEquals(new class_243(5.5, 64, 5.5), walker.method_73189());
    }

    @Test
    void closeProbeAnswersItsLines() throws Exception {
        villager(0.5, -4.5, "cp_target");

        List<String> survey = run("closeprobe survey");
        assertEquals(7, survey.size());
        assertEquals("CP distance 0.5 1.0 1.5 2.0 2.5 3.0 4.0 5.0", survey.get(0));
        // The first two words of the line are skipped, and the numbers that follow line up with
        // the header's distances.
        double[] nearest = Arrays.stream(survey.get(1).split(" ")).skip(2).mapToDouble(Double::parseDouble).toArray();
        // The value at 0.5 must exceed the value at 2.0, which must stay above zero, so the answer
        // falls off with distance.
        assertTrue(nearest[0] > nearest[3] && nearest[3] > 0, survey.get(1));

        List<String> bayonet = run("closeprobe bayonet");
        // The constants are cast to float to match the probe's printed form, so a damage of 3 is
        // expected as "3.0".
        assertEquals("CP plainBlow=" + (float) ColonialArms.BUTT_STROKE_DAMAGE, bayonet.get(0));
        assertTrue(bayonet.contains("CP thrustBlow=" + (float) ColonialArms.THRUST_DAMAGE), bayonet.toString());
        assertTrue(bayonet.contains("CP savedFitted=true same=true"), bayonet.toString());

        assertTrue(run("closeprobe throw").get(0).startsWith("CP thrown=SUCCESS left=2 "));
        // The pattern needs a count of at least 1 before "of 56.0".
        assertTrue(run("closeprobe pellets").get(0).matches("CP volley=[1-9][0-9.]* of 56.0"));
        assertTrue(run("closeprobe hurt").get(0).matches("CP lastHurt=\\S+ by CloseProbe [0-9.]+"));
        assertEquals(13, run("closeprobe angles").size());
    }
}
