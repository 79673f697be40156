/*
 * Builds alphabet-style sections from a list: each element is turned into a string, and its
 * upper-cased first letter becomes a section. The sections are sorted and mapped to the first list
 * position with that letter.
 */
package co.selrania.android.collections.collections;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class StringListSectionIndexer<T> {
	/**
	 * An interface to get the string value of a object.
	 */
	public interface ObjectConvertor<T> {
		public String getString(T obj);
	}
	private String[] mSections;
	private HashMap<String, Integer> mIndices = new LinkedHashMap<String, Integer>();

	public StringListSectionIndexer(List<T> list, ObjectConvertor<T> convertor) {
		final int count = list.size();

		for(int i=0;i<count;i++) {
			Object obj = list.get(i);
			String objString = convertor.getString((T) obj);
			// An empty string throws here. The letter is upper-cased in the device's default
			// locale.
			String alphabeticIndex = objString.substring(0, 1).toUpperCase(Locale.getDefault());
			if(mIndices.containsKey(alphabeticIndex) == false) {
				// Only the first position is kept, so ["apple","Bob","avocado"] gives A→0 and B→1.
				mIndices.put(alphabeticIndex, i);
			}
		}
		List<String> indexList = new Vector<String>(mIndices.keySet());
		Collections.sort(indexList);
		mSections = new String[indexList.size()];
		indexList.toArray(mSections);
	}

	public int getPositionForSection(int section) {
		// section indexes the sorted array, so it must lie in 0..sections-1.
		return mIndices.get(mSections[section]);
	}

	public int getSectionForPosition(int position) {
		// This always returns 0, whatever the position.
		return 0;
	}

	public Object[] getSections() {
		return mSections;
	}

}
