/*
 * A mob goal that runs while the mob has a living target and holds a musket or pistol in its main
 * hand. Each tick it either moves a reload forward, walks toward a target it cannot see or cannot
 * reach, or stands and counts aim ticks until it fires. Firing spawns a ball with damage, speed
 * and difficulty-based spread, plays the report and muzzle particles, and starts a reload. The
 * loaded and reload counters stay the same when the goal stops, so a restart carries on with an
 * unfinished reload. With mindFriends set, the shot is held at the last aim tick while a friend is
 * in the line.
 */
package com.zenlalix.colonialarms;

import com.mojang.logging.LogUtils;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1439;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3988;

import org.slf4j.Logger;

/** A mob's gun drill: aim, fire, then reload before the next shot. */
public class GunAttackGoal extends class_1352 {

    /**
     * Passed to the ball through withDamage when the goal fires.
     */
    public static final float MUSKET_DAMAGE = 12.0F;
    public static final float PISTOL_DAMAGE = 10.0F;

    /**
     * Distance within which the mob stands and aims; during a reload it steps back while inside
     * three quarters of it, e.g. 18 blocks for a musket.
     */
    public static final double MUSKET_RANGE = 24;
    public static final double PISTOL_RANGE = 14;
    /**
     * Aim ticks counted while on target before the shot; reload ticks counted afterwards before
     * the gun is loaded again.
     */
    public static final int MUSKET_AIM = 20;
    public static final int PISTOL_AIM = 14;
    public static final int MUSKET_RELOAD = 100;
    public static final int PISTOL_RELOAD = 80;

    /** Spread by difficulty id: the lower the difficulty, the wider the shot. */
    static final float[] MUSKET_SPREAD = {2.0F, 2.0F, 1.5F, 1.0F};
    /**
     * Indexed directly with the level's difficulty id in fire, so each array needs one entry for
     * each id; the two lowest ids share the widest spread.
     */
    static final float[] PISTOL_SPREAD = {3.0F, 3.0F, 2.5F, 2.0F};

    /** Debug: -Dcolonialarms.mobprobe logs what each mob's gun goal is doing. */
    static final boolean PROBE = System.getProperty("colonialarms.mobprobe") != null;
    private static final Logger LOG = LogUtils.getLogger();

    /**
     * Logs the mob's type id, its entity id, its age in ticks and the message, only when the
     * property is set.
     */
    private void probe(String what) {
        if (PROBE) {
            LOG.info("[mobprobe] {} #{} t{} {}", this.mob.method_5864().method_35050(),
                    this.mob.method_5628(), this.mob.field_6012, what);
        }
    }

    private final class_1314 mob;
    private final boolean mindFriends;
    /**
     * Starts true so the first shot needs only the aim time, with no reload.
     */
    private boolean loaded = true;
    private boolean reloading;
    private int aimTicks;
    private int reloadTicks;

    public GunAttackGoal(class_1314 mob) {
        this(mob, false);
    }

