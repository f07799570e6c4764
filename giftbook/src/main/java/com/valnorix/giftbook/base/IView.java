/*
 * Base view contract: every view must handle errors in onError.
 */
package com.valnorix.giftbook.base;

public interface IView {

    void onError(Throwable throwable);

}
