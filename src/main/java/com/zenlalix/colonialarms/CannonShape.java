/*
 * Stores two fixed tables of carriage collision boxes and hands back the one matching a variant.
 * Rows come in pairs that differ only in the sign of the first value, so each box has a mirror
 * twin, and the last value of every row is 0 or 1.
 */
package com.zenlalix.colonialarms;

/**
 * The carriage's collision boxes for each cannon variant, one row of six values per box.
 */
final class CannonShape {
    /**
     * Only a holder for static tables, never instantiated.
     */
    private CannonShape() {
    }

    /**
     * NAVAL gets its own table and every other variant, including null, gets FIELD. The shared
     * array itself is returned, so a change made through the result is seen by every later caller.
     */
    static float[][] of(CannonEntity.Variant variant) {
        return variant == CannonEntity.Variant.NAVAL ? NAVAL : FIELD;
    }

    /**
     * 26 boxes in 13 mirrored pairs; the six rows ending in 1 are exactly those with the most
     * negative second values.
     */
    private static final float[][] FIELD = {
            {-0.25f, 0.363f, 0.5f, 0.032f, 1.304f, 0},
            {0.25f, 0.363f, 0.5f, 0.032f, 1.304f, 0},
            {-0.25f, -0.444f, 0.5f, 0.625f, 0.563f, 0},
            {0.25f, -0.444f, 0.5f, 0.625f, 0.563f, 0},
            {-0.675f, -0.137f, 0.5f, 0.0f, 1.5f, 0},
            {0.675f, -0.137f, 0.5f, 0.0f, 1.5f, 0},
            {-0.675f, 0.363f, 0.5f, 0.0f, 1.5f, 0},
            {0.675f, 0.363f, 0.5f, 0.0f, 1.5f, 0},
            {-0.675f, 0.863f, 0.5f, 0.0f, 1.477f, 0},
            {0.675f, 0.863f, 0.5f, 0.0f, 1.477f, 0},
            {-0.531f, 1.363f, 0.5f, 0.032f, 0.999f, 0},
            {0.531f, 1.363f, 0.5f, 0.032f, 0.999f, 0},
            {-0.675f, -0.638f, 0.5f, 0.0f, 1.5f, 0},
            {0.675f, -0.638f, 0.5f, 0.0f, 1.5f, 0},
            {-0.563f, 1.862f, 0.5f, 0.003f, 1.029f, 0},
            {0.563f, 1.862f, 0.5f, 0.003f, 1.029f, 0},
            {-0.25f, 2.313f, 0.5f, 0.003f, 1.029f, 0},
            {0.25f, 2.313f, 0.5f, 0.003f, 1.029f, 0},
            {-0.144f, -1.813f, 0.5f, 0.838f, 0.575f, 1},
            {0.144f, -1.813f, 0.5f, 0.838f, 0.575f, 1},
            {-0.144f, -1.313f, 0.5f, 0.838f, 0.575f, 1},
            {0.144f, -1.313f, 0.5f, 0.838f, 0.575f, 1},
            {-0.547f, 2.232f, 0.239f, 0.003f, 1.029f, 0},
            {0.547f, 2.232f, 0.239f, 0.003f, 1.029f, 0},
            {-0.163f, -2.313f, 0.5f, 0.8f, 0.65f, 1},
            {0.163f, -2.313f, 0.5f, 0.8f, 0.65f, 1},
    };
    /**
     * 16 boxes in 8 mirrored pairs; again the four rows ending in 1 have the most negative second
     * values.
     */
    private static final float[][] NAVAL = {
            {-0.25f, -0.308f, 0.5f, 0.159f, 0.763f, 0},
            {0.25f, -0.308f, 0.5f, 0.159f, 0.763f, 0},
            {-0.563f, 0.166f, 0.5f, 0.266f, 0.657f, 0},
            {0.563f, 0.166f, 0.5f, 0.266f, 0.657f, 0},
            {-0.25f, 1.148f, 0.5f, 0.133f, 0.515f, 0},
            {0.25f, 1.148f, 0.5f, 0.133f, 0.515f, 0},
            {-0.654f, 0.666f, 0.5f, 0.028f, 0.715f, 0},
            {0.654f, 0.666f, 0.5f, 0.028f, 0.715f, 0},
            {-0.117f, -0.897f, 0.5f, 0.51f, 0.467f, 1},
            {0.117f, -0.897f, 0.5f, 0.51f, 0.467f, 1},
            {-0.683f, -0.334f, 0.5f, 0.0f, 0.923f, 0},
            {0.683f, -0.334f, 0.5f, 0.0f, 0.923f, 0},
            {-0.683f, 1.148f, 0.466f, 0.0f, 0.648f, 0},
            {0.683f, 1.148f, 0.466f, 0.0f, 0.648f, 0},
            {-0.133f, -1.397f, 0.5f, 0.478f, 0.531f, 1},
            {0.133f, -1.397f, 0.5f, 0.478f, 0.531f, 1},
    };
}
