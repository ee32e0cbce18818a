/* Plain stand-in for SVGAPlayer's dynamic replacements (see Parser). */
package svga;

public class DynamicEntity {
}
