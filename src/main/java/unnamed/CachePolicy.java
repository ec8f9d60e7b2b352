/*
 * Three constants that choose how a cache is consulted; the enum itself holds no behavior.
 */
package unnamed;

public enum CachePolicy {
  USE_CACHE,

  SKIP_CACHE_LOOKUP,

  IGNORE_CACHE_EXPIRATION
}
