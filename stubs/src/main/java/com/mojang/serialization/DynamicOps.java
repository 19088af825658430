// Stand-in for DataFixerUpper's DynamicOps: how a format (NBT, JSON) makes and reads values.
// Only the primitive and map operations codecs here need.
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createNumeric(Number value);

    DataResult<Number> getNumberValue(T input);

    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createMap(Map<T, T> map);

    // DataFixerUpper hands the entries over as a stream of pairs; a map is enough here.
    DataResult<Map<T, T>> getMapValues(T input);

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }
}
