// Plain local stand-in for the FaceUnity Nama beauty SDK (com.faceunity.nama): no rendering; own code written from the app's calls.
package com.faceunity.nama;

/** Beauty settings picked in BeautyControlView (levels 0..1); the renderer applies them. */
public interface OnFaceUnityControlListener {
    default void onColorLevelSelected(float level) {}
    default void onBlurLevelSelected(float level) {}
    default void onRedLevelSelected(float level) {}
    default void onEyeEnlargeSelected(float level) {}
    default void onCheekThinningSelected(float level) {}
}
