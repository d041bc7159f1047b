package syvilin.racewithmoto;

import java.util.ArrayList;

/**
 * One hurdle layout: a style name and the characters placed in it, kept per column in the order
 * they were added. Each character is {col, row, name, path}.
 */
public class HurdleStyles {

	private int styleName;
	private ArrayList<int[]> chars = new ArrayList<int[]>();

	public void setStyleName(int name) {
		styleName = name;
	}

	public int getStyleName() {
		return styleName;
	}

	public void addChars(int col, int row, int name, int path) {
		chars.add(new int[] { col, row, name, path });
	}

	public int getNumChars(int col) {
		int cnt = 0;
		for (int[] c : chars) {
			if (c[0] == col)
				cnt++;
		}
		return cnt;
	}

	/**
	 * The i-th character of column col, counted in the order added.
	 */
	public int[] getChars(int col, int i) {
		for (int[] c : chars) {
			if (c[0] == col && i-- == 0)
				return c;
		}
		return null;
	}

	public int getFirstCharName() {
		return chars.get(0)[2];
	}

	public int getLastCharName() {
		return chars.get(chars.size() - 1)[2];
	}
}
