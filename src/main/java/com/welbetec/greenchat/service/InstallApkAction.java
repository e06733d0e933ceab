/*
 * Function1 that ignores its Context beyond the cast and asks the DownloadAsync task's service to
 * install the path held in a shared Ref.ObjectRef. The Ref is shared with whoever built this
 * object, so both sides see one path value. A non-Context argument throws ClassCastException in
 * the generic invoke.
 */
package com.welbetec.greenchat.service;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Installs the downloaded APK when invoked.
 */
final class InstallApkAction extends Lambda implements Function1 {
   final DownloadService.DownloadAsync task;
   final Ref.ObjectRef<String> result;

   InstallApkAction(DownloadService.DownloadAsync task, Ref.ObjectRef<String> result) {
      super(1);
      this.task = task;
      this.result = result;
   }

   public final void install(Context context) {
      // result.element is read at invoke time, so a path set after construction is the one
      // installed.
      this.task.service.installApk(this.result.element);
   }

   @Override
   public Object invoke(Object context) {
      this.install((Context)context);
      return Unit.INSTANCE;
   }
}
