/*
 * Handles a tap on a file's select icon inside one scan group: it flips that file's selection,
 * moves the group's scannedSize by the file's size, redraws the nested list and the group's size
 * label, then asks the screen to recompute the clean button total. CleanItemAdapter creates one
 * for each bound group row.
 */
package com.seltalix.top.cleaner.clean;

import android.view.View;

import items.AppItem;
import items.FileAdapter;
import listener.ItemChildClickListener;
import recycler.QuickAdapter;
import app.clean.tasks.ScanResult;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltalix.fast.cleaner.R;

import java.util.Collection;

public class CleanFileSelectListener implements ItemChildClickListener
{
    public final CleanItemAdapter itemAdapter;
    public final ScanResult group;
    public final FileAdapter fileAdapter;
    public final BaseViewHolder holder;

    public CleanFileSelectListener(CleanItemAdapter itemAdapter, ScanResult group, FileAdapter fileAdapter, BaseViewHolder holder) {
        this.itemAdapter = itemAdapter;
        this.group = group;
        this.fileAdapter = fileAdapter;
        this.holder = holder;
    }

    @Override
    public void onItemChildClick(QuickAdapter<?, ?> baseQuickAdapter, View view, int position)
    {
        boolean selected = group.items.get(position).isSelect();
        if (!selected)
        {
            // Selecting marks the group visible, which the screen's total and clean step require;
            // deselecting leaves it visible.
            group.visible = true;
        }

        group.items.get(position).setSelect(!selected);
        if (!selected) {
            // With scannedSize 5000 and a 1200 byte file, selecting gives 6200 and deselecting
            // gives 3800.
            group.scannedSize = group.scannedSize + group.items.get(position).getSize();
        } else {
            group.scannedSize = group.scannedSize - group.items.get(position).getSize();
        }

        fileAdapter.setList((Collection<? extends AppItem>) (Collection) group.items);
        fileAdapter.notifyDataSetChanged();

        holder.setText(R.id.top_tv_size, com.facebook.common.CommonUtils.formatSize(group.scannedSize));
        // The listener must be a TopCleanView, or this cast throws ClassCastException.
        CleanItemAdapter.CleanItemListener listener = itemAdapter.listener;
        ((TopCleanView) listener).updateSelectedSize();
    }
}
