/*
 * Lists recommended users for a question, showing each user's nickname, avatar, verification
 * badge, check state and a line explaining why the user is suggested. bind sets the badge and
 * check icon from the user item. describeInvite builds the reason line from the invite type, the
 * user's followed brands or certification, and the question given to setQuestion. context is
 * inherited from BaseUserListAdapter, and onCreateViewHolder gets its holders from createHolder.
 */
package com.car.plugin.main.question.ask.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.data.bean.OtherPersonInfo;
import com.car.plugin.main.R;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.user.adapter.BaseUserListAdapter;
import com.cmcm.library.image.ImageBuilder;

import java.math.BigDecimal;
import java.util.List;

public class RecommendedUserAdapter extends BaseUserListAdapter<OtherPersonInfo, RecommendedUserHolder> {

    private Question question;

    public RecommendedUserHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommended_user, parent, false);
        return new RecommendedUserHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendedUserAdapter(List<OtherPersonInfo> list) {
        super(list);
    }

    @Override
    protected void bind(RecommendedUserHolder holder, OtherPersonInfo item, int position) {

        // The badge shows only when a professional certification exists, has status 0 and has a
        // non-empty description. In every other case it is hidden, which also clears a badge left
        // over from a recycled row.
        if (item.getProfessional_certification() != null && item.getProfessional_certification().getStatus() ==
                0 &&
                !TextUtils.isEmpty(item.getProfessional_certification().getDescription())) {
                holder.verifyView.setVisibility(View.VISIBLE);
        }else {
            holder.verifyView.setVisibility(View.GONE);
        }

        String description = describeInvite(item, item.getInvite_type());
        holder.infoView.setText(description);
        holder.nameView.setText(item.getNickname());
        // An already-invited user gets the disabled check icon whatever the checked flag says.
        // Otherwise the icon follows isChecked.
        if (item.is_invited()) {
            holder.checkView.setImageResource(R.drawable.user_checked_disable);
        }
        else {
            if (item.isChecked()) {
                holder.checkView.setImageResource(R.drawable.user_checked);
            }
            else {
                holder.checkView.setImageResource(R.drawable.user_unchecked);
            }
        }

        if (!TextUtils.isEmpty(item.getAvatar())) {
            // The load uses the check view's context, which belongs to the same row as the avatar.
            ImageBuilder.builder()
                        .with(holder.checkView.getContext())
                        .load(item.getAvatar())
                        .into(holder.avatarView);
        } else {
            // With no avatar URL the drawable is cleared, so a recycled row does not keep another
            // user's picture.
            holder.avatarView.setImageDrawable(null);
        }
    }

    /**
     * Returns the reason text for one user. Type 1 names a followed brand that matches the
     * question's first label, types 2 and 3 give the certified model and its age in years, and any
     * other type gives an empty string.
     */
    public String describeInvite(OtherPersonInfo info, int inviteType) {

        if (inviteType == 1) {
            String result = "";
            List<Brand> brands = info.getFollowed_brands();
            if (brands == null || brands.isEmpty()) {
                return result;
            }

            // Type 1 reads the question here, so setQuestion must have run before such a row
            // binds.
            if (question.getLabels() == null || question.getLabels().isEmpty()) {
                return result;
            }

            // Only the first label is matched. Its ref id is compared with each followed brand's
            // name id, and the first match wins; with no match the result stays empty.
            String modelId = question.getLabels().get(0).getRef_id();
            Brand model = null;
            for (Brand brand : brands) {
                if (brand.getNameId().equals(modelId)) {
                    model = brand;
                    break;
                }
            }

            if (model != null) {
                result = String.format(context.getString(R.string.question_invite_focus_model), model.getName());
            }

            return result;
        }
        else if (inviteType == 2) {
            OtherPersonInfo.PersonalCertificationBean cert = info.getPersonal_certification();
            // Without a personal certification, type 2 returns empty text, unlike type 3, which
            // falls back to a generic message.
            if (cert == null) {
                return "";
            }

            String model = cert.getModel();

            if (!TextUtils.isEmpty(cert.getSubModel())) {
                // The sub-model is appended with no separator, and only when it is non-empty.
                model += cert.getSubModel();
            }
            // 30 months gives 2.5. 31 months gives 2.5833, which rounds half-up at one decimal to
            // 2.6.
            float ageFloat = ((float) cert.getAge()) / 12;
            BigDecimal bigDecimal = new BigDecimal(ageFloat);
            float value = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // String.valueOf on the float keeps one decimal even for whole years, so 24 months
            // prints "2.0".
            return String.format(context.getString(R.string.question_invite_belong_model), model, String.valueOf
                    (value));
        }
        else if (inviteType == 3) {
            // With a certification, type 3 builds the same model-and-age text as type 2.
            OtherPersonInfo.PersonalCertificationBean cert = info.getPersonal_certification();
            if (cert != null) {
                String model = cert.getModel();

                if (!TextUtils.isEmpty(cert.getSubModel())) {
                    model += cert.getSubModel();
                }
                // Age is given in months; shown in years with one decimal
                float ageFloat = ((float) cert.getAge()) / 12;
                BigDecimal bigDecimal = new BigDecimal(ageFloat);
                float value = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                return String.format(context.getString(R.string.question_invite_belong_model), model, String
                        .valueOf(value));
            }
            else {
                // Without a certification, type 3 shows a fixed message that takes no format
                // arguments.
                return context.getString(R.string.question_invite_focus_models);
            }
        }
        return "";
    }

    /**
     * The question is read on every bind, so after changing it the adapter must be notified before
     * shown rows update.
     */
    public void setQuestion(Question question) {
        this.question = question;
    }
}
