package star.postermaker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import start.postermaker.postercreator.R;

/**
 * Loads the privacy policy page (the privacy_policy_url string) in a web view behind a progress
 * dialog, which PrivacyPolicyWebClient closes when the page finishes.
 */
public class PrivacyPolicyActivity extends Activity {

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.btn_back).setOnClickListener(new PrivacyBackClickListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plzwait));
        progressDialog.show();
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new PrivacyPolicyWebClient(this, this));
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
