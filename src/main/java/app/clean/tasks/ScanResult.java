/*
 * Mutable holder for one scan category: a title, its found items and size figures, with selected
 * and visible on and expanded off by default.
 */
package app.clean.tasks;

import com.seltalix.top.cleaner.bean.CaBean;

import java.util.List;

public class ScanResult {
    public String title;
    public List<CaBean> items;
    public long size;
    public boolean selected = true;
    public boolean expanded = false;
    public long scannedSize;
    public boolean visible = true;

    public ScanResult(String title) {
        this.title = title;
    }
}
