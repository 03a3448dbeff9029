package com.belsatro.sdk.service.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LruCache;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.belsatro.sdk.service.log.QLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images into files of the image directory (downloaded from the media server with OkHttp,
 * copied from content uris, or read from local paths), decodes them at the size asked and shows
 * them in image views. Decoded bitmaps are kept in a memory cache.
 */
public class BelsatroImageService {

    private static final String TAG = "BelsatroImageService";

    public static final int ERROR_NO_SOURCE = -1;
    public static final int ERROR_IO = -2;
    public static final int ERROR_DECODE = -3;

    /**
     * Texture size every OpenGL ES 2.0 device draws; a bitmap larger than this may not be drawn.
     */
    private static final int MAXIMUM_TEXTURE_SIZE = 2048;
    private static final int PREVIEW_SIZE = 16;

    private static BelsatroImageService instance;

    private final Context context;
    private final File imageDirectory;
    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService downloadExecutor;
    private final ExecutorService decodeExecutor;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cache key each view waits for. A result for another key (an older request) is dropped.
     */
    private final Map<ImageView, String> viewKeys = new WeakHashMap<>();
    private final Map<String, Object> fileLocks = new ConcurrentHashMap<>();
    private boolean debug;

    /**
     * @param memoryCacheMb   memory cache size in MB, 0 for an eighth of the heap
     * @param imageDirectory  directory of the image files, under the app's cache directory
     * @param downloadThreads threads that download and copy image files
     * @param decodeThreads   threads that decode image files for views
     */
    public static void init(Context context, int memoryCacheMb, String imageDirectory, int downloadThreads, int decodeThreads) {
        instance = new BelsatroImageService(context.getApplicationContext(), memoryCacheMb, imageDirectory, downloadThreads, decodeThreads);
    }

