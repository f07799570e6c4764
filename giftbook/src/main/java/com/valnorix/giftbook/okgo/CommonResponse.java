package com.valnorix.giftbook.okgo;

/**
 * Envelope of the goods API's answers; content holds the payload.
 */
public class CommonResponse<T> {
    public T content;
}
