/*
 * Turns a key such as "12_name" into 12, the number before the first underscore; a non-numeric
 * prefix throws NumberFormatException.
 */
package app.jokes.listeners;

import java.util.function.ToIntFunction;

public final class KeyIdExtractor implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        String str = (String) obj;
        return Integer.parseInt(str.split("_")[0]);
    }
}
