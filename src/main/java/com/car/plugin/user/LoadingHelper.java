/*
 * Inserts an inflated loading/error overlay into the content view's parent, at the content view's
 * own index, and switches visibility between the content, a loading panel and an error panel. The
 * constructor reads the parent, so the content view must already be attached. Callers change state
 * through showContentView, showLoadingView and showRetryView. The retry button's tag holds its
 * current meaning: showRetryView sets it, and the click listener reads it to choose between retry
 * (null tag) and login (non-null tag).
 */
package com.car.plugin.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.main.utils.WechatLoginUtil;

public class LoadingHelper {

	private Context mContext;
	/** 正在加载View */
	private View mLoadingView;
	private LinearLayout mLoadingLayout;
	/** 数据加载错误布局 */
	private LinearLayout mErrorLayout;
	/** 错误文字 */
	private TextView mErrorTx;
	/** 数据错误布局按钮 */
	private Button mRetryBtn;
	/** 重试点击监听器 */
	private OnClickRetryListener mListener;
	/** 内容View */
	private View mContentView;
	/** 错误配图 */
	private ImageView mErrorIv;

	/**
	 * @param context
	 * @param contentView
	 * @param listener
	 */
	public LoadingHelper(Context context, View contentView,
			OnClickRetryListener listener) {

		mContext = context;
		// The content view must already have a parent; if it does not, getParent returns null and
		// indexOfChild throws.
		ViewGroup parent = (ViewGroup) contentView.getParent();
		int index = parent.indexOfChild(contentView);
		addViews(LayoutInflater.from(context), parent, index);

		// Assigned after addViews, but the click handler reads mListener when the button is
		// clicked, so it sees this value.
		mListener = listener;
	}
	
	
	/**
	 * 加载出错重试监听接口，出错布局中的“重新加载”按钮被点击时调用
	 */
	public interface OnClickRetryListener{
		public void onClickRetry();
		
	}
	
	
	/**
	 * 在内容View的位置添加加载/出错布局
	 * 
	 * @param inflater
	 * @param parent 父View
	 * @param index 内容View在父View中的位置
	 */
	private void addViews(LayoutInflater inflater, ViewGroup parent, int index) {

		ViewGroup.LayoutParams params;
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		mContentView = parent.getChildAt(index);
		// Inflating with a null root discards the layout root's own params; the MATCH_PARENT
		// params passed to addView apply instead.
		mLoadingView = inflater.inflate(R.layout.loading_helper_layout, null, false);
		mLoadingLayout = (LinearLayout) mLoadingView.findViewById(R.id.ll_loading);
		mErrorLayout = (LinearLayout) mLoadingView.findViewById(R.id.ll_error);
		mErrorTx = (TextView) mLoadingView.findViewById(R.id.tv_error);
        mRetryBtn = (Button) mLoadingView.findViewById(R.id.bt_retry);
        mErrorIv = (ImageView) mLoadingView.findViewById(R.id.iv_error);
        
        mRetryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// A null tag means retry: show the loading panel, then call the listener. A
					// non-null tag, set only by the logged-out branch of showRetryView, starts
					// login authorisation instead. With no listener, clicks do nothing.
					if (v.getTag() == null ) {
						showLoadingView();
						mListener.onClickRetry();
					} else {
						//登录按钮
						WechatLoginUtil.getInstance().requestAuth(mContext.getApplicationContext());
					}
				}
			}
		});
		
		// Inserted at the content view's index, which pushes the content view one slot later so
		// the two share its position.
		parent.addView(mLoadingView, index, params);
		
		// The helper starts with the content visible and the overlay gone.
		showContentView();
	}
	
	/**
	 * 显示原有数据的布局
	 */
	public void showContentView() {
		
		mContentView.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.GONE);
	}
	
	/**
	 * 显示正在加载布局
	 */
	public void showLoadingView() {
		
		mContentView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		mLoadingLayout.setVisibility(View.VISIBLE);
		mErrorLayout.setVisibility(View.GONE);
	}
	
	
	/**
	 * 显示出错布局
	 */
	public void showRetryView() {
		
		// Zero ids fail both "> 0" checks, so this always shows the reload button with a network
		// or data error message.
		showRetryView(0, 0);
	}
	
	/**
	 * 显示出错布局，根据用户登录状态显示不同内容
	 * @param emptryResId 已登录时，内容为空时显示文字id
	 * @param loginResId  未登录时显示的提示文字id
	 */
	public void showRetryView(int emptryResId, int loginResId) {
		
		mContentView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		mLoadingLayout.setVisibility(View.GONE);
		mErrorLayout.setVisibility(View.VISIBLE);
        
        // Logged in with a positive emptryResId shows the empty message and hides the button.
        // Logged out with a positive loginResId shows a login prompt and tags the button. Every
        // other combination clears the tag, so a later click retries instead of logging in.
        if (UserBasicInfo.getInstance().isLogin() && emptryResId > 0) { //已登录，数据为空，提示内容
        	mErrorIv.setImageResource(R.drawable.load_data_empty);
            mErrorTx.setText(emptryResId);
            mRetryBtn.setVisibility(View.GONE);
        } else if (!UserBasicInfo.getInstance().isLogin() && loginResId > 0) { //未登录，显示登录按钮
        	mErrorIv.setImageResource(R.drawable.load_not_login);
        	mErrorTx.setText(loginResId);
            mRetryBtn.setVisibility(View.VISIBLE);
            mRetryBtn.setText(R.string.load_login);
            mRetryBtn.setTag(new Object());
        } else {
        	mRetryBtn.setTag(null);
        	mRetryBtn.setText(R.string.load_reload);
            mRetryBtn.setVisibility(View.VISIBLE);
            // The message reflects connectivity at the moment of this call only.
            if(!isNetAvailable(mContext)) {
           	 mErrorTx.setText(R.string.load_net_error);
           	 mErrorIv.setImageResource(R.drawable.news_net_error);
			} else{
			 mErrorTx.setText(R.string.load_data_error);
			 mErrorIv.setImageResource(R.drawable.load_data_error);
			}
        }    
	}
	
	/**
	  * 判断当前网络是否可用 
	  * @param context
	  * @return true 可用 false 不可用
	  */
	 public static boolean isNetAvailable(Context context)
	 {
		 ConnectivityManager connMgr = (ConnectivityManager) context
	               .getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		    // A null NetworkInfo means no active network and counts as unavailable.
		    return networkInfo != null && networkInfo.isAvailable();
	 }	
}
