/*
 * Renders the contact detail list shared with ContactDetailActivity, where each item is a
 * TeaContactInfo or StuContactInfo shown with its name, mobile number and a dial icon. Tapping the
 * icon posts that row's number on the "call_phone" bus tag, which the activity listens to and
 * turns into a dial intent. The adapter never starts the call itself, and the last row hides its
 * divider line.
 */
package cn.solvitia.jxhd.ui.contact.contactdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StuContactInfo;
import cn.solvitia.jxhd.internal.domain.TeaContactInfo;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 联系人详情adpater
 */
public class ContactDetailAdapter extends RecyclerView.Adapter<ContactDetailAdapter.ViewHolder> {
    private List<Object> contactDetailList;
    private Context context;

    public ContactDetailAdapter(List<Object> contactDetailList,Context context) {
        this.contactDetailList = contactDetailList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return contactDetailList != null ? contactDetailList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object object = contactDetailList.get(position);
        final String mobileNum;
        String contactName = "";
        // Teachers show their description and teacher mobile, students the relation name and
        // contact mobile; any other item shows an empty name and an empty number, which the
        // activity rejects with a toast when tapped.
        if (object instanceof TeaContactInfo) {
            TeaContactInfo teaContactInfo = (TeaContactInfo) object;
            contactName = teaContactInfo.getTeaDescription();
            mobileNum = teaContactInfo.getTeaMobile();
        } else if (object instanceof StuContactInfo) {
            StuContactInfo stuContactInfo = (StuContactInfo) object;
            contactName = stuContactInfo.getRelationName();
            mobileNum = stuContactInfo.getContactMobile();
        } else {
            mobileNum = "";
        }
        holder.tvDetailContactName.setText(contactName);
        holder.tvMobileNumber.setText(mobileNum);
        // mobileNum is final so the click handler captures the number of the row being bound;
        // repeat taps within a second are dropped.
        RxView.clicks(holder.iftvCallPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击拨打电话按钮", "联系人详情页面",
                                "ContactDetail.adapter", "给联系人打电话");
                        notifyCallPhone(mobileNum);
                    }
                });
        // Example: with three items only position 2 hides its divider. The else branch re-shows it
        // because recycled holders may carry a hidden divider.
        if (position == contactDetailList.size() - 1) {
            holder.divideLineView.setVisibility(View.GONE);
        } else {
            holder.divideLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_contact_detail_list_jxhd, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDetailContactName, tvMobileNumber;
        private IconFontTextView iftvCallPhone;
        private View divideLineView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDetailContactName = itemView.findViewById(R.id.tv_detail_contact_name);
            iftvCallPhone = itemView.findViewById(R.id.iftv_call_phone);
            tvMobileNumber = itemView.findViewById(R.id.tv_contact_mobile_number);
            divideLineView = itemView.findViewById(R.id.divide_line_view);
        }
    }

    /**
     * Sends on the bus instead of dialing here, so the activity's subscriber checks for an empty
     * number and starts the dialer.
     */
    private void notifyCallPhone(String mobileNum) {
        RxBusWithTag.getInstance().send("call_phone", mobileNum);
    }
}
