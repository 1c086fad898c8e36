/*
 * Orders files by last-modified time, oldest first, and returns 1 whenever either argument is
 * null. Equal times give 0, and an older first file gives -1.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

public final class NullSafeFileModifiedComparator implements Comparator {
	@Override
	public int compare(Object first, Object second) {
		File fileOne = (File) first;
		File fileTwo = (File) second;
		int result;
		if (fileOne == null || fileTwo == null
				|| fileOne.lastModified() >= fileTwo.lastModified()) {
			if (fileOne == null || fileTwo == null
					|| fileOne.lastModified() != fileTwo.lastModified()) {
				result = 1;
			} else {
				result = 0;
			}
		} else {
			result = -1;
		}
		return result;
	}
}
