package com.lanlatra.novel.sharebean;

/**
 * What the reader keeps about the current reading.
 */
public class ReaderInfo {
    /**
     * Zero until setReadingTime is called.
     */
    private long readingTime;

    public long getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(long readingTime) {
        this.readingTime = readingTime;
    }
}
