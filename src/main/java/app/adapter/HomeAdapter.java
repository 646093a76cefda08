/*
 * Binds each HomeList item into a row through QuickAdapter's convert callback. convert sets the
 * icon and the title, then shows at most one of two badge views, chosen from the item's log.
 */
package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.viewData.HomeList;

import java.util.List;

import recycler.QuickAdapter;

/**
 * The home feature rows: icon, title, and a badge from HomeList.log ("" none, "-1" a red mark,
 * anything else shown as text).
 */
public class HomeAdapter extends QuickAdapter<HomeList, BaseViewHolder> {
    public final Context context;
    public final int type;

    public HomeAdapter(int layoutResId, List<HomeList> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeList item) {
        // Resources.getDrawable throws if iconRes is not a valid drawable id, so every HomeList
        // must carry a real resource.
        holder.setImageDrawable(R.id.home_item_icon, context.getResources().getDrawable(item.iconRes));
        holder.setText(R.id.home_item_title, item.title);
        // Trace: log "" sets none, so the badge text is cleared and hidden and the mark is hidden.
        // "-1" sets mark, so the badge is hidden and the mark is shown. "3" shows the badge with
        // "3" and hides the mark.
        boolean none = item.log == null || item.log.isEmpty();
        boolean mark = "-1".equals(item.log);
        holder.setText(R.id.home_item_badge, none || mark ? "" : item.log);
        holder.setGone(R.id.home_item_badge, none || mark);
        holder.setGone(R.id.home_item_mark, !mark);
    }
}
