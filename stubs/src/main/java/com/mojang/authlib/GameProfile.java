// Stand-in for authlib's GameProfile: a player's id and name (a record, as in authlib 7).
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
