package star.postermaker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks the background of a new poster. It works as SelectPhotoTwoActivity does, but a tapped
 * preview opens the editor with the pick, and a photo goes to PMakerCropActivity.
 */
public class SelectPhotoActivity extends SelectPhotoTwoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen's own pages and page listener, set before the pager's first layout.
        pager.setAdapter(new SelectPhotoPagerAdapter(this, getFragmentManager()));
        pager.setOnPageChangeListener(new SelectPhotoPageListener(this));
    }

    /**
     * Opens the editor with the ratio of the tapped preview and the last pick. This screen stays,
     * so Back from the editor returns to it.
     */
    @Override
    void returnResult(String ratio) {
        Intent intent = new Intent(this, PosterMakerActivity.class);
        intent.putExtra("ratio", ratio);
        intent.putExtra("position", selectedPosition);
        intent.putExtra("profile", selectedProfile);
        intent.putExtra("hex", selectedColor);
        startActivity(intent);
    }

    @Override
    Class<?> cropScreen() {
        return PMakerCropActivity.class;
    }

    @Override
    DialogInterface.OnClickListener errorOkListener() {
        return new SelectPhotoCancelListener(this);
    }
}
