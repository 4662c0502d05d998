/*
 * Finds the web links in a text once, in the constructor, with Android's WEB_URL pattern and keeps
 * each match with its offsets.
 */
package linkformat;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * A text with the web links found in it, each with its place in the text.
 */
public final class FormatResult {
    public final String content;
    public final List<LinkEntity> links = new ArrayList<>();

    public FormatResult(String content) {
        // A null text becomes empty, so matching still runs and simply finds no links.
        this.content = content == null ? "" : content;
        Matcher matcher = Patterns.WEB_URL.matcher(this.content);
        // Matches come in text order and never overlap.
        while (matcher.find()) {
            // Start is inclusive and end exclusive, so "see example.com" gives example.com at 4 to
            // 15.
            links.add(new LinkEntity(matcher.group(), matcher.start(), matcher.end()));
        }
    }

    public static final class LinkEntity {
        public final String url;
        public final int start;
        public final int end;

        public LinkEntity(String url, int start, int end) {
            this.url = url;
            this.start = start;
            this.end = end;
        }
    }
}
