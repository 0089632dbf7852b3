/*
 * Web page activity variant that copies the BOCAccountOpenUserPreInfo intent extra into the
 * fragment bundle and attaches a BOCWebViewFragment in place of the base fragment.
 */
package cn.com.ralvivan.about_webview;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.ralvivan.about_webview.fragment.BOCWebViewFragment;
import cn.com.ralvivan.about_webview.fragment.NBSMKWebViewFragment;

public class BOCWebviewActivity extends NBSMKWebViewActivity {

	public static String BOCACCOUNTOPENUSERPREINFO = "BOCAccountOpenUserPreInfo";

	@Override
	protected NBSMKWebViewFragment createAttachedFragment(Bundle bundle) {
		String BOCAccountOpenUserPreInfoString = getIntent().getStringExtra(BOCACCOUNTOPENUSERPREINFO);
		// An absent or empty extra is left out of the bundle, so the fragment finds no key rather
		// than an empty string.
		if (!TextUtils.isEmpty(BOCAccountOpenUserPreInfoString)) {
			bundle.putString(BOCACCOUNTOPENUSERPREINFO, BOCAccountOpenUserPreInfoString);
		}
		return BOCWebViewFragment.createInstance(bundle, BOCWebViewFragment.class, this);
	}

}
