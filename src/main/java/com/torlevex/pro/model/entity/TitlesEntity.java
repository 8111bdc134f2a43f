/*
 * Read-only three-level tree. Each top title holds ChildrenBeanX entries, and each of those holds
 * ChildrenBean leaves; every node has an id and a name.
 */
package com.torlevex.pro.model.entity;

import java.util.List;

/**
 * Three-level title tree from /user/titles.
 */
public class TitlesEntity {
    private int id;
    private String name;
    /**
     * Nothing initializes this list, so it is null whenever it was not filled; callers should
     * null-check it before iterating. The nested children list behaves the same way.
     */
    private List<ChildrenBeanX> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public static class ChildrenBeanX {
        private int id;
        private String name;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * The innermost level; it has no children list.
         */
        public static class ChildrenBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
