/*
 * Callback interface with a single onRefresh method that takes no arguments.
 */
package star.postermaker.activity;

public abstract interface RefreshListener
{
    public abstract void onRefresh();
}
