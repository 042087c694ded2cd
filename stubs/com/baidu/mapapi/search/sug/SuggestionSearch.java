// Plain local stand-in for the Baidu map/location/search SDK: the suggestion search; the app only creates it and sets its listener.
package com.baidu.mapapi.search.sug;

/**
 * The app never sends a suggestion request, so this stand-in only keeps the listener; no answer
 * is ever delivered.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() { }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
