package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1132;
import net.minecraft.class_1928;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

// Stand-in for Minecraft's MinecraftServer: only what this mod uses.
// One overworld and a player list; the thread that made the server is its thread.
public class MinecraftServer implements Executor {
    private final Thread serverThread = Thread.currentThread();
    private final class_3218 overworld;
    private final class_3324 playerManager;
    private final class_2170 commandManager;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;

    public MinecraftServer() {
        this.overworld = new class_3218(this);
        this.playerManager = new class_3324();
        // the game builds the command tree as it loads the server's resources, before it runs
        this.commandManager = new class_2170(this instanceof class_1132 ? class_2170.class_5364.field_25421
                : class_2170.class_5364.field_25420, new class_7157() { });
    }

    public class_2170 method_3734() { // getCommandManager
        return commandManager;
    }

    public class_3218 method_30002() { // getOverworld
        return overworld;
    }

    public Iterable<class_3218> method_3738() { // getWorlds
        return List.of(overworld);
    }

    public class_3324 method_3760() { // getPlayerManager
        return playerManager;
    }

    /** The rules of the overworld, as the game's getGameRules gives. */
    public class_1928 method_3767() { // getGameRules
        return overworld.method_64395();
    }

    public int method_3780() { // getTicks
        return ticks;
    }

    public boolean method_18854() { // isOnThread
        return Thread.currentThread() == serverThread;
    }

    /**
     * Runs the task now when called on the server's thread with nothing queued, else queues it
     * for the next tick, as the game's thread executor does.
     */
    @Override
    public void execute(Runnable task) {
        synchronized (tasks) {
            if (!method_18854() || !tasks.isEmpty()) {
                tasks.add(task);
                return;
            }
        }
        task.run();
    }

    /**
     * One server tick: queued tasks run, the tick count goes up, each world ticks, then the
     * END_SERVER_TICK listeners run.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) { // tick
        runTasks();
        ticks++;
        for (class_3218 world : method_3738()) {
            world.method_18765(shouldKeepTicking);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    private void runTasks() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
