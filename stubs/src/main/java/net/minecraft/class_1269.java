package net.minecraft;

// Stand-in for Minecraft's ActionResult (class_1269): the outcomes of an interaction.
public interface class_1269 {
    class_1269 field_5812 = new Kind("SUCCESS", true); // SUCCESS
    class_1269 field_21466 = new Kind("CONSUME", true); // CONSUME
    class_1269 field_5814 = new Kind("FAIL", false); // FAIL
    class_1269 field_5811 = new Kind("PASS", false); // PASS

    default boolean method_23665() { return this instanceof Kind kind && kind.accepted; } // isAccepted

    record Kind(String name, boolean accepted) implements class_1269 {
        @Override
        public String toString() { return name; }
    }
}
