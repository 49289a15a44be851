/*
 * Plain data holder: key, value, a lookup map, item list and timeline.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

final class CacheEntry {
  Object key;
  Object value;
  
  HashMap lookup;
  ArrayList items;
  Timeline timeline;
}
