/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.car.plugin.main.question.search;

public class SearchPlaceholder {
    public SearchPlaceholder() {
    }
}
