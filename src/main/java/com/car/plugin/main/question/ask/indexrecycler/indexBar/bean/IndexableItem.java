package com.car.plugin.main.question.ask.indexrecycler.indexBar.bean;

/**
 * An item of an indexed list: the text it is indexed by, and the index letter that IndexBar gives it.
 * The letter is transient, so Gson and parcels leave it out.
 */
public abstract class IndexableItem {

    private transient String baseIndexTag;

    /**
     * The text whose first letter (of its pinyin) is the index letter.
     */
    public abstract String getTarget();

    /**
     * False for items pinned at the top, which keep their place and get no letter.
     */
    public abstract boolean isNeedToPinyin();

    /**
     * Whether the item's group shows a letter header above it.
     */
    public abstract boolean isShowSuspension();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
