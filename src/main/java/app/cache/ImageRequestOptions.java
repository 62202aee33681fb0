/*
 * Defines five fixed policies as constant anonymous subclasses. Each answers four yes/no questions
 * about image loads, based on Glide's DataSource and EncodeStrategy values. Two methods say
 * whether decoding from cached data or from cached resources is allowed. The other two decide,
 * from where a load's bytes came, whether the raw data or the decoded resource should be stored.
 * The policies hold no fields, so a caller just picks a constant and queries it in any order.
 */
package app.cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class ImageRequestOptions
{
    public static final ImageRequestOptions ALL = new ImageRequestOptions() {
        @Override
        public boolean allowsResourceDecode() {
            return true;
        }

        @Override
        public boolean allowsDataDecode() {
            return true;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Raw data is stored only when it was fetched remotely, so local or already-cached
            // data is not written again.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodedStrategy) {
            // Any source except the resource disk cache and the memory cache gives a storable
            // resource; the alternate-key flag and encode strategy are ignored.
            return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }
    };
    /**
     * Refuses every decode and every write, whatever the arguments.
     */
    public static final ImageRequestOptions NONE = new ImageRequestOptions() {
        @Override
        public boolean allowsResourceDecode() {
            return false;
        }

        @Override
        public boolean allowsDataDecode() {
            return false;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodedStrategy) {
            return false;
        }
    };
    /**
     * Keeps only raw data: resources are never stored and resource decode is refused.
     */
    public static final ImageRequestOptions DATA = new ImageRequestOptions() {
        @Override
        public boolean allowsResourceDecode() {
            return false;
        }

        @Override
        public boolean allowsDataDecode() {
            return true;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            // Unlike ALL, local data is stored too; only data that came from the data disk cache
            // or memory cache is skipped.
            return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodedStrategy) {
            return false;
        }
    };

    /**
     * Counterpart of DATA for resources: raw data is neither stored nor decoded, and resources are
     * stored unless they came from the resource disk cache or memory cache.
     */
    public static final ImageRequestOptions RESOURCE = new ImageRequestOptions()
    {
        @Override
        public boolean allowsDataDecode()
        {
            return false;
        }

        @Override
        public boolean allowsResourceDecode()
        {
            return true;
        }

        @Override
        public boolean isDataCacheable( DataSource dataSource )
        {
            return false;
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodedStrategy)
        {
            return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }
    };
    public static final ImageRequestOptions AUTOMATIC = new ImageRequestOptions()
    {
        @Override
        public boolean allowsDataDecode()
        {
            return true;
        }

        @Override
        public boolean allowsResourceDecode()
        {
            return true;
        }

        @Override public boolean isDataCacheable( DataSource dataSource )
        {
            return dataSource == DataSource.REMOTE;
        }

        @Override public boolean isResourceCacheable( boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodedStrategy)
        {
            // Needs a transformed encode plus either a local source or data-disk-cache data under
            // an alternate key. Example: LOCAL with TRANSFORMED gives true; REMOTE with
            // TRANSFORMED, or LOCAL with SOURCE, gives false.
            return (((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE) ||
                    dataSource == DataSource.LOCAL) && encodedStrategy == EncodeStrategy.TRANSFORMED);
        }
    };

    /**
     * These four abstract predicates are the whole contract, and each constant above implements
     * all four without reading any state.
     */
    public abstract boolean allowsDataDecode();
    public abstract boolean allowsResourceDecode();
    public abstract boolean isDataCacheable( DataSource dataSource );
    public abstract boolean isResourceCacheable( boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodedStrategy);
}
