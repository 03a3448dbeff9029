package com.belsatro.sdk.util.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatro.sdk.R;
import com.belsatro.sdk.service.BelsatroWorkService;
import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.service.settings.BelsatroSettings;
import com.belsatro.sdk.util.engine.BelsatroUtil;

import io.realm.RealmObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Advanced abstract recycler view adapter.<p>
 * Holds data rows and header views, each of them defined with a unique ID.<br>
 * You can add, remove and access all elements with the IDs they're defined with.
 * <p>
 * Override {@link AdvancedAbstractAdapter#onCreateHolder(ViewGroup, int)} and
 * {@link AdvancedAbstractAdapter#onBindRowHolder(RecyclerView.ViewHolder, int, Object)} for your data set objects:<br>
 * <blockquote><pre>
 *     // create view holder for R.layout.example_row
 *     protected MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
 *         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_row, parent, false);
 *         return new MyViewHolder(view);
 *     }
 *
 *     protected void onBindRowHolder(MyViewHolder holder, int position, MyObject item) {
 *         // setup views and listeners
 *     }
 * </pre></blockquote>
 * The adapter and bindings in your Activity / Fragment are only needed as follows:
 * <blockquote><pre>
 *     // create new Adapter
 *     MyAdapter adapter = new MyAdapter();
 *     adapter.add(123, new MyObject());
 *     adapter.add(456, new MyObject());
 *     adapter.addHeader(getMyHeaderView());
 *
 *     // setup RecyclerView
 *     RecyclerView recyclerView = view.findViewById(R.id.my_recycler_view);
 *     recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
 *     recyclerView.setAdapter(adapter);
 * </pre></blockquote>
 *
 * @param <I>  Data set type
 * @param <IVH> row ViewHolder
 */
public abstract class AdvancedAbstractAdapter<I, IVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MultiSelectListener {

    private static final String TAG = "AdvancedAbstractAdapter";

    /**
     * View type int for data rows.<p>
     * "Row" is used to describe the usual data objects that aren't headers.
     */
    protected static final int VIEW_TYPE_ITEM_ROW = 0x80000000; // Integer.MIN_VALUE
    /**
     * View type int for small headers
     */
    protected static final int VIEW_TYPE_HEADER_SMALL = -41;
    /**
     * View type int for large headers
     */
    protected static final int VIEW_TYPE_HEADER_LARGE = -42;

    /**
     * Max possible columns count with a GridLayoutManager
     */
    protected final int MAX_COLUMN_COUNT = 10000;
    // number of columns the adapter represents
    // column count 1 for linear layout
    protected int columnCount = 3;
    // allow select of multiple data objects
    protected boolean isSelectMultipleAllowed = true;
    // keep track of IDs for selected items
    protected final Set<Long> selected = new HashSet<>();

    // current list of items represented by this adapter
    // keeps track of all current items with the ID, type and if the item is a header
    private final List<AdapterItem> list = new ArrayList<>();
    // ids that have been added, to prevent duplicates in the current list
    private final Set<Long> idSet = new HashSet<>();
    // header views
    private final Map<Long, View> headerMap = new HashMap<>();
    // data set row objects
    private final Map<Long, I> rowMap = new HashMap<>();

    // weak reference to activity instance
    protected final WeakReference<Activity> weakActivity;

    // next fetch token for fetching more data, null if no more tokens available
    protected String nextToken = null;
    // prevent fetching duplicates and skipping content fetching with if the same token is received more than once
    private String previousNextToken = null;
    // define max allowed select count
    // null for any number of items allowed to select
    // 1 for single select
    // X for component defined maximum
    private Integer maxSelectCount = null;
    private boolean deSelectAllowed = true;
    // weak reference to the fetch more listener
    protected WeakReference<OnFetchMoreListener> fetchMoreListener;
    // set if tracking listener actions are wanted
    private MultiSelectListener selectListener;
    // View to hold as last row of RecyclerView when fetching more rows
    protected View loadingHeader;

    // true while the loading header is in use
    public boolean isLoading() {
        return this.loadingHeader != null;
    }

    // override this to implement variable column views
    protected int getColumnSize(int position) {
        // Large headers take all MAX_COLUMN_COUNT spans, so they fill a whole line. Everything
        // else takes MAX_COLUMN_COUNT / columnCount spans: with 3 columns that is 3333, so three
        // fit per line and 1 span stays unused. columnCount must be positive, or the division
        // throws.
        return getItemViewType(position) == VIEW_TYPE_HEADER_LARGE ? MAX_COLUMN_COUNT : MAX_COLUMN_COUNT / columnCount;
    }

