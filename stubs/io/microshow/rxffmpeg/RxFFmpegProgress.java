// Plain stand-in for RxFFmpeg (io.microshow.rxffmpeg, a native ffmpeg wrapper): one progress event.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public static final int STATE_RUNNING = 0;
    public static final int STATE_FINISH = 1;
    public static final int STATE_CANCEL = 2;

    public int state;
    /** Percent 0..100. */
    public int progress;
    /** Output time covered so far, microseconds (from -t when given, else 0). */
    public long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
