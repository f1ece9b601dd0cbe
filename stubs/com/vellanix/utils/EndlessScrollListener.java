// Stand-in for the endless-scroll listener library: calls onLoadMore each time the end of the list is reached.
package com.vellanix.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fires onLoadMore once each time the last item comes into view, starting at page 2.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;
    private int page = 1;
    private boolean atEnd;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        boolean end = total > 0 && layoutManager.findLastVisibleItemPosition() == total - 1;
        if (end && !atEnd) {
            onLoadMore(++page, total);
        }
        atEnd = end;
    }
}
