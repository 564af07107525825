/*
 * Holds a column-major grid of cells and its pixel size, deriving each cell's size by integer
 * division and returning null for any coordinate off the grid.
 */
package unnamed;

public final class Board {
    public int columns;
    public int rows;
    public Cell[][] cells;
    public int pixelWidth;
    public int pixelHeight;

    public final int getCellWidth() {
        return pixelWidth / columns;
    }

    public final int getCellHeight() {
        return pixelHeight / rows;
    }

    public final Cell getCell(int x, int y){
        if(x>=0 && y>=0 && x< columns && y< rows){
            return cells[x][y];
        }
        return null;
    }
}
