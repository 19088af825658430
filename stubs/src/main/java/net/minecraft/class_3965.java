/*
 * Records a block hit's side and position; method_17778 builds one whose type reports a miss.
 */
package net.minecraft;

// Stand-in for Minecraft's BlockHitResult (class_3965): only what this mod uses.
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(false, pos, side, blockPos, insideBlock);
    }

    /**
     * insideBlock is ignored here, while Minecraft's BlockHitResult stores it.
     */
    private class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.missed = missed;
        this.side = side;
        this.blockPos = blockPos;
    }

    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) { // createMissed
        return new class_3965(true, pos, side, blockPos, false);
    }

    public class_2338 method_17777() { return blockPos; } // getBlockPos

    public class_2350 method_17780() { return side; } // getSide

    @Override
    public class_239.class_240 method_17783() { // getType
        return missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }
}
