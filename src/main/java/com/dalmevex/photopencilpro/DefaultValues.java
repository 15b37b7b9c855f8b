package com.dalmevex.photopencilpro;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values a context holds for PropertyBuilder: the app's stored settings ("setting_pre", the
 * file SettingsPreferences writes).
 */
final class DefaultValues {
    static Map<String, ?> loadValues(Context context) {
        return new LinkedHashMap<>(context.getSharedPreferences("setting_pre", Context.MODE_PRIVATE).getAll());
    }
}
