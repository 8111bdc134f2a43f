// Stand-in for BasePopup 2.x animation helpers (razerdp.util.animation.AnimationHelper): asAnimation() gives a
// builder whose toShow()/toDismiss() play every added config together as one AnimationSet.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class AnimationHelper {

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder extends AnimationApi<AnimationBuilder> {

        public Animation toShow() {
            return build(false);
        }

        public Animation toDismiss() {
            return build(true);
        }

        private Animation build(boolean dismiss) {
            AnimationSet set = new AnimationSet(false);
            for (BaseAnimationConfig config : configs) {
                set.addAnimation(config.buildAnimation(dismiss));
            }
            return set;
        }
    }
}
