package com.soltefen.video.callback;

public interface TrimCallback {

    /**
     * 开始
     */
    void onStart();

    /**
     * 处理进度
     */
    void onProgress(int progress, long progressTime);

    /**
     * 结束
     *
     * @param outputPath 输出文件
     */
    void onFinish(String outputPath);

    /**
     * 取消操作
     */
    void onCancel();

    /**
     * 错误
     *
     * @param message 错误信息
     */
    void onError(String message);

    void onEnd();
}
