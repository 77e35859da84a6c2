/*
 * Click handler for the professional title in the user header; it keeps the profile it was built
 * with and opens that profile's certification dialog.
 */
package com.car.plugin.main.social.userhome;

import android.view.View;

import com.car.plugin.data.bean.OtherPersonInfo;

class ProfessionalClickListener implements View.OnClickListener {
    final UserHeaderView owner;
    final OtherPersonInfo info;

    ProfessionalClickListener(UserHeaderView owner, OtherPersonInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.openProfessionalCert(info);
    }
}
