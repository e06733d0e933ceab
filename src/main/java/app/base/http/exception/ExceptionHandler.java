/*
 * Turns a request failure into a user-facing message by checking the throwable's type in a fixed
 * order.
 */
package app.base.http.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 请求异常 -> 提示文字
 */
public final class ExceptionHandler {
  public static final ErrorMapper mapper = new ErrorMapper();

  private ExceptionHandler() {
  }

  public static final class ErrorMapper {
    public String map(Throwable e) {
      if (e instanceof SocketTimeoutException) {
        return "网络连接超时，请稍后重试";
      }
      if (e instanceof ConnectException || e instanceof UnknownHostException) {
        return "网络连接失败，请检查网络设置";
      }
      if (e instanceof HttpException) {
        // Adds the HTTP status, so a 404 response gives 服务器异常(404).
        return "服务器异常(" + ((HttpException) e).code() + ")";
      }
      if (e instanceof JsonParseException) {
        return "数据解析错误";
      }
      // Every other type falls through to this generic message, and so does a null argument,
      // because instanceof is false for null.
      return "请求失败，请稍后重试";
    }
  }
}
