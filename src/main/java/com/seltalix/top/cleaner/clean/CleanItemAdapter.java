/*
 * Binds one row per ScanResult group: a spinning load icon while the group is selected, a select
 * icon chosen by visible, the title, the formatted scannedSize and, when expanded, a nested list
 * of the group's files. Once a group has its items, each bind builds a fresh FileAdapter for them
 * and attaches a CleanFileSelectListener that feeds selection changes back to the owning screen.
 */
package com.seltalix.top.cleaner.clean;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import items.FileAdapter;
import recycler.QuickAdapter;
import app.clean.tasks.ScanResult;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.bean.CaBean;

import java.util.List;

public class CleanItemAdapter extends QuickAdapter
{
    public Context context;
    /**
     * Passed on to CleanFileSelectListener, which casts it to TopCleanView.
     */
    public CleanItemListener listener;

    public CleanItemAdapter(int layoutResId, List<ScanResult> data, Context context, CleanItemListener listener) {
        super(layoutResId, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        ScanResult item = (ScanResult) o;
        if (item.selected) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.clean_ss);
            ((ImageView) helper.getView(R.id.top_iv_load)).setAnimation(anim);
        }

        Resources resources;
        int drawableId;
        // visible picks the checked or unchecked mipmap for the group's select icon.
        if (item.visible) {
            resources = context.getResources();
            drawableId = R.mipmap.xuanzhong;
        } else {
            resources = context.getResources();
            drawableId = R.mipmap.noxuanz;
        }
        helper.setImageDrawable(R.id.top_iv_select, resources.getDrawable(drawableId));

        helper.setText(R.id.top_tv_name, item.title);
        helper.setText(R.id.top_tv_size, com.facebook.common.CommonUtils.formatSize(item.scannedSize));
        helper.setGone(R.id.mRecyclerView, !item.expanded);
        // The load icon shows only while selected, and the select icon is hidden then, so at most
        // one of the two shows.
        helper.setGone(R.id.top_iv_load, !item.selected);

        List<CaBean> entities = item.items;
        if (entities != null) {
            // A new nested adapter on every bind, so the file list follows the group's current
            // items.
            FileAdapter fileAdapter = new FileAdapter(R.layout.clean_file_item, entities, context, 1);
            RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(fileAdapter);
            // Without this registration, taps on a file's select icon never reach the child-click
            // listener.
            fileAdapter.addChildClickViewIds(R.id.top_iv_select);

            fileAdapter.onItemChildClickListener = new CleanFileSelectListener(this, item, fileAdapter, helper);
        }

        helper.setGone(R.id.top_iv_select, item.selected);
    }

    public interface CleanItemListener
    {
    }
}
