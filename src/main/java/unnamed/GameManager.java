/*
 * Static helpers for building, filling and storing a game. createLevel sizes a board from
 * GameConstants, runs a silent cascade over every cell until no match remains, and wraps the board
 * in a GameState. saveGame and loadGame share one byte layout through RecordStorage, and both
 * sound helpers play only when GameSettings has sound on.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameManager {
  public static boolean paused;
  /**
   * Colour indices 0 to 4, from which refilled cells pick at random.
   */
  static int[] colors = new int[5];

  static {
    for (int i = 0; i < GameManager.colors.length; i++) {
      GameManager.colors[i] = i;
    }
  }

  public static final GameState createLevel() {
    int pw = GameConstants.gridWidth - 2 * GameConstants.padding;
    int ph = GameConstants.gridHeight - 2 * GameConstants.padding;

    Board board = createBoard(pw, ph);

    CascadeAction controller = new CascadeAction(board, false, false);
    for (int x = 0; x < board.columns; x++) {
      for (int y = 0; y < board.rows; y++) {
        controller.addCell(board.getCell(x, y));
      }
    }

    // Busy-waits on the caller's thread; each call advances one step, and the loop ends on the
    // first round with no match after the fall.
    while (!controller.isDone()) {
    }

    return new GameState(board);
  }

  private static Board createBoard(int pw, int ph) {
    int cw = GameConstants.tileSize;
    int ch = GameConstants.tileCount;
    // Counts are taken in whole tiles and the pixel sizes trimmed to them: with both tile
    // constants 16, pw 100 and ph 70 give 6 rows and 4 columns, at 96 by 64 pixels.
    int rows = (pw / cw);
    int columns = (ph / ch);
    pw = rows * cw;
    ph = columns * ch;

    Board b = new Board();
    b.rows = pw / ch;
    b.columns = ph / ch;
    b.pixelHeight = b.rows * cw;
    b.pixelWidth = b.columns * ch;

    if (b.columns <= 0 || b.rows <= 0) {
      throw new IllegalArgumentException();
    }

    b.cells = new Cell[b.columns][b.rows];

    for (int x = 0; x < b.columns; x++) {
      for (int y = 0; y < b.rows; y++) {
        b.cells[x][y] = new Cell(b, x, y);
      }
    }
    return b;
  }

  public static void playMatchSound() {
    if (GameSettings.isSoundOn()) {
      SoundManager.startPlayback();
      SoundManager.playChannel(0, 100);
    }
  }

  public static void playBonusSound() {
    if (GameSettings.isSoundOn()) {
      SoundManager.startPlayback();
      SoundManager.playChannel(1, 100);
    }
  }

  public static void saveGame(GameState game) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      DataOutputStream dos = new DataOutputStream(baos);
      // Layout: int value, byte level, int progress, byte lives, int pixelHeight, int pixelWidth,
      // then one colour byte per cell with x outer and y inner; level and lives keep only their
      // low 8 bits.
      dos.writeInt(game.value);
      dos.writeByte(game.level);
      dos.writeInt(game.progress);
      dos.writeByte(game.lives);
      Board b = game.getOwner();
      dos.writeInt(b.pixelHeight);
      dos.writeInt(b.pixelWidth);
      for (int x = 0; x < b.columns; x++) {
        for (int y = 0; y < b.rows; y++) {
          dos.writeByte(b.getCell(x, y).getState().color);
        }
      }
      dos.close();
      byte[] data = baos.toByteArray();
      RecordStorage.writeStore(RecordStorage.storeName, data);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static GameState loadGame() {
    byte[] data = RecordStorage.readStore(RecordStorage.storeName);
    try {
      if (data != null) {
        // A record of 10 bytes or fewer is ignored; a record shorter than the full layout fails
        // while reading and yields null.
        if (data.length > 10) {
          ByteArrayInputStream bais = new ByteArrayInputStream(data);
          DataInputStream dis = new DataInputStream(bais);
          int score = dis.readInt();
          byte level = dis.readByte();
          int progress = dis.readInt();
          byte livesLeft = dis.readByte();
          int boardHeight = dis.readInt();
          int boardWidth = dis.readInt();

          // Saved pixel sizes rebuild the grid through createBoard; sizes that give no cells
          // throw, and the catch turns that into null.
          Board board = createBoard(boardHeight, boardWidth);

          for (int x = 0; x < board.columns; x++) {
            for (int y = 0; y < board.rows; y++) {
              // readByte is signed, so a stored colour of -1 reads back as -1.
              board.cells[x][y].getState().color = dis.readByte();
            }
          }

          GameState game = new GameState(board);
          game.value = score;
          game.level = level;
          game.progress = progress;
          game.lives = livesLeft;
          return game;
        }
      }
    } catch (IOException e) {
      return null;
    } catch (Exception ex) {
      return null;
    }
    return null;
  }

}
