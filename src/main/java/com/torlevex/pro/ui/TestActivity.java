/*
 * Screen that shows the activity_test2 layout with a single button whose click runs an empty
 * method.
 */
package com.torlevex.pro.ui;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevex.pro.R;

@Deprecated
public class TestActivity extends AppCompatActivity {

    @BindView(R.id.btn_test)
    Button btnTest;

    /**
     * Runs on each btn_test click but does nothing.
     */
    @OnClick(R.id.btn_test)
    void test() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        // Binding must come after setContentView, because the button it looks up exists only once
        // the layout is inflated.
        ButterKnife.bind(this);
    }
}
