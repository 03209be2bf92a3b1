/*
 * Builds a word-search grid in its constructor. It makes a Cell for every position, takes a
 * shuffled share of the theme's words that are no longer than the longer side, and writes each one
 * at a random start and direction. A placement is allowed when every cell it covers is empty or
 * already holds the same letter. The leftover cells are then filled with random capitals. place()
 * tries the candidate starts and fits() checks bounds and clashes. The placed words become
 * pendingWords and the header's subtitle, while pendingWords, foundSelections and headerOffset are
 * changed by the game view as play goes on.
 */
package sopa.game.model;

import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A word-search board: the words of a theme hidden in straight lines (across, down and diagonal,
 * either way; crossing words share letters) and random letters in the other cells.
 */
public class Board {

	// Row and column steps of the eight directions
	private static final int[][] DIRECTIONS = { {0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1} };

	public int rows;
	public int columns;
	public Cell[][] cells;
	/**
	 * Placed words not yet found. This list shrinks as words are found, so wordCount keeps the
	 * number placed at the start.
	 */
	public List<String> pendingWords = new ArrayList<String>();
	public List<Selection> foundSelections = new ArrayList<Selection>();
	public int wordCount;
	public TitleBar header;
	/**
	 * Sideways scroll of the header text in pixels. Dragging the header 40 pixels to the left
	 * makes it -40.
	 */
	public int headerOffset = 0;

	private final Random random = new Random();

	/**
	 * numWords divides the theme's words that fit, like the mult of CompatUtils' word lists: 1 takes
	 * every one, n takes a random len / n of them, and at least one. A word that finds no place is
	 * left out.
	 */
	public Board(Typeface typeface, int columns, int rows, String tema, int verticalMargin, int numWords) {
		this.columns = columns;
		this.rows = rows;
		cells = new Cell[rows][columns];
		for (int row = 0; row < rows; row++)
			for (int column = 0; column < columns; column++)
				cells[row][column] = new Cell(row, column, rows, columns, verticalMargin);

		// A word longer than both sides could not fit in any direction, so it is dropped before
		// sampling.
		List<String> fitting = new ArrayList<String>();
		for (String word : themeWords(tema).split(" "))
			if (word.length() <= Math.max(rows, columns)) fitting.add(word);
		// Shuffling first makes the subList below a random sample rather than the first words of
		// the theme string.
		Collections.shuffle(fitting, random);
		// With 30 fitting words, numWords 3 asks for 30 / 3 = 10 and numWords 20 asks for 30 / 20
		// = 1. With fewer than 20 fitting words, numWords 20 gives 0, which Math.max raises to 1.
		int wanted = numWords == 1 ? fitting.size() : Math.max(1, fitting.size() / numWords);
		for (String word : fitting.subList(0, wanted))
			if (place(word)) pendingWords.add(word);
		// Counts only the words that found a place, so it can be lower than wanted.
		wordCount = pendingWords.size();

		// The fill runs after every word is placed, so random letters never block a placement.
		// Each empty cell gets 'A' plus 0 to 25.
		for (Cell[] row : cells)
			for (Cell cell : row)
				if (cell.letter == 0) cell.letter = (char) ('A' + random.nextInt(26));

		// The words are joined with two spaces for the header. Their order is the shuffled order
		// in which they were placed.
		header = new TitleBar(typeface, themeTitle(tema), TextUtils.join("  ", pendingWords));
	}

	/** Writes the word at a random free place where it fits, if there is one. */
	private boolean place(String word) {
		// Collects every start cell paired with each of the eight directions, which gives rows *
		// columns * 8 candidates, for example 288 on a 6x6 board.
		List<int[]> starts = new ArrayList<int[]>();
		for (int row = 0; row < rows; row++)
			for (int column = 0; column < columns; column++)
				for (int[] direction : DIRECTIONS)
					starts.add(new int[] { row, column, direction[0], direction[1] });
		// The shuffle puts each word at a random place, because the first candidate that fits
		// wins.
		Collections.shuffle(starts, random);
		for (int[] start : starts) {
			if (fits(word, start[0], start[1], start[2], start[3])) {
				// Cells that another word already uses get the same letter again, since fits()
				// allowed only matching letters there.
				for (int i = 0; i < word.length(); i++)
					cells[start[0] + start[2] * i][start[1] + start[3] * i].letter = word.charAt(i);
				return true;
			}
		}
		// No candidate fits, and the constructor then leaves the word out of pendingWords.
		return false;
	}

	private boolean fits(String word, int row, int column, int rowStep, int columnStep) {
		// Only the end cell needs a bounds check. The start is inside the grid and the steps are
		// -1, 0 or 1, so every cell in between is inside too. For example, a three-letter word at
		// row 0 going up has endRow -2 and is rejected.
		int last = word.length() - 1;
		int endRow = row + rowStep * last;
		int endColumn = column + columnStep * last;
		if (endRow < 0 || endRow >= rows || endColumn < 0 || endColumn >= columns) return false;
		for (int i = 0; i <= last; i++) {
			char letter = cells[row + rowStep * i][column + columnStep * i].letter;
			// A letter of 0 marks an empty cell. An equal letter lets two words cross at a shared
			// letter.
			if (letter != 0 && letter != word.charAt(i)) return false;
		}
		return true;
	}

