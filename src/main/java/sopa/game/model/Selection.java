package sopa.game.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A drag over the board from a source cell to a destination cell. draw() reads the letters between
 * them into word, when the two cells are on one line (across, down or diagonal), and strokes over
 * those cells.
 */
public class Selection {

	public Board board;
	public int rows;
	public int columns;
	public int verticalMargin;
	// -1 until a touch sets them
	public int src_row = -1;
	public int src_col = -1;
	public int dst_row = -1;
	public int dst_col = -1;
	public String word;

	public Selection(Board board, int rows, int columns, int verticalMargin) {
		this.board = board;
		this.rows = rows;
		this.columns = columns;
		this.verticalMargin = verticalMargin;
	}

	public void draw(Canvas canvas, Paint paint) {
		word = null;
		if (src_row < 0 || src_col < 0 || dst_row < 0 || dst_col < 0) return;
		int rowSteps = dst_row - src_row;
		int columnSteps = dst_col - src_col;
		if (rowSteps != 0 && columnSteps != 0 && Math.abs(rowSteps) != Math.abs(columnSteps)) return;
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i <= Math.max(Math.abs(rowSteps), Math.abs(columnSteps)); i++)
			letters.append(board.cells[src_row + Integer.signum(rowSteps) * i][src_col + Integer.signum(columnSteps) * i].letter);
		word = letters.toString();

		// The same cells SopaView draws the letters in, below the header's twelfth
		int headerHeight = canvas.getHeight() / 12;
		int cellWidth = canvas.getWidth() / columns;
		int cellHeight = (canvas.getHeight() - verticalMargin - headerHeight) / rows;
		paint.setColor(Color.argb(140, 255, 193, 7));
		paint.setStrokeWidth(Math.min(cellWidth, cellHeight) * 0.8f);
		canvas.drawLine((src_col + 0.5f) * cellWidth + 1, (src_row + 0.5f) * cellHeight + headerHeight,
				(dst_col + 0.5f) * cellWidth + 1, (dst_row + 0.5f) * cellHeight + headerHeight, paint);
	}
}
