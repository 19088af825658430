package com.zenlalix.colonialarms;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Client → server: the attack click, firing instead of swinging. Carries
 * nothing: the gun, its hand and how long the player has shouldered it are
 * read from the server's own state. */
public record FireMusketPayload() implements class_8710 {

    public static final FireMusketPayload INSTANCE = new FireMusketPayload();

    public static final class_8710.class_9154<FireMusketPayload> ID =
            new class_8710.class_9154<>(CAIds.of("fire_musket"));

    /**
     * This is a unit codec: nothing is written, and every decode yields INSTANCE.
     */
    public static final class_9139<class_9129, FireMusketPayload> CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
