/*
 * Shows one answer in the detail list and sends taps to the DetailPresenter that BaseViewHolder
 * holds. A full bind refreshes the author and certification, the owner-only menu, the content and
 * the support state. A bind with payloads refreshes only the parts named by integer codes. Click
 * listeners in this package call back into the holder or the presenter using the bound answer, so
 * setPresenter must run before any click is handled. The owner menu is a popup whose two entries
 * dismiss it and forward the answer to the presenter.
 */
package com.car.plugin.main.question.detail.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.car.plugin.common.TimeFormatter;
import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.bean.Answer;
import com.car.plugin.view.xml.XmlTextView;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;
import java.util.Locale;

public class AnswerViewHolder extends BaseViewHolder<Answer> {

    /**
     * Package-private so that the listener classes can pass the current answer to the presenter.
     */
    Answer answer;
    private ImageView avatar;
    private ImageView vipBadge;
    private TextView nameView;
    private TextView certView;
    private XmlTextView contentView;
    private TextView timeView;
    private TextView supportCountView;
    private TextView replyView;
    private TextView menuView;
    private ImageView supportIcon;


    public static AnswerViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_answer_detail, parent, false);
        return new AnswerViewHolder(view);
    }

    public AnswerViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.iv_icon);
        vipBadge = (ImageView) itemView.findViewById(R.id.iv_vip);
        nameView = (TextView) itemView.findViewById(R.id.tv_username);
        certView = (TextView) itemView.findViewById(R.id.tv_description_user);
        contentView = (XmlTextView) itemView.findViewById(R.id.tv_content);
        timeView = (TextView) itemView.findViewById(R.id.tv_create_time);
        supportCountView = (TextView) itemView.findViewById(R.id.tv_praise);
        replyView = (TextView) itemView.findViewById(R.id.tv_replyNow);
        menuView = (TextView) itemView.findViewById(R.id.show_menu);
        supportIcon = (ImageView) itemView.findViewById(R.id.iv_support);

        // The menu button opens the popup built in showMenu.
        menuView.setOnClickListener(new ShowMenuClickListener(this));

        // Tapping the praise area goes through edit(), which calls the presenter's onAnswerClick.
        itemView.findViewById(R.id.fl_praise).setOnClickListener(new PraiseClickListener(this));

        // The avatar and the name both lead to openProfile, which calls the presenter's
        // openAnswer.
        avatar.setOnClickListener(new AvatarClickListener(this));

        nameView.setOnClickListener(new NameClickListener(this));

        // Tapping the certification text calls the presenter's onAnswerDelete with the bound
        // answer.
        certView.setOnClickListener(new SupportClickListener(this));
    }

    @Override
    public void bind(Answer answer) {
        // Every part is rebound, so no view keeps state from the row this holder showed before.
        super.bind(answer);
        this.answer = answer;
        bindCertification();
        bindMenu();
        bindContent();
        bindSupport();
    }

    @Override
    public void bind(Answer answer, List payloads) {
        // Only the answer is stored and the listed parts redrawn; payloads that are not Integer
        // are skipped, and the author views are left unchanged.
        this.answer = answer;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int code = (int) payload;
                refreshPart(code);
            }
        }
    }

    // payload 1 refreshes the support state, 2 the content
    private void refreshPart(int partCode) {
        switch (partCode) {
            case 1:
                bindSupport();
                break;
            case 2:
                bindContent();
                break;
            default:
                break;
        }
    }


    private void bindCertification() {
        PersonalCertification person = answer.getPersonal_certification();
        ProfessionalCertification professional = answer.getProfessional_certification();
        // With both certifications, the professional description and the VIP badge are shown; with
        // only a personal one, the model name and subname are shown without the badge; with
        // neither, both views are hidden.
        if (professional != null && person != null) {//有个人和专业认证都显示 专扣认证名字，不显示品牌
            certView.setVisibility(View.VISIBLE);
            vipBadge.setVisibility(View.VISIBLE);
            certView.setText(String.format(Locale.CHINA, " · %s", professional.getDescription()));
        } else if (person != null) {
            certView.setVisibility(View.VISIBLE);
            vipBadge.setVisibility(View.GONE);
            certView.setText(" · " + person.getModel_name() + " " + person.getModel_subname());
        } else if (professional != null) {
            certView.setVisibility(View.VISIBLE);
            vipBadge.setVisibility(View.VISIBLE);
            certView.setText(String.format(Locale.CHINA, " · %s", professional.getDescription()));
        } else {
            certView.setVisibility(View.GONE);
            vipBadge.setVisibility(View.GONE);
        }

        // Cleared first so a reused row never shows the previous avatar; when the URL is empty the
        // avatar stays blank.
        avatar.setImageBitmap(null);
        if (!TextUtils.isEmpty(answer.getAvatar_url())) {
            ImageBuilder.builder()
                    .with(itemView.getContext()).load(answer.getAvatar_url())
                    .into(avatar);
        }
        nameView.setText(answer.getPublish_nick_name());
    }

    private void bindMenu() {
        String myPublicUid = LoginManager.getInstance().getUid();
        // The menu is shown only for the user's own answers; TextUtils.equals treats two nulls as
        // equal, so an answer with no publisher uid also shows the menu when no uid is logged in.
        if (TextUtils.equals(answer.getPublish_uid(), myPublicUid)) {
            menuView.setVisibility(View.VISIBLE);
        } else {
            menuView.setVisibility(View.GONE);
        }
    }

    private void bindContent() {
        contentView.setXmlContent(answer.getContent());
        timeView.setText(TimeFormatter.formatRelativeDetail(answer.getPublish_time()));
    }

    private void bindSupport() {
        // The count is formatted into the question_answer_support string resource as text.
        supportCountView.setText(String.format(supportCountView.getContext().getString(R.string.question_answer_support), String.valueOf(answer.getNum_supports())));
        if (answer.hadSupported()) {
            supportIcon.setImageResource(R.drawable.answer_support);
            // The colour comes from the app-level resources returned by BaseViewHolder, not from
            // the item view's context.
            supportCountView.setTextColor(getResources().getColor(R.color.orange));
        } else {
            supportIcon.setImageResource(R.drawable.answer_un_support);
            supportCountView.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    void showMenu(View view) {
        View popView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_qa_answer_menu_layout, null);
        // Measuring with both specs unspecified sizes the popup to its content.
        popView.measure(0, 0);
        int w = popView.getMeasuredWidth();
        int h = popView.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(popView, w, h, false);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because, without one, a PopupWindow on older Android
        // ignores outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);

        TextView editView = ((TextView) popView.findViewById(R.id.answer_edit));
        // Both menu entries get the popup so they can dismiss it before they call the presenter.
        editView.setOnClickListener(new EditMenuClickListener(this, popupWindow));

        TextView deleteView = ((TextView) popView.findViewById(R.id.answer_delete));
        deleteView.setOnClickListener(new DeleteMenuClickListener(this, popupWindow));

    }

    final void edit() {
        presenter.onAnswerClick(answer);
    }


    void openProfile(Context context) {
        presenter.openAnswer(context, answer);
    }
}
