package com.zenlalix.colonialarms.port.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

/**
 * The HUD's drawing surface, under the names the mod's HUD code uses; each call hands on
 * to the {@code class_332} member that does it.
 */
public final class GuiGraphicsExtractor {

    private final class_332 graphics;

    public GuiGraphicsExtractor(class_332 graphics) {
        this.graphics = graphics;
    }

    /** The wrapped context, for handing back to vanilla's HUD elements. */
    class_332 graphics() {
        return graphics;
    }

    /** Scaled GUI width. */
    public int guiWidth() {
        return graphics.method_51421();
    }

    /** Scaled GUI height. */
    public int guiHeight() {
        return graphics.method_51443();
    }

    /** Starts a new layer: what is drawn next lies above everything drawn so far. */
    public void nextStratum() {
        graphics.method_71048();
    }

    public Matrix3x2fStack pose() {
        return graphics.method_51448();
    }

    public void fill(RenderPipeline pipeline, int x1, int y1, int x2, int y2, int colour) {
        graphics.method_51739(pipeline, x1, y1, x2, y2, colour);
    }

    /** The whole sprite, stretched to width by height. */
    public void blitSprite(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        graphics.method_52706(pipeline, sprite, x, y, width, height);
    }

    /** The part of a spriteWidth by spriteHeight sprite from (u, v), width by height. */
    public void blitSprite(RenderPipeline pipeline, class_2960 sprite, int spriteWidth, int spriteHeight,
                           int u, int v, int x, int y, int width, int height) {
        graphics.method_52708(pipeline, sprite, spriteWidth, spriteHeight, u, v, x, y, width, height);
    }

    /** Shadowed text centred on x. */
    public void centeredText(class_327 font, class_2561 text, int x, int y, int colour) {
        graphics.method_27534(font, text, x, y, colour);
    }
}
