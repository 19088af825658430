package net.minecraft;

// Stand-in for Minecraft's BakedModelManager (class_1092): only what this mod uses.
// It holds the item models by id, as a resource reload would leave them; no model files are read.

import java.util.Map;

public class class_1092 {
    private final Map<class_2960, class_10439> itemModels;
    // Minecraft's missing model draws the missing texture; here it is one layer without quads
    private final class_10439 missingItemModel =
            (state, stack, resolver, displayContext, world, user, seed) -> state.method_65601();

    public class_1092(Map<class_2960, class_10439> itemModels) {
        this.itemModels = Map.copyOf(itemModels);
    }

    public class_10439 method_65746(class_2960 id) { // getItemModel
        return itemModels.getOrDefault(id, missingItemModel);
    }
}
