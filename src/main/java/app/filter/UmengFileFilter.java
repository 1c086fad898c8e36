/*
 * Filename filter that accepts an entry only when its name starts with the prefix "um",
 * case-sensitively.
 */
package app.filter;

import com.umeng.commonsdk.statistics.common.d_2;

import java.io.File;
import java.io.FilenameFilter;

public class UmengFileFilter implements FilenameFilter {
	public UmengFileFilter(d_2.a_2 outer) {
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("um");
	}
}
