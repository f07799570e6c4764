/*
 * Holds two parallel pairs of values, a count string with a TicketAndFood list for tickets and the
 * same pair for food, each exposed through a getter and setter.
 */
package com.valnorix.yeyuhaiba.bean;

import java.util.List;

public class GetTicketAndFoodReturn {
    /**
     * The counts are strings, not numbers, so a caller must parse them before doing any
     * arithmetic.
     */
    private String ticketnum;
    private String foodnum;
    /**
     * Setters keep the list reference they are given, and unset lists read as null rather than
     * empty.
     */
    private List<TicketAndFood> ticketpay;
    private List<TicketAndFood> foodpay;

    public String getTicketnum() {
        return ticketnum;
    }

    public void setTicketnum(String ticketnum) {
        this.ticketnum = ticketnum;
    }

    public String getFoodnum() {
        return foodnum;
    }

    public void setFoodnum(String foodnum) {
        this.foodnum = foodnum;
    }

    public List<TicketAndFood> getTicketpay() {
        return ticketpay;
    }

    public void setTicketpay(List<TicketAndFood> ticketpay) {
        this.ticketpay = ticketpay;
    }

    public List<TicketAndFood> getFoodpay() {
        return foodpay;
    }

    public void setFoodpay(List<TicketAndFood> foodpay) {
        this.foodpay = foodpay;
    }
}
