/*
 * Plain holder for the three string fields of an Alipay payV2 answer, filled through setters;
 * result has a setter but no getter, so only resultStatus and memo can be read back.
 */
package com.valnorix.giftbook.ali;

/**
 * The Alipay payV2 answer: resultStatus ("9000" paid), result and memo.
 */
public class AliResult {
    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
