/* Plain stand-in for SVGAPlayer's drawable (see Parser): draws nothing. */
package svga;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class VideoDrawable extends Drawable {
    public final VideoEntity videoItem;

    /**
     * Drops dynamicItem, which SVGAPlayer's drawable uses for dynamic content.
     */
    public VideoDrawable(VideoEntity videoItem, DynamicEntity dynamicItem) { this.videoItem = videoItem; }

    @Override public void draw(Canvas canvas) {}
    @Override public void setAlpha(int alpha) {}
    @Override public void setColorFilter(ColorFilter colorFilter) {}
    @Override public int getOpacity() { return PixelFormat.TRANSPARENT; }
}
