/*
 * Pairs a DynamicOps with a registry lookup and hands each overridden call straight to the wrapped
 * format.
 */
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;

// Stand-in for Minecraft's RegistryOps (class_6903): only what this mod uses.
// A format that passes every operation on to the one it wraps, and knows the registries.
public class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    /**
     * Stored but never read in this stub, whereas Minecraft's RegistryOps looks registry entries
     * up through it.
     */
    private final class_7225.class_7874 registries;

    private class_6903(DynamicOps<T> delegate, class_7225.class_7874 registries) {
        this.delegate = delegate;
        this.registries = registries;
    }

    public static <T> class_6903<T> method_46632(DynamicOps<T> delegate, class_7225.class_7874 registries) { // of
        return new class_6903<>(delegate, registries);
    }

    @Override
    public T createNumeric(Number value) {
        return delegate.createNumeric(value);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }

    @Override
    public T createString(String value) {
        return delegate.createString(value);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    @Override
    public T createMap(Map<T, T> map) {
        return delegate.createMap(map);
    }

    @Override
    public DataResult<Map<T, T>> getMapValues(T input) {
        return delegate.getMapValues(input);
    }

    @Override
    public T createByte(byte value) {
        return delegate.createByte(value);
    }

    @Override
    public T createInt(int value) {
        return delegate.createInt(value);
    }

    @Override
    public T createBoolean(boolean value) {
        return delegate.createBoolean(value);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(T input) {
        return delegate.getBooleanValue(input);
    }
}
