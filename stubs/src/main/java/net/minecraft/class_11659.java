package net.minecraft;

// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): only what this mod uses.
// Nothing is drawn: the stand-in's draw calls hand what they would draw to submit(), and a
// Recording queue keeps it, with a copy of the pose, for a test to read.

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Matrix4f;

public interface class_11659 {
    /** Stand-in: the one form in which the stand-in's draw calls reach the queue. */
    void submit(Submitted submitted);

    /** Something handed to the queue. */
    interface Submitted {
        Matrix4f pose();
    }

    /** One layer of an item render state, with its quads. */
    record ItemLayer(Matrix4f pose, int light, int overlay, int outlineColor, List<class_777> quads)
            implements Submitted {
    }

    /** An item stack drawn in an entity's hand. */
    record HeldItem(Matrix4f pose, class_1309 entity, class_1799 stack, class_811 displayContext, int light)
            implements Submitted {
    }

    /** A first-person arm. */
    record Arm(Matrix4f pose, class_1306 arm, int light) implements Submitted {
    }

    /** A queue that keeps everything it is handed, in order. */
    final class Recording implements class_11659 {
        private final List<Submitted> submitted = new ArrayList<>();

        @Override
        public void submit(Submitted s) {
            submitted.add(s);
        }

        public List<Submitted> submitted() {
            return Collections.unmodifiableList(submitted);
        }
    }
}
