/*
 * A serializable voice sample, so it can travel as an intent extra. id, name and the two URLs are
 * only read here and are filled by deserialization such as Gson, while message and status can be
 * changed in place.
 */
package com.velvovan.caicustommade.model;

import java.io.Serializable;

/**
 * 声音样本：名称、彩铃文字、图片和试听音频，status 1为播放中，0为停止
 */
public class AnchorModel implements Serializable {

    private int id;
    private String name;
    private String message;
    private int status;
    private String img_url;
    private String content_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getContent_url() {
        return content_url;
    }
}
