// Stand-in for BasePopup 2.x animation helpers (razerdp.util.animation.AnimationApi): collects the configs
// an AnimationHelper builder combines.
package razerdp.util.animation;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimationApi<T> {
    final List<BaseAnimationConfig> configs = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private T add(BaseAnimationConfig config) {
        configs.add(config);
        return (T) this;
    }

    public T withAlpha(AlphaConfig config) {
        return add(config);
    }

    public T withScale(ScaleConfig config) {
        return add(config);
    }

    public T withTranslation(TranslationConfig config) {
        return add(config);
    }
}
