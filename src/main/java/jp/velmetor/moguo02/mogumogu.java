/*
 * Hosts the native game in a Cocos2d-x activity and exposes static methods that show, hide and
 * query ad views and open help and share intents. onCreate stores the instance in the static field
 * me, and every static method goes through it, so none of them may run before onCreate. Each view
 * change is posted to the UI thread with runOnUiThread. The banner state lives in the static flag
 * isDispAd, which dispAD, removeAD and the AdListener callbacks all set. Lifecycle methods stop
 * and restart ad preloading and icon loading, pair analytics start and stop calls, and call the
 * native save on pause.
 */
package jp.velmetor.moguo02;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatBannerView;
import jp.live_aid.aid.AdController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import org.cocos2dx.lib.Cocos2dxActivity;

public class mogumogu extends Cocos2dxActivity implements AdListener
{
	private static final String _MEDIA_CODE = "YOUR_MEDIA_CODE";
	private final int maxAstaAd = 2;
	private IconLoader<Integer> iconAd;
	private LinearLayout iconAdView;
	/**
	 * Set once in onCreate; the static methods below have no other way to reach the activity.
	 */
	private static mogumogu me = null;
	private static IconLoader<Integer> myIconLoader;
	private static IconCell iconCell01;
	/**
	 * Only one banner exists at a time: dispAD creates it when null and removeAD sets it back to
	 * null.
	 */
	private static AdView adView = null;
	/**
	 * True from the moment dispAD is called, before the banner is built on the UI thread;
	 * onReceiveAd also sets it, while onLeaveApplication and removeAD clear it.
	 */
	private static boolean isDispAd = false;
	private static GameFeatBannerView gameFeatBannerView = null;
	private static int MP = ViewGroup.LayoutParams.MATCH_PARENT;
	private static int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	private final int FP = ViewGroup.LayoutParams.FILL_PARENT;
	private LinearLayout[] iconAdSubView;

	AdController mAidAdController; 

