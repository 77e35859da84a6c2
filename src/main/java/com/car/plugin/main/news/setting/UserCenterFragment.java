package com.car.plugin.main.news.setting;

// The Me tab: MainActivity shows `new UserCenterFragment()` as its Me tab; the unread reply and
// like total reaches the activity through UnreadCountListener when the activity implements it.

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.news.setting.presenter.UserCenterPresenter;
import com.cmcm.library.image.ImageBuilder;

/**
 * Shows the signed-in user with the unread reply and like counts, or the sign-in row; each row's
 * click goes to UserCenterPresenter.setProgress.
 */
public class UserCenterFragment extends Fragment implements PersonalInfoPresenter, View.OnClickListener {

    /**
     * Implemented by the host activity that shows the Me tab's unread total as a badge.
     */
    public interface UnreadCountListener {
        void onUnreadCount(int count);
    }

    private static final int[] ROWS = {R.id.reply_layout, R.id.praise_layout, R.id.comment_layout,
            R.id.car_expert_layout, R.id.car_auth_layout, R.id.feedback_layout, R.id.sign_in_layout,
            R.id.sign_out_layout};

    private PersonalInfoView presenter;
    private View root;
    private TextView replyCount;
    private TextView praiseCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_user_center, container, false);
        for (int id : ROWS) {
            root.findViewById(id).setOnClickListener(this);
        }
        replyCount = (TextView) root.findViewById(R.id.user_center_reply_count);
        praiseCount = (TextView) root.findViewById(R.id.user_center_praise_count);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter attaches itself through attachView.
        new UserCenterPresenter(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the signed-out state once the user has logged out elsewhere, e.g. in the settings.
        ((UserCenterPresenter) presenter).start();
    }

    @Override
    public void onDestroyView() {
        ((UserCenterPresenter) presenter).destroy();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        presenter.setProgress(v.getId());
    }

    @Override
    public void attachView(PersonalInfoView view) {
        setPresenter(view);
    }

    @Override
    public void setPresenter(PersonalInfoView view) {
        presenter = view;
    }

    /**
     * Signed in (with the info, or without it when the request failed) or signed out.
     */
    @Override
    public void onSaveResult(boolean isSuccessful, PersonalInfo info) {
        if (root == null) {
            return;
        }
        root.findViewById(R.id.sign_in_layout).setVisibility(isSuccessful ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.sign_out_layout).setVisibility(isSuccessful ? View.GONE : View.VISIBLE);
        replyCount.setVisibility(View.GONE);
        praiseCount.setVisibility(View.GONE);
        if (!isSuccessful) {
            onTabSelected(0);
            return;
        }
        LoginManager login = LoginManager.getInstance();
        String nickname = info != null ? info.getNickname() : login.getNickname();
        String avatar = info != null ? info.getAvatar() : login.getAvatar();
        ((TextView) root.findViewById(R.id.user_center_nickname)).setText(nickname);
        ImageBuilder.builder().with(getActivity()).load(avatar)
                .into((ImageView) root.findViewById(R.id.user_center_avatar));
        if (info != null) {
            presenter.setPersonalInfo(info);
            presenter.updatePersonalInfo(info);
        }
    }

    /**
     * Unread replies: total and unread count.
     */
    @Override
    public void onInfoResult(int total, int unread) {
        showCount(replyCount, unread);
    }

    /**
     * Unread likes: total and unread count.
     */
    @Override
    public void onInfoUpdate(int total, int unread) {
        showCount(praiseCount, unread);
    }

    /**
     * The replies were opened: their count is read.
     */
    @Override
    public void loadInfo() {
        showCount(replyCount, 0);
    }

    /**
     * The likes were opened: their count is read.
     */
    @Override
    public void submitInfo() {
        showCount(praiseCount, 0);
    }

    @Override
    public void onTabSelected(int count) {
        if (getActivity() instanceof UnreadCountListener) {
            ((UnreadCountListener) getActivity()).onUnreadCount(count);
        }
    }

    private void showCount(TextView view, int count) {
        if (view != null) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
