/*
 * Sets activity_base as the content view; subclasses that call super.onCreate then replace it with
 * their own layout.
 */
package videoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import videomedia.vvidslideshowmaker.R;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }

}
