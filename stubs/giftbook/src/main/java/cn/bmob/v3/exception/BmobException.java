// Stand-in for the Bmob Android SDK's BmobException: an error code with its message.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    private final int code;

    public BmobException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
