package net.minecraft;

// Stand-in for Minecraft's MinecraftClient (class_310): only what this mod uses.
// The one client holds the player, world, options, integrated server and current screen; making
// it makes it the instance, as in the game.

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315(); // options
    public final class_327 field_1772 = new class_327(); // textRenderer
    public final class_11632 field_61504 = new class_11632(); // debugHudEntryList
    public class_746 field_1724; // player
    public class_638 field_1687; // world
    public class_636 field_1761; // interactionManager
    public class_1297 field_1692; // targetedEntity
    public class_437 field_1755; // currentScreen
    // private in the game; set here by whoever starts the integrated server
    public class_1132 field_1766; // server
    private final class_1041 window;
    private final class_1092 bakedModelManager;

    public class_310(class_1041 window, class_1092 bakedModelManager) {
        this.window = window;
        this.bakedModelManager = bakedModelManager;
        instance = this;
    }

    public static class_310 method_1551() { // getInstance
        return instance;
    }

    public class_1092 method_1554() { // getBakedModelManager
        return bakedModelManager;
    }

    public class_1132 method_1576() { // getServer
        return field_1766;
    }

    public class_1041 method_22683() { // getWindow
        return window;
    }

    /** Opens screen, or closes the current one when null; a new screen is laid out for the window. */
    public void method_1507(class_437 screen) { // setScreen
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }
}
