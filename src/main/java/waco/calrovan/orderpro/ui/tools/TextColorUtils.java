/*
 * Builds a SpannableString whose characters from start up to, but not including, end are drawn in
 * one foreground colour.
 */
package waco.calrovan.orderpro.ui.tools;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

public class TextColorUtils {
    /**
     * The colour string goes through Color.parseColor, which throws IllegalArgumentException for
     * text it cannot parse.
     */
    public static SpannableString colorText(String string, int start, int end, String color) {
        return colorText(string, start, end, Color.parseColor(color));
    }

    public static SpannableString colorText(String string, int start, int end, int color) {
        // A null string is treated as empty, so the result is an empty, uncoloured
        // SpannableString.
        if (string == null) {
            string = "";
        }
        SpannableString s = new SpannableString(string);
        int length = string.length();
        // The span is applied only for a non-empty range inside the text; otherwise the text is
        // returned uncoloured.
        if (start >= 0 && end > start && start < length && end <= length) {
            CharacterStyle cs = new ForegroundColorSpan(color);
            s.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
