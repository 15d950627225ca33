/*
 * Scroll listener that asks a subclass for the next page once the last visible item comes within a
 * threshold of the list's end. On API 23 and up, the check runs on every onScrolled call; on older
 * versions it runs only when a drag starts, in onScrollStateChanged. Both paths share currentPage,
 * previousTotalItemCount and loading. After a request, loading stays true until the item count
 * grows past the recorded count, which re-arms the trigger. A shrinking count resets the page
 * number, and resetState does the same for a new search.
 */
package com.altenor.checkndial.util;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private boolean isUserScrolled;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    /**
     * Kept as the base type; each check tests the concrete manager type to pick the matching
     * find-position call.
     */
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Scales the threshold by span count so it measures rows, not single items: 3 spans gives 5 ×
     * 3 = 15 items.
     */
    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();

    }

    /**
     * Linear lists keep the default threshold of 5 items.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest of the per-span last positions, e.g. [7, 9, 8] gives 9; an empty array
     * gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }


    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        // Below API 23 this callback does nothing, and onScrollStateChanged runs the check
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int lastVisibleItemPosition = 0, firstCompleteVisibleItemPosition = 0;
            int totalItemCount = mLayoutManager.getItemCount();

            // GridLayoutManager extends LinearLayoutManager, so the grid test must come before the
            // linear one, or grids would take the linear branch.
            if (mLayoutManager instanceof StaggeredGridLayoutManager) {

                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);

            } else if (mLayoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                firstCompleteVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
            }

            // Reports the first fully visible position on every check; it stays 0 for grid and
            // staggered managers.
            getFirstCompleteVisibleItemPosition(firstCompleteVisibleItemPosition);

            // The item count dropped, e.g. the list was cleared or replaced, so paging restarts
            // from the start index. An empty list also sets loading, so no request fires until
            // items arrive.
            if (totalItemCount < previousTotalItemCount) {
                this.currentPage = this.startingPageIndex;
                this.previousTotalItemCount = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            // The pending page has arrived once the count exceeds the last recorded one; record
            // that count and allow the next request.
            if (loading && (totalItemCount > previousTotalItemCount)) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
            // Fires when fewer than visibleThreshold items remain past the last visible one.
            // Example: a linear list with 20 items and threshold 5. Last visible 15 gives 15 + 5 =
            // 20, which is not > 20, so nothing loads. Last visible 16 gives 21 > 20, so the page
            // becomes 1 and onLoadMore runs.
            if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
                currentPage++;
                onLoadMore(lastVisibleItemPosition, visibleThreshold, currentPage, totalItemCount, view);
                // Blocks further requests until the count grows or resetState is called; if a load
                // adds nothing, no next page is requested.
                loading = true;
            }
        }
    }


    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);

        // Pre-API 23 path: the same logic, run once per drag start instead of per scroll step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && newState == RecyclerView.SCROLL_STATE_DRAGGING) {

            int lastVisibleItemPosition = 0, firstCompleteVisibleItemPosition = 0;
            int totalItemCount = mLayoutManager.getItemCount();

            if (mLayoutManager instanceof StaggeredGridLayoutManager) {

                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);

            } else if (mLayoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                // Linear lists here use the last completely visible item, so a partly shown last
                // row does not count toward the threshold.
                lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition();
                firstCompleteVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
            }

            getFirstCompleteVisibleItemPosition(firstCompleteVisibleItemPosition);

            if (totalItemCount < previousTotalItemCount) {
                this.currentPage = this.startingPageIndex;
                this.previousTotalItemCount = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            if (loading && (totalItemCount > previousTotalItemCount)) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }

            if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
                currentPage++;
                onLoadMore(lastVisibleItemPosition, visibleThreshold, currentPage, totalItemCount, view);
                loading = true;
            }
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int lastVisibleItemCount, int visibleThreshold, int page, int totalItemsCount, RecyclerView view);

    /**
     * Called with the first fully visible position on every check, before any load is triggered.
     */
    public abstract void getFirstCompleteVisibleItemPosition(int firstCompleteVisibleItemPosition);

    public abstract void getIsUserScrolled(boolean isUserScrolled);

    // Call this method whenever performing new searches
    public void resetState() {
        // Forgetting the old count lets the first non-empty count after a new search clear loading
        // and re-arm the trigger.
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
}
