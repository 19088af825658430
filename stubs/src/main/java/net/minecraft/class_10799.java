package net.minecraft;

// Stand-in for Minecraft's RenderPipelines (class_10799): only what this mod uses.

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_10799 {
    public static final RenderPipeline field_56879 = new RenderPipeline(class_2960.method_60656("pipeline/gui")); // GUI
    public static final RenderPipeline field_56890 =
            new RenderPipeline(class_2960.method_60656("pipeline/gui_textured")); // GUI_TEXTURED

    private class_10799() {
    }
}
