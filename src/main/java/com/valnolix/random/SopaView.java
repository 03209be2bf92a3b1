/*
 * Draws and runs a word search grid on a SurfaceView. The constructor reads saved preferences,
 * builds the Board and the first Selection, and registers surface callbacks that paint the first
 * frame. Touch events move the selection's start and end cells and scroll the header, and each
 * move or release calls redraw, which locks the holder's canvas and passes it to onDraw. When the
 * release matches a pending word, the selection moves to the board's found list, and once no words
 * remain, the next onDraw builds the result Intent a single time and hands it to ActivitySopa.
 */
package com.valnolix.random;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import sopa.game.model.Board;
import sopa.game.model.Cell;
import sopa.game.model.Selection;
import sopa.game.model.TitleBar;

@SuppressLint("WrongCall")
public class SopaView extends SurfaceView {

    public Board board;
    public Context context;
    public Paint textPaint;
    public Paint linePaint;
    public Paint boldPaint;
    public int gridWidth;
    public int gridHeight;
    public Selection selection;
    public long startTime;
    /**
     * Set by onTouchEvent when the last pending word is found, so the next onDraw launches the
     * result instead of drawing the grid.
     */
    public boolean finished = false;
    /**
     * True only for the frame drawn right after a release, so the finished drag is not drawn;
     * onDraw clears it again at its end.
     */
    public boolean skipBackground = false;
    /**
     * Last x seen by a touch, so each move scrolls the header by the distance since the previous
     * event.
     */
    public float touchStartX = 0;
    /**
     * Guards the result launch, because onDraw keeps being called by redraws and surface callbacks
     * after the game ends.
     */
    public boolean resultStarted = false;

    // Called when the view should render itself.
    @Override
    public void onDraw(Canvas canvas) {
    	canvas.drawColor(Color.WHITE);
        if (this.finished) {
			if (this.resultStarted) {
				return;
			}
			this.resultStarted = true;
			// Elapsed time truncated to whole seconds, e.g. 65400 ms gives 65.
			int segs = (int) ((System.currentTimeMillis() - startTime) / 1000);
			int words = this.board.wordCount;
			int size = this.gridWidth;
			Intent i = new Intent();
			i.setClass(this.context, ResulActivity.class);
			i.putExtra("SIZE", size);
			i.putExtra("PALABRAS", words);
			i.putExtra("SEGUNDOS", segs);
			((ActivitySopa)context).finished = true;

			// With a loaded interstitial that the activity allows, the Intent is parked in
			// pendingResult and the ad is shown; otherwise the result starts at once and this
			// activity finishes.
			if (((ActivitySopa) context).interstitial.isLoaded() && ((ActivitySopa)context).canShowInterstitial()) {
				((ActivitySopa) context).pendingResult = i;

				if (((ActivitySopa) context).adContainer != null)
					((ActivitySopa) context).adContainer.setVisibility(View.GONE);

				((ActivitySopa) context).interstitial.show();
				((ActivitySopa) context).onInterstitialShown();
			} else {
				this.context.startActivity(i);
				((ActivitySopa) context).finish();
			}
        } else {
			// Skipped on the frame after a release, so only found selections remain drawn.
			if (!skipBackground) this.selection.draw(canvas, this.linePaint);
			for (Selection found : this.board.foundSelections)
				found.draw(canvas, this.linePaint);

			// Header bar with the two title lines, scrolled horizontally by the header offset
			TitleBar header = this.board.header;
			int headerOffset = this.board.headerOffset;
			header.preparePaint();
			header.paint.setColor(Color.DKGRAY);
			canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight() / 12), header.paint);
			header.paint.setColor(Color.RED);
			header.paint.setShadowLayer(1, 1, 1, Color.BLACK);
			header.paint.setTextSize(canvas.getHeight() / 26);
			// headerOffset grows or shrinks as the user drags inside the header, sliding both
			// title lines sideways.
			float headerX = headerOffset + 1;
			canvas.drawText(header.title, headerX, canvas.getHeight() / 25 * 0.8f + 1, header.paint);
			canvas.drawText(header.subtitle, headerX, canvas.getHeight() * 2 / 25 * 0.85f + 1, header.paint);

