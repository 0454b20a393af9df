/*
 * Tree node with an optional name, a parent link and an untyped attribute map.
 */
package com.uxcam.internals;

import java.util.HashMap;

public final class ScopeNode {
    public ScopeNode parent;
    public HashMap attributes = new HashMap<>();
    public String name;

    public ScopeNode() {
    }

    public final void clearAttributes() {
        // Replaces the map rather than clearing it, so a caller still holding the old map keeps
        // its entries.
        attributes = new HashMap<>();
    }

    public final ScopeNode getParent() {
        return parent;
    }

    public final void detachParent() {
        parent = null;
    }

    public ScopeNode(String name) {
        this.name = name;
    }
}
