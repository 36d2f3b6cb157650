/*
 * Offers a choice of receipt registration method and closes either way. Direct input starts
 * A014_2Activity with IS_EDIT set to false, and close just finishes.
 */
package com.nh.bizcard.receipt.method;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nh.bizcard.R;
import com.nh.bizcard.receipt.register.A014_2Activity;

/**
 * Choice of how to register a receipt. Choosing direct input goes on to A014_2Activity.
 */
public class ChooseRegisterMethod extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_register_method);

        findViewById(R.id.tv_register_method_direct).setOnClickListener(this);
        findViewById(R.id.tv_register_method_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_method_direct:
                Intent intent = new Intent(this, A014_2Activity.class);
                intent.putExtra("IS_EDIT", false);
                startActivity(intent);
                // Finishing right after the start removes this chooser from the back stack, so
                // going back from the registration screen skips it.
                finish();
                break;

            case R.id.tv_register_method_close:
                finish();
                break;
        }
    }
}
