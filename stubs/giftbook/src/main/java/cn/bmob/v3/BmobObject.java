// Stand-in for the Bmob Android SDK's BmobObject: a row of the table named after its class, kept by the local
// store in Bmob (objectId, createdAt and updatedAt are set by the store).
package cn.bmob.v3;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject implements Serializable {
    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    /** Inserts the object as a new row and returns the new row. */
    JSONObject insert() {
        JSONObject row = Bmob.toJson(this);
        objectId = Bmob.newId();
        createdAt = updatedAt = Bmob.now();
        row.put("objectId", objectId);
        row.put("createdAt", createdAt);
        row.put("updatedAt", updatedAt);
        Bmob.put(Bmob.table(getClass()), row);
        return row;
    }

    public void save(final SaveListener<String> listener) {
        insert();
        Bmob.post(() -> listener.done(objectId, null));
    }

    public void update(final UpdateListener listener) {
        final BmobException e = Bmob.update(this);
        Bmob.post(() -> listener.done(e));
    }

    public void delete(final UpdateListener listener) {
        String table = Bmob.table(getClass());
        final BmobException e = Bmob.row(table, objectId) == null ? new BmobException(101, "object not found for " + objectId) : null;
        if (e == null) Bmob.remove(table, objectId);
        Bmob.post(() -> listener.done(e));
    }
}
