// Stand-in for Fabric API's FabricItem (injected into every Item): only what this mod uses.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface FabricItem {
    /** Whether a change of the held stack's components replays the re-equip animation. */
    default boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) {
        return true;
    }
}
