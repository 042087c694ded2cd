// Plain local stand-in for the Baidu map/location/search SDK: a suggestion (type-ahead) answer.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    /** One suggested place. */
    public static class SuggestionInfo {
        String key;
        String address;
        String uid;

        /** The suggested name. */
        public String getKey() { return key; }

        public String getAddress() { return address; }

        public String getUid() { return uid; }
    }

    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
