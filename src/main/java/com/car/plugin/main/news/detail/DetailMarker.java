package com.car.plugin.main.news.detail;

// 空的标记接口
public interface DetailMarker {
}
