package com.quabelix.com.domain;

/**
 * Plain holder with public fields; nothing here checks or bounds the values.
 */
public class VideoEntity {
    public String title;//视频标题
    public int ID;//视频id
    public String filePath;//视频路径
    public int duration;//视频时长
    public int size;//视频大小
}
