package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the root of the jar.
 */
public final class ImageLoader {

    /**
     * Returns null when the image is missing or cannot be decoded.
     */
    public static Image load(String name) {
        try {
            // The leading slash makes the name absolute in the jar, so "bg2.png" loads "/bg2.png".
            return Image.createImage("/" + name);
        } catch (Exception e) {
            return null;
        }
    }
}
