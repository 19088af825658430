package net.minecraft;

// Stand-in for Minecraft's ScreenHandler (class_1703): only what this mod uses.
// Slot clicks as the game handles them for PICKUP (left: whole stack, right: one or half) and
// SWAP (with a hotbar slot or the off hand, button 40). Before the plain handling, the cursor
// stack's item and then the slot stack's item may take the click (Item.onStackClicked and
// Item.onClicked).
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211(); // slots
    private class_1799 cursorStack = class_1799.field_8037;
    protected class_1735 method_7621(class_1735 slot) { // addSlot
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1799 method_34255() { return cursorStack; } // getCursorStack

    public void method_34254(class_1799 stack) { cursorStack = stack; } // setCursorStack

    private class_5630 cursorStackReference() {
        return new class_5630() {
            @Override
            public boolean method_32332(class_1799 stack) {
                cursorStack = stack;
                return true;
            }
        };
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) { // onSlotClick
        method_30010(slotIndex, button, actionType, player);
    }

    private void method_30010(int slotIndex, int button, class_1713 actionType, class_1657 player) { // internalOnSlotClick
        if (actionType == class_1713.field_7790 && (button == 0 || button == 1)) {
            // Any index outside the slots just returns here, while the game treats -999 as a click
            // outside the screen and drops the cursor stack.
            if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
            class_5536 clickType = button == 0 ? class_5536.field_27013 : class_5536.field_27014;
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 stack = slot.method_7677();
            class_1799 cursor = method_34255();
            if (!handleSlotClick(player, clickType, slot, stack, cursor)) {
                pickup(player, clickType, slot, stack, cursor);
                slot.method_7668();
            }
        } else if (actionType == class_1713.field_7791 && (button >= 0 && button < 9 || button == 40)) {
            if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
            class_1661 inventory = player.method_31548();
            class_1799 held = inventory.method_5438(button);
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 stack = slot.method_7677();
            if (held.method_7960() && stack.method_7960()) return;
            if (held.method_7960()) {
                if (slot.method_7674(player)) {
                    inventory.method_5447(button, stack);
                    slot.method_7673(class_1799.field_8037);
                }
            } else if (stack.method_7960()) {
                // The whole held stack goes into the slot with no getMaxItemCount check, unlike
                // the game, which splits off only what the slot can hold and leaves the rest in
                // the inventory.
                if (slot.method_7680(held)) {
                    inventory.method_5447(button, class_1799.field_8037);
                    slot.method_7673(held);
                }
            } else if (slot.method_7674(player) && slot.method_7680(held)) {
                inventory.method_5447(button, stack);
                slot.method_7673(held);
            }
        }
    }

    private boolean handleSlotClick(class_1657 player, class_5536 clickType, class_1735 slot, class_1799 stack, class_1799 cursor) {
        if (!cursor.method_7960() && cursor.method_7909().method_31565(cursor, slot, clickType, player)) return true;
        return !stack.method_7960()
                && stack.method_7909().method_31566(stack, cursor, slot, clickType, player, cursorStackReference());
    }

    private void pickup(class_1657 player, class_5536 clickType, class_1735 slot, class_1799 stack, class_1799 cursor) {
        boolean left = clickType == class_5536.field_27013;
        if (stack.method_7960()) {
            if (!cursor.method_7960() && slot.method_7680(cursor)) {
                // put all, or one, of the cursor stack into the empty slot
                int n = Math.min(left ? cursor.method_7947() : 1, slot.method_7676(cursor));
                slot.method_7673(split(cursor, n));
                if (cursor.method_7960()) method_34254(class_1799.field_8037);
            }
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                // take all, or half rounded up
                int n = left ? stack.method_7947() : (stack.method_7947() + 1) / 2;
                method_34254(split(stack, n));
                if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_31577(stack, cursor)) {
                    int n = Math.min(left ? cursor.method_7947() : 1, slot.method_7676(cursor) - stack.method_7947());
                    if (n > 0) {
                        cursor.method_7934(n);
                        stack.method_7933(n);
                        if (cursor.method_7960()) method_34254(class_1799.field_8037);
                    }
                } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                    method_34254(stack);
                    slot.method_7673(cursor);
                }
            } else if (class_1799.method_31577(stack, cursor)) {
                int n = Math.min(stack.method_7947(), cursor.method_7914() - cursor.method_7947());
                if (n > 0) {
                    stack.method_7934(n);
                    cursor.method_7933(n);
                    if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
                }
            }
        }
    }

    /** ItemStack.split: a copy holding n of the stack, taken from it. */
    private static class_1799 split(class_1799 stack, int n) {
        class_1799 taken = stack.method_7972();
        taken.method_7934(taken.method_7947() - n);
        stack.method_7934(n);
        return taken;
    }
}
