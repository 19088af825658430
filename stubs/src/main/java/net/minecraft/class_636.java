package net.minecraft;

// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): only what this mod uses.

public class class_636 {
    private final class_1934 gameMode;

    public class_636(class_1934 gameMode) {
        this.gameMode = gameMode;
    }

    public class_1934 method_2920() { // getCurrentGameMode
        return gameMode;
    }
}
