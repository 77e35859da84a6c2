/*
 * Holds the avatar URL, name and description shown in the expert pop-up; each setter returns this,
 * so setExpertInfo chains them.
 */
package com.car.plugin.main.news.setting.auth2;

public class ExpertAuthInfo {

    /**
     * bindExpertInfo skips null or empty values, leaving the layout's defaults.
     */
    private String name;
    private String avatarUrl;
    private String description;

    public String getName() {
        return name;
    }

    public ExpertAuthInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public ExpertAuthInfo setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ExpertAuthInfo setDescription(String description) {
        this.description = description;
        return this;
    }
}
