/*
 * Imitates a server world for tests. It records the particles and explosions asked of it and
 * counts the players that would receive particles. Its explosion casts block rays and damages and
 * pushes nearby entities; its tick only moves the clock and the entities.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

// Stand-in for Minecraft's ServerWorld (class_3218): only what this mod uses.
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_1928 gameRules = new class_1928();
    private final class_3215 chunkManager = new class_3215();
    /** Explosions made, in order (the stand-in's record). */
    public final List<Blast> explosions = new ArrayList<>();

    public record Blast(class_1297 entity, double x, double y, double z, float power,
            class_1937.class_7867 sourceType) {
    }

    /** A world of the server (it is not listed there by this). */
    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() { // getServer
        return server;
    }

    public class_1928 method_64395() { // getGameRules
        return gameRules;
    }

    public class_3215 method_14178() { // getChunkManager
        return chunkManager;
    }

    /** One world tick: the clock moves on, then the entities tick. */
    public void method_18765(BooleanSupplier shouldKeepTicking) { // tick
        tickTime();
        tickEntities();
    }

    public Iterable<class_1297> method_27909() { // iterateEntities
        List<class_1297> live = new ArrayList<>();
        for (class_1297 e : entityList()) {
            if (!e.method_31481()) {
                live.add(e);
            }
        }
        return live;
    }

    public List<class_3222> method_18456() { // getPlayers
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entityList()) {
            if (e instanceof class_3222 player && !e.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Sends particles to the players in this world within 32 blocks, and returns how many; the
     * stand-in records them too.
     */
    public <T extends class_2394> int method_65096(T effect, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) { // spawnParticles
        particles.add(new class_1937.Particle(effect, x, y, z, count, dx, dy, dz, speed));
        class_243 at = new class_243(x, y, z);
        int sent = 0;
        for (class_3222 player : method_18456()) {
            if (player.method_73189().method_1025(at) < 32.0 * 32.0) {
                sent++;
            }
        }
        return sent;
    }

    /**
     * The game's explosion: rays from the centre pick the blocks whose blast resistance the
     * power gets through; the entities within twice the power take damage by distance and
     * exposure and are pushed away; the blocks are removed unless the source type is NONE.
     */
    @Override
    public void method_8437(class_1297 entity, double x, double y, double z, float power,
            class_1937.class_7867 sourceType) { // createExplosion
        explosions.add(new Blast(entity, x, y, z, power, sourceType));
        ExplosionImpl explosion = new ExplosionImpl(entity, new class_243(x, y, z), power);
        List<class_2338> toDestroy = explosion.blocksToDestroy();
        explosion.damageEntities();
        // Unlike the game, no explosion sound, particles or packets go to the players, and removed
        // blocks drop no items.
        if (sourceType != class_1937.class_7867.field_40888) {
            for (class_2338 pos : toDestroy) {
                if (!method_8320(pos).method_26215()) {
                    method_8501(pos, class_2246.field_10124.method_9564());
                }
            }
        }
    }

    // The game's ExplosionImpl with the default explosion behaviour.
    private final class ExplosionImpl implements class_1927 {
        private final class_1297 entity;
        private final class_243 pos;
        private final float power;
        private final class_1282 damageSource;

        ExplosionImpl(class_1297 entity, class_243 pos, float power) {
            this.entity = entity;
            this.pos = pos;
            this.power = power;
            this.damageSource = method_48963().method_48807(this);
        }

        @Override
        public class_1297 method_46406() { // getEntity
            return entity;
        }

        @Override
        public class_1309 method_8347() { // getCausingEntity
            if (entity instanceof class_1309 living) {
                return living;
            }
            if (entity instanceof class_1676 projectile && projectile.method_24921() instanceof class_1309 owner) {
                return owner;
            }
            return null;
        }

        List<class_2338> blocksToDestroy() {
            Set<class_2338> set = new HashSet<>();
            for (int j = 0; j < 16; j++) {
                for (int k = 0; k < 16; k++) {
                    for (int l = 0; l < 16; l++) {
                        if (j != 0 && j != 15 && k != 0 && k != 15 && l != 0 && l != 15) {
                            continue;
                        }
                        double d = j / 15.0F * 2.0F - 1.0F;
                        double e = k / 15.0F * 2.0F - 1.0F;
                        double f = l / 15.0F * 2.0F - 1.0F;
                        double g = Math.sqrt(d * d + e * e + f * f);
                        d /= g;
                        e /= g;
                        f /= g;
                        float h = power * (0.7F + method_8409().method_43057() * 0.6F);
                        double m = pos.field_1352;
                        double n = pos.field_1351;
                        double o = pos.field_1350;
                        for (; h > 0.0F; h -= 0.22500001F) {
                            class_2338 at = class_2338.method_49637(m, n, o);
                            class_2680 state = method_8320(at);
                            // The game takes the larger of the block and fluid blast resistance
                            // through the explosion behaviour, while this stub uses the block's
                            // own resistance alone.
                            if (!state.method_26215()) {
                                h -= (state.method_26204().method_9520() + 0.3F) * 0.3F;
                            }
                            if (h > 0.0F) {
                                set.add(at);
                            }
                            m += d * 0.3F;
                            n += e * 0.3F;
                            o += f * 0.3F;
                        }
                    }
                }
            }
            return new ArrayList<>(set);
        }

        void damageEntities() {
            float f = power * 2.0F;
            class_238 box = new class_238(Math.floor(pos.field_1352 - f - 1.0), Math.floor(pos.field_1351 - f - 1.0),
                    Math.floor(pos.field_1350 - f - 1.0), Math.floor(pos.field_1352 + f + 1.0),
                    Math.floor(pos.field_1351 + f + 1.0), Math.floor(pos.field_1350 + f + 1.0));
            for (class_1297 target : method_8335(entity, box)) {
                if (target.method_5659(this)) {
                    continue;
                }
                double d = Math.sqrt(target.method_73189().method_1025(pos)) / f;
                if (d > 1.0) {
                    continue;
                }
                double e = target.method_23317() - pos.field_1352;
                double g = target.method_33571().field_1351 - pos.field_1351;
                double h = target.method_23321() - pos.field_1350;
                double o = Math.sqrt(e * e + g * g + h * h);
                if (o == 0.0) {
                    continue;
                }
                e /= o;
                g /= o;
                h /= o;
                float exposure = exposure(target);
                double hit = (1.0 - d) * exposure;
                target.method_64397(class_3218.this, damageSource, (float) ((hit * hit + hit) / 2.0 * 7.0 * f + 1.0));
                // The game lowers the push by the explosion knockback resistance attribute; no
                // entity here has one.
                target.method_18799(target.method_18798().method_1031(e * hit, g * hit, h * hit));
            }
        }

        // The share of sample points over the target's box that see the centre past the blocks.
        private float exposure(class_1297 target) {
            class_238 box = target.method_5829();
            double d = 1.0 / ((box.field_1320 - box.field_1323) * 2.0 + 1.0);
            double e = 1.0 / ((box.field_1325 - box.field_1322) * 2.0 + 1.0);
            double f = 1.0 / ((box.field_1324 - box.field_1321) * 2.0 + 1.0);
            double g = (1.0 - Math.floor(1.0 / d) * d) / 2.0;
            double h = (1.0 - Math.floor(1.0 / f) * f) / 2.0;
            if (d < 0.0 || e < 0.0 || f < 0.0) {
                return 0.0F;
            }
            int seen = 0;
            int all = 0;
            for (double k = 0.0; k <= 1.0; k += d) {
                for (double l = 0.0; l <= 1.0; l += e) {
                    for (double m = 0.0; m <= 1.0; m += f) {
                        double n = class_3532.method_16436(k, box.field_1323, box.field_1320);
                        double o = class_3532.method_16436(l, box.field_1322, box.field_1325);
                        double p = class_3532.method_16436(m, box.field_1321, box.field_1324);
                        class_243 from = new class_243(n + g, o, p + h);
                        if (method_17742(new class_3959(from, pos, class_3959.class_3960.field_17558,
                                class_3959.class_242.field_1348, target)).method_17783() == class_239.class_240.field_1333) {
                            seen++;
                        }
                        all++;
                    }
                }
            }
            return (float) seen / all;
        }
    }
}
