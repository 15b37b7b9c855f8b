/*
 * Builds a key-value map for a Context: withValues can set a starting map, and getResolvedValues
 * then adds the values DefaultValues loads and replaces null values with empty strings.
 */
package com.dalmevex.photopencilpro;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class PropertyBuilder {
    private Context context;
    private Map values;

    private PropertyBuilder(Context context) {
        this.context = context;
    }

    PropertyBuilder(Context context, ConstructorTag tag) {
        this(context);
    }

    // Merges the context's values into the map and replaces null values with empty strings.
    private Map resolveValues() {
        // Read once before the loop; if it is nonzero, the loop returns at the first key and null
        // values stay in the map.
        int flag = Service.controlFlag;
        if (this.values == null) {
            this.values = new LinkedHashMap();
        }
        // Loaded values overwrite entries already in the map under the same keys.
        this.values.putAll(DefaultValues.loadValues(this.context));
        for (String key : (Set<String>) this.values.keySet()) {
            if (flag != 0) {
                return this.values;
            }
            if (this.values.get(key) == null) {
                // Replacing an existing key's value does not change the map's structure, so
                // iterating keySet stays valid.
                this.values.put(key, "");
            }
            if (flag != 0) {
                break;
            }
        }
        return this.values;
    }

    private PropertyBuilder setValues(Map map) {
        // Keeps the caller's map itself, so resolveValues later changes that same map.
        this.values = map;
        return this;
    }

    static PropertyBuilder withValues(PropertyBuilder propertyBuilder, Map map) {
        return propertyBuilder.setValues(map);
    }

    static Map getResolvedValues(PropertyBuilder propertyBuilder) {
        return propertyBuilder.resolveValues();
    }
}
