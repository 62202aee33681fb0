// Stand-in for the vendor messaging SDK's internal http client (com.fentetec.mobile.sdk), not served.
package com.fentetec.mobile.sdk.internal

class c {
    /** An http error: [r] is the status code. */
    class d_2(@JvmField val r: Int, message: String) : Exception(message)
}
