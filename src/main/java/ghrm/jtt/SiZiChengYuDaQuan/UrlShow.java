/*
 * Adds itself to ActivityStack on creation, and on Back it goes through ActivityStack.DelSingle,
 * which removes it from the stack and finishes it.
 */
package ghrm.jtt.SiZiChengYuDaQuan;

import android.Wei.ActivityStack;
import android.Wei.StringOper;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "Url" extra. Links open inside the same view.
 */
public class UrlShow extends PublicClass2 {
	private WebView webView1;

	@Override
	public void onBackPressed() {
		ActivityStack.DelSingle(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before super.onCreate and setContentView, or
		// the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.url_show);
		ActivityStack.Add(this);

		webView1 = (WebView) findViewById(R.id.webView1);
		webView1.setWebViewClient(new WebViewClient());
		// A missing Url extra loads an empty string.
		webView1.loadUrl(StringOper.getActivityString(this, "Url", ""));
	}
}
