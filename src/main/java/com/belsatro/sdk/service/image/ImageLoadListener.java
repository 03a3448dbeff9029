package com.belsatro.sdk.service.image;

import java.io.File;

/**
 * Callback of BelsatroImageService.loadImageInThread: the file the image was stored in, an error
 * code, or the download progress (0..1). Called on the main thread.
 */
public interface ImageLoadListener {

    void onSuccess(File file);

    void onFail(int errorCode);

    void onProgress(float progress);
}
