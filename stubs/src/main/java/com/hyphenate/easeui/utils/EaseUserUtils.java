// Stand-in for EaseUI (com.hyphenate.easeui.utils.EaseUserUtils): puts a user's avatar (from the EaseUI
// user-profile provider) into an ImageView; avatar URLs are fetched off the main thread.
package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.InputStream;
import java.net.URL;

public class EaseUserUtils {
    private static final LruCache<String, Bitmap> avatars = new LruCache<>(32);

    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    public static void setUserAvatar(android.content.Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        final String url = user == null ? null : user.getAvatar();
        imageView.setTag(url);
        Bitmap cached = url == null ? null : avatars.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#C8C8C8")));
        // EaseUI's version also loads a numeric avatar as a drawable resource id; here any avatar
        // that is not an http or file: URL leaves the grey placeholder.
        if (url == null || !(url.startsWith("http") || url.startsWith("file:"))) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    avatars.put(url, bitmap);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            } catch (Exception ignored) {
                // no avatar: the placeholder stays
            }
        }).start();
    }
}
