/*
 * Carries per-user charge settings that Gson parses from server JSON. They are four int flags, a
 * phone number, and one charge value per medium (text, voice, video). Each medium also has a list
 * of integer options and a second float under its "_no" key. The class only stores these values
 * and no method here validates or converts them, so callers read flags and amounts exactly as the
 * server sent them.
 */
package com.soltefen.user.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 条目收费设置
 */
public class ChargeSettings implements Serializable {

    /**
     * The is_* keys arrive as ints rather than booleans; a missing key leaves the field at 0, so
     * to callers an absent key and an explicit 0 look the same.
     */
    @SerializedName("is_matching")
    private int isMatching;

    @SerializedName("is_video")
    private int isVideo;

    @SerializedName("is_voice")
    private int isVoice;

    @SerializedName("is_text")
    private int isText;

    /**
     * The serialized key is "mobile" while the Java name is phoneNumber; the field can be renamed
     * without affecting Gson, but the key string must stay.
     */
    @SerializedName("mobile")
    private String phoneNumber;

    @SerializedName("video_charge")
    private float videoCharge;

    @SerializedName("voice_charge")
    private float voiceCharge;

    @SerializedName("text_charge")
    private float textCharge;

    /**
     * The text_type, voice_type and video_type keys feed these lists; Gson leaves a list null, not
     * empty, when its key is absent, so callers must null-check before iterating.
     */
    @SerializedName("text_type")
    private List<Integer> textCharges;

    @SerializedName("voice_type")
    private List<Integer> voiceCharges;

    @SerializedName("video_type")
    private List<Integer> videoCharges;

    /**
     * The keys text_no, voice_no and video_no fill the newXxxCharge fields, which are kept
     * separate from the text_charge, voice_charge and video_charge values above.
     */
    @SerializedName("text_no")
    private float newTextCharge;

    @SerializedName("voice_no")
    private float newVoiceCharge;

    @SerializedName("video_no")
    private float newVideoCharge;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getIsMatching() {
        return isMatching;
    }

    public void setIsMatching(int isMatching) {
        this.isMatching = isMatching;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(int isVoice) {
        this.isVoice = isVoice;
    }

    public int getIsText() {
        return isText;
    }

    public void setIsText(int isText) {
        this.isText = isText;
    }

    public float getVideoCharge() {
        return videoCharge;
    }

    public void setVideoCharge(float videoCharge) {
        this.videoCharge = videoCharge;
    }

    public float getVoiceCharge() {
        return voiceCharge;
    }

    public void setVoiceCharge(float voiceCharge) {
        this.voiceCharge = voiceCharge;
    }

    public float getTextCharge() {
        return textCharge;
    }

    public void setTextCharge(float textCharge) {
        this.textCharge = textCharge;
    }

    public List<Integer> getTextCharges() {
        return textCharges;
    }

    public void setTextCharges(List<Integer> textCharges) {
        this.textCharges = textCharges;
    }

    public List<Integer> getVoiceCharges() {
        return voiceCharges;
    }

    public void setVoiceCharges(List<Integer> voiceCharges) {
        this.voiceCharges = voiceCharges;
    }

    public List<Integer> getVideoCharges() {
        return videoCharges;
    }

    public void setVideoCharges(List<Integer> videoCharges) {
        this.videoCharges = videoCharges;
    }

    public float getNewTextCharge() {
        return newTextCharge;
    }

    public void setNewTextCharge(float newTextCharge) {
        this.newTextCharge = newTextCharge;
    }

    public float getNewVoiceCharge() {
        return newVoiceCharge;
    }

    public void setNewVoiceCharge(float newVoiceCharge) {
        this.newVoiceCharge = newVoiceCharge;
    }

    public float getNewVideoCharge() {
        return newVideoCharge;
    }

    public void setNewVideoCharge(float newVideoCharge) {
        this.newVideoCharge = newVideoCharge;
    }
}
