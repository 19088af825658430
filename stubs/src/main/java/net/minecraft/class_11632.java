package net.minecraft;

// Stand-in for Minecraft's DebugScreenEntryList (class_11632): only what this mod uses.
// The type of MinecraftClient.field_61504. Its intermediary number is not in shared/mappings.tsv
// (the mod never names the type): class_11632 is inferred, not checked against the game.

import java.util.HashSet;
import java.util.Set;

public class class_11632 {
    // none of the F3 entries is on until something turns it on
    private final Set<class_2960> enabled = new HashSet<>();

    public boolean method_72772(class_2960 entry) { // isCurrentlyEnabled
        return enabled.contains(entry);
    }
}
