/*
 * Builds and fills the header shown above a user's timeline. The constructor starts the profile
 * request through UserHomePresenter and sets up a loading helper on the recycler view's parent,
 * whose retry reloads the same user. When the profile arrives, showUserInfo inflates a new header,
 * binds its views and fills avatar, name, location, certifications and car age. It then hands the
 * header to the recycler view and tells the optional listener the name and car model. Errors show
 * the helper's default error.
 */
package com.car.plugin.main.social.userhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.dialog.CarLogoResolver;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.auth2.AuthDialog;
import com.car.plugin.main.user.LoadingHelper;
import com.car.plugin.view.CircleImageView;
import com.cmcm.library.image.ImageBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserHeaderView extends UserHomeView {
    private XRecyclerView recyclerView;
    private Context context;
    private CircleImageView avatarView;
    private ImageView verifyIcon;
    private TextView nameView,areaView,professionalView,personalView,carAgeView,actionsCountView;
    /**
     * Package-visible so ReloadCallback can request the profile again.
     */
    UserHomePresenter homePresenter;
    LoadingHelper loadingView;
    private ProfileInfoListener actionsListener;
    public UserHeaderView(Context context, XRecyclerView recyclerView,String userId){
        this.context = context;
        this.recyclerView = recyclerView;
        homePresenter = new UserHomePresenter(CarRepository.getInstance(), this);
        homePresenter.loadUserInfo(userId);
        loadingView = new LoadingHelper(context,(ViewGroup) recyclerView.getParent(),new ReloadCallback(this, userId));
    }
    /**
     * The fields set here stay null until this runs, and setActionsCount checks for that.
     */
    public void bindHeaderViews(View headerView) {
        avatarView = headerView.findViewById(R.id.iv_avatar);
        verifyIcon = headerView.findViewById(R.id.iv_verify);
        nameView = headerView.findViewById(R.id.tv_name);
        areaView = headerView.findViewById(R.id.tv_area);
        professionalView = headerView.findViewById(R.id.tv_professional);
        personalView = headerView.findViewById(R.id.tv_personal);
        carAgeView = headerView.findViewById(R.id.tv_car_age);
        actionsCountView = headerView.findViewById(R.id.tv_count);
    }

    @Override
    public void showUserInfo(OtherPersonInfo info) {
        // A null profile leaves everything untouched, and the listener is not called.
        if (info != null) {
            View headerView = View.inflate(context, R.layout.header_user_home, null);
            bindHeaderViews(headerView);
            // Defaults sent to the listener: an empty name when there is no nickname, and a null
            // model when there is no personal certification.
            String name = "", carModel = null;
            if (!TextUtils.isEmpty(info.getAvatar())) {
                ImageBuilder.builder().with(context).load(info.getAvatar()).into(avatarView);
            }
            if (!TextUtils.isEmpty(info.getNickname())) {
                nameView.setText(info.getNickname());
                name = info.getNickname();
            }
            if (!TextUtils.isEmpty(info.getLocation())) {
                areaView.setText(info.getLocation());
            } else {
                // An empty location falls back to the mars string resource.
                areaView.setText(context.getString(R.string.mars));
            }
            // The certification views are only made visible here; without certification they keep
            // their inflated visibility.
            if (info.isProfessionalCert()) {
                verifyIcon.setVisibility(View.VISIBLE);
                professionalView.setVisibility(View.VISIBLE);
                professionalView.setText(info.getProfessional_certification().getDescription());
                professionalView.setOnClickListener(new ProfessionalClickListener(this, info));
            }
            if (info.isPersonalCert()) {
                carAgeView.setVisibility(View.VISIBLE);
                // A logo id of 0 or below means no logo, and no left drawable is set.
                int model = CarLogoResolver.getBrandLogo(info.getPersonal_certification().getModel());
                if (model > 0) {
                    personalView.setCompoundDrawablesWithIntrinsicBounds(model, 0, 0, 0);
                }
                // Model and sub-model are joined with a space, for example model A and sub-model B
                // give "A B".
                if (TextUtils.isEmpty(info.getPersonal_certification().getSubModel())) {
                    carModel = info.getPersonal_certification().getModel();
                } else {
                    carModel = info.getPersonal_certification().getModel() + " " + info.getPersonal_certification().getSubModel();
                }
                personalView.setText(carModel);
                // Age is in months: 0 to 11 is shown as months, for example 7 shows 7. Otherwise
                // whole years come from integer division, for example 30 gives 2, and a negative
                // -5 falls to the year branch as 0.
                int age = info.getPersonal_certification().getAge();
                int year = age/12;
                if (age < 12 && age >=0) {
                    carAgeView.setText(String.format(context.getString(R.string.car_age_month), String.valueOf(age)));

                } else {
                    carAgeView.setText(String.format(context.getString(R.string.car_age_year), String.valueOf(year)));
                }
            } else {
                // Without personal certification the car age view keeps its inflated state and
                // carModel stays null.
                personalView.setText(R.string.no_auth_info);
            }
            recyclerView.a(headerView);
            if (actionsListener != null) {
                actionsListener.onInfoReady(name, carModel);
            }
        }
    }

    public void setActionsListener(ProfileInfoListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    /**
     * Formats the count into the user_actions_count string, but only once showUserInfo has bound
     * the header; earlier counts are dropped.
     */
    public void setActionsCount(int count) {
        if (actionsCountView != null) {
            actionsCountView.setText(String.format(context.getString(R.string.user_actions_count), count));
        }
    }

    /**
     * Expects a professional certification, which holds because the listener calling this is only
     * attached when isProfessionalCert is true. Fills the shared AuthDialog with avatar, nickname
     * and description, then shows it with the value 3.
     */
    public void openProfessionalCert(OtherPersonInfo info) {
        OtherPersonInfo.ProfessionalCertificationBean beans = info.getProfessional_certification();
        AuthDialog.getInstance().setExpertInfo(info.getAvatar(), info.getNickname(),
                beans.getDescription());
        AuthDialog.getInstance().show(context, (byte) 3);
    }

    @Override
    public void showLoadError() {
        // The helper's retry goes to ReloadCallback, which shows loading and requests the profile
        // again.
        loadingView.showDefaultError();
    }
}
