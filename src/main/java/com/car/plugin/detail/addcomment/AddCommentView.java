/*
 * Drives the bottom bar of an article detail screen: a row of comment, praise and share buttons,
 * and a text-input panel that takes its place while a comment or reply is being typed. The
 * constructor finds the views, attaches the listeners and sets up the WeChat API. After that, the
 * caller must supply the presenter, the base view and the article through the setters, because the
 * click handlers dereference mPresenter, mBaseView and mArticle. mType and mComment are shared
 * state that choose what the next send targets. Each is set by the bottom comment button or by
 * callComment and read by the Send handler.
 */
package com.car.plugin.detail.addcomment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.car.plugin.common.CarDialog;
import com.car.plugin.common.CarDialogInterface;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.detail.DetailContract;
import com.car.plugin.detail.report.cmcar_interaction;
import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.main.utils.WechatLoginUtil;
import com.car.plugin.share.ShareManager;
import com.car.plugin.share.util.ImageUtil;
import com.car.plugin.util.BitmapUtil4WhatsApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AddCommentView {
    /**
     * Milliseconds passed only as the connect timeout in getBitmap; the read phase gets no timeout
     * here.
     */
    private static final int SOCKET_TIMEOUT = 5000;
    /**
     * Size bound handed to BitmapUtil4WhatsApp.simpleScaleBitmap when the cover image is scaled
     * for the share dialog.
     */
    private static final int MAX_SHARE_IMG_SIZE = 200;

    private EditText mEditTextinput;
    public TextView mTextViewComment;
    private TextView mTextViewCancle;
    private TextView mTextViewSend;
    private View mViewComment;

    private TextView mViewCommentCount;
    private View mViewCommentPraiseShare;
    private ImageView mShare;
    private View mPraiseView;
    private RelativeLayout mLayoutComment;
    private RelativeLayout mLayoutPraise;
    private RelativeLayout mLayoutShare;

    private View mRootView;
    private Context mContext;
    private Activity mActivity;

    private DetailContract.Presenter mPresenter;
    private DetailContract.View mBaseView;
    /**
     * Holds "article", or whatever id callComment received. Send only acts on "article" or
     * "comment"; any other value sends nothing but still clears the input.
     */
    private String mType = "article";
    private Article mArticle;
    /**
     * Public flag mirroring the input panel: showInput sets it true and hideInput sets it false.
     */
    public boolean isCommentLayoutShow = false;
    private Comment mComment;
    /**
     * Written by the background thread started in getWeixinInstalled, so it reads false until that
     * thread has finished.
     */
    private boolean mIsWXAppInstalled;
    /**
     * Last thumbnail built by shareAppDetailToWeixin or getBitmap; either one overwrites it.
     */
    private Bitmap mThumb;
    private IWXAPI mWxApi;

    /**
     * initView must run before initListener, because the listeners are attached to the fields it
     * fills; InitShare then starts the asynchronous WeChat install check.
     */
    public AddCommentView(Activity activity, Context context, View root_view) {
        mRootView = root_view;
        mContext = context;
        mActivity = activity;
        initView();
        initListener();
        InitShare();
    }

    public void setPresenter(DetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setBaseView(DetailContract.View baseView) {
        mBaseView = baseView;
    }

    /**
     * data must be non-null; it refreshes the count badge and the praise button's selected state
     * from the article.
     */
    public void setData(Article data) {
        mArticle = data;
        updateCommentCount(data.getNum_comment());
        mPraiseView.setSelected(data.isLike());
    }

    /**
     * A count of 0 hides the badge entirely; any other value is shown as its decimal text, so 12
     * displays "12".
     */
    public void updateCommentCount(int comment_count) {
        if (comment_count == 0) {
            mViewCommentCount.setVisibility(View.GONE);
        } else {
            mViewCommentCount.setVisibility(View.VISIBLE);
            mViewCommentCount.setText(String.valueOf(comment_count));
        }
    }

    /**
     * Input-panel views are looked up inside layout_comment and the button views inside
     * layout_comment_praise_share, so those ids must live under those containers.
     */
    private void initView() {
        mTextViewComment = (TextView) mRootView.findViewById(R.id.tv_comment);
        mViewComment = mRootView.findViewById(R.id.layout_comment);
        mEditTextinput = (EditText) mViewComment.findViewById(R.id.et_input);
        mTextViewCancle = (TextView) mViewComment.findViewById(R.id.tv_cancle);
        mTextViewSend = (TextView) mViewComment.findViewById(R.id.tv_send);

        mViewCommentCount = (TextView) mRootView.findViewById(R.id.bottom_comments_count);

        mViewCommentPraiseShare = mRootView.findViewById(R.id.layout_comment_praise_share);
        mShare = (ImageView) mViewCommentPraiseShare.findViewById(R.id.iv_share);
        mPraiseView = (View) mViewCommentPraiseShare.findViewById(R.id.bottom_praise_btn);

        mLayoutComment = (RelativeLayout) mViewCommentPraiseShare.findViewById(R.id.layout_comments);
        mLayoutPraise = (RelativeLayout) mViewCommentPraiseShare.findViewById(R.id.layout_bottom_praise_btn);
        mLayoutShare = (RelativeLayout) mViewCommentPraiseShare.findViewById(R.id.layout_share);
    }

    private void initListener() {
        mTextViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler first reports the article and a byte code to
                // cmcar_interaction, then runs its own logic.
                cmcar_interaction.report(mArticle, (byte) 10);
                // A logged-in user gets the panel with the target reset to the article, which
                // undoes any earlier reply target; otherwise the login dialog opens.
                if (UserBasicInfo.getInstance().isLogin()) {
                    mType = "article";
                    showInput();
                    mEditTextinput.setHint(mContext.getString(R.string.detail_hint_normal_comments_bottom));
                } else {
                    showLoginDialog();
                }
            }
        });
        mTextViewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmcar_interaction.report(mArticle, (byte) 13);
                hideInput();
            }
        });

        mTextViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmcar_interaction.report(mArticle, (byte) 11);
                String content = mEditTextinput.getText().toString();
                // Empty text only shows a toast, leaving the panel open and nothing sent.
                if (!TextUtils.isEmpty(content)) {
                    hideInput();
                    // An article comment is sent with the article id and a null Comment; a reply
                    // uses the comment's id and passes the Comment itself.
                    if (mType.equals("article")) {
                        mPresenter.toSendComment(content, mType, mArticle.getArticle_id(), null);
                    } else if (mType.equals("comment")) {
                        mPresenter.toSendComment(content, mType, mComment.getComment_id(), mComment);
                    }
                    // Clearing the field fires onTextChanged, which returns the Send label to its
                    // empty-state color.
                    mEditTextinput.setText("");
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.detail_hint_normal_comments), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mLayoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmcar_interaction.report(mArticle, (byte) 3);
                // The check uses the count stored in mArticle, not the badge text; zero shows a
                // toast instead of scrolling.
                if (mArticle.getNum_comment() == 0) {
                    Toast.makeText(mContext, mContext.getString(R.string.detail_hint_no_comments), Toast.LENGTH_SHORT).show();
                } else {
                    mBaseView.getContentView().scrollTo();
                }
            }
        });

        mLayoutPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmcar_interaction.report(mArticle, (byte) 5);
                // The button's selected state changes only when praiseArticleSuccess is called
                // back, not here.
                mPresenter.praiseArticle();
            }
        });

        mLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmcar_interaction.report(mArticle, (byte) 20);
                // Loads the cover as a 200x200 bitmap with disk caching for all data.
                // onResourceReady is the only callback overridden, so the share dialog appears
                // only after a successful load.
                Glide.with(mActivity).load(mArticle.getCover_url()).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>(200, 200) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                // The scaled bitmap, the title and a description truncated through
                                // getDescription(50) feed a new ShareManager, which is created
                                // fresh on every click.
                                Bitmap bitmap = BitmapUtil4WhatsApp.simpleScaleBitmap(resource, MAX_SHARE_IMG_SIZE);
                                ShareManager sm = new ShareManager();
                                sm.initWebViewShare(mActivity, mArticle.getArticle_id(), mArticle.getTitle(), mArticle.getDescription(50), bitmap);
                                sm.showShareDlg();
                            }
                        });
            }
        });
        mEditTextinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is colored one way while the field holds text and another while it is
                // empty, so users can see when sending is possible.
                if (!TextUtils.isEmpty(s)) {
                    mTextViewSend.setTextColor(Color.parseColor("#03B5FF"));
                } else {
                    mTextViewSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The hide_input view closes the panel exactly as Cancel does and reports the same code,
        // 13.
        mRootView.findViewById(R.id.hide_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmcar_interaction.report(mArticle, (byte) 13);
                hideInput();
            }
        });
    }

    /**
     * The keyboard is dismissed only if some view holds window focus; the panels are swapped back
     * regardless, so calling this while already hidden is harmless.
     */
    public void hideInput() {
        isCommentLayoutShow = false;
        View v = mActivity.getWindow().getCurrentFocus();
        if (v != null) {
            Log.e("view", v.toString());
            InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        mViewComment.setVisibility(View.GONE);
        mViewCommentPraiseShare.setVisibility(View.VISIBLE);
    }

    /**
     * Only ever sets the selected state; clearing it happens through setData.
     */
    public void praiseArticleSuccess() {
        mPraiseView.setSelected(true);
    }

    /**
     * The panel is made visible before focus is requested, since a GONE view cannot take focus.
     * The view that then holds focus gets the keyboard with SHOW_FORCED.
     */
    private void showInput() {
        isCommentLayoutShow = true;
        mViewComment.setVisibility(View.VISIBLE);
        mViewCommentPraiseShare.setVisibility(View.GONE);
        mEditTextinput.requestFocus();
        mEditTextinput.setFocusable(true);
        View v = mActivity.getWindow().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * id becomes mType directly, and comment must be non-null because the hint and a later send
     * read its nickname and id.
     */
    public void callComment(String id, Comment comment) {
        if (UserBasicInfo.getInstance().isLogin()) {
            mType = id;
            mComment = comment;
            showInput();
            mEditTextinput.setHint("回复 " + comment.getNickname() + ":");
        } else {
            showLoginDialog();
        }
    }

    /**
     * These lifecycle hooks have empty bodies, so calling them has no effect.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestory() {

    }


    private void InitShare() {
        initWeiXinShare();
    }


    /**
     * type becomes the request's scene and detail_id the webpage URL. The method returns with a
     * toast when the install flag is false, including before the background check finishes.
     */
    private void shareAppDetailToWeixin(int type, String detail_id, String title, String content) {
        if (!mIsWXAppInstalled) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_install_weixin), Toast.LENGTH_SHORT).show();
            return;
        }

        // The thumbnail is decoded from the drawable on every call. If decoding returns null,
        // nothing is sent and no message is shown.
        mThumb = readBitMap(R.drawable.media_play);

        if (mThumb != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = detail_id;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            msg.setThumbImage(mThumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction string is "webpage" followed by the current millisecond count, so it
            // differs between requests made in different milliseconds.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = type;
            mWxApi.sendReq(req);
        }
    }


    private void initWeiXinShare() {
        // Uses the application context so the API object does not hold the activity; the app is
        // registered with the same id that is passed to createWXAPI.
        mWxApi = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        getWeixinInstalled();
    }

    private void getWeixinInstalled() {
        // isWXAppInstalled runs off the calling thread, so the constructor does not block on it.
        new Thread(new Runnable() {
            public void run() {
                mIsWXAppInstalled = (mWxApi != null ? mWxApi.isWXAppInstalled() : false);
            }
        }).start();
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Decodes the resource at full size with no sampling options.
     */
    public Bitmap readBitMap(int resId) {
        return BitmapFactory.decodeResource(mContext.getResources(), resId);
    }

    /**
     * Performs a blocking HTTP request on whatever thread calls it, so it must not run on the main
     * thread. The result lands in mThumb, which stays null on a non-200 response or on any caught
     * error.
     */
    private void getBitmap() {
        mThumb = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        // The cover URL is passed as both arguments to ImageUtil.getRealAppIconUrl.
        String mImage = ImageUtil.getRealAppIconUrl(mArticle.getCover_url(), mArticle.getCover_url());
        try {
            URL url = new URL(mImage);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(SOCKET_TIMEOUT);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // Only HTTP 200 leads to decoding; any other status leaves mThumb null.
            if (code == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                mThumb = BitmapFactory.decodeStream(is);
            }
        } catch (RuntimeException e) {
            mThumb = null;
            e.printStackTrace();
        } catch (IOException e) {
            mThumb = null;
            e.printStackTrace();
        } finally {
            // The connection is disconnected before the stream is closed; exceptions from either
            // are printed and swallowed.
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showLoginDialog() {
        // Button type 2 with no title. Confirm starts the WeChat auth request with the application
        // context, and both buttons dismiss the dialog.
        new CarDialog.Builder(mContext).setButtonType(2).setTitle(null)
                .setContent(R.string.login_tips)
                .setPositiveButton(R.string.login_confirm, new CarDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CarDialogInterface dialog, int which) {
                        WechatLoginUtil.getInstance().requestAuth(mContext.getApplicationContext());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.login_cancel, new CarDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CarDialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
