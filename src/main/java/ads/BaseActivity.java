/*
 * Base activity that sets up its window through ScreenUtil, registers itself with MyApplication,
 * and then calls the subclass's init hook, in that order.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import demo.MyApplication;

//Activity基类：设置窗口并注册到activity全局管理类
public abstract class BaseActivity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtil.setupWindow(getWindow());

        MyApplication.instance.addActivity(this); // 注册到activity全局管理类
        init();
    }

    public abstract void init();
}
