/*
 * Singleton of chat helpers built on the NIM SDK and the app's Preference store. It provides
 * calendar-day differences and chat time labels, a confirm dialog builder, IM login and message
 * sending through callback wrappers, and official-account checks. It also saves a one-time local
 * welcome message and stored profiles for the two official accounts. formatChatTime builds on
 * getDayDifference. The official checks, the welcome sender and the saved profiles all use the
 * same two fixed ids, with chatme-green-b paired with user type 1.
 */
package com.welbetec.greenchat.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.statusbar.Preference;
import com.welbetec.greenchat.app.App;
import com.welbetec.greenchat.config.UserProfile;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import io.agora.rtc.R;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings(value = {"unchecked"})
public final class ChatHelper extends Object {

    // Kotlin property reference for the welcome flag. sendWelcomeMessage passes this single
    // element to Preference's getValue and setValue, which take the property as an argument.
    static final kotlin.reflect.KProperty[] delegatedProperties = {
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(Reflection.getOrCreateKotlinClass(ChatHelper.class), "welcome", "<v#0>"))};
    public static final ChatHelper INSTANCE = new ChatHelper();

    private ChatHelper() {
    }

    // 获取相差天数
    public final int getDayDifference(long time1, long time2) {
        // Both calendars use the default time zone, so the result counts local calendar dates. For
        // example, 23:59 and 00:01 of the next day differ by 1, while two times on the same date
        // give 0.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);

        int dayOfYearD1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int dayOfYearD2 = calendar2.get(Calendar.DAY_OF_YEAR);

        int offset = dayOfYearD1 - dayOfYearD2;
        // When time1 falls in a later year, the length of each year from time2's on is added: Jan 2
        // minus Dec 31 of a 365-day year gives 2 - 365 + 365 = 2.
        while (year1 - calendar2.get(Calendar.YEAR) > 0) {
            offset += calendar2.getActualMaximum(Calendar.DAY_OF_YEAR);
            calendar2.add(Calendar.YEAR, 1);
        }
        // When time1 is in an earlier year, the lengths of time1's years are subtracted. Dec 31
        // (day 365) minus Jan 2 of the next year gives 365 - 2 - 365 = -2, so the result is
        // negative whenever time1 is the earlier date.
        while (calendar1.get(Calendar.YEAR) - year2 < 0) {
            offset -= calendar1.getActualMaximum(Calendar.DAY_OF_YEAR);
            calendar1.add(Calendar.YEAR, 1);
        }

        return offset;
    }

    // Builds a confirm dialog from a layout that must contain dialog_text, dialog_cancel,
    // dialog_sure and dialog_close. textID is either a String shown as-is or a value whose text is
    // a string resource id.
    public final AlertDialog showConfirmDialog(Context activity, View layout, Object textID,
                                               int cancelText, int sureText) {
        TextView dialogText = (TextView) layout.findViewById(com.welbetec.greenchat.R.id.dialog_text);
        TextView dialogCancel = (TextView) layout.findViewById(com.welbetec.greenchat.R.id.dialog_cancel);
        TextView dialogSure = (TextView) layout.findViewById(com.welbetec.greenchat.R.id.dialog_sure);
        ImageView dialogClose = (ImageView) layout.findViewById(com.welbetec.greenchat.R.id.dialog_close);
        if (textID instanceof String) {
            dialogText.setText(textID.toString());
        } else {
            // Any textID that is not a String is parsed as an int resource id. An Integer works,
            // but a non-numeric value throws NumberFormatException.
            dialogText.setText(Integer.parseInt(textID.toString()));
        }
        dialogCancel.setText(cancelText);
        dialogSure.setText(sureText);
        dialogCancel.setTag(0);
        dialogSure.setTag(1);
        AlertDialog myDialog = new AlertDialog.Builder(activity).create();
        myDialog.setCanceledOnTouchOutside(false);
        Window window = myDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is shown only for an Activity that is not finishing, and any exception from
        // show() is swallowed. For other contexts the dialog is still configured and returned, but
        // it is not shown.
        try {
            if ((activity instanceof Activity)) {
                if (!((Activity) activity).isFinishing()) {
                    myDialog.show();
                }
            }
        } catch (Exception e) {

        }
        // Width is 85% of the screen width, truncated to an int; a 1080 px screen gives 918.
        int screenWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85F);
        params.width = screenWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Content is set after show(), so the custom layout replaces the content AlertDialog
        // installs when it is first created.
        window.setContentView(layout);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Only the cancel and close views get listeners here; the sure button gets none in this
        // method.
        dialogCancel.setOnClickListener(new AlertDismissListener(myDialog));
        dialogClose.setOnClickListener(new AlertCloseListener(myDialog));
        return myDialog;
    }

    // Picks a label by calendar-day distance from now. A distance of 0 gives the time as HH:mm, 1
    // and 2 give the yesterday and day-before-yesterday strings, and anything else gives MM.dd.
    // That includes future times, whose distance is negative.
    public final String formatChatTime(long time) {
        int diff = getDayDifference(System.currentTimeMillis(), time);
        String value;
        if (diff == 0) {
            value = TimeFormatter.INSTANCE.formatDate(time, "HH:mm");
        } else if (diff == 1) {
            value = App.Companion.getInstance().getString(com.welbetec.greenchat.R.string.chat_im_yesterday);
        } else if (diff == 2) {
            value = App.Companion.getInstance().getString(com.welbetec.greenchat.R.string.chat_im_before_yesterday);
        } else {
            value = TimeFormatter.INSTANCE.formatDate(time, "MM.dd");
        }
        return value;
    }

    //登录
    public final void loginIm(Context context) {
        // Login starts only when both the account id and the session token from UserProfile are
        // non-empty; otherwise nothing happens.
        String account = UserProfile.INSTANCE.getYunxinAccid();
        String token = UserProfile.INSTANCE.getSession();
        if (account.length() != 0 && token.length() != 0) {
            LoginInfo info = new LoginInfo(account, token);
            com.welbetec.greenchat.util.LoginCallback callback = new com.welbetec.greenchat.util.LoginCallback(context);
            // The login result arrives through a LoginCallback built with the context that was
            // passed in.
            AbortableFuture future = NIMClient.getService(AuthService.class).login(info);
            future.setCallback(callback);
        }
    }

    // Sends through MsgService and routes the outcome to a SendMessageCallback, which receives
    // both callbacks and the message itself.
    public final void sendMessage(IMMessage message, kotlin.jvm.functions.Function1<? super IMMessage, kotlin.Unit> successCallback,
                                  kotlin.jvm.functions.Function1<? super IMMessage, kotlin.Unit> errorCallback) {
        InvocationFuture future = NIMClient.getService(MsgService.class).sendMessage(message, true);
        com.welbetec.greenchat.util.SendMessageCallback callback = new com.welbetec.greenchat.util.SendMessageCallback(successCallback, message, errorCallback);
        future.setCallback(callback);
    }

    /**
     * 检查是否为官方账号
     *
     * @param recentContact 最近联系人
     * @return 是否为官方账号
     */
    public final boolean isOfficialContact(RecentContact recentContact) {
        // A contact counts as official when either its sender account or its contact id is one of
        // the two official ids.
        boolean isOfficial = ("chatme-green-c".equals(recentContact.getFromAccount())
                || "chatme-green-b".equals(recentContact.getFromAccount())
                || "chatme-green-c".equals(recentContact.getContactId())
                || "chatme-green-b".equals(recentContact.getContactId()));
        return isOfficial;
    }

    public final boolean isOfficialAccount(String recentContact) {
        return ("chatme-green-c".equals(recentContact) || "chatme-green-b".equals(recentContact));
    }

    /**
     * 每个账号只在本地保存一次欢迎消息，发送方为与用户类型对应的官方账号
     */
    public final void sendWelcomeMessage(Context context) {
        // The flag key joins the user type and the account id, so the welcome is saved once per
        // pair: type 1 with account x uses key welcome1x.
        Preference<Integer> welcome = new Preference<>("welcome" + UserProfile.INSTANCE.getUserType()
                + UserProfile.INSTANCE.getYunxinAccid(), 0);
        kotlin.reflect.KProperty property = delegatedProperties[0];
        if (welcome.getValue(null, property).intValue() > 0) {
            return;
        }
        // The flag is set before the message is built and saved, so if a later step fails, the
        // next call does not try again.
        welcome.setValue(null, property, 1);
        int userType = UserProfile.INSTANCE.getUserType();
        String account;
        // User type 1 gets the -b official account as sender and every other type gets -c, the
        // same pairing saveServiceAccounts stores as userType.
        if (userType == 1) {
            account = "chatme-green-b";
        } else {
            account = "chatme-green-c";
        }
        String tips = context.getString(com.welbetec.greenchat.R.string.welcome_tips);
        Object[] args = {context.getString(R.string.app_name), context.getString(R.string.app_name)};
        String content = String.format(tips, Arrays.copyOf(args, args.length));
        IMMessage messages = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableRoaming = true;
        messages.setConfig(config);
        // Marked as incoming from the official account, and saved to local storage instead of
        // being sent.
        messages.setFromAccount(account);
        messages.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(messages, true);
        // new Handler() needs a Looper on the calling thread, so this method must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(EmptyRunnable.INSTANCE, 1000L);
    }

    // Stores a JSON profile for each official account in Preference, keyed by its id. Each profile
    // uses the service_account string as the nickname and empty avatar URLs.
    public final void saveServiceAccounts(Context context) {
        JSONObject buyerJson = new JSONObject();
        JSONObject sellerJson = new JSONObject();
        try {
            buyerJson.put("netid", "chatme-green-c");
            buyerJson.put("userid", "0");
            String nickname = context.getResources().getString(com.welbetec.greenchat.R.string.service_account);
            buyerJson.put("nickname", nickname);
            buyerJson.put("headurl", "");
            buyerJson.put("gradeHeadUrl", "");
            buyerJson.put("userType", "0");
            sellerJson.put("netid", "chatme-green-b");
            sellerJson.put("userid", "0");
            nickname = context.getResources().getString(com.welbetec.greenchat.R.string.service_account);
            sellerJson.put("nickname", nickname);
            sellerJson.put("headurl", "");
            sellerJson.put("gradeHeadUrl", "");
            sellerJson.put("userType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both entries are written even if a JSONException stopped the building early, in which
        // case a partly filled object is stored.
        Preference.put("chatme-green-c", buyerJson.toString());
        Preference.put("chatme-green-b", sellerJson.toString());
    }

}
