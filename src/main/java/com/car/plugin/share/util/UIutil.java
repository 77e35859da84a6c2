/*
 * Static helpers for an Android app: dp, px and sp conversion from the display density, screen and
 * status-bar measurements, MIME lookup by file extension, and checks on installed packages,
 * foreground state and the keyguard. The launch helpers build Intents to open another app's
 * launcher activity, a view URI or a named service. Most helpers swallow exceptions and report
 * failure through a sentinel return such as null, -1, false or an exception string. The methods
 * share no state beyond the constants.
 */
package com.car.plugin.share.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import com.car.plugin.MainPluginApp;

import java.util.List;
import java.util.Locale;

public class UIutil {

	public static final int	ANIMATION_DIRECTION_RIGHT		= 0;
	public static final int	ANIMATION_DIRECTION_LEFT		= 1;
	public static final int	PROGRESS_MAX					= 100;
	private static final String TAG = "UIutil";

    // 获取包管理类
	public static PackageInfo GetPackageInfo(Context context) {
		PackageInfo packInfo = null;
		try {
			if (context == null) {
				return packInfo;
			}
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
		} catch (RuntimeException e1) {
		}
		return packInfo;
	}    
	      
    public static DisplayMetrics getScreenMetrics(Context mContext){
    	DisplayMetrics metrics = mContext
    			.getResources()
    			.getDisplayMetrics();
    	return metrics;
    }
    
