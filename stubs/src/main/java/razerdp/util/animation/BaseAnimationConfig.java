// Stand-in for BasePopup 2.x animation helpers (razerdp.util.animation): the common base of the ready-made
// configs (AlphaConfig, ScaleConfig, TranslationConfig), each building one android.view.animation.Animation.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

abstract class BaseAnimationConfig {
    static final long DEFAULT_DURATION = 300;

    /**
     * @param dismiss true when the animation is built for dismissal (toDismiss)
     */
    abstract Animation createAnimation(boolean dismiss);

    Animation buildAnimation(boolean dismiss) {
        Animation animation = createAnimation(dismiss);
        animation.setDuration(DEFAULT_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
