package com.car.plugin.main.social.data.bean;

/**
 * Section title of the circle list ("my circles", "more circles") with the number of circles under it.
 */
public class CircleHead extends BeanStub {
    private final String head;
    private final int num;

    public CircleHead(String head, int num) {
        this.head = head;
        this.num = num;
    }

    public String getHead() {
        return head;
    }

    public int getNum() {
        return num;
    }
}
