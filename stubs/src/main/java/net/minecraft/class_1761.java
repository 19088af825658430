package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab and its entries. Nothing shows
// its icon or name here.
public class class_1761 {
    private final class_1761.class_7914 entryCollector;

    private class_1761(class_1761.class_7913 builder) {
        this.entryCollector = builder.entryCollector;
    }

    // the stacks the tab shows, in the order its collector adds them
    public Collection<class_1799> method_47313() { // getDisplayStacks
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(new class_1761.class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    // Builder (class_7913)
    public static class class_7913 {
        private class_1761.class_7914 entryCollector = (context, entries) -> { };

        public class_1761.class_7913 method_47320(Supplier<class_1799> icon) { return this; } // icon

        public class_1761.class_7913 method_47321(class_2561 displayName) { return this; } // displayName

        public class_1761.class_7913 method_47317(class_1761.class_7914 collector) { // entries
            this.entryCollector = collector;
            return this;
        }

        public class_1761 method_47324() { return new class_1761(this); } // build
    }

    // DisplayContext (class_8128)
    public static class class_8128 {
    }

    // Entries (class_7704)
    public interface class_7704 {
        void method_45421(class_1792 item); // add
    }

    // EntryCollector (class_7914)
    public interface class_7914 {
        void accept(class_1761.class_8128 displayContext, class_1761.class_7704 entries);
    }
}
