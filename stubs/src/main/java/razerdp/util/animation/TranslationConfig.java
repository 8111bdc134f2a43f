// Stand-in for BasePopup 2.x animation helpers (razerdp.util.animation.TranslationConfig): slide in from
// below (FROM_BOTTOM) or out downwards (TO_BOTTOM), by the content's own height.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig extends BaseAnimationConfig {
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(1f, 0f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 1f);

    private final float fromY;
    private final float toY;

    TranslationConfig(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    Animation createAnimation(boolean dismiss) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }
}
