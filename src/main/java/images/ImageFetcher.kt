package images

/** Image fetches by url. */
object ImageFetcher {

    /** One image: its [url], extra request [headers], and whether a cached copy may answer. */
    class Request(val url: String, val headers: Map<String, String>?, val useCache: Boolean)
}
