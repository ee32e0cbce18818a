/* Plain stand-in for SVGAPlayer's animation callback (see SVGAImageView). */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();
}
