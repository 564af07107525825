/*
 * Holds a key event's kind and action, and also draws the board. drawBoard walks every cell and
 * offsets the tile that TickScheduler has selected. For each coloured cell it draws a special
 * overlay, then the candy or burst image chosen by cellImage, both centred in the cell. Candy
 * images load through ImageCache by a path built from size and colour, and resizeImage scales by
 * nearest neighbour.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class KeyEvent {
  public int kind;
  public int action;

  public KeyEvent(int kind, int keyCode, int action) {
    this.kind = kind;

    this.action = action;
    // Some key codes override the given game action with fixed values.
    if (keyCode == 10) {
      this.action = Canvas.FIRE;
    } else if (keyCode == -10) {
      this.action = 100000;
    } else if (keyCode == -6) {
      this.action = 100001;
    } else if (keyCode == -7) {
      this.action = 100002;
    }
  }

  public int getKind() {
    return kind;
  }

  public int getAction() {
    return action;
  }

  public static void drawBoard(Board board, Graphics g, int x0, int y0) {
    int cellHeight = board.getCellHeight();
    int cellWidth = board.getCellWidth();
    for (int i = 0; i < board.columns; i++) {
      for (int j = 0; j < board.rows; j++) {
        Cell tile = board.getCell(i, j);
        int x;
        int y;
        if (TickScheduler.getTile() == tile) {
          // the selected tile wobbles by one pixel with each tick
          x = x0 + (tile.getY() * cellHeight + tile.getOffsetY() + ((TickScheduler.tickCount > 0) ? 1 : -1));
          y = y0 + (tile.getX() * cellWidth + tile.getOffsetX());
        } else {
          x = x0 + tile.getY() * cellHeight + tile.getOffsetY();
          y = y0 + tile.getX() * cellWidth + tile.getOffsetX();
        }
        // Cells with colour -1 are not drawn at all.
        if (tile.getState().color != -1) {
          // The overlay is drawn first so the candy image sits on top of it.
          drawSpecial(tile, g, x, y, cellHeight, cellWidth);
          Image image = cellImage(tile, cellHeight);
          if (image != null) {
            g.drawImage(image, x + (cellHeight - image.getWidth()) / 2, y + (cellWidth - image.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
          }
        }
      }
    }
  }

  private static void drawSpecial(Cell cell, Graphics g, int x, int y, int cellHeight, int cellWidth) {
    if (cell.getState().getSpecial() == 5) {
      // Kind 5 shows burst_13.png and kind 6 sun.png, each scaled to a square of cellHeight.
      Image tileImg = ImageCache.loadScaledImage("burst_13.png", cellHeight, cellHeight);
      if (tileImg != null) {
        g.drawImage(tileImg, x + (cellHeight - tileImg.getWidth()) / 2, y + (cellWidth - tileImg.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
      }
    }
    if (cell.getState().getSpecial() == 6) {
      Image colImg = ImageCache.loadScaledImage("sun.png", cellHeight, cellHeight);
      if (colImg != null) {
        g.drawImage(colImg, x + (cellHeight - colImg.getWidth()) / 2, y + (cellWidth - colImg.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
      }
    }
    if (cell.getState().exploding) {
      // The exploding marker is 70% of the cell, e.g. 28 pixels in a 40-pixel cell.
      int sunSize = (int) (cellHeight * 0.7);
      Image sunImg = ImageCache.loadScaledImage("sun.png", sunSize, sunSize);
      if (sunImg != null) {
        g.drawImage(sunImg, x + (cellHeight - sunImg.getWidth()) / 2, y + (cellWidth - sunImg.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
      }
    }
  }

  private static Image cellImage(Cell cell, int size) {
    Image img = null;
    // A special that is not a bomb uses the _s variant of its colour's image; if that fails to
    // load, the usual choice follows.
    if (size > 0 && cell.getState().getSpecial() != 0 && !cell.getState().isBomb()) {
      img = loadCandyImage(cell.getState().color, size, true);
    }
    if (img != null) {
      return img;
    }
    if (size != 0) {
      if (cell.isLocked()) {
        // the burst grows as the cell's removal advances
        int shrunk = size;
        if (cell.moveCount == 0) {
          // With size 40, moveCount 0 to 4 give bursts of 8, 16, 24, 32 and 40 pixels; any other
          // count leaves shrunk at size, a burst of 0.
          shrunk = (int) (size * 0.8);
        }
        if (cell.moveCount == 1) {
          shrunk = (int) (size * 0.6);
        }
        if (cell.moveCount == 2) {
          shrunk = (int) (size * 0.4);
        }
        if (cell.moveCount == 3) {
          shrunk = (int) (size * 0.2);
        }
        if (cell.moveCount == 4) {
          shrunk = 0;
        }
        int burstSize = size - shrunk;
        return ImageCache.loadScaledImage("burst_11.png", burstSize, burstSize);
      } else if (!cell.getState().removed) {
        return loadCandyImage(cell.getState().color, size, false);
      }
    }
    return img;
  }

  private static Image loadCandyImage(int color, int size, boolean small) {
    // Folder by cell size: under 30 pixels uses small, under 56 the base folder, otherwise large.
    // Image files are numbered from 1, so color 0 loads item1.
    String local = "candy/large/";
    if (size < 30) {
      local = "candy/small/";
    } else if (size < 56) {
      local = "candy/";
    }
    String id;
    if (small) {
      id = new StringBuffer().append(local).append("item").append(color + 1).append("_s.png").toString();
    } else {
      id = new StringBuffer().append(local).append("item").append(color + 1).append(".png").toString();
    }
    // Images are cached under their full path, and a failed load is not cached, so later calls try
    // again; e.g. size 40, colour 2, small gives candy/item3_s.png.
    Image i = ImageCache.getRegisteredImage(id);
    if (i != null) {
      return i;
    }
    Image src = ImageLoader.load(id);
    if (src != null) {
      ImageCache.registerImage(id, src);
    }
    return src;
  }

  public static Image resizeImage(Image originalImage, int newW, int newH) {
    int srcW = originalImage.getWidth();
    int srcH = originalImage.getHeight();

    if (newW == srcW && newH == srcH) {
      return originalImage;
    }

    // Nearest-neighbour scaling in integer steps: y grows by srcH per output row, so output row i
    // reads source row i*srcH/newH, rounded down.
    int[] dstRGB = new int[newW * newH];
    int[] srcRGB = new int[srcW];

    int y = 0, dstOffset = 0;
    for (int i = 0; i < newH; i++) {

      int x = 0;
      int yIndex = y / newH;

      // One source row is fetched per output row into srcRGB.
      originalImage.getRGB(srcRGB, 0, srcW, 0, yIndex, srcW, 1);

      for (int j = 0; j < newW; j++) {

        // With srcW 4 and newW 8, x runs 0, 4, 8 and so on, giving source columns 0,0,1,1,2,2,3,3.
        int xIndex = x / newW;

        dstRGB[dstOffset++] = srcRGB[xIndex];

        x += srcW;

      }

      y += srcH;

    }

    Image newImage = null;
    try {
      // Alpha is kept; if creation fails, the sizes are printed and null is returned.
      newImage = Image.createRGBImage(dstRGB, newW, newH, true);
    } catch (Exception e) {
      System.out.println("Utils.resize() " + e);
      System.out.println("Utils.resize() " + newW + " " + newH);
    }

    return newImage;
  }
}
