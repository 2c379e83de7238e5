/*
 * Adds lookup by position to a LinkedHashMap, counting entries in insertion order. getEntry walks
 * the entries from the start on each call, so the cost grows with the index. Any index out of
 * range, negative included, yields null.
 */
package app;

import java.util.LinkedHashMap;
import java.util.Map;

public class IndexedMap<K, V> extends LinkedHashMap<K, V> {
    public IndexedMap() {
        super();
    }

    public Map.Entry<K, V> getEntry(int index) {
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            if(i == index) {
                return entry;
            }
            i++;
        }
        return null;
    }
    
    public V getValue(int index) {
    	Map.Entry<K, V> entry = getEntry(index);
    	if(entry == null) {
    		return null;
    	}
    	return entry.getValue();
    }
}
