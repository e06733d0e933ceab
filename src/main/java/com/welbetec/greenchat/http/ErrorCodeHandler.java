/*
 * Filters server results by result code. A properties asset, loaded lazily, maps codes to messages
 * that are shown as a toast, and accept returns true or false by the code ranges below.
 * getErrorMessage finds nothing until accept has run once, since only accept loads the table.
 */
package com.welbetec.greenchat.http;

import android.content.Intent;

import app.base.Filter;
import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import app.statusbar.Preference;

import com.welbetec.greenchat.app.App;
import com.welbetec.greenchat.event2.LogoutEvent;
import com.welbetec.greenchat.service.SocketService;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Properties;

public final class ErrorCodeHandler implements Filter {

    private Properties messageProperties;

    /**
     * Looks the code up by its decimal string, e.g. 10016 as "10016"; returns null when the table
     * is not loaded yet or has no such key.
     */
    public final String getErrorMessage(int errorCode) {
        Properties properties = this.messageProperties;
        String value = properties != null ? properties.getProperty(String.valueOf(errorCode)) : null;
        if (value != null) {
            // Properties are read as ISO-8859-1; the stored bytes are decoded again as GBK.
            Charset forName = Charset.forName("ISO-8859-1");
            byte[] bytes = value.getBytes(forName);
            Charset forName2 = Charset.forName("GBK");
            return new String(bytes, forName2);
        }
        return null;
    }

    @Override
    public boolean accept(BaseResult bean) {
        int resultCode = bean.getResultCode();
        // Code 10016 clears the stored preferences, stops SocketService and posts a new
        // LogoutEvent, on which SocketService disconnects its socket.
        if (resultCode == 10016) {
            Preference.clear();
            Intent intent = new Intent(App.Companion.getAppContext(), SocketService.class);
            App.Companion.getAppContext().stopService(intent);
            EventBus.getDefault().post(new LogoutEvent());
        }
        // The field is assigned before load runs, so a failed load is not retried and later calls
        // use an empty or partly filled table.
        if (this.messageProperties == null) {
            this.messageProperties = new Properties();
            Properties properties = this.messageProperties;
            if (properties != null) {
                try (InputStream in = App.Companion.getAppContext().getAssets().open("code-wrapper.properties")) {
                    properties.load(in);
                } catch (IOException e) {
                    // sneakyThrow never returns; the throw keyword only satisfies the compiler,
                    // and the IOException leaves accept unchanged.
                    throw sneakyThrow(e);
                }
            }
        }
        String errorMessage = getErrorMessage(bean.getResultCode());
        if (errorMessage != null) {
            RxUtilsKt.showToast(this, App.Companion.getAppContext(), errorMessage);
            int resultCode2 = bean.getResultCode();
            // With a message, only codes 1 through 10000 return true: 500 gives true, while 0 or
            // 10016 give false. Codes with no message always return true.
            return 1 <= resultCode2 && 10000 >= resultCode2;
        }
        return true;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
