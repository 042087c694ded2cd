// Plain local stand-in for the Easemob IM SDK video view (com.superrtc): a plain SurfaceView, nothing is rendered.
package com.superrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
    public enum EMCallViewScaleMode { EMCallViewScaleModeAspectFit, EMCallViewScaleModeAspectFill }

    /** The view's renderer; dispose() marks it released. */
    public static class Renderer {
        private boolean disposed;
        public void dispose() { disposed = true; }
        public boolean isDisposed() { return disposed; }
    }

    private final Renderer renderer = new Renderer();
    private EMCallViewScaleMode scaleMode = EMCallViewScaleMode.EMCallViewScaleModeAspectFit;

    public VideoView(Context context) { super(context); }
    public VideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setScaleMode(EMCallViewScaleMode mode) { scaleMode = mode; }
    public EMCallViewScaleMode getScaleMode() { return scaleMode; }
    public Renderer getRenderer() { return renderer; }
}
