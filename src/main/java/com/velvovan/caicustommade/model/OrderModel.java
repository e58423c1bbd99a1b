/*
 * A serializable order that NoticeDialog passes to OrderDetailsActivity as the orderModel extra.
 * Every field is a plain string with a getter and setter, so the time and dubbing state keep
 * whatever form they were given, with no parsing or checks here.
 */
package com.velvovan.caicustommade.model;

import java.io.Serializable;

/**
 * 订单：声音样本的名称和图片，逗号分隔的手机号码，下单时间和配音状态
 */
public class OrderModel implements Serializable {

    private String name;
    private String img_url;
    private String username;
    private String credatetime;
    private String dubbing_state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCredatetime() {
        return credatetime;
    }

    public void setCredatetime(String credatetime) {
        this.credatetime = credatetime;
    }

    public String getDubbing_state() {
        return dubbing_state;
    }

    public void setDubbing_state(String dubbing_state) {
        this.dubbing_state = dubbing_state;
    }
}
