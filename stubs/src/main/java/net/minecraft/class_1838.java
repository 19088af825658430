package net.minecraft;

// Stand-in for Minecraft's ItemUsageContext (class_1838): a use of an item on a block.
public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.world = player.method_73183();
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public class_1937 method_8045() { return world; } // getWorld

    public class_1657 method_8036() { return player; } // getPlayer

    public class_1799 method_8041() { return player.method_5998(hand); } // getStack

    public class_2338 method_8037() { return hit.method_17777(); } // getBlockPos

    public class_243 method_17698() { return hit.method_17784(); } // getHitPos
}
