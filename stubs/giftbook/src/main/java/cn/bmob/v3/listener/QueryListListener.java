// Stand-in for the Bmob Android SDK's QueryListListener: the callback the local Bmob stand-in calls on the main thread.
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListListener<T> {
    public abstract void done(List<T> result, BmobException e);
}
