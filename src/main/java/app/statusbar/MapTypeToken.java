/*
 * Captures the generic type Map<?, ?> so Gson can parse JSON objects into maps.
 */
package app.statusbar;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MapTypeToken extends TypeToken<Map<?, ?>> {
}
