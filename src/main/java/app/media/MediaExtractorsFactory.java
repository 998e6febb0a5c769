/*
 * Supplies extractors from MediaExtractor.createExtractors; the URI-taking variant passes itself,
 * the URI and the map to n_2.a.
 */
package app.media;

import P1.i_2;
import P1.n_2;
import P1.o_2;

import android.net.Uri;

import java.util.Map;

public final class MediaExtractorsFactory implements o_2 {
    @Override
    public final i_2[] a() {
        return MediaExtractor.createExtractors();
    }

    @Override
    public i_2[] b(Uri uri, Map map) {
        return n_2.a(this, uri, map);
    }
}
