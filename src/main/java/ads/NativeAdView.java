/*
 * A FrameLayout subclass built from a Context alone, with setters for media content and image
 * scale type.
 */
package ads;

import nativead.MediaContent;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NativeAdView extends FrameLayout {
    public void setMediaContent(MediaContent content) {
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public NativeAdView(Context c) {
        super(c);
    }
}
