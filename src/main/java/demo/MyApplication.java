/*
 * Keeps a static reference to the running application and a list of activities registered through
 * addActivity. MainActivity.exitApp finishes those activities and clears the list.
 */
package demo;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

//全局Application：持有已注册的activity，退出时统一关闭
public class MyApplication extends Application {
    public static MyApplication instance;
    public final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
