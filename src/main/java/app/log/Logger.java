package app.log;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
