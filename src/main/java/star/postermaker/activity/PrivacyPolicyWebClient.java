/*
 * Web client for the privacy policy page: it closes the host's progress dialog when a page
 * finishes loading, and shows the description of any load error as a short toast.
 */
package star.postermaker.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyPolicyWebClient extends WebViewClient
{
    final PrivacyPolicyActivity  host;
    /**
     * Context for the error toast, held apart from the host activity.
     */
    private final Activity       activity;

    PrivacyPolicyWebClient(PrivacyPolicyActivity policyActivity, Activity toastActivity)
    {
        super();
        host = policyActivity;
        activity = toastActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        host.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description,
            String failingUrl)
    {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }
}
