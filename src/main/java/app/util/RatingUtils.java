/*
 * Maps a numeric rating onto an array of star views, one decision per slot.
 */
package app.util;

import android.widget.ImageView;

import com.torlevex.pro.R;

public class RatingUtils {

    /**
     * Shows a 0..5 rating on the star views in order: a full star per whole point, a half star
     * for a remainder of at least .5, empty stars after.
     */
    public static void setStars(float star, ImageView[] stars) {
        for (int i = 0; i < stars.length; i++) {
            // Null slots are skipped, so callers can pass a partly filled array.
            if (stars[i] == null) {
                continue;
            }
            // Example: 3.6 on five stars gives three full stars (3.6 ≥ 1, 2, 3), a half star at
            // index 3 (3.6 ≥ 3.5), then an empty one; 3.4 gives no half star.
            if (star >= i + 1) {
                stars[i].setImageResource(R.mipmap.star_on_icon);
            } else if (star >= i + 0.5f) {
                stars[i].setImageResource(R.mipmap.star_half_icon);
            } else {
                stars[i].setImageResource(R.mipmap.star_off_icon);
            }
        }
    }
}
