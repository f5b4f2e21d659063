/*
 * Walks a view hierarchy with an explicit stack, either to find the first view whose runtime class
 * equals a given class or to print the tree with box-drawing branches. printTree wraps each view
 * in a ViewNode holding depth, sibling count and print position, and printLine rebuilds the indent
 * through parent links.
 */
package com.peltelin.driver.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Stack;

/**
 * View 树诊断工具
 */
public class ViewTreeHelper {
    public final View rootView;

    public ViewTreeHelper(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is rejected here.
        if (rootView == null) {
            throw new IllegalArgumentException("view is null");
        }
        this.rootView = rootView;
    }

    /**
     * 查询指定类型的 View
     *
     * @param viewClass 查找的 View 类型
     * @param <T> 类型
     * @return 查找到的 View
     */
    public <T extends View> T findView(@NonNull Class<T> viewClass) {
        if (viewClass == null) {
            return null;
        }
        Stack<View> stack = new Stack<>();
        stack.push(rootView);
        while (!stack.isEmpty()) {
            View view = stack.pop();
            // Exact class match only, so subclasses of viewClass are skipped; this also makes the
            // unchecked cast sound.
            if (view.getClass().equals(viewClass)) {
                return (T) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int childCount = vg.getChildCount();
                // The last child is pushed last and popped first, so the depth-first search checks
                // later branches first; it returns null once the tree is exhausted.
                for (int i = 0; i < childCount; i++) {
                    stack.push(vg.getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * 打印 View 树
     */
    public void printTree() {
        Stack<ViewNode> stack = new Stack<>();
        stack.push(new ViewNode(null, rootView, 0, 0, 0));
        while (!stack.isEmpty()) {
            ViewNode vn = stack.pop();
            vn.printLine();
            for (ViewNode child : vn.children()) {
                stack.push(child);
            }
        }
    }

    public static final class ViewNode {
        public final ViewNode parent;
        public final View view;
        public final int depth; //节点深度，起始值为0
        public final int nsibling; //兄弟节点个数。包括自身
        public final int index; //节点的索引值，起始值为0

        public ViewNode(ViewNode parent, View view, int depth, int nsibling, int index) {
            this.parent = parent;
            this.view = view;
            this.depth = depth;
            this.nsibling = nsibling;
            this.index = index;
        }

        public ViewNode[] children() {
            if (!(view instanceof ViewGroup)) {
                return new ViewNode[0];
            }
            int childCount = ((ViewGroup) view).getChildCount();
            if (childCount <= 0) {
                return new ViewNode[0];
            }
            ViewNode[] children = new ViewNode[childCount];
            int index = 0;
            // With three children, children[2] gets index 0 and children[0] gets index 2.
            // printTree pops children[2] first, so views print in reverse getChildAt order and
            // index equals print position.
            for (int i = childCount - 1; i >= 0; i--) {
                children[i] = new ViewNode(this, ((ViewGroup) view).getChildAt(i), depth + 1, childCount, index++);
            }
            return children;
        }

        public StringBuilder buildPrefix() {
            StringBuilder sb;
            // Recursion adds one four-character column per ancestor below the root, outermost
            // first. A column is blank when that ancestor printed last among its siblings,
            // otherwise "│".
            if (depth > 1) {
                sb = parent.buildPrefix();
                sb.append(parent.index + 1 >= parent.nsibling ? " " : "│");
                sb.append("   ");
            } else {
                sb = new StringBuilder();
            }
            return sb;
        }

        public void printLine() {
            if (depth <= 0) {
                System.out.println(view.getClass().getSimpleName());
                return;
            }

            StringBuilder sb;
            if (depth > 1) {
                sb = this.buildPrefix();
            } else {
                sb = new StringBuilder();
            }
            // Index + 1 == nsibling marks the last child printed, which closes the group with "└".
            sb.append(index + 1 >= nsibling ? "└" : "├").append("── ");
            sb.append(view.getClass().getSimpleName());
            System.out.println(sb);
        }
    }
}
