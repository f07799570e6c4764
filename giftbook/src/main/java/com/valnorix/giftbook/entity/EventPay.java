package com.valnorix.giftbook.entity;

/** A VIP package to pay for: money in yuan, num the order subject. */
public class EventPay {
    private String money;
    private String num;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
