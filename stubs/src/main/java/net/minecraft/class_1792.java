package net.minecraft;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.item.v1.FabricItem;

// Stand-in for Minecraft's Item (class_1792): only what this mod uses.
// Fabric API injects FabricItem into Item.
public class class_1792 implements FabricItem {
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed"); // BASE_ATTACK_SPEED_MODIFIER_ID
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage"); // BASE_ATTACK_DAMAGE_MODIFIER_ID

    private final int maxCount;
    private final int maxDamage;
    private final class_9285 attributeModifiers;

    public class_1792(class_1792.class_1793 settings) {
        if (settings.key == null) {
            // as in the game: an item is built with the key it is registered under
            throw new NullPointerException("Item id not set");
        }
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.attributeModifiers = settings.attributeModifiers;
    }

    // the components a new stack of this item starts with
    void initComponents(class_1799 stack) {
        if (maxDamage > 0) {
            stack.method_57379(class_9334.field_50072, maxDamage);
            stack.method_57379(class_9334.field_49629, 0);
        }
        if (attributeModifiers != null) {
            stack.method_57379(class_9334.field_49636, attributeModifiers);
        }
    }

    public int method_7882() { return maxCount; } // getMaxCount

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; } // use

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; } // useOnBlock

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) { } // usageTick

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; } // finishUsing

    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { return false; } // onStoppedUsing

    public int method_7881(class_1799 stack, class_1309 user) { return 0; } // getMaxUseTime

    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; } // getUseAction

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) { } // inventoryTick

    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) { return false; } // onStackClicked

    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) { return false; } // onClicked

    public boolean method_31567(class_1799 stack) { return false; } // isItemBarVisible

    public int method_31569(class_1799 stack) { return 0; } // getItemBarStep

    public int method_31571(class_1799 stack) { return 0; } // getItemBarColor

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) { } // appendTooltip

    /** The item's registry id, as the game prints an item. */
    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    // Settings (class_1793)
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_9285 attributeModifiers;
        class_5321<class_1792> key;

        public class_1792.class_1793 method_7889(int maxCount) { // maxCount
            this.maxCount = maxCount;
            return this;
        }

        public class_1792.class_1793 method_7895(int maxDamage) { // maxDamage: a damageable item stacks to one
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1792.class_1793 method_57348(class_9285 modifiers) { // attributeModifiers
            this.attributeModifiers = modifiers;
            return this;
        }

        public class_1792.class_1793 method_63686(class_5321<class_1792> key) { // registryKey
            this.key = key;
            return this;
        }
    }

    // TooltipContext (class_9635)
    public interface class_9635 {
    }
}
