/*
 * Maps each key to a list of values, creating the list on first add; entries() flattens it into
 * one pair per stored value.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiValueMap<K, V> {
   /**
    * Only a positive value presizes new lists, and 0 leaves ArrayList at its default capacity.
    */
   private int initialCapacity;
   public final Map<K, List<V>> valuesByKey = new HashMap<>();

   /**
    * Returns a new list of immutable pairs, e.g. {a=[1,2]} gives (a,1) and (a,2), in the HashMap's
    * iteration order.
    */
   public final Collection<Map.Entry<K, V>> entries() {
      Collection<Map.Entry<K, V>> result = new ArrayList<>();

      for(Map.Entry<K, List<V>> entry : this.valuesByKey.entrySet()){
         for(V value : entry.getValue()){
            result.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), value));
         }
      }

      return result;
   }

   /**
    * With create false, an unknown key returns null.
    */
   public final List<V> getOrCreateList(K key, boolean create) {
      List<V> list = this.valuesByKey.get(key);
      if(create && list == null){
         List<V> newList = this.initialCapacity > 0 ? new ArrayList<>(this.initialCapacity) : new ArrayList<>();
         this.valuesByKey.put(key, newList);
         list = newList;
      }

      return list;
   }

   public final void add(K key, V value) {
      // Null keys are dropped without error, while null values are stored.
      if(key != null){
         this.getOrCreateList(key, true).add(value);
      }
   }
}
