/*
 * Orders files by last-modified time, oldest first; for example, times 1000 and 2000 give diff
 * -1000, so the result is -1.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
	@Override
	public int compare(Object first, Object second) {
		File fileOne = (File) first;
		File fileTwo = (File) second;
		long diff = fileOne.lastModified() - fileTwo.lastModified();
		return diff > 0L ? 1 : diff == 0L ? 0 : -1;
	}
}
