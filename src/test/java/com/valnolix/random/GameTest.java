/*
 * Robolectric tests of the game screen. play() stores the theme, size and density in "miPrefer"
 * and starts ActivitySopa. locate() finds a word on the board in any of the eight directions.
 * touch, x, y and drag replay a finger on SopaView at cell centres, and draw() renders frames into
 * a bitmap canvas whose shadow records the text and lines drawn. The tests cover the board's
 * words, header scrolling, finding words, the end of a game with and without the interstitial,
 * density, and how Selection reads a line.
 */
package com.valnolix.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import sopa.game.model.Board;
import sopa.game.model.Selection;

/** The game screen: the board, dragging over words, and the end of the game. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * These are the same row and column steps as Board's, so locate searches exactly the lines
	 * words can be placed on.
	 */
	private static final int[][] DIRECTIONS = { {0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1} };

	private ActivitySopa play(String tema, int size, int density) {
		RuntimeEnvironment.getApplication().getSharedPreferences("miPrefer", Context.MODE_PRIVATE).edit()
				.putString("tema", tema).putInt("gridsize", size).putInt("wordsdensity", density).commit();
		return Robolectric.setupActivity(ActivitySopa.class);
	}

	/** Where the word starts and ends on the board: {row, column, end row, end column}, or null. */
	private static int[] locate(Board board, String word) {
		for (int row = 0; row < board.rows; row++)
			for (int column = 0; column < board.columns; column++)
				for (int[] d : DIRECTIONS) {
					// The end cell is checked against the bounds before any letter is read. The
					// letters are then compared one by one, and reaching the word's length means a
					// full match. The first match in row-major order is returned.
					int endRow = row + d[0] * (word.length() - 1), endColumn = column + d[1] * (word.length() - 1);
					if (endRow < 0 || endRow >= board.rows || endColumn < 0 || endColumn >= board.columns) continue;
					int i = 0;
					while (i < word.length() && board.cells[row + d[0] * i][column + d[1] * i].letter == word.charAt(i)) i++;
					if (i == word.length()) return new int[] { row, column, endRow, endColumn };
				}
		return null;
	}

	/** The surface's frame, which the holder gives no canvas for here. */
	private static ShadowLegacyCanvas draw(SopaView view) {
		// The bitmap matches the view's size, so the cell arithmetic in draw code matches x() and
		// y().
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.onDraw(canvas);
		return Shadow.extract(canvas);
	}

	private static void touch(SopaView view, int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static float x(SopaView view, int column) {
		return (column + 0.5f) * view.getWidth() / view.gridWidth;
	}

	/**
	 * The grid starts below a header one twelfth of the height. For a height of 1200, the header
	 * is 100 and each of 6 rows is 1100 / 6 tall, so row 0's centre is at about 191.7.
	 */
	private static float y(SopaView view, int row) {
		int header = view.getHeight() / 12;
		return header + (row + 0.5f) * (view.getHeight() - header) / view.gridHeight;
	}

	/** A finger dragged from one cell to another, with the frames drawn as the surface would on the move and the lift. */
	private static void drag(SopaView view, int[] cells) {
		// A frame is drawn after the move and after the lift because Selection.draw is what reads
		// the letters into word.
		touch(view, MotionEvent.ACTION_DOWN, x(view, cells[1]), y(view, cells[0]));
		touch(view, MotionEvent.ACTION_MOVE, x(view, cells[3]), y(view, cells[2]));
		draw(view);
		touch(view, MotionEvent.ACTION_UP, x(view, cells[3]), y(view, cells[2]));
		draw(view);
	}

	@Test
	public void wordsLieInLinesAndADragOverOneFindsIt() {
		ActivitySopa game = play("historia", 6, 1);
		SopaView view = game.findViewById(R.id.sopaView);
		Board board = view.board;
		// The size-6 preference gives a 6x6 board. Every pending word must lie on a line of it and
		// appear in the header's subtitle.
		assertEquals(6, board.rows);
		assertEquals(6, board.columns);
		assertFalse(board.pendingWords.isEmpty());
		assertEquals(board.wordCount, board.pendingWords.size());
		assertEquals("HISTORIA", board.header.title);
		for (String word : board.pendingWords) {
			assertNotNull(word, locate(board, word));
			assertTrue(board.header.subtitle.contains(word));
		}

		// the header shows the theme and the words, and scrolls sideways when dragged
		ShadowLegacyCanvas frame = draw(view);
		// The first text drawn is the theme title and the second is the word list.
		assertEquals("HISTORIA", frame.getDrawnTextEvent(0).text);
		assertEquals(board.header.subtitle, frame.getDrawnTextEvent(1).text);
		// y = 2 lies inside the header's top twelfth, so dragging from x 100 to x 60 scrolls the
		// header by -40.
		touch(view, MotionEvent.ACTION_DOWN, 100, 2);
		touch(view, MotionEvent.ACTION_MOVE, 60, 2);
		touch(view, MotionEvent.ACTION_UP, 60, 2);
		draw(view);
		assertEquals(-40, board.headerOffset);

		// a drag over no word (not along a line) changes nothing
		List<String> pending = new ArrayList<String>(board.pendingWords);
		// From (0,0) to (1,2) the steps are 1 and 2, which is not a line, so Selection leaves word
		// null. The touch on the board also puts headerOffset back to 0.
		drag(view, new int[] { 0, 0, 1, 2 });
		assertNull(view.selection.word);
		assertEquals(pending, board.pendingWords);
		assertTrue(board.foundSelections.isEmpty());
		assertEquals(0, board.headerOffset);

		String word = pending.get(0);
		drag(view, locate(board, word));
		assertFalse(board.pendingWords.contains(word));
		assertEquals(1, board.foundSelections.size());
		assertEquals(word, board.foundSelections.get(0).word);
		// the found word stays drawn; the new selection has no cells yet
		assertEquals(1, draw(view).getLinePaintHistoryCount());
	}

	/**
	 * Drags over a copy of every pending word, because the list shrinks as words are found. It
	 * then checks the started result: ResulActivity with SIZE 6, PALABRAS equal to wordCount and
	 * SEGUNDOS of at least 0, with the game finishing.
	 */
	private static Intent finish(ActivitySopa game) {
		SopaView view = game.findViewById(R.id.sopaView);
		for (String word : new ArrayList<String>(view.board.pendingWords))
			drag(view, locate(view.board, word));
		assertTrue(view.finished);
		assertTrue(game.finished);
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ResulActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(6, result.getIntExtra("SIZE", 0));
		assertEquals(view.board.wordCount, result.getIntExtra("PALABRAS", 0));
		assertTrue(result.getIntExtra("SEGUNDOS", -1) >= 0);
		assertTrue(game.isFinishing());
		return result;
	}

	@Test
	public void findingTheLastWordOpensTheResultAfterTheAdWhenAllowed() {
		ActivitySopa game = play("deporte", 6, 1);
		// Taken before the game, so the stored "fecha_ultimo" can be checked as written at or
		// after this moment.
		long before = System.currentTimeMillis();
		assertTrue(game.interstitial.isLoaded());
		assertTrue(game.canShowInterstitial());
		Intent result = finish(game);
		// After the ad is shown it is no longer loaded, and the result that was started is the one
		// kept in pendingResult.
		assertFalse("the ad was shown", game.interstitial.isLoaded());
		assertEquals(result, game.pendingResult);
		assertTrue(game.getSharedPreferences("anuncio", Context.MODE_PRIVATE).getLong("fecha_ultimo", 0) >= before);

		// within 20 seconds of that ad, the next game opens its result at once
		ActivitySopa next = play("deporte", 6, 1);
		assertFalse(next.canShowInterstitial());
		finish(next);
		assertTrue(next.interstitial.isLoaded());
		assertNull(next.pendingResult);
	}

	@Test
	public void densityDividesTheThemeWordsThatFit() {
		// easy on the smallest board still hides a word, of four letters at most
		Board small = new Board(null, 4, 4, "ciencia", 0, 20);
		assertEquals(1, small.wordCount);
		assertTrue(small.pendingWords.get(0).length() <= 4);
		assertNotNull(locate(small, small.pendingWords.get(0)));
		for (int row = 0; row < 4; row++)
			for (int column = 0; column < 4; column++)
				assertTrue(Character.isUpperCase(small.cells[row][column].letter));

		Board easy = new Board(null, 12, 12, "arteyl", 0, 20);
		Board crazy = new Board(null, 12, 12, "arteyl", 0, 1);
		// Density 1 takes every fitting word while density 20 takes about a twentieth, so crazy
		// places more than four times as many words as easy.
		assertTrue(crazy.wordCount > 4 * easy.wordCount);
		for (String word : crazy.pendingWords) assertNotNull(word, locate(crazy, word));
	}

	@Test
	public void aSelectionReadsItsLineFromSourceToDestination() {
		Board board = new Board(null, 5, 5, "geografia", 0, 5);
		Selection selection = new Selection(board, 5, 5, 0);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888));
		// From (4,0) to (1,3) the steps are -3 and 3, a diagonal going up and right, so four cells
		// are read.
		selection.src_row = 4;
		selection.src_col = 0;
		selection.dst_row = 1;
		selection.dst_col = 3;
		selection.draw(canvas, new android.graphics.Paint());
		String diagonal = "" + board.cells[4][0].letter + board.cells[3][1].letter + board.cells[2][2].letter + board.cells[1][3].letter;
		assertEquals(diagonal, selection.word);
		// With dst_row 2 the steps become -2 and 3, which are unequal, so no word is read.
		selection.dst_row = 2;
		selection.draw(canvas, new android.graphics.Paint());
		assertNull(selection.word);
	}
}
