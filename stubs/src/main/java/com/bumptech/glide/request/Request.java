// Stand-in for Glide 4 (com.bumptech.glide.request.Request): one running load.
package com.bumptech.glide.request;

/**
 * Glide's Request also has pause and state queries.
 */
public interface Request {
    void begin();

    void clear();
}
