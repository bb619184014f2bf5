/*
 * Exit confirmation screen with two buttons: one only closes this screen, and the other closes it
 * and then asks MainActivity.instance to exit the app.
 */
package demo;

import android.util.Log;
import android.view.View;

import com.pridavel.mnmxw.huawei.R;

import ads.BaseActivity;

public class ExitActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void init() {
        Log.e("1","ExitActivity ----");
        setContentView(R.layout.activity_native_text_icon_512_512_banner);
        findViewById(R.id.btn_chanelExit).setOnClickListener(this);
        findViewById(R.id.btn_exitGame).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_chanelExit:
                Log.e("1","onChanel ----");
                finish();
                break;
            case R.id.btn_exitGame:
                Log.e("1","onExit ----");
                finish();
                // Runs after finish(), so this screen is already closing when the app exit starts.
                MainActivity.instance.exitApp();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
