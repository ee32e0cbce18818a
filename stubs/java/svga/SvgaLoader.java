/* Plain stand-in for SVGAPlayer's asset loader (see Parser). */
package svga;

import android.content.Context;

import java.io.InputStream;

/**
 * Opens the named asset only to check that it exists and closes it unread; any exception goes to
 * onError.
 */
public class SvgaLoader {
    private final Context context;

    public SvgaLoader(Context context) { this.context = context; }

    public void load(String assetName, Parser.ParseCallback callback) {
        try (InputStream in = context.getAssets().open(assetName)) {
            callback.onComplete(new VideoEntity(assetName));
        } catch (Exception e) {
            callback.onError();
        }
    }
}
