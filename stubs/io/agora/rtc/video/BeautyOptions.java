// Plain local stand-in for the Agora RTC SDK (io.agora.rtc): no media; own code written from the app's calls.
package io.agora.rtc.video;

/** Beauty filter levels (0..1). */
public class BeautyOptions {
    public static final int LIGHTENING_CONTRAST_NORMAL = 1;
    public int lighteningContrastLevel;
    public float lighteningLevel, smoothnessLevel, rednessLevel;

    public BeautyOptions(int contrastLevel, float lightening, float smoothness, float redness) {
        lighteningContrastLevel = contrastLevel;
        lighteningLevel = lightening;
        smoothnessLevel = smoothness;
        rednessLevel = redness;
    }
}
