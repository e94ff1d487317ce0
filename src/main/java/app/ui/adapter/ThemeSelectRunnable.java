/*
 * Does the delayed half of a theme switch queued by ThemeClickListener, reading the adapter, app
 * and activity through the listener it holds. It runs the same steps as the immediate switch there
 * and then hides the activity's loading layout. Values are read when it runs, not when it was
 * posted, so the theme name saved is whatever app has selected at that moment.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import ma.slideshow.videomaker.service.ImageCreatorService;

public class ThemeSelectRunnable implements Runnable {
    public final ThemeClickListener clickListener;

    public ThemeSelectRunnable(ThemeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.adapter.saveTheme(clickListener.adapter.app.selectedTheme.toString());
        clickListener.adapter.app.images.clear();
        // Uses the position fixed when the click was handled, so the theme chosen is the one at
        // that position in the adapter's list.
        clickListener.adapter.app.selectedTheme = clickListener.adapter.themes.get(clickListener.position);
        clickListener.adapter.app.setCurrentTheme(clickListener.adapter.app.selectedTheme.toString());
        clickListener.adapter.activity.restartVideoCreation();
        clickListener.adapter.notifyDataSetChanged();
        Intent i = new Intent(clickListener.adapter.app, ImageCreatorService.class);
        i.putExtra("selected_theme", clickListener.adapter.app.getCurrentTheme());
        clickListener.adapter.app.startService(i);
        // Hides the loading layout that ThemeClickListener made visible before posting this
        // runnable.
        clickListener.adapter.activity.loadingLayout.setVisibility(View.GONE);
    }
}
