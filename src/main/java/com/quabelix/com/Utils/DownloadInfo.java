/*
 * Mutable holder for one download's save path, source URL, total size and read count, with plain
 * getters and setters and a toString for logging. None of the setters checks its value, and
 * nothing ties readLength to contentLength.
 */
package com.quabelix.com.Utils;

public class DownloadInfo {

    private String savePath;// 文件保存路径
    private long contentLength;// 文件大小
    private long readLength;
    private String url; // 下载文件的url

    public long getContentLength() {
        return contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "savePath='" + savePath + '\'' +
                ", contentLength=" + contentLength +
                ", readLength=" + readLength +
                ", url='" + url + '\'' +
                '}';
    }
}
