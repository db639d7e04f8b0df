/*
 * Binds group conversation models to cards showing the group name, post count and group classes,
 * plus a staff post count when there are any, each with a notification switch. Both user actions
 * go to one GroupConversationListener method. A card tap passes the model with false and false,
 * while toggling the switch passes the model with true and the new checked state, so the second
 * argument tells the two apart. Each bind stores the model in the card's and switch's tags, and
 * the listeners set up in the view holder read it back.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.interfaces.GroupConversationListener;
import com.dalbenia.bheeramsreedharreddyschool.model.GroupsConversationModel;

import java.util.ArrayList;

public class ConversationRecyclerAdapter extends RecyclerView.Adapter<ConversationRecyclerAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<GroupsConversationModel> GroupsConversationModelsList;
    private GroupConversationListener listener;

    public ConversationRecyclerAdapter(Context context, ArrayList<GroupsConversationModel> groupsConversationModelsList, GroupConversationListener listener) {
        this.context = context;
        GroupsConversationModelsList = groupsConversationModelsList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.groups_conversation_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final GroupsConversationModel conversationModel = GroupsConversationModelsList.get(position);
        holder.mGroupNameTv.setText(conversationModel.getGroupName());
        // A model with 7 posts reads "7 Posts".
        holder.mNumOfPostsTv.setText(conversationModel.getNoOfPosts() + " Posts");
        holder.mNoOfMembersTv.setText(conversationModel.getGroupClasses());
        // Rows with no staff posts hide that label; the VISIBLE branch is needed because a
        // recycled row may have hidden it.
        if (conversationModel.getNoOfStaffPosts() > 0) {
            holder.mNoOfStaffPosts.setText(conversationModel.getNoOfStaffPosts() + " Staff Posts");
            holder.mNoOfStaffPosts.setVisibility(View.VISIBLE);
        } else {
            holder.mNoOfStaffPosts.setVisibility(View.GONE);
        }

        // The tag is cleared while the switch takes the model's state, so the listener knows the
        // change is not the user's.
        holder.notiSwitch.setTag(null);
        holder.notiSwitch.setChecked(conversationModel.isNotificationEnabled());

        // Setting the tags last means taps and later toggles act on the model bound here, not on
        // the row this holder showed before.
        holder.mGroupCv.setTag(conversationModel);
        holder.notiSwitch.setTag(conversationModel);

    }


    @Override
    public int getItemCount() {
        return GroupsConversationModelsList.size();
    }


    /**
     * Not static, so its listeners can reach the adapter's listener field. They are attached once
     * per holder and take the model from tags at event time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mCreatedByTv, mGroupNameTv, mNumOfPostsTv, mNoOfStaffPosts, mNoOfMembersTv;
        private CardView mGroupCv;
        private Switch notiSwitch;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCreatedByTv = (TextView) itemView.findViewById(R.id.txv_created_by);
            mGroupNameTv = (TextView) itemView.findViewById(R.id.txv_group_name);
            mNumOfPostsTv = (TextView) itemView.findViewById(R.id.txv_no_of_posts);
            mNoOfStaffPosts = (TextView) itemView.findViewById(R.id.txv_no_of_staff_posts);
            mNoOfMembersTv = (TextView) itemView.findViewById(R.id.txv_no_of_members);
            mGroupCv = (CardView) itemView.findViewById(R.id.group_cv);
            notiSwitch = (Switch) itemView.findViewById(R.id.switch_notification);
            notiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
                    GroupsConversationModel conversationModel = (GroupsConversationModel) compoundButton.getTag();
                    if (conversationModel != null) {
                        // The true flag marks this call as a switch change; enabled is the
                        // switch's new checked state.
                        listener.groupOnItemClick(conversationModel, true, enabled);
                    }
                }
            });
            mGroupCv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The card tag is set on every bind, so the tapped card yields the model shown at that
            // moment.
            GroupsConversationModel conversationModel = (GroupsConversationModel) view.getTag();
            listener.groupOnItemClick(conversationModel, false, false);
        }
    }
}
