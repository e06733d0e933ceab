/*
 * Permission-request action that receives the granted permissions. It hands a completion marker
 * under the tag "****" to RxUtilsKt.debugLogPair for the owning BaseActivity, then runs the
 * optional onGranted callback.
 */
package app.base;

import app.base.util.RxUtilsKt;

import com.yanzhenjie.permission.Action;

import kotlin.jvm.functions.Function0;

import java.util.List;

final class AllGrantedCallback<T> implements Action<List<String>> {
   final BaseActivity owner;
   final Function0 onGranted;

   AllGrantedCallback(BaseActivity owner, Function0 onGranted) {
      this.owner = owner;
      this.onGranted = onGranted;
   }

   @Override
   public final void onAction(List<String> permissions) {
      RxUtilsKt.debugLogPair(owner, "****", "所有权限申请完成");
      Function0 callback = this.onGranted;
      // onGranted may be null, in which case only the log call happens.
      if (callback != null) {
         callback.invoke();
      }
   }
}
