package core.mvvm.http;

import lib.app.util.AppSettings;

/**
 * A reply whose payload, of any type, stands under "result".
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return AppSettings.INSTANCE.isSuccess(code);
    }

    public T getData() {
        return result;
    }
}
