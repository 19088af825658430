package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

// Stand-in for Minecraft's ServerCommandSource (class_2168): where a command runs and what it said back.
public class class_2168 {
    private final class_3218 world;
    private final class_243 position;
    private final List<class_2561> feedback = new ArrayList<>();

    public class_2168(class_3218 world, class_243 position) {
        this.world = world;
        this.position = position;
    }

    public class_3218 method_9225() { return world; } // getWorld

    public class_243 method_9222() { return position; } // getPosition

    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) { // sendFeedback
        feedback.add(feedbackSupplier.get());
    }

    // the lines sent back so far, as a console would show them
    public List<class_2561> feedback() { return List.copyOf(feedback); }
}
