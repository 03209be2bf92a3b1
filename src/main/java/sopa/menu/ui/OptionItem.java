package sopa.menu.ui;

/**
 * A spinner entry: the value saved in the preferences and the label the spinner shows.
 */
public class OptionItem {

	public final int value;
	public final String label;

	public OptionItem(int value, String label) {
		this.value = value;
		this.label = label;
	}

	// ArrayAdapter shows toString()
	@Override
	public String toString() {
		return label;
	}
}
