package com.zenlavex.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享的内容类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    /**
     * 文件
     */
    String FILE = "*/*";
    /**
     * 音频
     */
    String AUDIO = "audio/*";
    /**
     * 视频
     */
    String VIDEO = "video/*";
    /**
     * 图片
     */
    String IMAGE = "image/*";
    /**
     * 纯文本
     */
    String TEXT = "text/plain";
}
