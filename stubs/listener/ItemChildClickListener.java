// Stand-in for BaseRecyclerViewAdapterHelper 3's OnItemChildClickListener (not served).
package listener;

import android.view.View;

import recycler.QuickAdapter;

public interface ItemChildClickListener {
    void onItemChildClick(QuickAdapter<?, ?> adapter, View view, int position);
}
