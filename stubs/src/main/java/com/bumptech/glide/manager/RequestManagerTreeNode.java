// Stand-in for Glide 4 (com.bumptech.glide.manager.RequestManagerTreeNode): a RequestManager's place among the
// managers of nested fragments. This stand-in keeps one manager per activity, so the node carries nothing.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
