/*
 * Binds comment and like records into rows with an avatar, relative time, name, a comment line and
 * a quoted-content line, choosing data sources by a display type set through setType. The type
 * decides whose name and avatar appear, which nested comment is quoted and how the quoted line is
 * prefixed. Tapping a row opens the article detail screen when the record has an article. Rows are
 * inflated by onCreateViewHolder and their views are cached in ViewHolder.
 */
package com.car.plugin.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.detail.DetailActivity;
import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.user.bean.MyCommentLike;
import com.car.plugin.util.TimeUtil;
import com.cmcm.library.image.ImageBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyCommentLikeAdapter extends BaseListAdapter<MyCommentLike, MyCommentLikeAdapter.ViewHolder>{
    /**
     * Defaults to 0 until setType is called; set it before binding, since every branch of
     * bindItemData reads it.
     */
    private int mType;
    private Fragment mFragment;
    public MyCommentLikeAdapter(Fragment fragment, List<MyCommentLike> data) {
        // The application context serves resources, while the fragment is kept for image loading
        // and for the activity context used to start screens.
        super(fragment.getActivity().getApplicationContext(), data);
        this.mFragment = fragment;
    }

    public void setType(int type){
        this.mType = type;
    }

    // Types: 1 my comments, 2 received comments, 3 received praise, 4 another user's comments
    @Override
    protected void bindItemData(ViewHolder viewHolder, final MyCommentLike data, int position) {
        String headIconUrl = UserBasicInfo.getInstance().getHeadIconUrl();
        String nickname = UserBasicInfo.getInstance().getNickName();
        // Type 1 shows the signed-in user's own name and avatar; other types show those of the
        // record.
        final String name = mType == 1 ? nickname : data.getNickname();
        String avatar =  mType == 1 ? headIconUrl : data.getAvatar();

        ImageBuilder.builder().with(mFragment).load(avatar)
                .into(viewHolder.avatarIv);

        try {
            // Parses the server timestamp in this fixed pattern; when parsing fails the raw string
            // is shown instead of the relative time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(data.getPublish_time());
            viewHolder.timeTv.setText(TimeUtil.getPrettyTime(date));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.timeTv.setText(data.getPublish_time());
        }

        viewHolder.nameTv.setText(name);

        // Type 3 quotes the record's own comment; all other types quote the referenced comment.
        final MyCommentLike comment = mType != 3 ? data.getRef_comment() : data.getComment();
        final Article article = data.getArticle();
        String commentItem = "";
        if (mType != 3) {
            commentItem = data.getContent();
        } else {
            // For type 3 the comment line is a fixed message, chosen by whether a liked comment is
            // present or only an article was liked.
            if (comment != null) {
                commentItem = mContext.getString(R.string.my_comment_received_like);
            } else {
                commentItem = mContext.getString(R.string.my_comment_received_article_like);
            }
        }
        viewHolder.commentTv.setText(commentItem);
        if (mType == 3) {
            Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.my_comment_praise);
            // setCompoundDrawables draws with the bounds already set, so they are taken from the
            // drawable's minimum size first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            viewHolder.commentTv.setCompoundDrawablePadding(10);
            viewHolder.commentTv.setCompoundDrawables(null, null, rightDrawable, null);
        }

        // Cleared first so a recycled holder does not keep the previous row's text when no branch
        // below sets it, e.g. a quoted comment with an empty nickname or content, or neither
        // comment nor article.
        viewHolder.contentTv.setText("");
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.getNickname()) && !TextUtils.isEmpty(comment.getContent())) {
                String commentContent = comment.getContent();
                String fixCommentString = "";
                // Types 1 and 4 prefix with the quoted comment's author, types 2 and 3 with the
                // signed-in user's nickname. E.g. nickname "Ann" and content "nice" give "Ann:
                // nice", and setTextStyle applies text_common to characters 0 to 5.
                if (mType == 1 || mType == 4) {
                    fixCommentString = comment.getNickname() + ": ";
                } else {
                    fixCommentString = nickname + ": ";
                }
                String content = fixCommentString + commentContent;
                SpannableString spannableString = new SpannableString(content);
                setTextStyle(spannableString, content, fixCommentString, R.style.text_common);
                viewHolder.contentTv.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        } else if (article != null) {
            // Without a quoted comment, types 2 and 3 prefix the formatted article title with the
            // row's name; types 1 and 4 show the formatted title alone.
            if (mType == 2 || mType == 3) {
                String fixCommentString = name + ": ";
                String content = fixCommentString + String.format(mContext.getString(R.string.my_comment_article_deco), article.getTitle());
                SpannableString spannableString = new SpannableString(content);
                setTextStyle(spannableString, content, fixCommentString, R.style.text_common);
                viewHolder.contentTv.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                String content = String.format(mContext.getString(R.string.my_comment_article_deco), article.getTitle());
                viewHolder.contentTv.setText(content);
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without an article do nothing on tap; the listener is still set, so a
                // recycled row's old listener is replaced.
                if (article != null) {
                    // The activity context is taken from the fragment at click time, since
                    // mContext holds the application context.
                    Context context = mFragment.getActivity();
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("extra_article",  article);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = View.inflate(mContext , R.layout.my_comment_item_layout, null);
        return new ViewHolder(convertView);
    }

     static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;
        TextView timeTv;
        TextView nameTv;
        TextView commentTv;
        TextView contentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarIv = findView(itemView, R.id.iv_avatar);
            timeTv = findView(itemView, R.id.tv_time);
            nameTv= findView(itemView, R.id.tv_name);
            commentTv= findView(itemView, R.id.tv_comment);
            contentTv= findView(itemView, R.id.tv_content);
        }
    }
}
