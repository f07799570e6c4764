/*
 * Three nested static classes mirror the JSON levels under tbk_privilege_get_response, so fastjson
 * builds the whole tree in one parse. A missing key leaves that level null, so readers must
 * null-check each getter before reaching Data.
 */
package com.valnorix.giftbook.entity;

/** Answer of the zhetaoke coupon-link API: tbk_privilege_get_response.result.data.{tkl, coupon_click_url}. */
public class Tkl {
    public Response tbk_privilege_get_response;

    public Response getTbk_privilege_get_response() {
        return tbk_privilege_get_response;
    }

    public static class Response {
        public Result result;

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        public Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        public String tkl;
        public String coupon_click_url;

        public String getTkl() {
            return tkl;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }
    }
}
