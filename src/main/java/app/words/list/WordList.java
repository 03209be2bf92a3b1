package app.words.list;

import java.util.List;

/**
 * A list of words, as CompatUtils' word-list builders return it, with its name.
 */
public class WordList {

	public final List<String> words;
	public final String name;

	public WordList(List<String> words, String name) {
		this.words = words;
		this.name = name;
	}
}
