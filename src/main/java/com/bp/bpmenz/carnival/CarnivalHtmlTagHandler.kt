/*
 * Prepends a link to carnival.css before message HTML; the relative href resolves against whatever
 * base URL the caller loads it with.
 */
package com.bp.bpmenz.carnival

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class CarnivalHtmlTagHandler : Html.TagHandler {

    @Override
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
    }

    companion object {

        fun wrapWithStylesheet(htmlBody: String): String {
            return "<link rel=\"stylesheet\" type=\"text/css\" href=\"carnival.css\" />$htmlBody"
        }
    }
}
