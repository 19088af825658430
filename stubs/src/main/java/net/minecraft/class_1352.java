package net.minecraft;

// Stand-in for Minecraft's Goal (class_1352): only what this mod uses.

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_1352.class_4134> controls = EnumSet.noneOf(class_1352.class_4134.class);

    public abstract boolean method_6264(); // canStart

    public boolean method_6266() { return method_6264(); } // shouldContinue

    public boolean method_6267() { return true; } // canStop

    public void method_6269() { } // start

    public void method_6270() { } // stop

    public boolean method_38846() { return false; } // shouldRunEveryTick

    public void method_6268() { } // tick

    public void method_6265(EnumSet<class_1352.class_4134> controls) { // setControls
        this.controls.clear();
        this.controls.addAll(controls);
    }

    public EnumSet<class_1352.class_4134> method_6271() { return controls; } // getControls

    // Control (class_4134)
    public enum class_4134 {
        field_18405, // MOVE
        field_18406 // LOOK
    }
}
