// Stand-in for Firebase Realtime Database (not served on Maven Central): the value at a path at
// one moment (HashMap, ArrayList, String, Long, Double, Boolean or null).
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Numbers convert for Integer.class; any other type must match the value. */
    public <T> T getValue(Class<T> valueType) {
        if (valueType == Integer.class && value instanceof Number) {
            return valueType.cast(((Number) value).intValue());
        }
        return valueType.cast(value);
    }
}
