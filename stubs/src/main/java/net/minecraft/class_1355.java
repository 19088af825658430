package net.minecraft;

// Stand-in for Minecraft's GoalSelector (class_1355): only what this mod uses.
// The game's selection: running goals that may no longer continue stop; idle goals whose
// controls are free, or held only by goals of a lower priority (a higher number), start; then
// the running goals tick.

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Prioritized> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Prioritized> goalsByControl = new EnumMap<>(class_1352.class_4134.class);

    public class_1355() {
    }

    public void method_6277(int priority, class_1352 goal) { // add
        goals.add(new Prioritized(priority, goal));
    }

    public void method_6275() { // tick
        for (Prioritized g : goals) {
            if (g.running && !g.goal.method_6266()) g.stop();
        }
        goalsByControl.values().removeIf(g -> !g.running);
        for (Prioritized g : goals) {
            if (!g.running && canReplaceAll(g) && g.goal.method_6264()) {
                for (class_1352.class_4134 control : g.goal.method_6271()) {
                    Prioritized old = goalsByControl.get(control);
                    if (old != null) old.stop();
                    goalsByControl.put(control, g);
                }
                g.running = true;
                g.goal.method_6269();
            }
        }
        tickGoals(true);
    }

    /** Ticks the running goals: all of them, or only those that ask to run every tick. */
    void tickGoals(boolean tickAll) {
        for (Prioritized g : goals) {
            if (g.running && (tickAll || g.goal.method_38846())) g.goal.method_6268();
        }
    }

    private boolean canReplaceAll(Prioritized g) {
        for (class_1352.class_4134 control : g.goal.method_6271()) {
            Prioritized other = goalsByControl.get(control);
            if (other != null && !(other.goal.method_6267() && g.priority < other.priority)) return false;
        }
        return true;
    }

    private static final class Prioritized {
        final int priority;
        final class_1352 goal;
        boolean running;

        Prioritized(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            if (running) {
                running = false;
                goal.method_6270();
            }
        }
    }
}
