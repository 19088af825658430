package net.minecraft;

// Stand-in for Minecraft's PlayerInput (class_10185): only what this mod uses.
// The movement keys a client holds: forward, backward, left, right, jump, sneak, sprint.
public record class_10185(boolean comp_3159, boolean comp_3160, boolean comp_3161, boolean comp_3162,
        boolean comp_3163, boolean comp_3164, boolean comp_3165) {
}