			// Letters, centered in their cells below the header
			for (int row = 0; row < this.board.rows; row++) {
				for (int column = 0; column < this.board.columns; column++) {
					Cell cell = this.board.cells[row][column];
					int cellWidth = canvas.getWidth() / cell.columns;
					// Grid height is the canvas minus the cell's vertical margin and the header's
					// twelfth, split evenly across rows.
					int cellHeight = (canvas.getHeight() - cell.verticalMargin - canvas.getHeight() / 12) / cell.rows;
					this.textPaint.setTextSize(Math.min(cellWidth * 3 / 4, cellHeight * 3 / 4));
					float x = (cell.column + 0.5f) * cellWidth + 1;
					float y = (cell.row + 0.5f) * cellHeight + canvas.getHeight() / 12;
					// Shifting y by half of ascent plus descent centers the glyph vertically on
					// the cell midpoint, since drawText takes a baseline.
					canvas.drawText("" + cell.letter, x, y - (this.textPaint.ascent() + this.textPaint.descent()) / 2, this.textPaint);
				}
			}
        }
		// Reset here so only the single redraw requested by a release skips the current selection.
		this.skipBackground = false;
    }

    // Called when the view was touched.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            selection.src_row = rowAt(e.getY());
            selection.src_col = columnAt(e.getX());
            touchStartX = e.getX();
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int row = rowAt(e.getY());
            int column = columnAt(e.getX());
			// A drag in the header scrolls it: moving from x 200 to x 230 adds 30 to the offset.
			if (isInHeader(e.getY())) {
				this.board.headerOffset += (int)(e.getX() - touchStartX);
			}
            selection.dst_col = column;
            selection.dst_row = row;
          	redraw();
            touchStartX = e.getX();
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
			// Releasing outside the header snaps the title back to its start.
			if (!isInHeader(e.getY()))
				this.board.headerOffset = 0;
			boolean foundHidden = false;
			// A matched word is removed from the pending list, so finding the same word again does
			// not count twice.
			if (this.board.pendingWords.contains(selection.word)) {
				this.board.foundSelections.add(selection);
				this.board.pendingWords.remove(selection.word);
				foundHidden = true;
			}
			// A fresh selection keeps the found one, now owned by foundSelections, from being
			// changed by later touches.
			if (foundHidden) this.selection = new Selection(board, gridHeight, gridWidth, 0);
            if (board.pendingWords.size() == 0)
                finished = true;

            this.skipBackground = true;
			redraw();
        }
        return true;
    }

    // Rows start below the header, which takes the top twelfth of the view.
    public int rowAt(float y) {
        // Maps y below the header to a row and clamps it into range: with height 1200 and 10 rows,
        // the header ends at 100 and y 650 gives (550 / 1100) * 10 = row 5, while y 50 clamps to
        // row 0.
        return (int) Math.max(0, Math.min(gridHeight - 1, Math.floor(((double) y - getHeight() / 12) / (getHeight() - getHeight() / 12) * gridHeight)));
    }

	public final boolean isInHeader(float y) {
		// Same header band, the top twelfth of the view, that onDraw paints.
		return (y < getHeight() / 12);
	}

    public int columnAt(float x) {
        // Scales x by width into grid units and clamps the result between 0 and gridHeight - 1.
        return (int) Math.max(0, Math.min(gridHeight - 1, Math.floor((double) x / getWidth() * gridWidth)));
    }

    public boolean redraw() {
        Canvas c = null;
        try {
            // Any exception, including one from drawing on a null canvas, makes redraw return
            // false; the finally block unlocks only a canvas it actually got.
            c = getHolder().lockCanvas();
            synchronized (getHolder()) {
                onDraw(c);
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (c != null) {
                getHolder().unlockCanvasAndPost(c);
            }
        }
        return true;
    }

    public SopaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
	    textPaint.setDither(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "JandaManateeSolid.ttf");
        boldPaint = new Paint();
        Typeface boldTypeface = Typeface.create(tf, Typeface.BOLD);
        boldPaint.setTypeface(boldTypeface);
        textPaint.setTypeface(boldTypeface);


		gridWidth = 20;
		gridHeight = 20;

		// Both dimensions come from the one gridsize key, so the grid is square, 10 by default.
		SharedPreferences prefs = context.getSharedPreferences("miPrefer", Context.MODE_PRIVATE);
		String tema = prefs.getString("tema", "");
		gridWidth = prefs.getInt("gridsize", 10);
		gridHeight = prefs.getInt("gridsize", 10);
		int density = prefs.getInt("wordsdensity", 1);
		int numWords = 5;

		// Density 0 to 3 maps to 20, 5, 2 or 1 words; any other value keeps 5.
		if (density == 0) numWords = 20;
		else if (density == 1) numWords = 5;
		else if (density == 2) numWords = 2;
		else if (density == 3) numWords = 1;

		// An empty saved theme falls back to "deporte".
		if (tema.length() > 0)
			this.board = new Board(tf, gridWidth, gridHeight, tema, 0, numWords);
		else
			this.board = new Board(tf, gridWidth, gridHeight, "deporte", 0, numWords);

		this.selection = new Selection(board, gridHeight, gridWidth, 0);
		// Start of the timer that onDraw uses for the seconds sent to the result screen.
		this.startTime = System.currentTimeMillis();

        // Painting on creation and on change makes the grid appear before any touch.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Canvas c = null;
                try {
                    c = holder.lockCanvas();
                    if (c != null) {
                        onDraw(c);
                    }
                } catch (Exception e) {
                } finally {
                    if (c != null) holder.unlockCanvasAndPost(c);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Canvas c = null;
                try {
                    c = holder.lockCanvas();
                    if (c != null) {
                        onDraw(c);
                    }
                } catch (Exception e) {
                } finally {
                    if (c != null) holder.unlockCanvasAndPost(c);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }
}
