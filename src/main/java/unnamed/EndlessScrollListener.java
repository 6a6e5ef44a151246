/*
 * Fires onLoadMore with the next page number once the list has been scrolled vertically until its
 * last item is fully visible. After each request it blocks further requests until the layout
 * manager reports more items than before. Example: with currentPage 1 and previousTotal 20,
 * reaching position 19 calls onLoadMore(2). When the count then grows to 40, loading is cleared
 * and previousTotal becomes 40. reset restores this starting state for a fresh list.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // Total item count seen after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Set the starting page index
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    protected EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Events with no vertical movement, such as a layout pass alone, never trigger a load.
        if (dy == 0) return;

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // If a load adds no items, loading stays true and no further page is requested until reset
        // is called.
        if (!loading && visibleItemCount > 0 && lastCompletelyVisible >= totalItemCount - 1) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public void reset() {
        loading = true;
        previousTotal = 0;
        currentPage = 1;
    }

    public abstract void onLoadMore(int currentPage);

}
