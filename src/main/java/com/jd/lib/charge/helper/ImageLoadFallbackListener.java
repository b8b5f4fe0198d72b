/*
 * Image-loading callback used by ChargeUtil.loadImageWithFallback. Of its four callbacks only the
 * failure callback acts, by putting a fallback drawable into the target view.
 */
package com.jd.lib.charge.helper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class ImageLoadFallbackListener implements JDImageLoadingListener {
    final int fallbackResId;
    final ImageView imageView;

    ImageLoadFallbackListener(int fallbackResId, ImageView imageView) {
        this.fallbackResId = fallbackResId;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // -1 means no fallback, which leaves the view as the loader left it; started, completed
        // and cancelled loads change nothing.
        if (fallbackResId != -1) {
            imageView.setImageResource(fallbackResId);
        }
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
