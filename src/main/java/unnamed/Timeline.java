package unnamed;

/**
 * Field type of CacheEntry; nothing fills it.
 */
final class Timeline {
}
