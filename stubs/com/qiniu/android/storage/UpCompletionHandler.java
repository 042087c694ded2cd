// Stand-in for Qiniu's upload SDK (com.qiniu.android): called once when an upload ends, ok or not.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** {@code response} is the host's JSON answer ({"key","hash"} on success), or null if there was none. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
