/*
 * Plain stand-in for SVGAPlayer's parser, under the names the app imports (svga.*). The .svga format is not
 * decoded: a file that exists in assets completes with an empty VideoEntity, any other name reports an error.
 */
package svga;

public class Parser {
    public interface ParseCallback {
        void onComplete(VideoEntity videoItem);

        void onError();
    }
}