    /**
     * @param mindFriends hold fire while a villager, iron golem, player or mob of the same type
     *                    is in the line of fire
     */
    public GunAttackGoal(class_1314 mob, boolean mindFriends) {
        this.mob = mob;
        this.mindFriends = mindFriends;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** Whether the stack is a musket or a pistol. */
    public static boolean isGun(class_1799 stack) {
        return stack.method_31574(ColonialArms.MUSKET) || stack.method_31574(ColonialArms.PISTOL);
    }

    /**
     * Read again on each tick from the main hand, so changing weapons changes the range, aim time,
     * reload time and damage.
     */
    private boolean pistol() {
        return this.mob.method_6047().method_31574(ColonialArms.PISTOL);
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        boolean ok = target != null && target.method_5805() && isGun(this.mob.method_6047());
        // Logged only every 40 ticks of mob age so the failed check does not flood the log.
        if (PROBE && !ok && this.mob.field_6012 % 40 == 0) {
            probe("cannot run: target " + (target == null ? "none" : target.method_5864().method_35050())
                    + ", holding " + this.mob.method_6047().method_7909());
        }
        return ok;
    }

    @Override
    public boolean method_6266() {
        // Keeps running on the same check that starts the goal.
        return this.method_6264();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6269() {
        // Resumes reloading if the gun is not loaded; reloadTicks is not reset here, so an
        // interrupted reload goes on from its count.
        this.reloading = !this.loaded;
        this.aimTicks = 0;
        probe("start, loaded " + this.loaded);
    }

    @Override
    public void method_6270() {
        probe("stop");
        // Clears the flag set while aiming and stops navigation so nothing from the goal remains
        // after it stops.
        this.mob.method_19540(false);
        this.mob.method_5942().method_6340();
        this.aimTicks = 0;
    }

    @Override
    public void method_6268() {
        class_1309 target = this.mob.method_5968();
        if (target == null || !(this.mob.method_73183() instanceof class_3218 level)) {
            return;
        }
        boolean pistol = pistol();
        double range = pistol ? PISTOL_RANGE : MUSKET_RANGE;
        double dist = this.mob.method_5739(target);
        boolean sees = this.mob.method_5985().method_6369(target);
        this.mob.method_5988().method_6226(target, 30.0F, 30.0F);

        if (this.reloading) {
            // Ramming sounds on the musket's ram ticks; the last one uses the second loading sound.
            this.reloadTicks++;
            // Each ram tick that reloadTicks reaches plays one sound, and the pitch rises by 0.035
            // per ram.
            for (int i = 0; i < MusketItem.RAM_COUNT; i++) {
                if (this.reloadTicks == MusketItem.ramTick(i)) {
                    level.method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(),
                            i == MusketItem.RAM_COUNT - 1 ? ColonialArms.MUSKET_LOAD2_SOUND : ColonialArms.MUSKET_LOAD1_SOUND,
                            this.mob.method_5634(), 0.5F, 0.96F + 0.035F * i);
                }
            }
            this.mob.method_5942().method_6340();
            if (dist < range * 0.75) {
                this.mob.method_5962().method_6243(-1.0F, 0.0F); // withdraw while he loads
            }
            this.mob.method_5951(target, 30.0F, 30.0F);
            if (PROBE && this.reloadTicks % 20 == 1) {
                probe("reloading " + this.reloadTicks + ", distance "
                        + String.format("%.1f", dist) + (dist < range * 0.75 ? ", stepping back" : ", standing"));
            }
            // The reload ends after 80 ticks for a pistol or 100 for a musket, and the aim count
            // starts again from zero.
            if (this.reloadTicks >= (pistol ? PISTOL_RELOAD : MUSKET_RELOAD)) {
                this.reloading = false;
                this.loaded = true;
                this.aimTicks = 0;
            }
            return;
        }

        // Without sight of the target or out of range, the aim is lost and the mob paths toward
        // the target at speed 1.0.
        if (!sees || dist > range) {
            this.aimTicks = 0;
            this.mob.method_19540(false);
            this.mob.method_5942().method_6335(target, 1.0);
            if (PROBE && this.mob.field_6012 % 20 == 0) {
                probe("closing: sees " + sees + ", distance " + String.format("%.1f", dist));
            }
            return;
        }

        // On target: stand and aim. When minding friends, the aim holds just short of firing
        // while one is in the line.
        this.mob.method_5942().method_6340();
        this.mob.method_19540(true);
        int aim = pistol ? PISTOL_AIM : MUSKET_AIM;
        // Checked only when this tick would complete the aim; holding at aim - 1 makes the shot go
        // on the first tick the line is clear, e.g. a musket waits at 19 and fires at 20.
        if (this.aimTicks + 1 >= aim && this.mindFriends && friendInTheWay(level, target)) {
            this.aimTicks = aim - 1;
            if (PROBE && this.mob.field_6012 % 20 == 0) {
                probe("holds fire: a friend in the line");
            }
            return;
        }
        // Firing sets loaded false and starts the reload at 0, so the next tick goes into the
        // reload branch.
        if (++this.aimTicks >= aim) {
            probe("fires at distance " + String.format("%.1f", dist));
            fire(level, target, pistol);
            this.mob.method_19540(false);
            this.loaded = false;
            this.reloading = true;
            this.reloadTicks = 0;
            this.aimTicks = 0;
        }
    }

    /** Whether a friend stands in the line from the mob's eyes to the target. */
    private boolean friendInTheWay(class_3218 level, class_1309 target) {
        // The corridor is the box from the mob's eyes to a point at 0.6 of the target's height,
        // grown by 1 block.
        class_243 from = this.mob.method_33571();
        class_243 to = new class_243(target.method_23317(), target.method_23323(0.6), target.method_23321());
        class_238 corridor = new class_238(from, to).method_1014(1.0);
        for (class_1309 other : level.method_8390(class_1309.class, corridor,
                e -> e != this.mob && e != target && e.method_5805() && !e.method_7325())) {
            // Villagers, iron golems, players and mobs of the same type as the shooter count as
            // friends.
            boolean friend = other instanceof class_3988 || other instanceof class_1439
                    || other.method_5864() == this.mob.method_5864() || other instanceof class_1657;
            // A friend blocks only if its box, grown by 0.3, meets the segment itself and not just
            // the wider corridor.
            if (friend && other.method_5829().method_1014(0.3).method_992(from, to).isPresent()) {
                return true;
            }
        }
        return false;
    }

    private void fire(class_3218 level, class_1309 target, boolean pistol) {
        MusketBallEntity ball = (pistol ? MusketBallEntity.pistolShot(level, this.mob)
                : new MusketBallEntity(level, this.mob)).withDamage(pistol ? PISTOL_DAMAGE : MUSKET_DAMAGE);
        double dx = target.method_23317() - this.mob.method_23317();
        // Vertical aim is taken from the ball's spawn height, while horizontal aim is taken from
        // the mob's position.
        double dy = target.method_23323(0.6) - ball.method_23318();
        double dz = target.method_23321() - this.mob.method_23321();
        int difficulty = level.method_8407().method_5461();
        float velocity = pistol ? PistolItem.SPEED : MusketItem.SPEED;
        // The level's difficulty id picks the spread from the arrays above.
        float spread = (pistol ? PISTOL_SPREAD : MUSKET_SPREAD)[difficulty];
        ball.method_7485(dx, dy, dz, velocity, spread);
        level.method_8649(ball);
        // The report, a pistol a notch higher, with a firework blast under it.
        level.method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(),
                ColonialArms.MUSKET_FIRE_SOUND, this.mob.method_5634(), 4.0F, pistol ? 1.05F : 0.9F);
        level.method_43128(null, this.mob.method_23317(), this.mob.method_23318(), this.mob.method_23321(),
                class_3417.field_14917, this.mob.method_5634(), 0.45F, 0.75F);
        // The muzzle sits 1.2 blocks out from the eyes along the aim.
        class_243 look = new class_243(dx, dy, dz).method_1029();
        class_243 muzzle = this.mob.method_33571().method_1019(look.method_1021(1.2));
        // Ten particles go out along the aim at speeds from 0.09 to 0.18; the first four are of
        // one kind and the last six of another.
        for (int i = 0; i < 10; i++) {
            class_243 v = look.method_1021(0.09 + level.method_8409().method_43058() * 0.09);
            level.method_65096(i < 4 ? class_2398.field_11204 : class_2398.field_11251,
                    muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 0, v.field_1352, v.field_1351,
                    v.field_1350, 1.0);
        }
    }
}
