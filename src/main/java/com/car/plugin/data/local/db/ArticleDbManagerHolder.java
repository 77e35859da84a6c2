/*
 * Holds the singleton, built when getInstance first initializes this class.
 */
package com.car.plugin.data.local.db;

final class ArticleDbManagerHolder {
    static final ArticleDbManager instance = new ArticleDbManager();
}
