/* Plain stand-in for SVGAPlayer's parsed animation (see Parser). */
package svga;

public class VideoEntity {
    public final String name;

    public VideoEntity(String name) { this.name = name; }
}
