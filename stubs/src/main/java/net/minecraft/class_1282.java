package net.minecraft;

// Stand-in for Minecraft's DamageSource (class_1282): only what this mod uses.
// In the game a source holds a registered DamageType; here it holds the type's message id
// ("thrown", "explosion", "player", ...), the direct source entity and the attacker.
public class class_1282 {
    private final String name;
    private final class_1297 source;
    private final class_1297 attacker;

    /** A source of the damage type with this message id. */
    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    public String method_5525() { return name; } // getName

    public class_1297 method_5526() { return source; } // getSource

    public class_1297 method_5529() { return attacker; } // getAttacker

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
