/*
 * Carries the Map<?, ?> type so Gson can parse JSON into an untyped map.
 */
package com.welbetec.greenchat.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * GSON转换器类型
 */
public final class MapTypeToken extends TypeToken<Map<?, ?>> {
  MapTypeToken() {
  }
}
