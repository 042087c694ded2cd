/*
 * Keeps the state of a video call's beauty filter. start and stop flip a running flag, and
 * onCameraChanged toggles which camera is assumed, beginning with the front one. The listener from
 * getFaceUnityControlListener writes each picked level into its own field. No code here applies
 * the levels; the fields only keep them.
 */
package com.soltefen.easeim.call.controller;

import android.content.Context;

import com.faceunity.nama.OnFaceUnityControlListener;

/**
 * The beauty filter of a video call's camera: runs while the call shows video, keeps the levels
 * picked in the beauty panel and follows camera switches.
 */
public class CallSoundController {
    private final Context context;
    private boolean running;
    /**
     * Starts true, and each onCameraChanged flips it, so it matches the real camera only if every
     * switch is reported.
     */
    private boolean frontCamera = true;
    private float colorLevel, blurLevel, redLevel, eyeEnlarge, cheekThinning;

    public CallSoundController(Context context) {
        this.context = context;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void onCameraChanged() {
        frontCamera = !frontCamera;
    }

    public OnFaceUnityControlListener getFaceUnityControlListener() {
        // Each call returns a new listener, but all of them write the same fields of this
        // controller.
        return new OnFaceUnityControlListener() {
            @Override
            public void onColorLevelSelected(float level) {
                colorLevel = level;
            }

            @Override
            public void onBlurLevelSelected(float level) {
                blurLevel = level;
            }

            @Override
            public void onRedLevelSelected(float level) {
                redLevel = level;
            }

            @Override
            public void onEyeEnlargeSelected(float level) {
                eyeEnlarge = level;
            }

            @Override
            public void onCheekThinningSelected(float level) {
                cheekThinning = level;
            }
        };
    }
}