    public static BelsatroImageService getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BelsatroImageService has not been initialized");
        }
        return instance;
    }

    private BelsatroImageService(Context context, int memoryCacheMb, String directory, int downloadThreads, int decodeThreads) {
        this.context = context;
        this.imageDirectory = new File(context.getCacheDir(), directory);
        if (!imageDirectory.exists() && !imageDirectory.mkdirs()) {
            QLog.w(TAG, "Unable to make image directory[%s]", imageDirectory.getAbsolutePath());
        }
        int cacheSize = memoryCacheMb > 0 ? memoryCacheMb * 1024 * 1024 : (int) (Runtime.getRuntime().maxMemory() / 8);
        this.memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        this.downloadExecutor = Executors.newFixedThreadPool(Math.max(1, downloadThreads));
        this.decodeExecutor = Executors.newFixedThreadPool(Math.max(1, decodeThreads));
        this.client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public File getImageDirectory() {
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }
        return imageDirectory;
    }

    /**
     * Deletes the image files last written before the time.
     */
    public void deleteFilesOlderThan(long timeMillis) {
        File[] files = getImageDirectory().listFiles();
        if (files == null) {
            return;
        }
        int count = 0;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < timeMillis && file.delete()) {
                count++;
            }
        }
        QLog.d(TAG, "%d old image files deleted", count);
    }

    /**
     * The file an image is stored in: &lt;image id&gt;_&lt;size&gt; for media server images, the file
     * itself for a local path, and a name made from the url for other urls.
     */
    public File getImageFile(ImageChooser chooser) {
        if (chooser == null) {
            return null;
        }
        if (!TextUtils.isEmpty(chooser.getImageID())) {
            return new File(getImageDirectory(), chooser.getImageID() + "_" + chooser.getSize().getKey());
        }
        final String url = chooser.url;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("/")) {
            return new File(url);
        }
        if (url.startsWith("file:")) {
            return new File(Uri.parse(url).getPath());
        }
        return new File(getImageDirectory(), "url_" + hash(url));
    }

    public boolean hasImage(ImageChooser chooser) {
        final File file = getImageFile(chooser);
        if (file == null) {
            return false;
        }
        return memoryCache.get(getCacheKey(chooser, file)) != null || (file.isFile() && file.length() > 0);
    }

    /**
     * Makes sure the image is in its file, on a download thread; the chooser's ImageLoadListener
     * is told on that thread.
     */
    public void loadImageInThread(ImageChooser chooser) {
        downloadExecutor.execute(() -> loadFile(chooser));
    }

    public void setImage(ImageChooser chooser, ImageView imageView) {
        setImage(chooser, imageView, true);
    }

    /**
     * Shows the image in the view: at once from the memory cache, otherwise after it is loaded
     * and decoded. Until then the view shows the blurred preview, the default resource or nothing.
     *
     * @param delegateToImageView when true a BelsatroImageView is given the chooser itself, so it
     *                            can play the Lottie animation of the image
     */
    public void setImage(ImageChooser chooser, ImageView imageView, boolean delegateToImageView) {
        if (imageView == null) {
            return;
        }
        if (delegateToImageView && imageView instanceof BelsatroImageView) {
            ((BelsatroImageView) imageView).setImage(chooser);
            return;
        }
        final File file = getImageFile(chooser);
        if (file == null) {
            clearTag(imageView);
            if (chooser != null && chooser.isUseDefaultResource() && chooser.getDefaultResource() != 0) {
                imageView.setImageResource(chooser.getDefaultResource());
            } else if (chooser == null || chooser.isUseDefaultResource()) {
                imageView.setImageDrawable(null);
            }
            if (chooser != null) {
                notifyServiceListener(chooser, null);
            }
            return;
        }
        final String key = getCacheKey(chooser, file);
        final Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            clearTag(imageView);
            imageView.setImageBitmap(cached);
            notifyServiceListener(chooser, cached);
            return;
        }
        if (chooser.isAssignImmediately() && file.isFile() && file.length() > 0) {
            final Bitmap bitmap = decode(chooser, file, key);
            if (bitmap != null) {
                clearTag(imageView);
                imageView.setImageBitmap(bitmap);
                notifyServiceListener(chooser, bitmap);
                return;
            }
        }

        synchronized (viewKeys) {
            viewKeys.put(imageView, key);
        }
        if (chooser.getExitAnimation() != null && imageView.getDrawable() != null) {
            imageView.startAnimation(chooser.getExitAnimation());
        }
        if (chooser.isUseDefaultResource()) {
            final Bitmap preview = chooser.isBlur() ? getBlurredPreview(chooser.getMiniData()) : null;
            if (preview != null) {
                imageView.setImageBitmap(preview);
            } else if (chooser.getDefaultResource() != 0) {
                imageView.setImageResource(chooser.getDefaultResource());
            } else {
                imageView.setImageDrawable(null);
            }
        }

        downloadExecutor.execute(() -> {
            final File loaded = loadFile(chooser);
            if (loaded == null) {
                mainHandler.post(() -> onImageReady(chooser, imageView, key, null));
                return;
            }
            decodeExecutor.execute(() -> {
                final Bitmap bitmap = decode(chooser, loaded, key);
                mainHandler.post(() -> onImageReady(chooser, imageView, key, bitmap));
            });
        });
    }

    /**
     * Forgets the image the view waits for, so a load still running does not change the view.
     */
    public void clearTag(ImageView imageView) {
        synchronized (viewKeys) {
            viewKeys.remove(imageView);
        }
    }

    /**
     * Decodes the whole file, no larger than the maximum texture size; null when it can't.
     */
    public Bitmap getBitmap(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        return createHighQualityScaledBitmapFromOriginal(file, getMaximumTextureSize(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Writes the bitmap into the file as a JPEG of full quality.
     */
    public void saveImageToFile(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
        } catch (IOException e) {
            QLog.w(e, TAG, "Unable to save image to[%s]", file.getAbsolutePath());
        }
    }

    public int getMaximumTextureSize() {
        return MAXIMUM_TEXTURE_SIZE;
    }

    /**
     * Decodes the file so that its longer side is at most maxSize: first sub-sampled by a power of
     * two down to no less than maxSize, then scaled with filtering. Never enlarges.
     */
    public Bitmap createHighQualityScaledBitmapFromOriginal(File file, int maxSize, Bitmap.Config config) {
        if (file == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(file, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            QLog.w(TAG, "Unable to decode[%s]", file.getAbsolutePath());
            return null;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        while (maxSize > 0 && longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decodeFile(file, options);
        if (bitmap == null) {
            return null;
        }
        int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && decodedLonger > maxSize) {
            float scale = (float) maxSize / decodedLonger;
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        if (debug) {
            QLog.d(TAG, "[%s] %dx%d decoded at %dx%d", file.getName(), bounds.outWidth, bounds.outHeight, bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * Scales the image down so that its longer side is at most size and writes it into target.
     *
     * @param onlyIfLarger when true an image that is already small enough is left as it is;
     *                     otherwise it is written again in the format and quality given
     * @return the file holding the image: target, or source when it was left as it is or could not
     * be decoded
     */
    public File scaleImageDown(File source, File target, int size, boolean onlyIfLarger, Bitmap.CompressFormat format, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            QLog.w(TAG, "Unable to scale[%s]: not an image", source.getAbsolutePath());
            return source;
        }
        if (onlyIfLarger && Math.max(bounds.outWidth, bounds.outHeight) <= size) {
            return source;
        }
        Bitmap bitmap = createHighQualityScaledBitmapFromOriginal(source, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return source;
        }
        File temp = new File(target.getAbsolutePath() + ".scaling");
        try (OutputStream os = new FileOutputStream(temp)) {
            bitmap.compress(format, quality, os);
            os.flush();
        } catch (IOException e) {
            QLog.w(e, TAG, "Unable to scale[%s]", source.getAbsolutePath());
            temp.delete();
            return source;
        } finally {
            bitmap.recycle();
        }
        if (target.exists() && !target.delete() || !temp.renameTo(target)) {
            QLog.w(TAG, "Unable to write[%s]", target.getAbsolutePath());
            temp.delete();
            return source;
        }
        QLog.d(TAG, "[%s] %dx%d scaled down to %d", target.getName(), bounds.outWidth, bounds.outHeight, size);
        return target;
    }

    private Object getFileLock(File file) {
        return fileLocks.computeIfAbsent(file.getAbsolutePath(), path -> new Object());
    }

    private static Bitmap decodeFile(File file, BitmapFactory.Options options) {
        try (InputStream is = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private void onImageReady(ImageChooser chooser, ImageView imageView, String key, Bitmap bitmap) {
        synchronized (viewKeys) {
            if (!key.equals(viewKeys.get(imageView))) {
                // the view has been given another image (or none) since
                return;
            }
            viewKeys.remove(imageView);
        }
        if (bitmap == null) {
            if (chooser.isUseDefaultResource() && chooser.getDefaultResource() != 0) {
                imageView.setImageResource(chooser.getDefaultResource());
            }
        } else {
            Drawable current = imageView.getDrawable();
            if (current instanceof TransitionDrawable) {
                // fade from the image shown at the end of the last cross-fade
                TransitionDrawable last = (TransitionDrawable) current;
                current = last.getDrawable(last.getNumberOfLayers() - 1);
            }
            if (chooser.isCrossFade() && current != null && chooser.getCrossFadeDuration() > 0) {
                TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current,
                        new BitmapDrawable(imageView.getResources(), bitmap)});
                transition.setCrossFadeEnabled(true);
                imageView.setImageDrawable(transition);
                transition.startTransition(chooser.getCrossFadeDuration());
            } else {
                imageView.setImageBitmap(bitmap);
            }
            final Animation enter = chooser.getEnterAnimation();
            if (enter != null) {
                imageView.startAnimation(enter);
            }
        }
        notifyServiceListener(chooser, bitmap);
    }

    private void notifyServiceListener(ImageChooser chooser, Bitmap bitmap) {
        final ImageChooser.ImageServiceListener listener = chooser.getImageServiceListener();
        if (listener != null) {
            listener.onImageServiceResult(chooser.url, bitmap, chooser.getImageID());
        }
    }

    /**
     * Makes sure the image is in its file and tells the chooser's ImageLoadListener. Runs on a
     * download thread. Returns the file, or null when the image can't be had.
     */
    private File loadFile(ImageChooser chooser) {
        final ImageLoadListener listener = chooser.getImageLoadListener();
        final File file = getImageFile(chooser);
        if (file == null) {
            QLog.w(TAG, "No image source");
            if (listener != null) listener.onFail(ERROR_NO_SOURCE);
            return null;
        }
        int error = 0;
        // One load of a file at a time: a second one waits and then finds the file there.
        synchronized (getFileLock(file)) {
            if (!(file.isFile() && file.length() > 0)) {
                final String url = chooser.url;
                if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
                    error = download(url, file, listener);
                } else if (url != null && url.startsWith("content:")) {
                    error = copy(Uri.parse(url), file);
                } else {
                    error = ERROR_NO_SOURCE;
                }
            }
        }
        if (error != 0) {
            QLog.w(TAG, "[%s] loading failed: %d", chooser.url, error);
            if (listener != null) listener.onFail(error);
            return null;
        }
        if (listener != null) listener.onSuccess(file);
        return file;
    }

    /**
     * @return 0, or the HTTP status / error code of the failure
     */
    private int download(String url, File file, ImageLoadListener listener) {
        final File temp = new File(file.getAbsolutePath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful()) {
                return response.code();
            }
            final ResponseBody body = response.body();
            if (body == null) {
                return ERROR_IO;
            }
            final long total = body.contentLength();
            long read = 0;
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                    read += count;
                    if (listener != null && total > 0) {
                        listener.onProgress((float) read / total);
                    }
                }
                os.flush();
            }
            if (!temp.renameTo(file)) {
                temp.delete();
                return ERROR_IO;
            }
            if (debug) {
                QLog.d(TAG, "[%s] downloaded %d bytes", url, read);
            }
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            QLog.w(e, TAG, "Download of[%s] failed", url);
            temp.delete();
            return ERROR_IO;
        }
    }

    private int copy(Uri uri, File file) {
        final File temp = new File(file.getAbsolutePath() + ".part");
        try {
            try (InputStream is = context.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(temp)) {
                if (is == null) {
                    return ERROR_NO_SOURCE;
                }
                byte[] buffer = new byte[8192];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                os.flush();
            }
            if (!temp.renameTo(file)) {
                temp.delete();
                return ERROR_IO;
            }
            return 0;
        } catch (IOException | SecurityException e) {
            QLog.w(e, TAG, "Copy of[%s] failed", uri);
            temp.delete();
            return ERROR_IO;
        }
    }

    private Bitmap decode(ImageChooser chooser, File file, String key) {
        Bitmap bitmap = createHighQualityScaledBitmapFromOriginal(file, getDecodeSize(chooser), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        if (chooser.getImageModifier() != null) {
            bitmap = chooser.getImageModifier().modify(bitmap);
        }
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    private int getDecodeSize(ImageChooser chooser) {
        int size = chooser.getSize().getMaxSize();
        if (chooser.getSampleSize() > 0) {
            size = Math.max(1, size * chooser.getSampleSize() / 100);
        }
        return Math.min(size, getMaximumTextureSize());
    }

    private String getCacheKey(ImageChooser chooser, File file) {
        String key = file.getAbsolutePath() + "@" + getDecodeSize(chooser);
        if (chooser.getImageModifier() != null) {
            key += "#" + chooser.getImageModifier().getClass().getName();
        }
        return key;
    }

    /**
     * The record's tiny preview (base64 image data), scaled down and up again so it shows
     * blurred.
     */
    private Bitmap getBlurredPreview(String miniData) {
        if (TextUtils.isEmpty(miniData)) {
            return null;
        }
        try {
            byte[] data = Base64.decode(miniData, Base64.DEFAULT);
            Bitmap mini = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (mini == null) {
                return null;
            }
            float scale = (float) PREVIEW_SIZE / Math.max(mini.getWidth(), mini.getHeight());
            Bitmap small = Bitmap.createScaledBitmap(mini, Math.max(1, Math.round(mini.getWidth() * scale)),
                    Math.max(1, Math.round(mini.getHeight() * scale)), true);
            return Bitmap.createScaledBitmap(small, small.getWidth() * 8, small.getHeight() * 8, true);
        } catch (IllegalArgumentException e) {
            QLog.d(TAG, "No preview in mini data");
            return null;
        }
    }

    private static String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(value.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(value.hashCode());
        }
    }
}
