/*
 * Paint that can start out with a PorterDuff blend mode set as its xfermode, with or without Paint
 * flags.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class PorterDuffPaint extends Paint {
    
    public PorterDuffPaint(){}
    
    public PorterDuffPaint(int flags) {
        super(flags);
    }
    
    public PorterDuffPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }
    
    /**
     * Flags go to Paint first, then the xfermode is set, so the new paint has both.
     */
    public PorterDuffPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
    
    // Text locale changes are ignored.
    @Override
    public void setTextLocales(@NonNull LocaleList locales){}
}
