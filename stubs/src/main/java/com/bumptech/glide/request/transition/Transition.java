// Stand-in for Glide 4 (com.bumptech.glide.request.transition.Transition): the animation from placeholder to
// result. Glide's default is no animation, which is all this stand-in does, so it passes none (null).
package com.bumptech.glide.request.transition;

/**
 * Empty, unlike Glide's, which declares transition(current, adapter).
 */
public interface Transition<R> {
}