    /**
     * Delegates to getColumnSize at layout time, so subclass overrides and later columnCount
     * changes take effect on the next layout pass.
     */
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getColumnSize(position);
        }
    };

    /**
     * Abstract adapter constructor, which retrieves device column count
     * from the activity resources.
     *
     * @param activity Activity, in which context the adapter is running.
     */
    public AdvancedAbstractAdapter(Activity activity) {
        // The activity must be non-null because it is dereferenced here. It is then held only
        // weakly, so the adapter never keeps it alive.
        this.columnCount = activity.getResources().getInteger(R.integer.belsatro_grid_column_count);
        // Stable IDs depend on every list entry having a unique ID. idSet enforces this in
        // addItem.
        setHasStableIds(true);
        weakActivity = new WeakReference<>(activity);
    }

    /**
     * Adapter constructor, which retrieves device column count
     * from the application resources. No activity is held.
     */
    public AdvancedAbstractAdapter() {
        // Resources come from the application context. weakActivity holds null, so getActivity
        // always returns null for this instance.
        this.columnCount = BelsatroSettings.getContext().getResources().getInteger(R.integer.belsatro_grid_column_count);
        setHasStableIds(true);
        weakActivity = new WeakReference<>(null);
    }

    // safe activity weak getter helper method, to prevent duplicate code
    @Nullable
    protected Activity getActivity() {
        // Null when the adapter was built without an activity or the activity has been collected.
        return weakActivity.get();
    }

    /**
     * Create a new vertical GridLayoutManager with the current column count.
     *
     * @param context Context for resources and GridLayoutManager
     * @return new GridLayoutManager
     */
    public GridLayoutManager getGridLayoutManager(Context context) {
        return getGridLayoutManager(context, columnCount);
    }

    /**
     * Create a new vertical GridLayoutManager with the given column count.
     *
     * @param context     Context for resources and GridLayoutManager
     * @param columnCount number of columns per row
     * @return new GridLayoutManager
     */
    public GridLayoutManager getGridLayoutManager(Context context, int columnCount) {
        // orientation 1 is vertical
        return getGridLayoutManager(context, columnCount, 1);
    }

    /**
     * Create a new GridLayoutManager with the given column count and orientation.<br>
     * The ItemDecoration must be set manually with RecyclerView#addItemDecoration.
     *
     * @param context     Context for resources and GridLayoutManager
     * @param columnCount number of columns per row
     * @param orientation layout orientation
     * @return new GridLayoutManager
     */
    public GridLayoutManager getGridLayoutManager(Context context, int columnCount, int orientation) {
        // Side effect: this changes the adapter's own columnCount. Every layout manager using this
        // adapter then gets spans for the new count.
        this.columnCount = columnCount;
        // The span count is always MAX_COLUMN_COUNT. The visible column count comes only from the
        // span sizes returned by getColumnSize.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, MAX_COLUMN_COUNT, orientation, false);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        return gridLayoutManager;
    }

    /**
     * @return number of columns per row
     */
    public final int getColumnCount() {
        return columnCount;
    }

    /**
     * Optionally set the adapter column count.
     *
     * @param columnCount number of columns per row
     */
    public final void setColumnCount(int columnCount) {
        // No notify is sent, so the new count shows on the next layout pass.
        this.columnCount = columnCount;
    }

    // Adapter implementation (not abstract methods)

    @Override
    public final long getItemId(int position) {
        // This is the ID the entry was added with, either a row ID or a header ID. Stable-ID
        // animations rely on it.
        return list.get(position).getID();
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }

    /**
     * Get total number of headers in the current data set.
     * <p>
     * Headers aren't considered rows, as they can be any View and
     * are meant to be only display data, not iterate through data objects.
     *
     * @return total headers
     */
    public final int getHeaderCount() {
        return headerMap.size();
    }

    /**
     * Get total number of rows in data set.
     * <p>
     * Headers aren't considered rows, as they can be any View and
     * are meant to be only display data, not iterate through data objects.
     *
     * @return number of rows in data set
     */
    public final int getRowCount() {
        return rowMap.size();
    }

    /**
     * Retrieves view type for the item at position.<br>
     * For data objects and headers created with this adapter, this is given as the
     * {@code viewType} parameter for {@link AdvancedAbstractAdapter#onCreateHolder(ViewGroup, int)} and
     * {@link AdvancedAbstractAdapter#onBind(RecyclerView.ViewHolder, int, int)}.
     *
     * @param position index
     * @return {@link AdapterItem#type} when position is within bounds, {@link AdvancedAbstractAdapter#VIEW_TYPE_HEADER_LARGE} otherwise
     */
    @Override
    public final int getItemViewType(int position) {

        // out of bounds
        if (position < 0 || position > list.size() - 1) return VIEW_TYPE_HEADER_LARGE;

        // Positions outside the list report VIEW_TYPE_HEADER_LARGE, so getColumnSize gives them
        // the full line instead of indexing past the list.
        return list.get(position).type;
    }

    /**
     * Creates the row ViewHolder for the view type.<br>
     * If null is returned, an empty ViewHolder is used instead.
     * <p>
     * There shouldn't be a need to override anything for header holders: {@link AdvancedAbstractAdapter#onCreateHeaderHolder(ViewGroup)}
     *
     * @param parent   ViewGroup
     * @param viewType type of Holder to return
     * @return new Holder instance
     */
    protected abstract IVH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * Create header holder with a FrameLayout, for a specified header view type.<br>
     * Default implementation inflates {@code layout/basic_recycler_header_row.xml}.<br>
     * For {@link AdvancedAbstractAdapter#VIEW_TYPE_HEADER_LARGE}, view is expected to match parents width.<br>
     * For {@link AdvancedAbstractAdapter#VIEW_TYPE_HEADER_SMALL}, the height is set to {@code grid_image_height} defined in {@code dimens.xml}.
     *
     * @param parent ViewGroup view of the adapter
     * @return new header holder instance
     */
    @NonNull
    protected EmptyHeaderViewHolder onCreateHeaderHolder(ViewGroup parent) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.basic_recycler_header_row, parent, false);

        return new EmptyHeaderViewHolder(view);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Both header types share one holder class. A small header differs only by the fixed
        // height applied below.
        switch (viewType) {
            case VIEW_TYPE_HEADER_LARGE:
                holder = onCreateHeaderHolder(parent);
                break;
            case VIEW_TYPE_HEADER_SMALL:
                holder = onCreateHeaderHolder(parent);
                // The header layout is inflated with a parent and without attaching, so
                // LayoutInflater has already given it layout params to adjust.
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.height = parent.getResources().getDimensionPixelSize(R.dimen.grid_image_height);
                holder.itemView.setLayoutParams(layoutParams);
                break;
            default:
                holder = onCreateHolder(parent, viewType);
        }

        // RecyclerView needs a non-null holder, so a null from onCreateHolder becomes a bare View
        // that binds to nothing.
        if (holder == null) {
            holder = new EmptyViewHolder(parent.getContext());
        }
        return holder;
    }

    /**
     * Called for rows that have no data object, or whose holder isn't of the row ViewHolder type.
     * <p>
     * Default implementation only logs a warning.
     *
     * @param holder   row holder
     * @param position position of the holder
     * @param viewType type of holder
     */
    protected void onBind(RecyclerView.ViewHolder holder, int position, int viewType) {
        QLog.w(TAG, "onBind position[%d] for viewType[%d] not overridden", position, viewType);
    }

    /**
     * This method is called when a row is bound to the holder
     * <p>
     * Note: The holder cast happens within a try and catch block; on ClassCastException
     * {@link AdvancedAbstractAdapter#onBind(RecyclerView.ViewHolder, int, int)} is called instead.
     *
     * @param holder   row ViewHolder
     * @param position position in the list
     * @param item     your custom data set object
     */
    protected abstract void onBindRowHolder(IVH holder, int position, I item);

    /**
     * Simple setup for defined EmptyHeader.<br>
     * By default, the header view is just added to the holder layout.
     * <p>
     * For more complex use case, you can override this method.
     *
     * @param viewHolder holder to bind
     * @param position   position of the holder
     * @param header     view to bind for the holder
     */
    protected void onBindHeaderVH(EmptyHeaderViewHolder viewHolder, int position, View header) {
        viewHolder.setView(header);
    }

    /**
     * Implements onBindViewHolder.<br>
     * Calls {@link AdvancedAbstractAdapter#onBind(RecyclerView.ViewHolder, int, int)} if itemViewType is not header and ID is not defined in rows.<br>
     * Calls {@link AdvancedAbstractAdapter#onBindRowHolder(RecyclerView.ViewHolder, int, Object)} if ID is defined in rows.<br>
     * Calls {@link AdvancedAbstractAdapter#onBindHeaderVH(EmptyHeaderViewHolder, int, View)} if itemViewType is header.
     * <p>
     * Also triggers fetch more with nextToken when the last holder is bound. Has a simple check against multiple calls with the nextToken
     *
     * @param holder   RecyclerView ViewHolder
     * @param position position of holder
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AdapterItem item = list.get(position);
        int viewType = holder.getItemViewType();
        // Header view types must come from onCreateHeaderHolder, because the holder is cast to
        // EmptyHeaderViewHolder without a check.
        if (viewType == VIEW_TYPE_HEADER_LARGE || viewType == VIEW_TYPE_HEADER_SMALL) {
            onBindHeaderVH((EmptyHeaderViewHolder) holder, position, getHeader(item.getID()));
        } else {
            // no row data for this ID
            if (!rowMap.containsKey(item.getID())) {
                onBind(holder, position, viewType);
            } else {
                // A stored null row still counts as a row, so it reaches onBindRowHolder as a null
                // item.
                I row = get(item);
                // require realm objects to be valid
                if (row instanceof RealmObject && !((RealmObject) row).isValid()) {
                    // Realm objects that are no longer valid are skipped. The holder keeps
                    // whatever it showed before.
                    QLog.w(TAG, "Warning: Realm item not valid: %s", row.getClass().getSimpleName());
                } else {
                    try {
                        // Through erasure this cast always succeeds. A mismatched holder fails
                        // inside the subclass's onBindRowHolder instead. Any ClassCastException
                        // thrown there, including ones from the subclass's own code, falls through
                        // to onBind.
                        @SuppressWarnings("unchecked") IVH holder1 = (IVH) holder;
                        onBindRowHolder(holder1, position, getItem(position));
                    } catch (ClassCastException ignored) {
                        // holder isn't of the row ViewHolder type
                        onBind(holder, position, viewType);
                    }
                }
            }
        }

        // call fetch more when the last item is bound
        if (position == list.size() - 1 && !TextUtils.isEmpty(nextToken) && fetchMoreListener != null) {
            // A token is only fetched once. If the last row is bound again while nextToken still
            // equals the token already fetched (for example "A" then "A"), no second fetch happens
            // and the loading row is dropped instead.
            if (previousNextToken == null || !previousNextToken.equals(nextToken)) {
                // The assignment inside the log arguments always runs. It marks the token as
                // fetched before the listener is called, so a bind triggered from onFetchMore
                // cannot fetch it again.
                QLog.d(TAG, "fetchMore: %s", previousNextToken = nextToken);
                // If the listener has been collected, the token still counts as fetched and is not
                // retried.
                OnFetchMoreListener onFetchMoreListener = fetchMoreListener.get();
                if (onFetchMoreListener != null) {
                    onFetchMoreListener.onFetchMore(nextToken);
                }
            } else {
                // remove load more helper row; the RecyclerView is told once this bind is over
                if (isLoading()) BelsatroWorkService.runOnUiThread(this::notifyDataSetChanged);
                setLoading(false);
            }

        }
    }

    // BelsatroID and Data set handling methods

    /**
     * Removes item or header by ID and removes ID state for adapter.
     * <p>
     * Doesn't notify the adapter.
     *
     * @param _id ID of the item to remove
     * @return {@code true} if exists and success, otherwise {@code false}
     * @see #clear()
     */
    public boolean remove(long _id) {

        // cheap check for non existing item
        if (!idSet.contains(_id)) return false;

        // idSet rules out unknown IDs cheaply. Finding the entry is still a linear scan of the
        // list.
        AdapterItem item = getAdapterItemForID(_id);
        if (item == null) {
            QLog.w(TAG, "No item found matching ID[%s]", Long.toString(_id));
            return false;
        }

        // An ID lives in only one of the two maps. Removing from both covers rows and headers
        // alike.
        headerMap.remove(item.getID());
        rowMap.remove(item.getID());
        idSet.remove(item.getID());
        return list.remove(item);
    }

    /**
     * Set this to trigger fetch more.<br>
     * The nextToken is set by calling {@link AdvancedAbstractAdapter#setNextToken(String)}.
     *
     * @param listener listener to call for fetching more
     */
    public void setFetchMoreListener(OnFetchMoreListener listener) {
        // The listener is held weakly, so the caller must keep its own reference or fetching stops
        // without notice.
        this.fetchMoreListener = new WeakReference<>(listener);
    }

    /**
     * Null otherwise {@link OnFetchMoreListener} is triggered when the last item is bound
     *
     * @param nextToken null is no more content is available
     */
    public void setNextToken(String nextToken) {
        // Any non-null token, even an empty one, adds the loading row at the end. onBindViewHolder
        // never fetches with an empty token, though.
        this.nextToken = nextToken;
        if (nextToken != null && fetchMoreListener != null) {
            setLoading(true);
        }
    }

    /**
     * Gets the data set item object, based on the adapter position.<br>
     * Returned item could be null if entry is a header.
     *
     * @param position list position
     * @return Data set item object
     */
    public I getItem(int position) {
        // Null for headers and for rows stored with a null object. An out-of-range position
        // throws.
        return get(getAdapterItem(position));
    }

    /**
     * Gets the data set item object with an ID.
     *
     * @param _id data set item ID
     * @return Data set item object
     */
    @CallSuper
    public I getItemForID(long _id) {
        return rowMap.get(_id);
    }

    /**
     * Get AdapterItem instance for index in the adapter list
     *
     * @param position index of the AdapterItem
     * @return AdapterItem instance for position
     */
    public final AdapterItem getAdapterItem(int position) {
        return list.get(position);
    }

    /**
     * Get AdapterItem instance for the ID
     *
     * @param _id data set object ID
     * @return AdapterItem instance of the _id
     */
    @CallSuper
    @Nullable
    public AdapterItem getAdapterItemForID(long _id) {

        // simple quick return for none existing
        if (!idSet.contains(_id)) return null;

        // Linear scan. The cost grows with list size.
        AdapterItem item = null;
        for (AdapterItem adapterItem : list) {
            if (adapterItem.getID() == _id) {
                item = adapterItem;
                break;
            }
        }
        return item;
    }

    /**
     * Gets the data set object of the AdapterItem.
     *
     * @param item AdapterItem instance
     * @return data set object, null if none
     */
    @Nullable
    protected I get(AdapterItem item) {
        return rowMap.get(item.getID());
    }

    /**
     * Helper method to get list position of AdapterItem.
     *
     * @param item AdapterItem instance in list
     * @return position of AdapterItem relative to adapter
     */
    protected final int getItemPosition(AdapterItem item) {
        // Returns -1 when the item is not in the list.
        return list.indexOf(item);
    }

    /**
     * @return new Set containing selected data
     */
    @CallSuper
    public Set<I> getSelected() {

        // remove and clear do not prune selected, so IDs without a row are skipped here.
        Set<I> selected = new HashSet<>();
        for (Long _id : this.selected) {
            I item = getItemForID(_id);
            if (item != null) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Checks if the ID is in the current selected IDs.
     *
     * @param _id unique ID
     * @return {@code true} if ID is in selected set, otherwise {@code false}
     */
    @CallSuper
    public boolean isSelected(long _id) {
        return selected.contains(_id);
    }

    /**
     * Selects or deselects the item ID, respecting max select count and whether deselect is allowed.
     * The select listener is notified when the selected state changes.
     *
     * @param select {@code true} to select
     * @param _id    unique id of the item
     * @return {@code false} if maximum selection count was reached, otherwise {@code true}
     */
    @CallSuper
    @CheckResult
    @Override
    public boolean onItemSelected(boolean select, long _id) {

        // Only selecting is limited; deselecting is never refused here. A maximum of null, zero or
        // below means no limit.
        if (select && maxSelectCount != null) {
            // replace single selection
            if (maxSelectCount == 1) {
                // With a maximum of 1 the previous selection is replaced. The listener is not told
                // about the ID cleared here.
                selected.clear();
            }

            // stop selecting more than maximum
            if (maxSelectCount > 0 && maxSelectCount <= selected.size()) {
                // This check comes before the contains check. With a maximum of 3 and 3 selected,
                // re-selecting one of those 3 also returns false.
                return false;
            }
        }

        // This is the state before the change, taken after any clear above. With a maximum of 1,
        // re-selecting the only selected ID therefore still counts as a change and notifies.
        boolean contained = selected.contains(_id);
        if (select) {
            selected.add(_id);
        } else if (deSelectAllowed) {
            // When deselect is not allowed, the request changes nothing and no listener is called,
            // but true is still returned.
            selected.remove(_id);
        }

        if (selectListener != null && selected.contains(_id) != contained) {
            // The listener gets the requested state, and only when the set actually changed.
            selectListener.onItemSelected(select, _id);
        }
        return true;
    }

    // public Adapter view add/remove methods

    /**
     * Remove header from ID of the view hash code.
     *
     * @param header view to remove
     * @return {@code true} if view exists and was removed, otherwise {@code false}
     */
    public final boolean removeHeader(View header) {
        // This only matches headers whose ID is the view's hashCode. Headers added with an
        // explicit different ID cannot be removed this way.
        if (header == null) return false;
        return this.remove(header.hashCode());
    }

    /**
     * Removes item or header at position and removes ID state for adapter.
     * <p>
     * Doesn't notify the adapter.
     *
     * @param position index of row
     * @return {@code true} if exists and success, otherwise {@code false}
     * @see #clear()
     */
    @SuppressWarnings("UnusedReturnValue")
    public final boolean removePosition(int position) {
        // An out-of-range position throws.
        return this.remove(list.get(position).getID());
    }

    /**
     * Adds ID at the end of the list.
     *
     * @param _id   unique identifier
     * @param _row  Data object to display
     * @param _type view type
     * @return {@code true} if added
     */
    @SuppressWarnings("UnusedReturnValue")
    @CallSuper
    public final boolean add(long _id, I _row, int _type) {
        return add(getItemCount(), _id, _row, _type);
    }

    /**
     * Adds ID at the end of the list.
     *
     * @param _id  unique identifier
     * @param _row Data object to display
     * @return {@code true} if added
     */
    @SuppressWarnings("UnusedReturnValue")
    @CallSuper
    public boolean add(long _id, I _row) {
        return add(_id, _row, VIEW_TYPE_ITEM_ROW);
    }

    /**
     * Adds ID at the given position.
     *
     * @param _id  unique identifier
     * @param _row Data object to display
     * @param _position index to add as item row
     * @return {@code true} if added
     */
    @SuppressWarnings("UnusedReturnValue")
    @CallSuper
    public final boolean add(int _position, long _id, I _row) {
        return add(_position, _id, _row, VIEW_TYPE_ITEM_ROW);
    }

    /**
     * Add an ID with custom view type.
     *
     * @param _id    unique identifier
     * @param _row   Data object to display
     * @param _type  view type
     * @param _index index to add item row
     * @return {@code true} if added
     */
    @SuppressWarnings("UnusedReturnValue")
    @CallSuper
    public final boolean add(int _index, long _id, I _row, int _type) {
        // The row object is stored only when the ID is new. A duplicate ID leaves the existing
        // entry and row untouched. No notify is sent.
        if (addItem(_index, new AdapterItem(_id, _type, false))) {
            rowMap.put(_id, _row);
            return true;
        }

        return false;
    }

    /**
     * Add a header with view type {@link AdvancedAbstractAdapter#VIEW_TYPE_HEADER_LARGE} at the top of the list.<p>
     * ID will be set with {@link View#hashCode()}.
     *
     * @param _view view to display
     */
    @CallSuper
    public void addHeader(View _view) {
        // A null view throws. Adding the same view twice is rejected as a duplicate because the ID
        // is its hashCode.
        addHeader(0, _view, _view.hashCode(), VIEW_TYPE_HEADER_LARGE);
    }

    /**
     * Add a header with view type {@link AdvancedAbstractAdapter#VIEW_TYPE_HEADER_LARGE} using the defined index.<p>
     * ID will be set with {@link View#hashCode()}.
     *
     * @param _index index to add header
     * @param _view  view to display
     */
    @CallSuper
    public void addHeader(int _index, View _view) {
        addHeader(_index, _view, _view.hashCode(), VIEW_TYPE_HEADER_LARGE);
    }

    /**
     * Add a header with view type {@link AdvancedAbstractAdapter#VIEW_TYPE_HEADER_LARGE} using the defined ID.
     *
     * @param _index index to add header
     * @param _view  view to display
     * @param _id    unique identifier
     */
    @CallSuper
    public void addHeader(int _index, View _view, long _id) {
        addHeader(_index, _view, _id, VIEW_TYPE_HEADER_LARGE);
    }

    /**
     * Add a header with the view type using the defined ID.
     *
     * @param _id    unique identifier
     * @param _view  view to display
     * @param _index index to add header
     * @param _type  view type
     */
    @CallSuper
    public void addHeader(int _index, View _view, long _id, int _type) {
        // The view is stored only if the ID is new. No notify is sent.
        if (addItem(_index, new AdapterItem(_id, _type, true))) {
            headerMap.put(_id, _view);
        }
    }

    // public methods to manage the view properties

    /**
     * Add a header with view type {@link AdvancedAbstractAdapter#VIEW_TYPE_HEADER_SMALL} using the defined index.<p>
     * ID will be set with {@link View#hashCode()}.
     *
     * @param _index index to add header
     * @param _view  view to display
     */
    @CallSuper
    public void addSmallHeader(int _index, View _view) {
        addHeader(_index, _view, _view.hashCode(), VIEW_TYPE_HEADER_SMALL);
    }

    /**
     * Show or hide the loading header at the end of the list.
     */
    public void setLoading(boolean isLoading) {
        // Appends the loading row after every current entry.
        setLoading(getItemCount(), isLoading, false);
    }

    /**
     * Set loading header and index, where it will be shown.
     */
    public void setLoading(int position, boolean isLoading) {
        setLoading(position, isLoading, false);
    }

    /**
     * Show or hide the loading header.
     *
     * @param position   index where loading header is shown
     * @param loading    {@code true} to show
     * @param smallImage {@code true} to show small loading header
     */
    public void setLoading(int position, boolean loading, boolean smallImage) {
        // Removal sends no notify. Callers refresh the RecyclerView themselves.
        if (!loading) {
            boolean removed = removeHeader(loadingHeader);
            QLog.d(TAG, "isLoading remove header success: %s", removed);
            loadingHeader = null;
            return;
        }

        // create loading header if none exists
        if (loadingHeader == null) {
            // The view is created once per loading cycle. Later calls with a different smallImage
            // reuse it but give it the other view type.
            loadingHeader = smallImage ? onCreateSmallLoadingHeader() : onCreateLoadingHeader();
        }

        // The loading row's ID is its view's hashCode, so an existing loading row is found and
        // moved rather than added twice.
        AdapterItem adapterItem = getAdapterItemForID(loadingHeader.hashCode());
        int loadingIndex = list.indexOf(adapterItem);
        if (adapterItem != null) {
            if (loadingIndex != position && this.remove(adapterItem.id)) {

                // removing the loading row before the position shifts the position down by one
                if (loadingIndex < position) {
                    // Example: with 6 entries, the loader at index 2 and position 6, removing the
                    // loader leaves 5 entries. Inserting at 5 puts it at the end instead of past
                    // it.
                    position--;
                }
            }
        }

        QLog.d(TAG, "isLoading[%d]: %s", position, loading);
        long id = loadingHeader.hashCode();
        // add loading row on the row list according to given position
        addHeader(position, loadingHeader, id, smallImage ? VIEW_TYPE_HEADER_SMALL : VIEW_TYPE_HEADER_LARGE);
        // A new row is reported as inserted, a moved one as moved, and one left in place not at all.
        if (adapterItem == null) {
            notifyItemInserted(position);
        } else if (loadingIndex != position) {
            notifyItemMoved(loadingIndex, position);
        }
    }

    /**
     * Get header view corresponding ID from map.
     *
     * @param _id ID the view was added with
     * @return header view, null if none
     */
    @CallSuper
    public View getHeader(long _id) {
        return headerMap.get(_id);
    }

    /**
     * @return new loading row view
     */
    protected View onCreateLoadingHeader() {
        // Inflated with the application context and no parent, so the view holds no activity. It
        // gets its layout params from the header FrameLayout when it is added there.
        View view = LayoutInflater.from(BelsatroSettings.getContext()).inflate(R.layout.load_more_row, null, false);
        BelsatroUtil.color().setupSpinnerColorResource((ProgressBar) view.findViewById(R.id.load_more_row_spinner), R.color.belsatro_primary);
        return view;
    }

    /**
     * @return new small loading row view
     */
    protected View onCreateSmallLoadingHeader() {
        // Same layout as the large version. The smaller height comes from VIEW_TYPE_HEADER_SMALL
        // in onCreateViewHolder.
        View view = LayoutInflater.from(BelsatroSettings.getContext()).inflate(R.layout.load_more_row, null, false);
        BelsatroUtil.color().setupSpinnerColorResource((ProgressBar) view.findViewById(R.id.load_more_row_spinner), R.color.belsatro_primary);
        return view;
    }

    /**
     * Remove all added rows (which aren't headers).<br>
     * Sets {@link #nextToken} to null. Use {@link #setNextToken(String)}.
     * <p>
     * Headers are persistent to this operation, but they can be cleared with {@link #clearHeaders()}.
     */
    @CallSuper
    @MainThread
    public void clear() {
        // previousNextToken is kept, so if the same token arrives again after clearing it is not
        // fetched again. Selection is not cleared and no notify is sent.
        nextToken = null;

        Iterator<AdapterItem> itemIterator = list.iterator();
        while (itemIterator.hasNext()) {
            AdapterItem item = itemIterator.next();
            if (!item.isHeader) {
                idSet.remove(item.getID());
                itemIterator.remove();
            }
        }
        rowMap.clear();
    }

    /**
     * Clear all headers from adapter.
     */
    @CallSuper
    public void clearHeaders() {
        // The loading row is a header too, so this loop already removes it from the list and from
        // idSet.
        Iterator<AdapterItem> itemIterator = list.iterator();
        while (itemIterator.hasNext()) {
            AdapterItem item = itemIterator.next();
            if (item.isHeader) {
                idSet.remove(item.getID());
                itemIterator.remove();
            }
        }
        headerMap.clear();

        // clear loading header
        if (loadingHeader != null) {
            this.removeHeader(loadingHeader);
        }
    }

    /**
     * Clear all adapter items with the view type.
     *
     * @param viewType view type to clear
     */
    @CallSuper
    public void clearType(int viewType) {
        // Removes list entries and IDs of this type only. No notify is sent.
        Iterator<AdapterItem> itemIterator = list.iterator();
        while (itemIterator.hasNext()) {
            AdapterItem item = itemIterator.next();
            if (item.type == viewType) {
                idSet.remove(item.getID());
                headerMap.remove(item.getID());
                itemIterator.remove();
            }
        }

        // clear loading header
        if (loadingHeader != null) {
            this.removeHeader(loadingHeader);
        }
    }

    public Integer getMaxSelectCount() {
        return maxSelectCount;
    }

    /**
     * Null or a value of zero or below means no limit, and 1 means single select with replacement.
     * The current selection is not trimmed to a new maximum.
     */
    public void setMaxSelectCount(Integer max) {
        this.maxSelectCount = max;
    }

    public boolean isSelectMultipleAllowed() {
        return isSelectMultipleAllowed;
    }

    /**
     * onItemSelected never reads this flag. The full rebind lets bound views reflect it.
     */
    public void setSelectMultipleAllowed(boolean selectMultipleAllowed) {
        isSelectMultipleAllowed = selectMultipleAllowed;
        this.notifyDataSetChanged();
    }

    /**
     * When false, deselect requests are ignored, yet onItemSelected still returns true.
     */
    public void setDeSelectAllowed(boolean b) {
        deSelectAllowed = b;
    }

    /**
     * @param selectListener set if listening on selection is wanted
     */
    public void setSelectListener(MultiSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    // private helper methods to form list logic

    /**
     * Adds _item in adapter list. Supports duplicate check for _item.id.
     *
     * @param _item payload item
     * @return {@code true} if successful, {@code false} otherwise.
     */
    protected final boolean addItem(AdapterItem _item) {

        // Duplicate IDs are refused with a warning, so list and idSet stay in step.
        if (idSet.contains(_item.getID())) {
            QLog.w(TAG, "Adapter already has item: %s", _item.getID());
            return false;
        }
        list.add(_item);
        idSet.add(_item.getID());

        return true;
    }

    /**
     * Adds _item in adapter list at _position. Supports duplicate check for _item.id.
     *
     * @param _position index to add item row
     * @param _item     payload item
     * @return {@code true} if successful, {@code false} otherwise.
     */
    protected final boolean addItem(int _position, AdapterItem _item) {

        // Duplicates are refused silently. An out-of-range position throws in list.add before
        // idSet is touched, so both stay consistent.
        if (idSet.contains(_item.getID())) {
            return false;
        }
        list.add(_position, _item);
        // idSet is rebuilt from the list, which costs a full pass per insert. Afterwards it always
        // equals the IDs in the list.
        idSet.clear();
        for (int i = 0; i < list.size(); i++) {
            AdapterItem item = list.get(i);
            idSet.add(item.getID());
        }

        return true;
    }

    /**
     * Placeholder for a null holder from onCreateHolder. Its plain View binds nothing.
     */
    private static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(Context context) {
            super(new View(context));
        }
    }
}
