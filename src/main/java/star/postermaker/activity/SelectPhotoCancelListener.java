/*
 * Dialog button handler that cancels the dialog; cancelling also runs the dialog's cancel
 * listener, if one is set.
 */
package star.postermaker.activity;

import android.content.DialogInterface;

class SelectPhotoCancelListener implements DialogInterface.OnClickListener
{
    final SelectPhotoActivity host;

    SelectPhotoCancelListener(SelectPhotoActivity activity)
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
