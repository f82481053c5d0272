package tai.mengzhu.circle;

import android.app.Application;

import org.litepal.LitePal;

/**
 * The application: gives CalorieDao the base path for its copy of data.db and sets up LitePal's
 * replacement for the habit, target and record tables.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }

    /**
     * The app's private files folder, where data.db is copied on first use.
     */
    public String getBasePath() {
        return getFilesDir().getAbsolutePath();
    }
}
