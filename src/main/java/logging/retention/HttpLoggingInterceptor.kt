/*
 * Supplies an OkHttp interceptor that forwards each request unchanged down the chain and returns
 * the resulting response. Its builder's setters return the same builder so calls can be chained.
 */
package logging.retention

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class HttpLoggingInterceptor(context: Context, collector: Any? = null, maxContentLength: Any? = null, headersToRedact: Any? = null, alwaysReadResponseBody: Any? = null) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        return chain.proceed(chain.request())
    }

    class Builder(private val context: Context) {

        fun setEnabled(enable: Boolean): Builder {

            return this
        }

        fun setCollector(collector: LogRetentionSettings): Builder {

            return this
        }

        fun setMaxContentLength(length: Long): Builder {

            return this
        }

        fun setRedactedHeaders(headerNames: Iterable<String>): Builder {

            return this
        }

        /**
         * Only the builder's context reaches the interceptor; the constructor's other parameters
         * keep their null defaults.
         */
        fun build(): HttpLoggingInterceptor {

            return HttpLoggingInterceptor(context)
        }

    }
}
