// Stand-in for Fabric API's FabricItemGroup: only what this mod uses.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

public final class FabricItemGroup {
    private FabricItemGroup() {
    }

    /** A builder for a creative tab that goes on the ordinary tab pages. */
    public static class_1761.class_7913 builder() {
        return new class_1761.class_7913();
    }
}
