// Stand-in for the endless-scroll listener library: calls c(page, totalItemsCount) each time the end of the list is reached.
package c.d.a.a;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class a_2 extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;
    private int page = 1;
    private boolean atEnd;

    public a_2(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void c(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        boolean end = total > 0 && layoutManager.findLastVisibleItemPosition() == total - 1;
        if (end && !atEnd) {
            c(++page, total);
        }
        atEnd = end;
    }
}
