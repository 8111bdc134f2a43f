// Stand-in for BasePopup 2.x animation helpers (razerdp.util.animation.AlphaConfig): fade in (IN) or out (OUT).
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaConfig extends BaseAnimationConfig {
    public static final AlphaConfig IN = new AlphaConfig(0f, 1f);
    public static final AlphaConfig OUT = new AlphaConfig(1f, 0f);

    private final float from;
    private final float to;

    AlphaConfig(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    Animation createAnimation(boolean dismiss) {
        return new AlphaAnimation(from, to);
    }
}
