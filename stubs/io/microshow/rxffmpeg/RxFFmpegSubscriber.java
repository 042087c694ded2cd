// Plain stand-in for RxFFmpeg (io.microshow.rxffmpeg, a native ffmpeg wrapper): splits the stream into callbacks.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class RxFFmpegSubscriber extends ResourceSubscriber<RxFFmpegProgress> {

    @Override
    protected void onStart() {
        request(Long.MAX_VALUE);
    }

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public final void onNext(RxFFmpegProgress p) {
        if (p.state == RxFFmpegProgress.STATE_FINISH) onFinish();
        else if (p.state == RxFFmpegProgress.STATE_CANCEL) onCancel();
        else onProgress(p.progress, p.progressTime);
    }

    @Override
    public final void onError(Throwable t) {
        onError(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    @Override
    public final void onComplete() {
        dispose();
    }
}
