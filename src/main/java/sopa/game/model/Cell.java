package sopa.game.model;

/**
 * One square of the board: its place, the board's shape it is drawn in, and its letter.
 */
public class Cell {

	public int row;
	public int column;
	public int rows;
	public int columns;
	public int verticalMargin;
	// 0 until a word or the random fill gives it a letter
	public char letter;

	public Cell(int row, int column, int rows, int columns, int verticalMargin) {
		this.row = row;
		this.column = column;
		this.rows = rows;
		this.columns = columns;
		this.verticalMargin = verticalMargin;
	}
}
