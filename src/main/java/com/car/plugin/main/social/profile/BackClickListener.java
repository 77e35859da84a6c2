/*
 * Finishes the activity that hosts the profile fragment when the back button is tapped.
 */
package com.car.plugin.main.social.profile;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final UserHomeFragment profileFragment;

  BackClickListener(UserHomeFragment profileFragment) {
    this.profileFragment = profileFragment;
  }

  @Override public void onClick(View v) {
    profileFragment.activity.finish();
  }
}
