// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import com.superrtc.sdk.VideoView;

/** Call video surface (local or remote); shows nothing here. */
public class EMCallSurfaceView extends VideoView {
    public EMCallSurfaceView(Context context) { super(context); }
    public EMCallSurfaceView(Context context, AttributeSet attrs) { super(context, attrs); }
}
