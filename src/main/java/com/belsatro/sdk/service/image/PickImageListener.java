package com.belsatro.sdk.service.image;

/**
 * Receives the result of an image pick that was registered for a request code with
 * BelsatroImageSettings.addImagePickListener.
 */
public interface PickImageListener {

    void onImagePicked(String imageId);

    void onImagePickCanceled();

    void onMultipleImagesPicked(String[] imageIds);

    void onImageUploadStarted();

    void onImageUploadFailed();
}
