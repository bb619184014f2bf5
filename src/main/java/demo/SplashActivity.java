/*
 * Opens MainActivity and finishes itself, so it stays out of the back stack.
 */
package demo;

import android.content.Intent;

import ads.BaseActivity;

//开屏：打开游戏主界面后关闭
public class SplashActivity extends BaseActivity {

    @Override
    public void init() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
