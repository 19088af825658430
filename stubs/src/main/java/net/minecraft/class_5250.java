/*
 * Text holding a literal or a translation key, its arguments and its added formatting; equals
 * compares all four, hashCode all but the formatting.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

// Stand-in for Minecraft's MutableText (class_5250): keeps its literal or key, arguments and formatting.
public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) { // formatted
        formatting.add(format);
        return this;
    }

    public String key() { return key; }

    public Object[] args() { return args.clone(); }

    public List<class_124> formatting() { return List.copyOf(formatting); }

    // with no language loaded the game shows a translation key as it is
    @Override
    public String getString() {
        return literal != null ? literal : key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.literal, literal) && Objects.equals(t.key, key)
                && Arrays.equals(t.args, args) && t.formatting.equals(formatting);
    }

    @Override
    public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args)); }

    @Override
    public String toString() { return key != null ? key + Arrays.toString(args) : literal; }
}
