package star.postermaker.listener;

/**
 * Told when a sticker is tapped in the sticker panel: item index (from 0) and group (page).
 */
public interface TouchListener {

	void onStickerSelected(int index, int group);
}
