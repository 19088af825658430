package net.minecraft;

// Stand-in for Minecraft's DamageSources (class_8109): only what this mod uses.
// The game builds these over the damage type registry; the stand-in names each type by its
// message id.
public class class_8109 {
    public class_8109() {
    }

    public class_1282 method_48811(class_1297 source, class_1297 attacker) { // thrown
        return new class_1282("thrown", source, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) { // playerAttack
        return new class_1282("player", attacker, attacker);
    }

    public class_1282 method_48807(class_1927 explosion) { // explosion
        class_1297 source = explosion == null ? null : explosion.method_46406();
        class_1297 attacker = explosion == null ? null : explosion.method_8347();
        // the game's PLAYER_EXPLOSION type when both are known
        return new class_1282(source != null && attacker != null ? "explosion.player" : "explosion", source, attacker);
    }
}
