/*
 * Shows a clean-up screen and reads the topCleanSize extra into a public field. It attaches the
 * clean_ss view animation to the animation view and starts a ClearUpRunnable on a new thread with
 * this activity. Back opens MainActivity and finishes.
 */
package com.seltalix.top.cleaner.animal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.ViewDataBinding;

import app.ui.StoragePermissionActivity;

import com.seltalix.fast.cleaner.R;
import com.seltalix.top.cleaner.home.MainActivity;

import app.anim.ClearUpRunnable;
import databinding.ActivityTopClearUpBinding;

public class TopClearUpActivity extends StoragePermissionActivity{

    public ActivityTopClearUpBinding binding;

    public String topCleanSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (ActivityTopClearUpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_top_clear_up, null, false, null);
        setContentView(binding.mRoot);
        // May be null when the extra is missing; it is stored unchanged, and nothing here formats
        // or checks it.
        topCleanSize = getIntent().getStringExtra("topCleanSize");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.clean_ss);
        binding.animationView.setAnimation(animation);
        new Thread(new ClearUpRunnable(this)).start();
    }

    @Override
    public void handleBackKey() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
