/*
 * Callback from the picker pages, carrying a position, a type tag and a value.
 */
package star.postermaker.activity;

public abstract interface ItemSelectListener
{
    public abstract void onItemSelected(int position, String type, String value);
}
