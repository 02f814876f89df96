package com.lanlatra.repository.bean;

import java.util.List;

/**
 * The ad part of AppConfig: the watch tasks and the ad task count.
 */
public class AllAdConfig {
    /**
     * No setters: Gson fills these, and absent keys leave 0 and null.
     */
    private int adTaskCount;
    private List<ADWatchTaskList> watchTaskList;

    public int getAdTaskCount() {
        return adTaskCount;
    }

    public List<ADWatchTaskList> getWatchTaskList() {
        return watchTaskList;
    }
}