   public static String getMimeType(String sFile) { // 根据文件路径获取文件mimeType

	   // The extension is everything after the last dot; with no dot, lastIndexOf gives -1 and the
	   // whole name is looked up, e.g. "readme". Locale.ENGLISH keeps "FILE.PNG" mapping to "png"
	   // under any default locale, and unknown extensions make the lookup return null.
	   String end = sFile.substring(sFile.lastIndexOf('.') + 1, sFile.length());
	   return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end.toLowerCase(Locale.ENGLISH));
   }
   
   
	/*
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f before the int cast rounds non-negative values to the nearest pixel: 11dp at
		// density 1.5 is 16.5, plus 0.5 is 17.0, which gives 17.
		return (int) (dpValue * scale + 0.5f);
	}

	/*
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The same rounding applies in the other direction: 25px at density 1.5 is about 16.67,
		// and adding 0.5 then truncating gives 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将sp值转换为px值，保证文字大小不变
	 * 
	 * @param spValue
	 *            （DisplayMetrics类中属性scaledDensity）
	 * @return
	 */
	public static int sp2px(Context context, float spValue) {
		// scaledDensity includes the user's font-size setting, so text sized this way follows it;
		// 14sp at a scaledDensity of 2.0 gives 28px.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	// 获取子tab位置
	public static RelativeLayout.LayoutParams getSubTabLayout(Context mContext) {
		// Wrap-content and centred horizontally; only the top and bottom margins change, based on
		// the screen height.
		RelativeLayout.LayoutParams layNav = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layNav.alignWithParent = true;
		layNav.addRule(RelativeLayout.CENTER_HORIZONTAL);
		int height = 0;
		DisplayMetrics dm = new DisplayMetrics();
		height = mContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;

		// The thresholds compare raw pixel heights, not dp: 1280px takes 81dp/30dp margins, 600px
		// takes 85dp/30dp, and anything under 480px takes 65dp/15dp.
		if (height >= 720) {
			layNav.setMargins(0, dip2px(mContext, 81), 0,
					dip2px(mContext, 30));
		}
		else if (height >= 480) {
			layNav.setMargins(0, dip2px(mContext, 85), 0,
					dip2px(mContext, 30));
		}
		else {
			layNav.setMargins(0, dip2px(mContext, 65), 0,
					dip2px(mContext, 15));
		}
		return layNav;
	}
	
	/**
	 * 检测是否安装第三方应用
	 * 
	 * @param pkg
	 *            包名
	 * @return 已经安装返回versionCode，没有安装返回-1
	 * 
	 */
	public static int isHasInstalled(String pkg, Context mContext) {
		// -1 means both "not installed" and "lookup failed", because any exception from
		// getPackageInfo leaves it unchanged.
		int retVal = -1;
		try {
			PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(
					pkg, 0);
			if (packInfo != null)
				retVal = packInfo.versionCode;

		} catch (Exception e) {
		}
		return retVal;
	}

	public static int getStatusHeight(Activity activity) {

		Rect localRect = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(localRect);
		// The top edge of the window's visible frame is taken as the status bar height. When it is
		// 0, the height is read instead from the platform's internal status_bar_height dimension.
		int statusHeight = localRect.top;

		if (0 == statusHeight) {
			try {
				// The internal dimension is reached by reflection; any failure on that path is
				// swallowed and the method returns 0.
				Class<?> localClass = Class.forName("com.android.internal.R$dimen");
				Object localObject = localClass.newInstance();
				int i5 = Integer.parseInt(localClass
						.getField("status_bar_height").get(localObject)
						.toString());
				statusHeight = activity.getResources()
						.getDimensionPixelSize(i5);
			} catch (Exception ex) {
			}
		}
		return statusHeight;
	}

	public static final String  QQ_PACKAGENAME = "com.tencent.mobileqq" ;
	public static String WEIXIN_PACKAGENAME = "com.tencent.mm" ;
	public static final int    WEIXIN_APPID     = 10720 ;
	public static final int    WEIXIN_CATALOG   = 1 ;
	/**
	 * Default URI for startWeixin's pre-5 path, used only when the caller passes a null url.
	 */
	private static String  shoujizhushou_weixinurl = "weixin://qr/FXRNQrDEho75h6EhnyEx" ;   
	
	/**  
	 * 启动微信，5.0及以上版本通过Intent方式打开微信主界面    
	 * 否则打开url，url为空时使用默认的关联地址   
	 */   
	public static void startWeixin(final Context mcontext, String url)   {   
		try{
			Intent intent = null ; 
			// With version 5 or above, an explicit component intent opens the launcher activity.
			// Otherwise a VIEW intent is built on the given url, or on the default URI when url is
			// null.
			if(isWeixin_versionAbove5(mcontext)) { 
				intent = new Intent("jssjzs");
				try{
					intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
					intent.putExtra("LauncherUI_From_Biz_Shortcut", true);
					//FLAG_ACTIVITY_NEW_TASK ： 如果A activity 启动了 B activity ，B activity的 taskAffinity 与A activity 的 taskAffinity 相同的话，那么在同一个task里面开启这个activity。
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//从后台切换到前台时使用
				}catch(ActivityNotFoundException e){
					return;
				}catch(SecurityException e){
					return;
				}catch(Exception e){
					return;
				}
			}
			else {
				Uri uri = null ;
				if (url == null)    
					uri = Uri.parse(shoujizhushou_weixinurl);    
				else    
					uri = Uri.parse(url);    
				intent = new Intent(Intent.ACTION_VIEW, uri);
				try{
					// setFlags replaces any earlier flags. NO_HISTORY drops the opened activity
					// from the back stack once the user leaves it, and EXCLUDE_FROM_RECENTS keeps
					// it out of the recents list.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_HISTORY);    
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
				}catch(ActivityNotFoundException e){
					return;
				}catch(SecurityException e){
					return;
				}catch(Exception e){
					return;
				}
			}
			// Any failure to start, including having no app that handles the intent, is swallowed,
			// so the caller gets no signal of success or failure.
			mcontext.startActivity(intent);
		}catch(ActivityNotFoundException e){
		}catch(SecurityException e){
		}catch(Exception e){
		}
	}    

	/**  
	 * 判断微信版本是否为5.0以上    
	 * @return 是否5.0以上版本  
	 */   
	public static boolean isWeixin_versionAbove5(Context mcontext)    {   
		boolean isAbove5 = false ; //默认为旧版本微信
		PackageManager pm = mcontext.getPackageManager() ;   
		try    {   
			PackageInfo pi = pm.getPackageInfo(WEIXIN_PACKAGENAME, 0) ;   
			if (pi != null)    {   
				String versionName = pi.versionName ; //WEIXIN_PACKAGENAME get version
				if (versionName != null && versionName.length() > 0)    {   
					// Only the first character of versionName is parsed as the major version;
					// "6.7.3" yields 6, which counts as 5 or above.
					int versionCode = Integer.parseInt(String.valueOf(versionName.charAt(0))) ;   
					if(versionCode >= 5)
						isAbove5 = true ; 
				}   
			}   
		}catch (PackageManager.NameNotFoundException e)    {  // 未安装微信，isAbove5 保持 false   
		}   
		return isAbove5 ;
	}   
	
	
	
	
	/**
	 * 判断app在前台还是后台
	 * @param mContext
	 * @return true 前台；   false 不在前台
	 */
	public static boolean isFore(Context mContext)
	{
		boolean isFore = false;
		ActivityManager act_mgr = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		if(act_mgr!=null){
			// Asks for just the most recent task and compares the package of its top activity with
			// this app's package name.
			List<ActivityManager.RunningTaskInfo> tasksInfo = act_mgr.getRunningTasks(1);
			if(tasksInfo != null && tasksInfo.size() > 0)
			{
				ActivityManager.RunningTaskInfo topTask = tasksInfo.get(0);
				if(topTask != null)
				{
					String pkg_name = topTask.topActivity.getPackageName();
					if(pkg_name!=null && pkg_name.equals(mContext.getPackageName()))
						isFore = true;
				}
			}
		}

		return isFore;
	}

	/**
	   * 判断当前屏幕是否上锁
	   */
	  public static boolean isScreenLocked(Context mContext){
	    KeyguardManager mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
	    
	    //inKeyguardRestrictedInputMode：判断当前是否输入模式，即当前是否锁屏且处于输入密码状态
	    boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
	    
	    return flag;
	    
	  }
	  
	  public static int getScreen_width(){
		  	// 720 is returned whenever the application context, its resources or its display
		  	// metrics are unavailable.
		  	int screen_width = 720;
			if(MainPluginApp.getAppContext() != null && MainPluginApp.getAppContext().getResources() != null){
				DisplayMetrics dm = MainPluginApp.getAppContext().getResources().getDisplayMetrics();
				if(dm != null)
					screen_width = dm.widthPixels;
			}
			return screen_width;
	  } 
	  
	  public static boolean openApp(Context context, String pkname){
        boolean ret = true;
        PackageManager pm = context.getPackageManager();
        Intent paramIntent = null;
        boolean isFind = false;
        
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity; the method then returns false without starting anything.
        paramIntent = pm.getLaunchIntentForPackage(pkname);
        
        if (paramIntent != null) {
            isFind = true;
        }
        if (isFind) {
            try {
                ComponentName comp = paramIntent.getComponent();
                // A fresh MAIN/LAUNCHER intent for the same component, with RESET_TASK_IF_NEEDED
                // and NEW_TASK, behaves like a launcher-icon tap and can be started from a
                // non-activity context.
                Intent cIntent = new Intent();
                cIntent.setComponent(comp);
                cIntent.setAction(Intent.ACTION_MAIN);
                cIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                cIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(cIntent);
            } catch (ActivityNotFoundException ex) {
                ret = false;
            }
        }
        // True only when a launch intent existed and startActivity did not throw
        // ActivityNotFoundException; other exceptions propagate to the caller.
        return ret && isFind;
    }

        /**
         * 启动指定包名下的服务
         * @return 成功返回"1"，失败返回异常信息
         */
        public static String startService(Context context,String serviceName, String pkgName){
            String mValue;
            Intent mIntent;
            mIntent=new Intent();
            try {
                // "1" only means no exception was thrown. Otherwise the exception's toString is
                // returned, so callers must compare the result with "1".
                mIntent.setComponent(new ComponentName(pkgName, serviceName));
                context.startService(mIntent);
                  mValue="1";
            } catch (Exception e) {
                  mValue=e.toString();
            }
            return mValue;
        } 
}
