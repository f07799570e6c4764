/*
 * Unchecked exception carrying only a message, so throwing it needs no throws clause.
 */
package com.valnorix.yeyuhaiba.exception;

public class NullViewException extends RuntimeException{
    public NullViewException(String detailMessage) {
        super(detailMessage);
    }
}
