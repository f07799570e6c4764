// Stand-in for the Bmob Android SDK's BmobBatch: updates each object in the local store (see Bmob).
package cn.bmob.v3;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.datatype.BatchResult;
import cn.bmob.v3.listener.QueryListListener;

public class BmobBatch {
    private List<BmobObject> updates;

    public BmobBatch updateBatch(List<BmobObject> objects) {
        updates = objects;
        return this;
    }

    public void doBatch(final QueryListListener<BatchResult> listener) {
        final List<BatchResult> results = new ArrayList<>();
        for (BmobObject o : updates) results.add(new BatchResult(Bmob.update(o)));
        Bmob.post(() -> listener.done(results, null));
    }
}
