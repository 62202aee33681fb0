// Stand-in for Bypass (in.uncod.android.bypass, a native markdown renderer), which is not served:
// keeps the constructor and markdownToSpannable, and returns the markdown text unstyled.
package in.uncod.android.bypass;

import android.content.Context;
import android.text.SpannableString;

public class Bypass {

    public Bypass(Context context) {
    }

    public CharSequence markdownToSpannable(String markdown) {
        return new SpannableString(markdown == null ? "" : markdown);
    }
}
