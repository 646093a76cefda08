/*
 * Worker that starts the TopSe service from its stored context, then reports success to
 * WorkManager once that call returns.
 */
package com.seltalix.top.cleaner.life;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class Sewq extends Worker {
    public Context context;
    public Sewq(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        context.startService(new Intent(context,TopSe.class));
        return Result.success();
    }
}
