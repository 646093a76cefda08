// Stand-in for BaseRecyclerViewAdapterHelper 3's OnItemClickListener (not served).
package listener;

import android.view.View;

import recycler.QuickAdapter;

public interface ItemClickListener {
    void onItemClick(QuickAdapter<?, ?> adapter, View view, int position);
}
