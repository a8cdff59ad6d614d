/*
 * Hosts the cocos2d-x game activity and connects native game code to Android dialogs, an SMS
 * billing SDK and a browser link. The native library loads when the class is initialized. onCreate
 * stores the activity in a static field that every static entry point uses, so onCreate must run
 * before any of them. Billing and dialogs run on the UI thread and report back through native
 * callbacks. smsIndex carries the pending purchase from sendSms to the pay listener, which resets
 * it to -1.
 */
package com.renlevio.Blade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.egame.terminal.smspay.EgamePay;
import cn.egame.terminal.smspay.EgamePayListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HelloCpp extends Cocos2dxActivity{
	
	//是否中国移动
	public static final boolean IS_CHINA_MOBILE = false;
	
	/**
	 * Set in onCreate; the static methods dereference it, so calling them earlier throws
	 * NullPointerException.
	 */
	static HelloCpp instance;
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        instance = this;
        // Starts native audio with sound enabled.
        nativeInitMusic(true);
    }

    static {
        // Runs once at class load, so the native methods resolve before onCreate calls
        // nativeInitMusic.
        System.loadLibrary("hellocpp");
    }
    static native void nativeInitMusic(boolean isEnableSound);
    static native void nativeAlertDialogCallback(boolean isOK);
    
    /**
     * status is 1 for success and 0 for failure or cancel; index is the value passed to sendSms.
     */
    static native void nativePayCallback(int status, int index);
    
	//爱游戏计费点
	public static final String[] PAY_NAMES = new String[]{"122987","122988","122989","122990","122991",
		"122992","122993","122994","122995","122996"};
	/**
	 * -1 means no purchase is pending.
	 */
	public static int smsIndex = -1;

	/**
	 * index selects a pay code from PAY_NAMES, so it must be 0 to 9; for example, index 3 bills
	 * the fourth code.
	 */
	public static void sendSms(int index) {
		smsIndex = index;
		// 执行计费
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.pay(instance, PAY_NAMES[smsIndex],
						new EgamePayListener() {
							// 支付回调_ 支付成功
							@Override
							public void paySuccess(String payCode) {
								// The index travels as a string and is parsed back to an int in
								// PaymentResult.
								instance.PaymentResult(1,
										new String[] { String.valueOf(smsIndex)});
								smsIndex = -1;
							}

							// 支付回调 _ 支付失败
							@Override
							public void payFailed(String payCode, int errorCode) {
								instance.PaymentResult(0,
										new String[] { String.valueOf(smsIndex)});
								smsIndex = -1;
							}

							// 支付回调 _ 支付取消
							@Override
							public void payCancel(String payCode) {
								// A cancel is reported the same way as a failure.
								instance.PaymentResult(0,
										new String[] { String.valueOf(smsIndex) });
								smsIndex = -1;
							}
						});
			}
		});
	}
	
    public static void showAlertDialog(final String title, final String message) {
    	instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(instance)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the two buttons can close the dialog, because setCancelable(false)
						// blocks back-press dismissal.
						nativeAlertDialogCallback(true);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						nativeAlertDialogCallback(false);
					}
				})
				.setCancelable(false)
				.create()
				.show();
			}
		});
    }
    
	//显示更多游戏按钮
	public static boolean hasMoreGameBtn(){
		// Always true while IS_CHINA_MOBILE is false.
		return !IS_CHINA_MOBILE; 
	}
	
	/*
	 * 显示更多游戏
	 */
	public static void moreGame(){
		if(hasMoreGameBtn()){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse("http://wapgame.189.cn/"));
			instance.startActivity(intent);
		}
	}
	
	/*
	 * 退出游戏
	 */
	public static void exitGame(){
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(instance)
					.setTitle("信息")
					.setMessage("是否退出游戏")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//确定退出，在此处添加需要执行的命令
					        instance.finish();
					        // finish alone leaves the process running; System.exit ends it.
					        System.exit(0);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//取消退出
						}
					})
					.setCancelable(false)
					.create()
					.show();
				}
			});
	}
	
	
	public void PaymentResult(int result, String[] messages) {
		// Only the first message is read, and it must be a decimal integer string or parseInt
		// throws NumberFormatException.
		nativePayCallback(result, Integer.parseInt(messages[0]));
	}
}
