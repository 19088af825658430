package net.minecraft;

// Stand-in for Minecraft's Screen (class_437): only what this mod uses.
// A screen keeps its widgets and draws them into the draw context it is handed.

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785; // title
    protected class_310 field_22787; // client
    protected class_327 field_22793; // textRenderer
    public int field_22789; // width
    public int field_22790; // height
    private final List<class_364> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Lays the screen out anew for the client and size: its widgets are made again by init. */
    public final void method_25423(class_310 client, int width, int height) { // init
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() { // init
    }

    protected <T extends class_364> T method_37063(T child) { // addDrawableChild
        if (child instanceof class_339 widget) {
            drawables.add(widget);
        }
        children.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() { // children
        return Collections.unmodifiableList(children);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) { // render
        for (class_339 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, deltaTicks);
        }
    }

    public void method_25419() { // close
        field_22787.method_1507(null);
    }
}
