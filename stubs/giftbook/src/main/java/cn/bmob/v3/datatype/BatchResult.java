// Stand-in for the Bmob Android SDK's BatchResult: the outcome of one object in a batch.
package cn.bmob.v3.datatype;

import cn.bmob.v3.exception.BmobException;

public class BatchResult {
    private final BmobException error;

    public BatchResult(BmobException error) {
        this.error = error;
    }

    public BmobException getError() {
        return error;
    }
}
