/*
 * Network payload holding one entity id, keyed by the "bang" path in the colonialarms namespace.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Shot effect payload carrying the id of the entity that fired. */
public record BangPayload(int entityId) implements class_8710 {
    public static final class_8710.class_9154<BangPayload> ID =
            new class_8710.class_9154<>(CAIds.of("bang"));
    /**
     * Encodes only entityId and rebuilds through the record constructor, so adding a record
     * component needs a different codec.
     */
    public static final class_9139<class_9129, BangPayload> CODEC =
            class_9139.method_56434(class_9135.field_48550, BangPayload::entityId, BangPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
