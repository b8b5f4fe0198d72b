/*
 * Keeps a short most-recent-first list of game accounts for each page key in the game preference
 * file, stored as one comma-joined string. It reads that string back either as a flat list or as
 * semicolon-separated records keyed by their first item. refreshAccountLog writes, while
 * getAccountLog and findAccountItems only read, and all three resolve the same cached
 * PreferenceStore for gamePrefName. A reflection helper that halts a list view's fling sits
 * alongside them.
 */
package com.jd.lib.charge.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.weltetia.corelib.utils.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 记录校验游戏账号
 */
public final class AccountLogUtils {
	private static final String TAG = "GameUtils";

	/**
	 * 更新已记录的游戏账号
	 *
	 * @param context    上下文
	 * @param logName    页面日志名称
	 * @param newAccount 新的游戏账号
	 */
	public static void refreshAccountLog(Context context, String logName, String newAccount) {
		String prefName = PreferenceStore.gamePrefName;// 偏好设置名称
		PreferenceStore preferenceStore = PreferenceStore.getInstance(context, prefName);
		// The empty-string default marks a first-time key, in which case the new account alone is
		// saved.
		String oldLog = preferenceStore.getString(logName, "");
		String accountLog = newAccount;
		if (!TextUtils.isEmpty(oldLog)) {
			try {
				String[] accounts = oldLog.split(",");
				List<String> oldAccounts = new ArrayList<String>();
				for (int i = 0; i < accounts.length; i++) {
					oldAccounts.add(accounts[i]);
				}
				List<String> saveAccounts = new ArrayList<String>();
				// An existing account moves to the front: for old "a,b,c" and new "b", the saved
				// result is "b,a,c".
				if (oldAccounts.contains(newAccount)) {
					oldAccounts.remove(newAccount);
					saveAccounts.addAll(oldAccounts);
				} else if (oldAccounts.size() >= 4) {
					for (int i = 0; i < 3; i++) {
						saveAccounts.add(oldAccounts.get(i));
					}
				} else {
					saveAccounts.addAll(oldAccounts);
				}

				StringBuilder sb = new StringBuilder();
				sb.append(newAccount).append(",");
				for (String saveAccount : saveAccounts) {
					sb.append(saveAccount).append(",");
				}
				accountLog = sb.toString();
				// Strips the trailing comma appended after the last entry.
				if (accountLog.lastIndexOf(",") >= 0) {
					accountLog = accountLog.substring(0, accountLog.lastIndexOf(","));
				}
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
				// On any failure the stored string is written back unchanged.
				accountLog = oldLog;
			}
		}
		Log.d(TAG, "--> refreshAccountLog , account log == " + accountLog);
		preferenceStore.putString(logName, accountLog);
	}

	/**
	 * 获取已经记录的游戏账号
	 *
	 * @param context 上下文
	 * @param logName 页面日志名称
	 */
	public static ArrayList<String> getAccountLog(Context context, String logName) {
		String prefName = PreferenceStore.gamePrefName;// 偏好设置名称
		PreferenceStore preferenceStore = PreferenceStore.getInstance(context, prefName);
		String oldLog = preferenceStore.getString(logName, "");
		Log.d(TAG, "--> getAccountLog , account log == " + oldLog);
		ArrayList<String> accounts = new ArrayList<String>();
		if (!TextUtils.isEmpty(oldLog)) {
			try {
				// Each comma-separated piece becomes one entry in stored order, and an empty or
				// missing log gives an empty list.
				accounts.addAll(Arrays.asList(oldLog.split(",")));
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
		}
		return accounts;
	}

	/**
	 * 查找以指定账号开头的记录项，返回该记录项中其余的条目
	 */
	public static ArrayList<String> findAccountItems(Context context, String logName, String account) {
		String prefName = PreferenceStore.gamePrefName;// 偏好设置名称
		PreferenceStore preferenceStore = PreferenceStore.getInstance(context, prefName);
		String oldLog = preferenceStore.getString(logName, "");
		Log.d(TAG, "--> getAccountLog , account log == " + oldLog);
		ArrayList<String> accounts = new ArrayList<String>();
		if (!TextUtils.isEmpty(oldLog)) {
			try {
				// Expects records like "k,x,y;m,z": for account "k" this returns [x, y], the first
				// matching record wins, and no match gives an empty list.
				String[] accountItems = oldLog.split(";");
				for (int i = 0; i < accountItems.length; i++) {
					if (!TextUtils.isEmpty(accountItems[i])) {
						String[] items = accountItems[i].split(",");
						if (account.equals(items[0])) {
							for (int j = 1; j < items.length; j++) {
								accounts.add(items[j]);
							}
							break;
						}
					}
				}
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
		}
		return accounts;
	}

	/**
	 * 停止列表当前的惯性滚动
	 */
	public static void stopListFling(AbsListView listView) {
		try {
			// Reads the platform's private fling runnable; if the field or endFling is missing,
			// the exception is caught and printed and the fling is not stopped.
			Field mFlingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
			mFlingRunnableField.setAccessible(true);
			Object mFlingRunnable = mFlingRunnableField.get(listView);
			if (mFlingRunnable != null) {
				Method endFlingMethod = Class.forName("android.widget.AbsListView$FlingRunnable")
						.getDeclaredMethod("endFling");
				endFlingMethod.setAccessible(true);
				endFlingMethod.invoke(mFlingRunnable);
				// Blocks the calling thread for 20 ms after ending the fling.
				Thread.sleep(20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
