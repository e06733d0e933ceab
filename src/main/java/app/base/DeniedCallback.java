/*
 * Permission-request action that receives the denied permissions. It hands a refusal marker under
 * the tag "****" to RxUtilsKt.debugLogPair for the owning BaseActivity, then runs onDenied if one
 * was given.
 */
package app.base;

import app.base.util.RxUtilsKt;

import com.yanzhenjie.permission.Action;

import kotlin.jvm.functions.Function0;

import java.util.List;

final class DeniedCallback<T> implements Action<List<String>> {
   final BaseActivity owner;
   final Function0 onDenied;

   DeniedCallback(BaseActivity owner, Function0 onDenied) {
      this.owner = owner;
      this.onDenied = onDenied;
   }

   @Override
   public final void onAction(List<String> permissions) {
      RxUtilsKt.debugLogPair(owner, "****", "用户拒绝权限申请");
      Function0 callback = this.onDenied;
      if (callback != null) {
         callback.invoke();
      }
   }
}
