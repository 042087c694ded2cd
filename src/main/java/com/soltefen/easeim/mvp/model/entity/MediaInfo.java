/*
 * Holds the four string values returned by the fate endpoint in MemberApi. Gson fills them from
 * JSON keys named exactly like the snake_case fields, because no field carries @SerializedName.
 */
package com.soltefen.easeim.mvp.model.entity;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    /**
     * Every value is stored as a String, even the ones whose names end in num, and an absent key
     * leaves the field null.
     */
    private String voice_num;
    private String video_num;
    private String voice_type;
    private String video_type;

    public String getVoice_num() {
        return voice_num;
    }

    public void setVoice_num(String voice_num) {
        this.voice_num = voice_num;
    }

    public String getVideo_num() {
        return video_num;
    }

    public void setVideo_num(String video_num) {
        this.video_num = video_num;
    }

    public String getVoice_type() {
        return voice_type;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
}
