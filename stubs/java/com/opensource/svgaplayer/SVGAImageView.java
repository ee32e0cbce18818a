/*
 * Plain stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer is not served): an ImageView that
 * shows the drawable it is given. The SVGA renderer itself is not rebuilt; startAnimation() runs no frames and
 * reports the end at once, so callers' finish callbacks still run.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward }

    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() { return loops; }
    public void setLoops(int loops) { this.loops = loops; }
    public FillMode getFillMode() { return fillMode; }
    public void setFillMode(FillMode fillMode) { this.fillMode = fillMode; }
    public boolean getClearsAfterStop() { return clearsAfterStop; }
    public void setClearsAfterStop(boolean clearsAfterStop) { this.clearsAfterStop = clearsAfterStop; }
    public SVGACallback getCallback() { return callback; }
    public void setCallback(SVGACallback callback) { this.callback = callback; }

    public void stopAnimation(boolean clear) {
        if (clear) setImageDrawable(null);
    }

    public void startAnimation() {
        if (callback != null) callback.onFinished();
    }
}
