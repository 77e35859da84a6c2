/*
 * Holds news watch counters; only watchedCount can be read, and each read logs it, while reset
 * sets all five fields back to zero.
 */
package com.car.plugin.news.watched;

import com.car.plugin.common.Logger;

public class WatchedNewsCounter {

  private int lastWatchedId;
  private int watchedCount;
  private int sessionCount;
  private boolean watchedFlag;
  private long lastWatchTime;

  public int getWatchedCount() {
    Logger.d("WatchedNewsHelper", "watched count:"+watchedCount);
    return watchedCount;
  }

  public void reset(){
    sessionCount=0;
    watchedCount=0;
    watchedFlag=false;
    lastWatchTime=0;
    lastWatchedId=0;
  }
}
