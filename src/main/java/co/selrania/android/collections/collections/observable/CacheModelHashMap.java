package co.selrania.android.collections.collections.observable;

import java.util.ArrayList;
import java.util.HashMap;

public class CacheModelHashMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;
	private ArrayList<K> keyList = new ArrayList<K>();
	private int mCacheSize;

	public CacheModelHashMap(int size) {
		mCacheSize = size;
	}

	@Override
	public synchronized V put(K key, V value) {
		// Same eviction as CacheHashMap: only the oldest overflowing keys whose value is null are
		// dropped.
		int size = keyList.size() - mCacheSize;
		if(size > 0) {
			ArrayList<Integer> toRemoveKeysIndexes = new ArrayList<Integer>(size);
			for(int i=0;i<size;i++) {
				K currentKey = keyList.get(i);
				if(get(currentKey) == null) {
					toRemoveKeysIndexes.add(i);
				}
			}
			for(int i=0;i<toRemoveKeysIndexes.size();i++) {
				Integer index = toRemoveKeysIndexes.get(i);
				// Subtracting i makes up for the earlier removals shifting the list.
				K keyToRemove = keyList.remove(index-i);
				remove(keyToRemove);
			}
		}
		keyList.add(key);
		return super.put(key, value);
	}

	public void reSize(int newSize) {
		mCacheSize = newSize;
	}

	/**
	 * This will always return the size of the cache. The count of stored elements could
	 * be bigger because of that we could not return to remove all elements that are null
	 */
	@Override
	public int size() {
		return mCacheSize;
	}
}
