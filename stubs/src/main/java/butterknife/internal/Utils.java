// Stand-in for ButterKnife 10 runtime (butterknife.internal.Utils): the view lookups and casts
// the generated *_ViewBinding classes call.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

import java.util.Arrays;

public final class Utils {
    private Utils() {
    }

    @SafeVarargs
    public static <T> T[] arrayFilteringNull(T... views) {
        T[] kept = Arrays.copyOf(views, views.length);
        int count = 0;
        for (T view : views) {
            if (view != null) {
                kept[count++] = view;
            }
        }
        return count == kept.length ? kept : Arrays.copyOf(kept, count);
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(source.findViewById(id), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + resourceName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type (" + view.getClass().getName() + ", expected " + cls.getName() + ").", e);
        }
    }

    private static String resourceName(View view, int id) {
        try {
            // An unknown id falls back to its number here, while the library lets
            // Resources.NotFoundException escape from this lookup.
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
