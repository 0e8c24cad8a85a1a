/*
 * Dialog button handler that cancels the dialog; cancelling also runs the dialog's cancel
 * listener, if one is set.
 */
package star.postermaker.activity;

import android.content.DialogInterface;

class SelectPhotoTwoCancelListener implements DialogInterface.OnClickListener
{
    final SelectPhotoTwoActivity  host;

    SelectPhotoTwoCancelListener(SelectPhotoTwoActivity activity)
    {
        super();
        host = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
