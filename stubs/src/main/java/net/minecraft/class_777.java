package net.minecraft;

// Stand-in for Minecraft's BakedQuad (class_777): only what this mod uses.

public record class_777(
        int[] comp_3721, // vertexData
        int comp_3722, // tintIndex
        class_2350 comp_3723, // face
        class_1058 comp_3724, // sprite
        boolean comp_3725, // shade
        int comp_3726) { // lightEmission
}