	private static String themeTitle(String tema) {
		// Any tema other than the five listed, "deporte" included, falls to the default and gets
		// DEPORTE.
		switch (tema) {
			case "geografia": return "GEOGRAFÍA";
			case "historia": return "HISTORIA";
			case "espectaculos": return "ESPECTÁCULOS";
			case "arteyl": return "ARTE Y LITERATURA";
			case "ciencia": return "CIENCIA";
			default: return "DEPORTE";
		}
	}

	// Each theme's words, in plain capitals, with short ones for the smallest boards
	private static String themeWords(String tema) {
		// The constructor splits these strings on single spaces, so the words must be separated by
		// exactly one space.
		switch (tema) {
			case "geografia": return "RIO MAR LAGO ISLA CABO PAIS MAPA POLO SUR ESTE RUTA EJE ASIA NILO EBRO TAJO ROMA LIMA CUBA PERU "
					+ "MONTE VALLE COSTA PLAYA SELVA BOSQUE DESIERTO SIERRA GOLFO BAHIA DELTA ISTMO NORTE OESTE CONTINENTE OCEANO "
					+ "VOLCAN LLANURA MESETA COLINA ARCHIPIELAGO PENINSULA ESTRECHO CAPITAL FRONTERA LATITUD LONGITUD ECUADOR "
					+ "TROPICO CLIMA GLACIAR CASCADA CANAL PUERTO CIUDAD PUEBLO REGION PROVINCIA EUROPA AFRICA AMERICA ANDES ALPES";
			case "historia": return "REY PAPA ERA EDAD ARCO FORO ARMA HITO MITO LEY PAZ ACTA REINA IMPERIO GUERRA BATALLA CASTILLO "
					+ "CORONA TRONO CONDE DUQUE PRINCIPE FARAON PIRAMIDE ROMANO GRIEGO VIKINGO CRUZADA FEUDO SIERVO NOBLE "
					+ "CABALLERO ESPADA ESCUDO LANZA MURALLA REVOLUCION REPUBLICA TRATADO COLONIA CONQUISTA DINASTIA ANTIGUO "
					+ "MEDIEVAL MODERNO SIGLO CRONICA ARCHIVO MONARCA EMPERADOR CESAR LEGION TRIBU RUINA TEMPLO MOMIA TUMBA CORTE";
			case "espectaculos": return "CINE MAGO CORO GIRA SHOW FAMA GALA VOZ SALA ACTO ROL FILM TEATRO OPERA CIRCO DANZA BALLET "
					+ "CONCIERTO ACTOR ACTRIZ ESCENA TELON PALCO BUTACA PELICULA ESTRENO GUION DIRECTOR CAMARA RODAJE PAYASO "
					+ "MUSICA BANDA FESTIVAL TAQUILLA ENTRADA APLAUSO PUBLICO ESCENARIO COMEDIA DRAMA MUSICAL ORQUESTA CANTANTE "
					+ "ESTRELLA PREMIO OSCAR BAILE RITMO SERIE TELEVISION RADIO HUMOR TRUCO DISFRAZ MASCARA";
			case "arteyl": return "ARTE RIMA OLEO OBRA ODA MUSA TEMA LIRA TOMO SAGA POEMA VERSO NOVELA CUENTO ENSAYO AUTOR POETA "
					+ "LIBRO PAGINA CAPITULO PROSA ESTROFA SONETO FABULA LEYENDA PINTURA CUADRO LIENZO PINCEL ACUARELA ESCULTURA "
					+ "ESTATUA MUSEO RETRATO PAISAJE BOCETO DIBUJO COLOR TINTA PLUMA LETRA ESTILO BARROCO GOTICO CUBISMO MURAL "
					+ "FRESCO MARMOL ARCILLA TEXTO TITULO TRAMA HEROE PROLOGO EPICA LIRICA GRABADO MOSAICO";
			case "ciencia": return "GEN ADN ION GAS BASE LUZ ONDA MASA DATO FRIO IMAN LUNA SOL PESO ATOMO CELULA ACIDO ENERGIA "
					+ "FUERZA FISICA QUIMICA BIOLOGIA ASTRONOMIA PLANETA GALAXIA COMETA ORBITA GRAVEDAD ELECTRON PROTON NEUTRON "
					+ "MOLECULA ELEMENTO METAL CARBONO OXIGENO HIDROGENO VIRUS BACTERIA FOSIL TEORIA CALOR TERMOMETRO "
					+ "MICROSCOPIO TELESCOPIO LENTE VOLTIO OHMIO VATIO LASER RADAR SONDA ROBOT";
			default: return "GOL GOLF JUDO LIGA COPA ORO META RED TIRO PASE SET VELA REMO SURF POLO BALON PELOTA FUTBOL "
					+ "TENIS RUGBY BOXEO KARATE NATACION CICLISMO ATLETISMO CARRERA MARATON EQUIPO JUGADOR ARBITRO PORTERO "
					+ "DEFENSA DELANTERO PARTIDO TROFEO MEDALLA PLATA BRONCE RECORD SALTO RAQUETA CANASTA ESTADIO PISTA CANCHA "
					+ "FALTA PENALTI CORNER SAQUE PUNTO ESQUI ESGRIMA GIMNASIA TORNEO OLIMPIADA ENTRENADOR DEPORTISTA";
		}
	}
}
