/*
 * Runs the home screen, whose four buttons share one onClick that switches on the view id to open
 * the poster flow, the saved posters, a rate dialog or the privacy page. On Android 6 and later it
 * asks for the storage permissions at start. If any result comes back refused, it shows one dialog
 * whose button leads to the app's settings. Back does not close the screen directly and asks for
 * confirmation first.
 */
package star.postermaker.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import start.postermaker.postercreator.R;

/**
 * The main screen: create a poster, my posters, rate, privacy policy. It asks for the storage
 * permission; a refusal offers the app's settings.
 */
public class PMakerMainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The activity itself is the listener for all four buttons, so each new button also needs
        // a case in onClick.
        findViewById(R.id.btn_create).setOnClickListener(this);
        findViewById(R.id.btn_my_posters).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
        // Only the write permission is checked, but both read and write are requested. Before API
        // 23 the permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_create:
                startActivity(new Intent(this, SelectPhotoActivity.class));
                break;
            case R.id.btn_my_posters:
                startActivity(new Intent(this, PMakerSavedHistoryActivity.class));
                break;
            case R.id.btn_rate:
                // A null listener on Later just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.rate_app)
                        .setMessage(R.string.rate_msg)
                        .setPositiveButton(R.string.rate_now, new RateAppClickListener(this))
                        .setNegativeButton(R.string.later, null)
                        .show();
                break;
            case R.id.btn_privacy:
                // The privacy page loads a remote URL, so without a connection only a short toast
                // is shown.
                if (ConnectivityChecker.getInstance(this).isConnected(this)) {
                    startActivity(new Intent(this, PrivacyPolicyActivity.class));
                } else {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never finishes the activity and only
        // the Yes listener acts.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_msg)
                .setPositiveButton(R.string.yes, new ExitClickListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any permission result passes through this loop. An
        // empty grantResults, as when the request is interrupted, shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The dialog is created and shown before getButton, because AlertDialog buttons do
                // not exist until show and getButton would return null.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.permission_msg)
                        .setPositiveButton(R.string.open_settings, null)
                        .create();
                dialog.show();
                // The button keeps the dialog up until AppSettingsClickListener dismisses it.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new AppSettingsClickListener(this, dialog));
                // Returns at the first refusal, so two refused permissions still produce only one
                // dialog.
                return;
            }
        }
    }
}
