/*
 * Immutable item for a sectioned adapter: a header flag plus an untyped payload whose real type
 * depends on that flag.
 */
package com.torlevex.pro.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the nearby list: a header holds its title, a content row holds an OrdinaryBean.
 */
public class ExploreNearbySection implements SectionEntity {
    private final boolean header;
    private final Object object;

    public ExploreNearbySection(boolean isHeader, Object object) {
        this.header = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    /**
     * Callers must check isHeader before casting the result, because a wrong cast fails only at
     * runtime.
     */
    public Object getObject() {
        return object;
    }
}
