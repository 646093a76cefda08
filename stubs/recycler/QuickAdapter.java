// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseQuickAdapter (not served): one row layout,
// item clicks and child-view clicks.
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import listener.ItemChildClickListener;
import listener.ItemClickListener;

public abstract class QuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public final int layoutResId;
    public List<T> data;
    public ItemClickListener onItemClickListener;
    public ItemChildClickListener onItemChildClickListener;
    public final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public QuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void convert(VH holder, T item);

    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        }
        notifyDataSetChanged();
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Every holder is a plain BaseViewHolder cast to VH in this stub, whereas BaseQuickAdapter
        // builds the declared VH subclass by reflection.
        final VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindChildClicks(holder);
        convert(holder, data.get(position));
    }

    /** Sets the child-click listeners of one row. */
    public void bindChildClicks(final BaseViewHolder holder) {
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int at = holder.getAdapterPosition();
                    if (onItemChildClickListener != null && at != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemChildClick(this, v, at);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only data rows, unlike BaseQuickAdapter, which also counts header, footer,
        // load-more and empty views.
        return data.size();
    }
}
