// Stand-in for Minecraft's RenderPipeline (Blaze3D, client): only what this mod uses. Here a
// pipeline is its name; nothing is compiled or drawn.
package com.mojang.blaze3d.pipeline;

import net.minecraft.class_2960;

public final class RenderPipeline {
    private final class_2960 location;

    // Minecraft builds pipelines with RenderPipeline.builder(); the stand-in only needs the name
    public RenderPipeline(class_2960 location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
