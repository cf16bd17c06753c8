// Stand-in for RxHttp's CacheMode (rxhttp, not served here): how a request uses the response cache.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network only; the cache is neither read nor written. */
    ONLY_NETWORK,
    /** Network first and the cache written on success; on failure the cached reply, else the error. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
