/*
 * Shows an article's content text and its first image, sized relative to the screen width.
 * getImageSize works out a side length once per instance and caches it. initView uses that value
 * to set the image view's min and max box, and bind passes the same value into the crop
 * transformation. Taps on the picture open the preview at the first image, and taps on the text
 * open comments.
 */
package com.car.plugin.main.social.timeline.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;
import com.car.plugin.main.social.timeline.view.AspectRatioCropTransformation;

/**
 * 单个图片
 */
public class SinglePicItem extends BaseArticleBinder {

	private TextView  contentText;    //内容文本
	private ImageView coverImage;

	public SinglePicItem(TimelineActions presenter) {
		super(presenter);
	}

	/**
	 * Cached side length in pixels; 0 means not yet computed.
	 */
	private int imageSize = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.social_article_item_single_pic;
	}

	@Override
	protected void initView(View convertView) {
		coverImage = (ImageView) convertView.findViewById(R.id.image);
		contentText = (TextView) convertView.findViewById(R.id.content);
		coverImage.setOnClickListener(new SinglePicClickListener(this));
		contentText.setOnClickListener(new SinglePicContentClickListener(this));
		// Runs once per inflated view, so the min and max sizes stay fixed across binds.
		setImageBoxSize(getImageSize());
	}

	@Override
	public void bind(Article article) {
		super.bind(article);
		if (article != null) {

			bindText(contentText, article.getContent());

            // Cleared first so no drawable from an earlier bind remains in the view.
            coverImage.setImageDrawable(null);
            //load image
            String url = article.getImage_urls().size() > 0 ? article.getImage_urls().get(0) : null;
            // Uses the first URL, or null for an empty list; a null or empty URL hides the image.
            // getImage_urls must not return null.
            if (TextUtils.isEmpty(url)) {
                coverImage.setVisibility(View.GONE);
            } else {
                int imageSize = getImageSize();
                coverImage.setVisibility(View.VISIBLE);
                Context context = coverImage.getContext();
                // The transformation gets half the size and the full size, matching the min and
                // max set in setImageBoxSize. For example, a size of 667 px gives 333 and 667.
                Glide.with(context).load(url).transform(new AspectRatioCropTransformation(context, (int) (imageSize / 2f), imageSize)).into(coverImage);
            }
        }
    }

    private int getImageSize() {
        // Zero marks "not computed"; if the result itself were 0, it would be recomputed on every
        // call.
        if (imageSize == 0) {
            // For example, a 1080 px wide screen gives (int)(1080 * 0.618) = 667, which is then
            // capped at max_bitmap_width.
            imageSize = (int) (getResources().getDisplayMetrics().widthPixels * 0.618f);
            int max = getResources().getDimensionPixelSize(R.dimen.max_bitmap_width);
            imageSize = Math.min(imageSize, max);
        }
        return imageSize;
    }

    private void setImageBoxSize(int imageSize) {
        // The minimum side is half the maximum in both directions, truncated; for example, 667
        // gives 333.
        int halfSize = (int) (imageSize / 2f);
        coverImage.setMinimumHeight(halfSize);
        coverImage.setMinimumWidth(halfSize);

        coverImage.setMaxHeight(imageSize);
        coverImage.setMaxWidth(imageSize);
    }

}
