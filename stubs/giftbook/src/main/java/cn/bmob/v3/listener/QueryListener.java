// Stand-in for the Bmob Android SDK's QueryListener: the callback the local Bmob stand-in calls on the main thread.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> {
    public abstract void done(T result, BmobException e);
}
