/*
 * Periodic background job that WidgetActionHandler enqueues with a 20-minute period. Each run asks
 * for a forced widget refresh and finishes at once, because refreshWidgets only starts an
 * asynchronous load and does not wait for it.
 */
package com.valrodor.weather.appWidget.handle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valrodor.weather.log.AppLogger;

public class WidgetUpdateWorker extends Worker {

     public WidgetUpdateWorker (@NonNull Context context , @NonNull WorkerParameters workerParams ) {
         super(context, workerParams);
     }

     @NonNull
@Override
     public ListenableWorker.Result doWork () {
         AppLogger.debug("WidgetUpdateWorker", "do work: force update app widget");
         WidgetActionHandler.getInstance().refreshWidgets(getApplicationContext(), true);
         // Success is returned even when the refresh stops for missing permission or network, so
         // WorkManager never retries a run.
         return ListenableWorker.Result. success();
     }
}
