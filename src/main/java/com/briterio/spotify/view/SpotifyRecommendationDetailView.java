/*
 * Shows an artist recommendation line. setSuggestionArtistName fills a string resource template
 * with the artist's name, or shows a second fixed string when no name is given.
 */
package com.briterio.spotify.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.R;

public class SpotifyRecommendationDetailView extends NoveTextView {

    public SpotifyRecommendationDetailView(Context context) {
        super(context);
    }

    public SpotifyRecommendationDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SpotifyRecommendationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuggestionArtistName(String artistName) {
        // TextUtils.isEmpty treats both null and "" as absent, so either one falls back to the
        // generic text. The replace call swaps every literal {artist_name} token in the template,
        // not just the first.
        if (!TextUtils.isEmpty(artistName)) {
            setText(getContext().getString(R.string.news_card_artistrecommendation_detail_suggestion).replace("{artist_name}", artistName));
        } else {
            setText(getContext().getString(R.string.news_card_artistrecommendation_detail_suggestion_spotify));
        }
    }
}
