/*
 * Reads typed members of a JSON object. It throws JsonSyntaxException for a missing member, or one
 * of the wrong type, unless a default is given.
 */
package net.minecraft;

// Stand-in for Minecraft's JsonHelper (class_3518): only what this mod uses.
// A missing member or one of the wrong type throws JsonSyntaxException, as in the game.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class class_3518 {
    private class_3518() {
    }

    public static JsonObject method_15296(JsonObject object, String name) { // getObject
        if (object.has(name) && object.get(name).isJsonObject()) {
            return object.getAsJsonObject(name);
        }
        throw missingOrWrong(object, name, "a JsonObject");
    }

    public static JsonArray method_15261(JsonObject object, String name) { // getArray
        if (object.has(name) && object.get(name).isJsonArray()) {
            return object.getAsJsonArray(name);
        }
        throw missingOrWrong(object, name, "a JsonArray");
    }

    public static String method_15265(JsonObject object, String name) { // getString
        if (object.has(name) && object.get(name).isJsonPrimitive()) {
            return object.get(name).getAsString();
        }
        throw missingOrWrong(object, name, "a string");
    }

    public static float method_15259(JsonObject object, String name) { // getFloat
        if (object.has(name)) {
            return asFloat(object.get(name), name);
        }
        throw missingOrWrong(object, name, "a Float");
    }

    public static float method_15277(JsonObject object, String name, float defaultValue) { // getFloat
        return object.has(name) ? asFloat(object.get(name), name) : defaultValue;
    }

    public static boolean method_15258(JsonObject object, String name, boolean defaultValue) { // getBoolean
        if (!object.has(name)) {
            return defaultValue;
        }
        JsonElement element = object.get(name);
        if (element.isJsonPrimitive()) {
            return element.getAsBoolean();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + element);
    }

    private static float asFloat(JsonElement element, String name) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsFloat();
        }
        throw new JsonSyntaxException("Expected " + name + " to be a Float, was " + element);
    }

    private static JsonSyntaxException missingOrWrong(JsonObject object, String name, String expected) {
        return object.has(name)
                ? new JsonSyntaxException("Expected " + name + " to be " + expected + ", was " + object.get(name))
                : new JsonSyntaxException("Missing " + name + ", expected to find " + expected);
    }
}
