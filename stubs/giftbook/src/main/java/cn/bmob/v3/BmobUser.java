// Stand-in for the Bmob Android SDK's BmobUser: rows of the _User table in the local store (see Bmob); the
// logged-in user's objectId is kept in the stand-in's preferences, so it lasts across app restarts.
package cn.bmob.v3;

import com.alibaba.fastjson.JSONObject;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

public class BmobUser extends BmobObject {
    private String username;
    private String password;
    private String mobilePhoneNumber;

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private static JSONObject current() {
        String id = Bmob.prefs().getString("currentUser", null);
        JSONObject row = id == null ? null : Bmob.row("_User", id);
        if (row != null) row.remove("password");
        return row;
    }

    private static JSONObject findUser(String account) {
        for (JSONObject row : Bmob.rows("_User")) {
            if (account.equals(row.getString("username")) || account.equals(row.getString("mobilePhoneNumber"))) return row;
        }
        return null;
    }

    private static <T> T logIn(JSONObject row, Class<T> type) {
        Bmob.prefs().edit().putString("currentUser", row.getString("objectId")).apply();
        row.remove("password");
        return Bmob.fromJson(row, type);
    }

    /**
     * The stored id counts as logged in only while its _User row is still in the local store. The
     * real SDK answers from the user it cached at login.
     */
    public static boolean isLogin() {
        return current() != null;
    }

    public static <T> T getCurrentUser(Class<T> type) {
        // The user is read afresh from the store on every call, without its password, rather than
        // returned as the object cached at login.
        JSONObject row = current();
        return row == null ? null : Bmob.fromJson(row, type);
    }

    public static void logOut() {
        Bmob.prefs().edit().remove("currentUser").apply();
    }

    public static <T> void loginByAccount(String account, String password, final LogInListener<T> listener) {
        JSONObject row = findUser(account);
        if (row == null || !password.equals(row.getString("password"))) {
            Bmob.post(() -> listener.done(null, new BmobException(101, "username or password incorrect.")));
        } else {
            final T user = logIn(row, Bmob.<T>typeOf(listener));
            Bmob.post(() -> listener.done(user, null));
        }
    }

    /** Checks the SMS code issued for this phone, then logs in its user, created first if there is none. */
    public <T> void signOrLogin(String smsCode, final SaveListener<T> listener) {
        JSONObject sms = mobilePhoneNumber == null ? null : Bmob.row("_SMS", mobilePhoneNumber);
        if (sms == null || !sms.getString("code").equals(smsCode)) {
            Bmob.post(() -> listener.done(null, new BmobException(207, "验证码错误")));
            return;
        }
        Bmob.remove("_SMS", mobilePhoneNumber);
        JSONObject row = findUser(mobilePhoneNumber);
        if (row == null) {
            if (username == null) username = mobilePhoneNumber;
            row = insert();
        }
        final T user = logIn(row, Bmob.<T>typeOf(listener));
        Bmob.post(() -> listener.done(user, null));
    }
}
