/*
 * Shows an article field's subfields as full-size pages in a ViewPager2, with a dot indicator and
 * automatic advancing. Advancing is a runnable posted on the pager. It is scheduled only while the
 * item is attached, visible and focused and the pager is idle. Attach, focus and scroll-state
 * listeners cancel it or restart its full interval. update loads the subfields, sets dot
 * visibility and the interval, then starts the timer.
 */
package com.belsatro.sdk.activity.content.article.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.belsatro.sdk.R;
import com.belsatro.sdk.activity.content.article.BelsatroArticleAdapter;
import com.belsatro.sdk.db.realm.model.article.ArticleFieldData;
import com.belsatro.sdk.db.realm.model.article.SlidesData;
import com.belsatro.sdk.util.view.PageIndicatorView;

public class SlidesStackVH extends BelsatroArticleAdapter.ArticleFieldVH {

	/**
	 * Milliseconds between automatic page changes, used when the slide data gives a duration of 0
	 * or there is no slide data.
	 */
	private static final int DEFAULT_PAGE_CHANGE_INTERVAL = 3000;

	private int pageChangeInterval;

	private boolean attachedToWindow;

	private ViewPager2 viewPager;
	private PageIndicatorView pageIndicatorView;
	private final BelsatroArticleAdapter adapter = new BelsatroArticleAdapter()
		.setDefaultWidth(ViewGroup.LayoutParams.MATCH_PARENT)
		.setDefaultHeight(ViewGroup.LayoutParams.MATCH_PARENT);

	public SlidesStackVH(@NonNull View itemView) {
		super(itemView);

		// Removing before adding keeps a listener from being registered twice.
		this.itemView.removeOnAttachStateChangeListener(onWindowAttachListener);
		this.itemView.addOnAttachStateChangeListener(onWindowAttachListener);
		this.itemView.getViewTreeObserver().removeOnWindowFocusChangeListener(onWindowFocusChangeListener);
		this.itemView.getViewTreeObserver().addOnWindowFocusChangeListener(onWindowFocusChangeListener);

		viewPager = itemView.findViewById(R.id.slides_stack_view_pager);
		pageIndicatorView = itemView.findViewById(R.id.slides_stack_page_indicator);

		viewPager.setAdapter(adapter);
		viewPager.registerOnPageChangeCallback(onPageChangeCallback);
	}

	private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
		@Override
		public void onPageScrollStateChanged(int state) {
			if(state == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE) {
				resetPageChanger();
			}
			else {
				cancelPageChanger();
			}
		}

		@Override
		public void onPageSelected(int position){
			pageIndicatorView.selectPage(position);
		}
	};

	private final Runnable pageChanger = new Runnable() {
		@Override
		public void run() {

			// Wraps to the first page. For example, with 3 pages, page 2 gives next = 3 >= 3, so
			// next is 0.
			int current = viewPager.getCurrentItem();
			int next = current + 1;
			if(next >= adapter.getItemCount()) {
				next = 0;
			}

			viewPager.setCurrentItem(next, true);
		}
	};

	private void cancelPageChanger() {
		viewPager.removeCallbacks(pageChanger);
	}

	private void resetPageChanger() {
		// Cancelling first keeps at most one pending page change.
		cancelPageChanger();
		if(pageChangeInterval > 0 &&
			itemView.getWindowVisibility() == View.VISIBLE &&
			attachedToWindow &&
			itemView.hasWindowFocus()) {
			viewPager.postDelayed(pageChanger, pageChangeInterval);
		}
	}

	private void styleBall(final ArticleFieldData fieldData) {
		SlidesData data = fieldData != null ? fieldData.getSlides_data() : null;
		// The dots are shown when there is no slide data.
		boolean show = data != null ? data.isIs_show_balls() : true;
		pageIndicatorView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private final View.OnAttachStateChangeListener onWindowAttachListener = new View.OnAttachStateChangeListener() {
		@Override
		public void onViewAttachedToWindow(View v) {
			if(v == itemView) {
				attachedToWindow = true;
				// The focus listener exists only while attached and is removed on detach with the
				// timer.
				itemView.getViewTreeObserver().removeOnWindowFocusChangeListener(onWindowFocusChangeListener);
				itemView.getViewTreeObserver().addOnWindowFocusChangeListener(onWindowFocusChangeListener);
				resetPageChanger();
			}
		}

		@Override
		public void onViewDetachedFromWindow(View v) {
			if(v == itemView) {
				attachedToWindow = false;
				itemView.getViewTreeObserver().removeOnWindowFocusChangeListener(onWindowFocusChangeListener);
				cancelPageChanger();
			}
		}
	};

    private final ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener = hasFocus -> {
        if(!hasFocus) {
            cancelPageChanger();
        }
        else {
            resetPageChanger();
        }
    };

	@Override
	protected View getCentralView() {
		return itemView;
	}

	@Override
	protected void update(ArticleFieldData fieldData) {
		adapter.updateContent(fieldData != null ? fieldData.getSubfields() : null);
		adapter.notifyDataSetChanged();
		styleBall(fieldData);
		SlidesData data = fieldData != null ? fieldData.getSlides_data() : null;
		// A negative duration is kept and never schedules advancing, because resetPageChanger
		// requires a positive interval.
		pageChangeInterval = data != null ? data.getDuration() : 0;
		if(pageChangeInterval == 0) {
			pageChangeInterval = DEFAULT_PAGE_CHANGE_INTERVAL;
		}
		resetPageChanger();
		// The dot count is read after the adapter has its new subfields.
		pageIndicatorView.setPageCount(adapter.getItemCount());
	}
}
