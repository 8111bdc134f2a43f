// Stand-in for BasePopup 2.x animation helpers (razerdp.util.animation.ScaleConfig): CENTER grows from the
// center when showing and shrinks back into it when dismissing.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleConfig extends BaseAnimationConfig {
    public static final ScaleConfig CENTER = new ScaleConfig(0.5f, 0.5f);

    private final float pivotX;
    private final float pivotY;

    ScaleConfig(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    Animation createAnimation(boolean dismiss) {
        float from = dismiss ? 1f : 0f;
        float to = dismiss ? 0f : 1f;
        return new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
    }
}
