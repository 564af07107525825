/*
 * Keeps two static caches. loadedImages holds images loaded unscaled, keyed by file name.
 * namedImages holds images registered by key and scaled copies keyed as name_width_height. Failed
 * loads are not cached, so each call retries them.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache 
{
    public static Hashtable namedImages = new Hashtable();
    public static Hashtable loadedImages = new Hashtable();
    
    

    public static Image loadImage(String imageName)
    {
        Image img = (Image)loadedImages.get(imageName);
        if (img == null)
        {
            img = ImageLoader.load(imageName);
            // A null result is not stored, so the next call tries to load it again.
            if (img != null)
                loadedImages.put(imageName, img);
        }
        return img;
    }

    public static void registerImage(String key, Image img)
    {
        // Null keys or images are ignored rather than stored.
        if (key == null || img == null) return;
        namedImages.put(key, img);
    }

    public static Image getRegisteredImage(String key)
    {
        return (Image)namedImages.get(key);
    }

    public static Image loadScaledImage(String scaledImgName, int imgWidth, int imgHeight)
    {

        if (scaledImgName == null || scaledImgName.length() == 0)
        {
            return null;
        }
        // Example: footer.png at 240x30 is cached as footer.png_240_30, so each size keeps its own
        // copy.
        String fileName = scaledImgName+ "_" + imgWidth + "_" + imgHeight;

        Image image = (Image)namedImages.get(fileName);
        
        if (image == null)
        {
              // scales the source image and keeps it in the cache
              Image sourceImage = ImageLoader.load(scaledImgName);
		  if (sourceImage != null) {
                      image = KeyEvent.resizeImage(sourceImage, imgWidth, imgHeight);
                      if (image != null)
                      {
                        namedImages.put(fileName, image);
                      }
                  }
        }
	return image;
    }
}
