/*
 * Handles a tap on a theme row; a tap on the theme already selected does nothing. When the
 * activity's playSeekBar secondary progress has reached its max, the switch runs at once.
 * Otherwise a loading layout is shown and ThemeSelectRunnable runs the same steps after
 * PreviewActivity.previewStartTime seconds. The switch saves the old theme's name, clears
 * app.images, selects the new theme, restarts video creation, redraws the list and starts
 * ImageCreatorService with the new theme name.
 */
package app.ui.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.util.concurrent.TimeUnit;

import ma.slideshow.videomaker.service.ImageCreatorService;
import ma.slideshow.videomaker.ui.PreviewActivity;

public class ThemeClickListener implements View.OnClickListener {
    public final MovieThemeAdapter adapter;
    public final int position;

    public ThemeClickListener(MovieThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.themes.get(position) != adapter.app.selectedTheme) {
            // This test decides between switching now and deferring; the deferred path shows the
            // loading layout until the runnable hides it.
            if (adapter.activity.playSeekBar.getMax() == adapter.activity.playSeekBar.getSecondaryProgress()) {
                adapter.saveTheme(adapter.app.selectedTheme.toString());
                // Clears app.images after the old name is saved and before the new theme is set.
                adapter.app.images.clear();
                adapter.app.selectedTheme = adapter.themes.get(position);
                adapter.app.setCurrentTheme(adapter.app.selectedTheme.toString());
                adapter.activity.restartVideoCreation();
                adapter.notifyDataSetChanged();
                Intent i = new Intent(adapter.app, ImageCreatorService.class);
                i.putExtra("selected_theme", adapter.app.getCurrentTheme());
                adapter.app.startService(i);
            } else {
                // For example, a previewStartTime of 2 gives a delay of 2000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis(PreviewActivity.previewStartTime);
                adapter.activity.loadingLayout.setVisibility(View.VISIBLE);
                // The no-argument Handler uses the current thread's Looper, here the UI thread
                // that delivered the click, so the runnable also runs on the UI thread.
                new Handler().postDelayed(new ThemeSelectRunnable(this), delayMillis);
            }
        }
    }

}
