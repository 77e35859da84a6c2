/*
 * Shows a simpler detail screen for an Article passed in the intent, with no comment list or
 * presenter. An ArticleDetailController binds the article's header and content, and the toolbar
 * serves as the action bar with an empty title.
 */
package com.car.plugin.main.social.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.detail.presenter.ArticleDetailController;

public class SocialDetailSecondaryActivity extends AppCompatActivity {

    private ArticleDetailController header;

    public static void start(Context context, Article article) {
        Intent intent = new Intent();
        intent.setClass(context, SocialDetailSecondaryActivity.class);
        intent.putExtra("extra_article", article);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_secondary_detail);
        Article article = getIntent().getParcelableExtra("extra_article");
        // Closes at once when no article was passed, so the controller is never built without
        // data.
        if (article == null) {
            finish();
            return;
        }
        header = new ArticleDetailController(this);
        // The header is bound first and the content after it, both from the same article.
        header.bind(article);
        header.bindWithContent(article);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Clears the title after the toolbar becomes the action bar, so the bar shows no label
        // text.
        setTitle("");
    }
}
