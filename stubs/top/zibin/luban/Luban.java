// Stand-in for Luban (top.zibin.luban), an image compressor.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Files of at most ignoreBy KB and non-images come back unchanged. Bigger images are decoded with a
 * power-of-two inSampleSize, scaled so the long side is at most 1280 px, turned upright by their EXIF
 * orientation and written as JPEG quality 60.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            if (list != null) paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        /** Compresses {@code path} into the target dir (default: cache/luban_disk_cache); the original stays. */
        public File get(String path) throws IOException {
            return compress(path, target());
        }

        /** Compresses every loaded path into the target dir (default: cache/luban_disk_cache), in order. */
        public List<File> get() throws IOException {
            List<File> out = new ArrayList<>();
            for (String p : paths) {
                out.add(compress(p, target()));
            }
            return out;
        }

        /** A new file in the target dir for one compressed picture. */
        private File target() {
            File dir = targetDir != null ? new File(targetDir)
                    : new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "luban_disk_cache");
            return new File(dir, "luban_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        }

        private File compress(String path, File dst) throws IOException {
            if (path == null) throw new FileNotFoundException("null path");
            File src = new File(path);
            if (!src.isFile()) throw new FileNotFoundException(path);
            if (src.length() <= ignoreKb * 1024L) return src;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            if (o.outWidth <= 0 || o.outHeight <= 0) return src;
            int longSide = Math.max(o.outWidth, o.outHeight), sample = 1;
            while (longSide / (sample * 2) >= MAX_SIDE) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            if (bitmap == null) return src;
            int degrees = rotation(path);
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (degrees != 0 || scale < 1f) {
                Matrix m = new Matrix();
                m.postScale(scale, scale);
                m.postRotate(degrees);
                Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (turned != bitmap) bitmap.recycle();
                bitmap = turned;
            }
            File dir = dst.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File tmp = new File(dst.getPath() + ".luban.tmp");
            try (OutputStream os = new FileOutputStream(tmp)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("encode failed: " + path);
            } catch (IOException e) {
                tmp.delete();
                throw e;
            } finally {
                bitmap.recycle();
            }
            if (!tmp.renameTo(dst)) {
                dst.delete();
                if (!tmp.renameTo(dst)) throw new IOException("cannot write " + dst);
            }
            return dst;
        }

        private static int rotation(String path) {
            try {
                switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                    default: return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
