package items;

import android.content.Context;
import android.content.pm.PackageManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.bean.CaBean;

import java.util.List;

import recycler.QuickAdapter;

/**
 * Rows with a select mark. Type 0: AppItem rows of the app manager (top_layout_manager). Type 1:
 * CaBean file rows of a junk group (clean_file_item), held in the same list under the AppItem
 * element type. The select mark is registered for child clicks.
 */
public class FileAdapter extends QuickAdapter<AppItem, BaseViewHolder> {
    public final Context context;
    public final int type;

    @SuppressWarnings("unchecked")
    public FileAdapter(int layoutResId, List data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
        addChildClickViewIds(R.id.top_iv_select);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (type == 0) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // A CaBean row can't reach convert(AppItem), so it is bound here.
        bindChildClicks(holder);
        CaBean bean = (CaBean) ((List<?>) data).get(position);
        holder.setText(R.id.top_tv_name, bean.getName());
        holder.setText(R.id.top_tv_size, com.facebook.common.CommonUtils.formatSize(bean.getSize()));
        holder.setImageDrawable(R.id.top_iv_select, context.getResources()
                .getDrawable(bean.isSelect() ? R.mipmap.xuanzhong : R.mipmap.noxuanz));
    }

    @Override
    public void convert(BaseViewHolder holder, AppItem item) {
        PackageManager pm = context.getPackageManager();
        holder.setImageDrawable(R.id.top_iv_icon, item.applicationInfo.loadIcon(pm));
        holder.setText(R.id.top_tv_name, item.applicationInfo.loadLabel(pm));
        holder.setImageDrawable(R.id.top_iv_select, context.getResources()
                .getDrawable(item.selected ? R.mipmap.xuanzhong : R.mipmap.noxuanz));
    }
}
