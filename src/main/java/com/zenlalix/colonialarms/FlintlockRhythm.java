package com.zenlalix.colonialarms;

public record FlintlockRhythm(
        int loadTicks,
        int ramStart, int ramCycle, int ramCount,
        int cockHandIn, int cockDraw,
        int raiseTicks, int aimTicks
) {

    /** Local tick at which the cock-back begins, right after the last ram stroke. */
    public int cockStart() {
        return ramStart + ramCycle * ramCount;
    }

    /**
     * The stroke index i runs from 0 to ramCount-1. Start 20, cycle 10 and count 3 give strokes at
     * 20, 30 and 40, with cockStart at 50.
     */
    public int ramTick(int i) {
        return ramStart + i * ramCycle;
    }
}
