package net.minecraft;

// Stand-in for Minecraft's DrawContext (class_332): only what this mod uses.
// Nothing is drawn: each draw call is kept, with the pose and stratum it was made under, for a
// test to read.

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class class_332 {
    private final class_310 client;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<Drawn> drawn = new ArrayList<>();
    private int stratum;

    public class_332(class_310 client) {
        this.client = client;
    }

    public int method_51421() { // getScaledWindowWidth
        return client.method_22683().method_4486();
    }

    public int method_51443() { // getScaledWindowHeight
        return client.method_22683().method_4502();
    }

    public Matrix3x2fStack method_51448() { // getMatrices
        return matrices;
    }

    /** Later draws go on a new layer above everything drawn so far. */
    public void method_71048() { // createNewRootLayer
        stratum++;
    }

    public void method_51739(RenderPipeline pipeline, int x1, int y1, int x2, int y2, int color) { // fill
        record("fill", pipeline, x1, y1, x2, y2, color);
    }

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) { // drawGuiTexture
        record("sprite", pipeline, sprite, x, y, width, height);
    }

    // the part of the sprite from (u, v), width by height, out of a textureWidth by textureHeight sprite
    public void method_52708(RenderPipeline pipeline, class_2960 sprite, int textureWidth, int textureHeight, int u, int v,
                             int x, int y, int width, int height) { // drawGuiTexture
        record("sprite_region", pipeline, sprite, textureWidth, textureHeight, u, v, x, y, width, height);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        record("centered_text", text, centerX, y, color);
    }

    // Minecraft takes any StringVisitable here; the mod hands it a Text
    public void method_65179(class_327 textRenderer, class_2561 text, int x, int y, int width, int color) { // drawWrappedTextWithShadow
        record("wrapped_text", text, x, y, width, color);
    }

    private void record(String call, Object... args) {
        drawn.add(new Drawn(call, new Matrix3x2f(matrices), stratum, Collections.unmodifiableList(Arrays.asList(args))));
    }

    /** What was drawn so far, in order. */
    public List<Drawn> drawn() {
        return Collections.unmodifiableList(drawn);
    }

    /** One draw call: its name, the pose it was drawn with, its stratum and the arguments after the pose. */
    public record Drawn(String call, Matrix3x2f pose, int stratum, List<Object> args) {
    }
}
