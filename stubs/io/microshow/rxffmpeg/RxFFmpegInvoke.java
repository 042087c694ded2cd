// Plain stand-in for RxFFmpeg (io.microshow.rxffmpeg, a native ffmpeg wrapper): no transcoding is done, the
// input file is copied to the output path so the rest of the app can run.
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static volatile RxFFmpegInvoke instance;
    private final AtomicInteger generation = new AtomicInteger();

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) instance = new RxFFmpegInvoke();
            }
        }
        return instance;
    }

    /**
     * Reads {@code -i IN}, {@code -ss}, {@code -t} and the last argument (OUT); copies IN to OUT (creating
     * directories) on an io thread, delivering on the main thread: progress 0..100, then a finish event.
     * A missing input fails with an error; {@link #exit()} turns running commands into a cancel event.
     */
    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> run(command, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Cancels the commands running now. */
    public void exit() {
        generation.incrementAndGet();
    }

    private void run(String[] cmd, FlowableEmitter<RxFFmpegProgress> emitter) {
        int gen = generation.get();
        String in = null;
        double duration = -1;
        // Unlike ffmpeg, which cuts the output to the given range, this stub never trims. It skips
        // -ss, uses -t only to scale the reported time, and ignores every codec or format
        // argument.
        for (int i = 0; cmd != null && i < cmd.length - 2; i++) {
            if ("-i".equals(cmd[i])) in = cmd[++i];
            else if ("-t".equals(cmd[i])) duration = seconds(cmd[++i]);
            else if ("-ss".equals(cmd[i])) i++;
        }
        String out = cmd == null || cmd.length < 2 ? null : cmd[cmd.length - 1];
        if (in == null || out == null || out.startsWith("-")) {
            emitter.tryOnError(new IllegalArgumentException("ffmpeg: need -i <input> ... <output>"));
            return;
        }
        File src = new File(in), dst = new File(out);
        if (!src.isFile()) {
            emitter.tryOnError(new FileNotFoundException(in + ": No such file or directory"));
            return;
        }
        long totalUs = duration > 0 ? (long) (duration * 1_000_000) : 0;
        emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, 0, 0));
        boolean cancelled = false;
        // Unlike ffmpeg, which refuses to write over its input and exits, this stub reports a
        // finished run without touching the file when input and output are the same path.
        boolean same = src.getAbsoluteFile().equals(dst.getAbsoluteFile());
        if (!same) {
            File parent = dst.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            long total = src.length(), done = 0;
            int last = 0;
            byte[] buf = new byte[64 * 1024];
            try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(dst)) {
                int n;
                while ((n = is.read(buf)) > 0) {
                    if (emitter.isCancelled() || generation.get() != gen) {
                        cancelled = true;
                        break;
                    }
                    os.write(buf, 0, n);
                    done += n;
                    // Progress counts bytes copied, not media time as ffmpeg reports it. For
                    // example, 3 MB of 4 MB gives 75.
                    int p = total == 0 ? 100 : (int) (done * 100 / total);
                    if (p != last && p < 100) {
                        last = p;
                        emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, p, totalUs * p / 100));
                    }
                }
            } catch (IOException e) {
                dst.delete();
                emitter.tryOnError(new IOException("ffmpeg: " + e.getMessage(), e));
                return;
            }
        }
        if (cancelled || generation.get() != gen) {
            if (!same) dst.delete();
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
        } else {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, 100, totalUs));
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, totalUs));
        }
        emitter.onComplete();
    }

    /** "12", "12.5" or "hh:mm:ss[.xx]" → seconds; -1 if unreadable. */
    private static double seconds(String s) {
        try {
            double total = 0;
            for (String part : s.split(":")) total = total * 60 + Double.parseDouble(part);
            return total;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
