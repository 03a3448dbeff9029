/*
 * Keeps one value of type T read from a local store and refreshed from the server, reporting
 * through optional listeners. load runs dataTransaction, compares the result's update times with
 * updateInterval, and then either delivers the value or fires request. getData reads the store
 * directly and fires request only when nothing is stored. A successful request rereads the store,
 * and delivery can first wait for activeDataRequest when active data is older than
 * activeDataUpdateInterval. The package-private fields are set by a factory in this package.
 */
package com.belsatro.sdk;

import com.belsatro.sdk.db.realm.BelsatroRealmHelper;
import com.belsatro.sdk.db.realm.model.DataUpdateInterface;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.BelsatroLogService;
import com.belsatro.sdk.service.web.request.BaseBelsatroRequest;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public final class BelsatroSdkHelper<T> extends BelsatroLogService {

    private OnDataListener<T> onDataListener;
    private OnErrorListener onErrorListener;
    private OnLoadingStarted onLoadingStarted;

    private T data;
    /**
     * 15 minutes is 900000 ms; the active-data default below is 5 minutes, 300000 ms.
     */
    private long updateInterval    = TimeUnit.MINUTES.toMillis(15);
    private long activeDataUpdateInterval    = TimeUnit.MINUTES.toMillis(5);

    /**
     * Set by the factory before use; activeDataRequest may be null, and key only appears in error
     * messages.
     */
    BelsatroRealmHelper<T> dataTransaction;
    BaseBelsatroRequest activeDataRequest, request;
    String key;

    BelsatroSdkHelper() {
    }

    /**
     * Notifies onDataListener on the calling thread even when the value is null, then fires
     * request if nothing is stored; the returned value is this read, not the later server result.
     */
    public T getData() {
        data = dataTransaction
            .onError(t -> internalOnError(-1, "Error reading data from local database"))
            .getData();
        if (onDataListener != null) {
            onDataListener.onData(data);
        }
        if(data  == null) {
            makeRequest();
        }
        return data;
    }

    private void makeRequest() {
        if (request != null) {
            request
                .setOnAfterRequestListener(success -> {
                    if(success) {
                        internalLoad(false, true);
                    }
                })
                .setOnErrorListener(errorCode ->
                    internalOnError(errorCode, String.format("Error getting for key[%s] from server", key)))
                .runRequest();
        }
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public void load() {
        internalLoad(true, true);
    }

    public BelsatroSdkHelper<T> onData(OnDataListener<T> onDataListener) {
        this.onDataListener = onDataListener;
        return this;
    }

    public BelsatroSdkHelper<T> onError(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
        return this;
    }

    public BelsatroSdkHelper<T> onLoadingStarted(OnLoadingStarted onLoadingStarted) {
        this.onLoadingStarted = onLoadingStarted;
        return this;
    }

    public BelsatroSdkHelper<T> setActiveDataUpdateInterval(long activeDataUpdateInterval) {
        this.activeDataUpdateInterval = activeDataUpdateInterval;
        return this;
    }

    /**
     * Only false has an effect, so delivery skips the active-data refresh; true leaves the field
     * unchanged.
     */
    public BelsatroSdkHelper<T> setFetchActiveData(boolean value) {
        if(!value) {
            activeDataRequest = null;
        }
        return this;
    }

    public BelsatroSdkHelper<T> setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
        return this;
    }

    public interface OnDataListener<Data> {void onData(Data data);}

    public interface OnLoadingStarted {
        void onLoadingStarted();
    }

    public interface OnErrorListener {void onError(int errorCode, String message);}

    /**
     * load passes (true, true), a request success passes (false, true) and an active-data success
     * passes (false, false).
     */
    private void internalLoad(boolean checkData, boolean checkActiveData) {
        dataTransaction
            .onResult( result -> {
                data = result;
            })
            .onAfterTransaction(t -> {
                if(data != null) {
                    // The instanceof test must come first so the cast only meets
                    // DataUpdateInterface values; other values count as fresh at this step.
                    if (!(data instanceof DataUpdateInterface)
                        || !BelsatroUtil.time().shouldUpdate(TAG, ((DataUpdateInterface) data).getInternalUpdateTime(), updateInterval)) {
                        // A collection is fresh only if no element is due; a list of three with
                        // one due element falls through to the checkData branch.
                        if (!(data instanceof Collection) || !shouldUpdateCollection((Collection<?>) data)) {
                            internalOnDataReady(data, checkActiveData);
                            return;
                        }
                    }
                }
                // Reached for null or stale data: with checkData the loading callback is posted
                // and request is fired, otherwise the data is delivered as is, possibly null.
                if(checkData) {
                    if(onLoadingStarted != null) {
                        BelsatroWorkService.runOnUiThread(() -> onLoadingStarted.onLoadingStarted());
                    }
                    makeRequest();
                } else {
                    internalOnDataReady(data, checkActiveData);
                }
            })
            .onError(e -> {
                w(e, "Error");
                internalOnError(-1, "Error loading local data");
            })
            .runTransactionAsync();
    }

    /**
     * Returns without notifying when an active-data request was started; its success rereads with
     * checkActiveData false, so the second pass cannot start it again.
     */
    private void internalOnDataReady(T data, boolean checkActiveData) {
        if(checkActiveData && isUpdatingActiveDataNeeded(data)) {
            d("Updating active data");
            return;
        }
        if (onDataListener != null) {
            BelsatroWorkService.runOnUiThread(() -> onDataListener.onData(data));
        }
    }

    /**
     * Called directly, not through runOnUiThread; -1 marks local-store failures, and other codes
     * come from the requests.
     */
    private void internalOnError(int errorCode, String message) {
        if (onErrorListener != null) {
            onErrorListener.onError(errorCode, message);
        }
    }

    private boolean isActiveDataUpdateRequired(Object item) {
        boolean result = false;
        if(item instanceof DataUpdateInterface) {
            DataUpdateInterface i = (DataUpdateInterface)item;
            if(i.hasActiveData() && BelsatroUtil.time().shouldUpdate(TAG, i.getInternalActiveUpdateTime(), activeDataUpdateInterval)) {
                result = true;
            }
        }
        d("isActiveDataUpdateRequired: %s", result);
        return result;
    }

    /**
     * Only the first element stands for the whole list; an empty list or a non-List gives false.
     */
    private boolean isListWithActiveDataUpdateRequired(Object item) {
        boolean result = false;
        if(item instanceof List) {
            List list = (List)item;
            if(!list.isEmpty()) {
                result = isActiveDataUpdateRequired(list.get(0));
            }
        }
        d("isListWithActiveDataUpdateRequired: %s", result);
        return result;
    }

    private boolean isUpdatingActiveDataNeeded(T data) {
        if(activeDataRequest != null && (isActiveDataUpdateRequired(data)
            || isListWithActiveDataUpdateRequired(data))) {
            activeDataRequest
                .setOnAfterRequestListener(success -> {
                    if(success) {
                        internalLoad(false, false);
                    }
                })
                .setOnErrorListener(errorCode ->
                    internalOnError(errorCode, String.format("Error getting for key[%s] from server", key)))
                .runRequest();
            return true;
        }
        return false;
    }

    /**
     * Returns true at the first due DataUpdateInterface element; other elements are skipped, and
     * an empty collection gives false.
     */
    private boolean shouldUpdateCollection(Collection<?> col) {
        for(Object item : col) {
            if(item instanceof DataUpdateInterface) {
                if(BelsatroUtil.time().shouldUpdate(TAG, ((DataUpdateInterface) item).getInternalUpdateTime(), updateInterval)) {
                    return true;
                }
            }
        }
        return false;
    }
}
