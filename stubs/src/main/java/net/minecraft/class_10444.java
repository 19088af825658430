package net.minecraft;

// Stand-in for Minecraft's ItemRenderState (class_10444): only what this mod uses.
// Its layers keep the quads item models put in them; rendering hands each layer to the queue.

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_10444 {
    private final List<class_10446> layers = new ArrayList<>();

    public class_10444() {
    }

    public void method_65605() { // clear
        layers.clear();
    }

    public boolean method_65606() { // isEmpty
        return layers.isEmpty();
    }

    public class_10444.class_10446 method_65601() { // newLayer
        class_10446 layer = new class_10446();
        layers.add(layer);
        return layer;
    }

    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) { // render
        for (class_10446 layer : layers) {
            layer.render(matrices, queue, light, overlay, outlineColor);
        }
    }

    /** Stand-in read access: the layers made since the last clear, in order. */
    public List<class_10446> layers() {
        return List.copyOf(layers);
    }

    // LayerRenderState (class_10446)
    public static class class_10446 {
        private final List<class_777> quads = new ArrayList<>();

        public List<class_777> method_67997() { // prepareQuadList: the layer's own list, for the model to fill
            return quads;
        }

        void render(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColor) {
            queue.submit(new class_11659.ItemLayer(new Matrix4f(matrices.method_23760().method_23761()), light, overlay,
                    outlineColor, List.copyOf(quads)));
        }
    }
}
