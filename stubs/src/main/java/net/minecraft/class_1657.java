package net.minecraft;

// Stand-in for Minecraft's PlayerEntity (class_1657): only what this mod uses.

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    /** The standing size of a player (PlayerEntity.STANDING_DIMENSIONS): 0.6 by 1.8, eyes at 1.62. */
    private static final class_4048 STANDING_DIMENSIONS = class_4048.method_18384(0.6f, 1.8f).withEyeHeight(1.62f);
    /** Where a player sits on a vehicle (the PLAYER type's vehicle attachment). */
    private static final class_243 VEHICLE_ATTACHMENT = new class_243(0.0, 0.6, 0.0);

    private final GameProfile gameProfile;
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();
    public final class_1723 field_7498; // playerScreenHandler
    private final Map<Object, Integer> stats = new HashMap<>();
    private final List<Message> sentMessages = new ArrayList<>();

    /** A message sent to the player: shown on the action bar when overlay, in chat otherwise. */
    public record Message(class_2561 text, boolean overlay) {
    }

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.gameProfile = profile;
        this.uuid = profile.id();
        this.inventory = new class_1661(this);
        this.field_7498 = new class_1723(inventory);
        // The game's PLAYER type carries the 1.62 eye height; the size is taken from the pose here.
        method_18382();
        method_5996(class_5134.field_23721).method_6192(1.0); // createPlayerAttributes: ATTACK_DAMAGE base 1.0
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(gameProfile.name()); } // getName

    @Override
    public class_4048 method_18377(class_4050 pose) { return STANDING_DIMENSIONS; } // getDimensions

    @Override
    public class_243 method_55668(class_1297 vehicle) { return VEHICLE_ATTACHMENT; } // getVehicleAttachmentPos

    @Override
    public class_3419 method_5634() { return class_3419.field_15248; } // getSoundCategory

    @Override
    public abstract boolean method_7325(); // isSpectator

    @Override
    public boolean method_5863() { return !method_7325() && super.method_5863(); } // canHit

    @Override
    public class_1306 method_6068() { return class_1306.field_6183; } // getMainArm: the default main arm option

    public boolean method_7340() { return false; } // isMainPlayer

    public class_1661 method_31548() { return inventory; } // getInventory

    public class_1656 method_31549() { return abilities; } // getAbilities

    public class_1796 method_7357() { return itemCooldownManager; } // getItemCooldownManager

    public boolean method_21823() { return method_5715(); } // shouldCancelInteraction

    // ---- hands: the main hand is the selected hotbar slot ----

    @Override
    public class_1799 method_6118(class_1304 slot) { // getEquippedStack
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.method_67532()) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) { // equipStack
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.method_67532(), stack);
        else super.method_5673(slot, stack);
    }

    // ---- messages and stats ----

    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        sentMessages.add(new Message(message, overlay));
    }

    /** The messages this player was sent, oldest first (what the client shows in chat and on the action bar). */
    public List<Message> getSentMessages() { return Collections.unmodifiableList(sentMessages); }

    /** The last message this player was sent, or null. */
    public Message getLastMessage() { return sentMessages.isEmpty() ? null : sentMessages.get(sentMessages.size() - 1); }

    public void method_7259(Object stat) { stats.merge(stat, 1, Integer::sum); } // incrementStat

    // ---- attacking ----

    public float method_7279() { // getAttackCooldownProgressPerTick
        return (float) (1.0 / method_45325(class_5134.field_23723) * 20.0);
    }

    public float method_7261(float baseTime) { // getAttackCooldownProgress
        float f = (field_6273 + baseTime) / method_7279();
        return Math.max(0.0f, Math.min(1.0f, f));
    }

    public void method_7324(class_1297 target) { // attack
        if (!target.method_5732()) return;
        float damage = (float) method_45325(class_5134.field_23721);
        float progress = method_7261(0.5f);
        damage *= 0.2f + progress * progress * 0.8f;
        field_6273 = 0; // resetLastAttackedTicks
        if (damage > 0.0f) target.method_64419(method_48923().method_48802(this), damage);
    }

    public boolean method_56092(class_238 box, double additionalRange) { // canInteractWithEntityIn
        double d = method_45325(class_5134.field_47759) + additionalRange;
        class_243 eye = method_33571();
        double dx = Math.max(Math.max(box.field_1323 - eye.field_1352, eye.field_1352 - box.field_1320), 0.0);
        double dy = Math.max(Math.max(box.field_1322 - eye.field_1351, eye.field_1351 - box.field_1325), 0.0);
        double dz = Math.max(Math.max(box.field_1321 - eye.field_1350, eye.field_1350 - box.field_1324), 0.0);
        return dx * dx + dy * dy + dz * dz < d * d;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { // damage
        // A creative player's abilities make it invulnerable.
        if (abilities.field_7477) return false;
        return super.method_64397(world, source, amount);
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        itemCooldownManager.method_7903();
    }

    @Override
    public void method_6007() { // tickMovement
        inventory.method_7381();
        super.method_6007();
    }

    @Override
    protected void method_5652(class_11372 view) { // writeCustomData
        super.method_5652(view);
        view.method_71465("SelectedItemSlot", inventory.method_67532());
    }

    @Override
    protected void method_5749(class_11368 view) { // readCustomData
        super.method_5749(view);
        inventory.method_61496(view.method_71424("SelectedItemSlot", 0));
    }
}
