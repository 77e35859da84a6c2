/*
 * Exposes the "userinfo" table of AccountDatabase as a ContentProvider with two URI shapes: user/#
 * for one account by accountId, and user for the whole table. Query, update and delete pass
 * through to the database, adding an accountId condition for the single-row shape. Insert is
 * accepted only on the whole-table shape. It tags the row, then either stores it at once or hands
 * it to an AccessTokenTask, which stores it later through setAccessToken once a token is fetched.
 */
package com.cmcm.cn.loginsdk.newstorage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cn.loginsdk.util.TaskExecutor;
import com.cmcm.cn.loginsdk.util.codec.TokenCodec;

public class AccountSourceProvider extends ContentProvider {
	private AccountDatabase dataBaseOperation = null;
	public static final String AUTORITY = "com.cleanmaster.mguard_cn.accountshare";
	public static final String TABLE_USER_NAMES = "user/#";
	public static final String TABLE_USER_NAME = "user";
	private static UriMatcher mUriMatcher = null;
	private static final int AUTORITY_CODE_ALONE = 1;
	private static final int AUTORITY_CODE_ALL = 2;

	static {
		// Maps the two URI patterns to codes once per class; unmatched URIs yield NO_MATCH and
		// fall to each method's default branch.
		mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		mUriMatcher.addURI(AccountSourceProvider.AUTORITY, AccountSourceProvider.TABLE_USER_NAMES, AUTORITY_CODE_ALONE);
		mUriMatcher.addURI(AccountSourceProvider.AUTORITY, AccountSourceProvider.TABLE_USER_NAME, AUTORITY_CODE_ALL);
	}

	@Override
	public boolean onCreate() {
		dataBaseOperation = new AccountDatabase(getContext());
		return false;
	}

	@Override
	public Cursor query(final Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		switch (mUriMatcher.match(uri)) {
		case AUTORITY_CODE_ALONE: {
			// ContentUris.parseId reads the trailing number, so ".../user/5" with selection
			// "name=?" gives the where clause "name=? and accountId=5".
			String where = "accountId=" + ContentUris.parseId(uri);
			if (!TextUtils.isEmpty(selection)) {
				where = selection + " and " + where;
			}
			cursor = dataBaseOperation.query("userinfo", projection, where,
					selectionArgs, null, null, sortOrder);
			break;
		}

		case AUTORITY_CODE_ALL:
			cursor = dataBaseOperation.query("userinfo", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		default:
			// Unmatched URIs return a null cursor rather than throwing, unlike getType.
			cursor = null;
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (mUriMatcher.match(uri)) {
		case AUTORITY_CODE_ALONE:
			type = "vnd.android.cursor.item/user";
			break;
		case AUTORITY_CODE_ALL:
			type = "vnd.android.cursor.dir/user";
			break;
		default:
			throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (mUriMatcher.match(uri)) {
		case AUTORITY_CODE_ALONE:
			// Inserting through a single-account URI is refused by returning null, and nothing is
			// written.
			uri = null;
			break;

		case AUTORITY_CODE_ALL:
			if (values != null && getContext() != null) {
				setAccountFlag(values);
				// Tags the row with this provider's own package name in "userflag".
				values.put("userflag", getContext().getPackageName());
				boolean scheduled = getAccountAccessToken(values);

				// When a token fetch was scheduled, the row is not inserted here because the
				// task's callback inserts it; inserting here as well would store it twice.
				if (!scheduled) {
					dataBaseOperation.insert("userinfo", null, values);
				}
			}
			break;
		default:
			uri = null;
		}

		// Returns the request URI unchanged, not a URI for the new row. It does so even when
		// values or context was null and nothing was stored.
		return uri;
	}

	private void setAccountFlag(ContentValues values) {
		if (AccountStore.getInstance(getContext()).getCurrentAccount() == null
				&& values != null) {
			values.put("login", "1");
		}
	}

	private boolean getAccountAccessToken(ContentValues values) {
		boolean scheduled = false;

		try {
			// Only a row without an access token waits for one; any other row is stored at once.
			if (TextUtils.isEmpty(values.getAsString("accestoken")) && AccountStore.getInstance(getContext()).isSyncEnabled()) {
				TaskExecutor.getExecutor().execute(new AccessTokenTask(this, values));
				scheduled = true;
			}
		} catch (Throwable e) {
			// Any failure while checking or scheduling leaves scheduled false, so insert falls
			// back to storing the row without a token.
			e.printStackTrace();
		}

		return scheduled;
	}

	final void setAccessToken(String accessToken, ContentValues values) {
		// An empty token leaves "accestoken" unset, but the row is still stored. A non-empty token
		// is encoded with TokenCodec first.
		if (!TextUtils.isEmpty(accessToken)) {
			values.put("accestoken", TokenCodec.encode(accessToken));
		}
		dataBaseOperation.insert("userinfo", null, values);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (mUriMatcher.match(uri)) {
		case AUTORITY_CODE_ALONE:
			String where = "accountId=" + ContentUris.parseId(uri);
			if (!TextUtils.isEmpty(selection)) {
				where = selection + " and " + where;
			}

			count = dataBaseOperation.delete("userinfo", where, selectionArgs);
			break;

		case AUTORITY_CODE_ALL:
			count = dataBaseOperation.delete("userinfo", selection, selectionArgs);
			break;
		default:
			// Unmatched URIs delete nothing and report 0.
			count = 0;
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		switch (mUriMatcher.match(uri)) {
		case AUTORITY_CODE_ALONE:
			String where = "accountId=" + ContentUris.parseId(uri);
			if (!TextUtils.isEmpty(selection)) {
				where = selection + " and " + where;
			}
			count = dataBaseOperation.update("userinfo", values, where,
					selectionArgs);
			break;
		case AUTORITY_CODE_ALL:
			count = dataBaseOperation.update("userinfo", values, selection,
					selectionArgs);
			break;
		default:
			count = 0;
			break;
		}
		return count;
	}

}
