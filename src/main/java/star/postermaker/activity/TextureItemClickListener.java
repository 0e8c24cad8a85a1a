/*
 * Fills the text editor's letters with an image shader instead of a flat colour. The type given at
 * creation chooses the asset folder and the tiling: textures repeat in both directions, while
 * gradients repeat across and clamp down. The chosen path is stored in gradientImage, fillType
 * records the type, and textColor is set to 0.
 */
package star.postermaker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

class TextureItemClickListener implements AdapterView.OnItemClickListener {

    final PMakerTextActivity activity;

    /**
     * Only "textures" and "gradient" are handled, so any other value makes clicks do nothing.
     */
    String type;

    TextureItemClickListener(PMakerTextActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type.equals("textures")) {
            activity.fillType = type;
            String texImageName = parent.getItemAtPosition(position).toString();
            // The bitmap is loaded from textures/ plus the clicked item's string.
            Bitmap texImage = PMakerTextActivity.loadAssetBitmap(
                    activity.getApplicationContext(), "textures/"
                            + texImageName);
            activity.gradientImage = "textures/" + texImageName;
            activity.textColor = 0;
            Shader shader = new BitmapShader(texImage, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
            // The view is moved to a software layer before the shader is set on its paint.
            activity.editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            activity.editText.getPaint().setShader(shader);
        } else if (type.equals("gradient")) {
            activity.fillType = type;
            String texImageName = parent.getItemAtPosition(position).toString();
            Bitmap texImage = PMakerTextActivity.loadAssetBitmap(
                    activity.getApplicationContext(), "gradient/"
                            + texImageName);
            activity.gradientImage = "gradient/" + texImageName;
            activity.textColor = 0;
            // CLAMP on the vertical axis repeats the image's edge row past its height. For
            // example, a 20-pixel-tall gradient under 60-pixel text fills the lower 40 pixels with
            // its last row's colours.
            Shader shader = new BitmapShader(texImage, Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP);
            activity.editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            activity.editText.getPaint().setShader(shader);
        }
    }
}