	/**
	 * Loads the native library when the class is loaded, so jniTest and jniSave resolve before
	 * onCreate calls them.
	 */
	static 
	{
	    System.loadLibrary("game");
	}

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // Must be set before the native call below, because the static methods depend on it.
        me = this;
        mAidAdController = new AdController(_MEDIA_CODE, this);
        jniTest(10);
        // Builds the icon row now, but it only appears on screen when dispAsta adds it.
        initIconAd();
       
	}
	public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop.
	    EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance().activityStop(this);
	}
	private void aidAdDialogClosed() {
		me.onResume();
	}

	/**
	 * Stops the loaders first so they do no work while paused. jniSave sits outside the try, so
	 * the game state is saved even if the ad calls throw.
	 */
	protected void onPause()
	{
		try {
			if (mAidAdController != null) {
		        mAidAdController.stopPreloading();
	        }
			if (iconAd != null){
				iconAd.stopLoading(); 
			}
			super.onPause();
		}
		catch (Exception e) {
			Log.i("mogumogu", "onPause ERROR: " + e);
		}
		jniSave();
	}

    @Override
	protected void onResume()
	{
        // Restarts exactly what onPause stopped; both loaders are null-checked in the same way.
        super.onResume();
        if (mAidAdController != null) {
            mAidAdController.startPreloading();
        }
        if (iconAd != null) {
        	iconAd.startLoading();
        }
	}
    /**
     * Replaces the default finish with the exit dialog; if the controller is null, Back does
     * nothing.
     */
    public void onBackPressed() {
        if (mAidAdController != null) {
            mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
        }
    }

	public static void dispHelp() {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://game-help.example/help/"));
		me.startActivity(i);
	}
	public static void dispHelpEn() {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://game-help.example/en/help/"));
		me.startActivity(i);
	}
	public static void dispAD() {
		isDispAd = true;
		me.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if(adView == null) {
						LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(
								me.getWindowManager().getDefaultDisplay().getWidth(),
								me.getWindowManager().getDefaultDisplay().getHeight());
						adView = new AdView(me,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
						adView.setAdListener(me);
						AdRequest request = new AdRequest();
						adView.loadAd(request);
						// The two gravity flags use separate bits, so adding them gives the same
						// value as OR-ing them.
						adView.setGravity(Gravity.BOTTOM + Gravity.LEFT);
						me.addContentView(adView,vParam);
						isDispAd = true;
					}
				} catch(Exception e) {
					Log.d("mogumogu", "ADMOB ERROR: " + e);
				}
			}
		});
	}
	public static void removeAD() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if(adView != null) {
						// The parent is read before removal, because the view is detached
						// afterwards.
						ViewGroup vg = (ViewGroup)adView.getParent();
						adView.stopLoading();
						vg.removeView(adView);
						// Nulling it lets the next dispAD build and load a new banner.
						adView = null;
					}
					isDispAd = false;
				} catch(Exception e) {
					Log.d("mogumogu", "ADMOB REMOVE ERROR: " + e);
				}
			}
		});
	}
    public static boolean isDispAd() {
    	return isDispAd;
    }
    private static native void jniSave();
    private static native void jniReloadTexture();
    	@Override
	public void onDismissScreen(Ad ad) {
		
	}


	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}


	@Override
	public void onLeaveApplication(Ad ad) {
		isDispAd = false;
	}


	@Override
	public void onPresentScreen(Ad ad) {
		
	}


	@Override
	public void onReceiveAd(Ad ad) {
		isDispAd = true;
	}

	public static void shareImage(String uri) {
		try {
			Intent mIntent = new Intent(Intent.ACTION_SEND);
			mIntent.setType("image/jpeg");
			mIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + uri));
			me.startActivity(mIntent);
		} catch (Exception e) {
			Log.d("mogumogu", "shareText ERROR: " + e);
		}
	}
	public static void shareText(String text) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, text);
			me.startActivity(intent);
		} catch (Exception e) {
			Log.d("mogumogu", "shareText ERROR: " + e);
		}
	}
	private static native void jniTest(int ad);
	public static void dispAsta() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Reaches the instance field through me because this method is static.
					me.iconAd.startLoading(); 
					
					LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(
							me.getWindowManager().getDefaultDisplay().getWidth(),
							me.getWindowManager().getDefaultDisplay().getHeight());
					vParam.setMargins(5,0,0,5);
					// Multiplying before dividing keeps integer precision, since 40 / 100 alone
					// would be 0. A 720 px display gives 288; a 1280 px display gives 512, which
					// is capped to 400.
					int width = me.getWindowManager().getDefaultDisplay().getWidth() * 40 / 100;
					if (width > 400) {
						width = 400;
					}
					// The row is 120 px tall, anchored bottom-right. Once removeAsta detaches it,
					// it can be added again.
					me.addContentView(me.iconAdView, new FrameLayout.LayoutParams(width ,120,Gravity.BOTTOM + Gravity.RIGHT));
				} catch (Exception e) {
					Log.d("mogumogu","dispAsta() ERROR: " + e);
                }
			}
		});
	}
	private void initIconAd() {
        // The guard builds the row and loader only once per instance.
        if (this.iconAdView == null) {
        	this.iconAdView = new LinearLayout(this);
        	
        	// 80 dp converted to pixels; at density 2.0 that is 160 px.
        	RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(MP,(int)(80f * getResources().getDisplayMetrics().density));
	        iconAdView.setGravity(Gravity.CENTER_HORIZONTAL);
	        iconAdView.setLayoutParams(viewParams);
	        
	        iconAd = new IconLoader<Integer>(_MEDIA_CODE, this);
	        iconAd.setRefreshInterval(20);

	        for(int i = 0; i < 1; i++) {
	        	LinearLayout subView = new LinearLayout(this);
	        	
	        	// A width of 1 px with weight 1.0 lets the cell take the row's remaining width;
	        	// its height is 90 dp.
	        	LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(1,(int)(90f * getResources().getDisplayMetrics().density),1.0f);
	            subView.setLayoutParams(subParams);
	            
	        	// The returned object is not kept; it receives this activity, the cell and the
	        	// shared loader.
	        	new IconAd(this,subView,iconAd);
	        	iconAdView.addView(subView);
	        }	        
        }      
    }
    public static void removeAsta() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// iconAdView is not nulled, so dispAsta re-adds the same view later.
					if (me.iconAd != null) me.iconAd.stopLoading(); 
					if (me.iconAdView != null) {
						ViewGroup vg = (ViewGroup)me.iconAdView.getParent();
						vg.removeView(me.iconAdView);
					}
				} catch(Exception e) {
					Log.d("mogumogu", "removeAsta: " + e);
				}
			}
		});
    }
	public static void dispGameFeat() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				try {
					LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(
							me.getWindowManager().getDefaultDisplay().getWidth(),
							me.getWindowManager().getDefaultDisplay().getHeight());
	        		// A new banner is created on each call; the one in the field is replaced
	        		// without being detached.
	        		gameFeatBannerView =  new GameFeatBannerView(me);
					int width = me.getWindowManager().getDefaultDisplay().getWidth() * 40 / 100;
					if (width > 400) {
						width = 400;
					}
					// The same width as the icon row (40% of display width, at most 400 px), 80 px
					// tall, at the bottom.
					me.addContentView(gameFeatBannerView,new FrameLayout.LayoutParams(width ,80,Gravity.BOTTOM));
				} catch (Exception e) {
					Log.d("mogumogu","dispGameFeat() ERROR: " + e);
                }
			}
		});
	}
    public static void removeGameFeat() {
    	me.runOnUiThread(new Runnable() {
                public void run() {
                	try{
                		if(gameFeatBannerView != null) {
                			ViewGroup vg = (ViewGroup)gameFeatBannerView.getParent();
                			vg.removeView(gameFeatBannerView);
                			// Clearing the field makes a second call do nothing.
                			gameFeatBannerView = null;
                		}
                	} catch(Exception e) {
                		Log.d("mogumogu", "GAME FEAT REMOVE ERROR: " + e);
                	}
                }
        });
    }
}
