package webview

/** Receives the result a hosted web page hands back. */
interface ResultListener {
    fun onResult(stringResult: String?)
}
