// Plain local stand-in for the Agora RTC SDK (io.agora.rtc): no media; own code written from the app's calls.
package io.agora.rtc.video;

/** Video encoding settings: size, frame rate, bitrate (negative: engine default), orientation. */
public class VideoEncoderConfiguration {
    public static class VideoDimensions {
        public int width, height;
        public VideoDimensions(int width, int height) { this.width = width; this.height = height; }
    }
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    public enum FRAME_RATE {
        FRAME_RATE_FPS_30(30);
        private final int value;
        FRAME_RATE(int value) { this.value = value; }
        public int getValue() { return value; }
    }
    public enum ORIENTATION_MODE { ORIENTATION_MODE_FIXED_PORTRAIT }

    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
