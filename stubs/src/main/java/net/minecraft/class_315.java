package net.minecraft;

// Stand-in for Minecraft's GameOptions (class_315): only what this mod uses.
// At the game's defaults.

public class class_315 {
    private final class_7172<Integer> fov = new class_7172<>("options.fov", 70);
    private final class_7172<class_4061> attackIndicator =
            new class_7172<>("options.attackIndicator", class_4061.field_18152);
    private class_5498 perspective = class_5498.field_26664;

    public class_315() {
    }

    public class_5498 method_31044() { // getPerspective
        return perspective;
    }

    public void method_31043(class_5498 perspective) { // setPerspective
        this.perspective = perspective;
    }

    public class_7172<Integer> method_41808() { // getFov
        return fov;
    }

    public class_7172<class_4061> method_42565() { // getAttackIndicator
        return attackIndicator;
    }
}
