/*
 * Holds one static helper that turns a bare HTML fragment into a standalone page string.
 */
package app.core.lib.util;

import android.content.Context;

public class HtmlUtils {

    /**
     * Wraps an HTML fragment from the server in a page that fits the phone's width: device-width
     * viewport, images no wider than the screen.
     */
    public static String getHtmlData(Context context, String bodyHtml) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head>";
        // A null fragment gives an empty body instead of the text "null", so the result is always
        // a well-formed page.
        return "<html>" + head + "<body>" + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }
}
