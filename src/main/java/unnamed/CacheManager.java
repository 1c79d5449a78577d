package unnamed;

/**
 * The pickers keep no results between requests: a cache with nothing to persist.
 */
public class CacheManager extends com.octo.android.robospice.persistence.CacheManager {
}
