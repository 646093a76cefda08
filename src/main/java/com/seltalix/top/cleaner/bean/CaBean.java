package com.seltalix.top.cleaner.bean;

import java.io.File;

/**
 * One junk entry: a file or folder (or a generated entry with no file), its size, whether it is
 * selected for cleaning, and the category it was found in.
 */
public class CaBean
{
    private String name;
    private long size;
    private File file;
    private boolean select = true;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public File getFile() {
        return file;
    }

    /**
     * A non-null file also gives the name and the size; a folder's size is the sum of its files.
     */
    public void setFile(File file) {
        this.file = file;
        if (file != null) {
            name = file.getName();
            size = sizeOf(file);
        }
    }

    public static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setIconType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
