/*
 * Builds a tree under a fixed root named call: addNode adds a child named by the interceptor's
 * class and makes it current, and endNode steps back to the parent. Calls must pair up in nesting
 * order for the tree to match the path through the interceptors.
 */
package app.net.trace;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The interceptors a call passed through, as a tree: addNode opens a child of the open node,
 * endNode closes the open node.
 */
public class TraceTree {

    public static class Node {
        public final String name;
        public final List<Node> children = new ArrayList<>();
        final Node parent;

        Node(String name, Node parent) {
            this.name = name;
            this.parent = parent;
        }
    }

    public final Node root = new Node("call", null);
    private Node current = root;

    public synchronized void addNode(Interceptor interceptor) {
        Node node = new Node(interceptor.getClass().getName(), current);
        current.children.add(node);
        current = node;
    }

    public synchronized void endNode() {
        // At the root endNode does nothing, so an extra endNode can't move above it.
        if (current.parent != null) {
            current = current.parent;
        }
    }
}
