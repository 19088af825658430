package net.minecraft;

// Stand-in for Minecraft's PacketCodecs (class_9135): only the codecs this mod uses.
public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = new class_9139<>() { }; // BOOL
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() { }; // VAR_INT

    private class_9135() {}
}
