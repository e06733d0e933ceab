/*
 * Marks a download notification as finished when called as a Kotlin function with a Context. It
 * fills the service's progress bar, sets the percent text to 100%, and posts the notification
 * again so the changes show.
 */
package com.welbetec.greenchat.service;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.welbetec.greenchat.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NotificationProgressCompleter extends Lambda implements Function1 {
   final DownloadService.DownloadAsync task;

   NotificationProgressCompleter(DownloadService.DownloadAsync task) {
      super(1);
      this.task = task;
   }

   public final void complete(Context context) {
      RemoteViews remoteViews = this.task.service.getRemoteView();
      // Each RemoteViews lookup can return null, and each update is skipped on its own when that
      // happens.
      if(remoteViews != null) {
         remoteViews.setProgressBar(R.id.progressBar, 100, 100, false);
      }

      RemoteViews percentViews = this.task.service.getRemoteView();
      if(percentViews != null) {
         percentViews.setTextViewText(R.id.percent_tv, "100%");
      }

      // RemoteViews changes appear only after the notification is posted again, and notify with
      // the same id replaces the notification already shown.
      NotificationManager notificationManager = DownloadService.getNotificationManagerFor(this.task.service);
      if(notificationManager != null) {
         notificationManager.notify(R.mipmap.ic_launcher, DownloadService.getNotificationFor(this.task.service));
      }

   }

   @Override
   public Object invoke(Object context) {
      this.complete((Context)context);
      return Unit.INSTANCE;
   }
}
