package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Stand-in for DataFixerUpper's JsonOps: JSON values as they are. */
public enum JsonOps implements DynamicOps<JsonElement> {
    INSTANCE;

    public JsonElement toJson(JsonElement value) {
        return value;
    }

    public JsonElement fromJson(JsonElement json) {
        return json;
    }
}
