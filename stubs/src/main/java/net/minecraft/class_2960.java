/*
 * Holds a namespace and path, checked against the game's allowed characters.
 */
package net.minecraft;

import java.util.Objects;

// Stand-in for Minecraft's Identifier (class_2960): only what this mod uses.
public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) { // of
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60656(String path) { // ofVanilla
        return new class_2960("minecraft", path);
    }

    public static class_2960 method_60654(String id) { // of("ns:path")
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12832() { return path; } // getPath

    public String method_12836() { return namespace; } // getNamespace

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() { return Objects.hash(namespace, path); }

    /**
     * Orders by the joined text, where the game compares paths first.
     */
    @Override
    public int compareTo(class_2960 o) { return toString().compareTo(o.toString()); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
