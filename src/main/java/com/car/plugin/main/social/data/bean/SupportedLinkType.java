package com.car.plugin.main.social.data.bean;

import java.util.List;

/**
 * The names of the sites whose video links can be posted.
 */
public class SupportedLinkType {
    private List<String> types;

    public List<String> getTypes() {
        return types;
    }
}
