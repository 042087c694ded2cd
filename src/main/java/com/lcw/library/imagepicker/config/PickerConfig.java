/*
 * Holds one process-wide set of image picker options behind getInstance, which creates the shared
 * object lazily with double-checked locking. Callers set values such as the image loader, maximum
 * count, column count and preselected paths, and other code reads them back through the getters.
 * Because every caller gets the same object, a value stays in place from one use to the next until
 * something overwrites it.
 */
package com.lcw.library.imagepicker.config;

import com.lcw.library.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

/**
 * @描述 功能:图片选择配置
 */
public class PickerConfig {

    /**
     * Volatile so that a thread passing the first null check without the lock sees a fully built
     * instance, not a partly constructed one.
     */
    private volatile static PickerConfig instance;
    //拍照返回值
    private int requestCode = -1;
    //图片输出目录
    private String outputPath;
    //拍照完成之后还有裁剪功能
    private boolean crop;
    //显示相机
    private boolean showCamera = true;
    //复选
    private boolean multiSelect = true;
    //单独拍照
    private boolean cameraOnly = false;
    //选择模式
    private int selectMode = 0;
    //最大支持图片个数 maxCount
    private int maxCount = 1;
    //已选择图片
    private ArrayList<String> selectedImages;
    //图片加载器
    private ImageLoader imageLoader;
    //显示列数
    private int columnCount;

    private PickerConfig() {

    }

    /**
     * 单例
     */
    public static PickerConfig getInstance() {
        // Fast path: once the instance exists, later calls return it without taking the lock.
        if (instance == null) {
            // The lock is held on this class object.
            synchronized (PickerConfig.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock; without this two instances
                // could be made.
                if (instance == null) {
                    instance = new PickerConfig();
                }
            }
        }
        return instance;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        // Any count above 1 switches selectMode to 1. A count of 1 or less leaves selectMode as it
        // was, so lowering the count later does not put the mode back to 0.
        if (maxCount>1){
            setSelectMode(1);
        }
        this.maxCount = maxCount;
    }

    public boolean isCameraOnly() {
        return cameraOnly;
    }


    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<String> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public ImageLoader getImageLoader() throws Exception {
        // setImageLoader must be called first; with no loader set this throws a checked Exception
        // instead of returning null.
        if (imageLoader == null) {
            throw new Exception("imageLoader is null");
        }
        return imageLoader;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
