package com.sticker.lib.view;

import android.view.View;

/**
 * Told by a StickerView about touches: the body (down/up), the resize handle (selection
 * "gone" while it is dragged, "view" when let go) and the delete handle (hideEditPanels).
 */
public interface ElementListener {

	void onTouchDown(View v);

	void onTouchUp(View v);

	void onSelectionChanged(View view, String action);

	void hideEditPanels();
}
