package net.minecraft;

// Stand-in for Minecraft's StatType (class_3448): a stat is the pair of its type and value.
public class class_3448<T> {
    public Object method_14956(T key) { // getOrCreateStat
        return java.util.List.of(this, key);
    }
}
