package it.renriza.vodafonelean.commons.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {


    /*
    The threshold is added to know when to make a new call.
    Before the last page, if an item is below the current visible item + threshold,
    then we make a new call
     */
    private int threshold = 5;
    private int page=0;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int startingPageIndex = 0;
    /**
     * Only the type checks in onScrolled decide which position lookup is used.
     */
    RecyclerView.LayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    /**
     * Returns 0 for an empty array. The first element is the starting value, so an array of all
     * negative values returns its largest negative value.
     */
    public int findMax(int[] lastPositions){
        int max = 0;
        for(int i=0; i<lastPositions.length; i++){
            if(i == 0){
                max = lastPositions[i];
            }else if(lastPositions[i] > max){
                max = lastPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int pastVisibleItems=0;
        // This is the adapter's total item count, not just the items on screen.
        int visibleItemCount = layoutManager.getItemCount();
        if(layoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            int[] firstVisibleItems = null;
            firstVisibleItems = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
            pastVisibleItems = findMax(firstVisibleItems);
        }else if(layoutManager instanceof GridLayoutManager){
            GridLayoutManager mGridLayoutManager = (GridLayoutManager) layoutManager;
            pastVisibleItems = mGridLayoutManager.findLastVisibleItemPosition();
        }else if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
            pastVisibleItems = mLinearLayoutManager.findLastVisibleItemPosition();
        }

        // A count below the last known total means the data was reset, so paging starts over.
        if (visibleItemCount < previousTotal) {
            this.page = startingPageIndex;
            this.previousTotal = visibleItemCount;
            // With no items, wait for the next growth instead of requesting more.
            if (visibleItemCount == 0)
                this.loading = true;
        }

        // A load counts as finished once the item count grows past the previous total.
        if (loading && (visibleItemCount > previousTotal)) {
            loading = false;
            previousTotal = visibleItemCount;
        }

        // With 20 items, last visible position 16 triggers a load because 16 + 5 > 20; position 15
        // does not.
        if (!loading && (pastVisibleItems + threshold) > visibleItemCount) {
            // The page number goes up before the callback, so with a starting index of 0 the first
            // call receives 1.
            page++;
            onLoadMore(page, visibleItemCount, recyclerView);
            // No further calls happen until the item count grows again.
            loading = true;
        }
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled and the
     * last item visible is near the end of the visible items.
     * This will occur when scrolled further down, either vertically or horizontally.
     *
     * @param page The current offset index of the data you have loaded
     * @param totalItemsCount The total number of items in the dataset after the last
     *                        load
     * @param view The RecyclerView view
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}
