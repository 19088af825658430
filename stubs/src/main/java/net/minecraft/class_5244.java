package net.minecraft;

// Stand-in for Minecraft's ScreenTexts (class_5244): only what this mod uses.

public class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done"); // DONE

    private class_5244() {
    }

    public static class_5250 method_32700(class_2561 option, class_2561 value) { // composeGenericOptionText
        return class_2561.method_43469("options.generic_value", option, value);
    }

    public static class_2561 method_36134(boolean on) { // onOrOff
        return class_2561.method_43471(on ? "options.on" : "options.off");
    }
}
