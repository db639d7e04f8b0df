/*
 * Fills a list view with the sub-groups of one class-wall group, one item per model. Items whose
 * staff post count is zero stay in the list, but their row, divider and topic count are hidden, so
 * they take no visible space. Shown items get a round letter badge coloured from the first letter
 * of the group name, the topic and unread counts, and a click handler that opens
 * ViewGroupConversationsActivity for that sub-group.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.activity.ViewGroupConversationsActivity;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallSubGroupModelClass;

import java.util.ArrayList;

public class ClassWallSubGroupsAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater inflater;
    ArrayList<ClassWallSubGroupModelClass> groupDetailsList;
    int pos;
    String str;

    public ClassWallSubGroupsAdapter(Context mContext, ArrayList<ClassWallSubGroupModelClass> groupDetailsList) {
        this.mContext = mContext;
        this.groupDetailsList = groupDetailsList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return groupDetailsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses the recycled view and its ViewHolder tag when one is given. Because of that reuse,
     * both branches below set every visibility they touch; otherwise a hidden row could come back
     * visible, or the reverse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        pos = position;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_group_details, null);
            holder.chatGroupNameTextView = (TextView) convertView.findViewById(R.id.schoolChatGroupNameTextView);
            holder.schoolchatgroupname = (TextView) convertView.findViewById(R.id.school_chat_group_name);
            holder.nostaffposts = (TextView) convertView.findViewById(R.id.no_of_staff_posts);
            holder.nounreadstaffposts = (TextView) convertView.findViewById(R.id.no_of_unread_staff_posts);
            holder.ll_groups = (LinearLayout) convertView.findViewById(R.id.ll_groups);
            holder.viewline = convertView.findViewById(R.id.viewline);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassWallSubGroupModelClass profilelistModel = groupDetailsList.get(position);
        String groupName = profilelistModel.getSchoolChatGroupName();
        if (profilelistModel.getNoOfStaffPosts() > 0) {
            holder.ll_groups.setVisibility(View.VISIBLE);
            holder.viewline.setVisibility(View.VISIBLE);
            holder.nostaffposts.setVisibility(View.VISIBLE);
            // A null or empty name has no first letter, so the badge text and background are
            // cleared rather than left over from an earlier row.
            if (groupName != null && !groupName.isEmpty()) {
                char firstLetter = groupName.charAt(0);
                holder.chatGroupNameTextView.setText(String.valueOf(firstLetter));

                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setShape(GradientDrawable.OVAL);
                backgroundDrawable.setColor(getColorBasedOnLetter(firstLetter));
                // The intrinsic size is 75 by 75 pixels, and the corner radius is half of that,
                // 37.5.
                backgroundDrawable.setSize(75, 75);
                backgroundDrawable.setCornerRadius(75 / 2.0f);

                holder.chatGroupNameTextView.setBackground(backgroundDrawable);
            } else {
                holder.chatGroupNameTextView.setText("");
                holder.chatGroupNameTextView.setBackground(null);
            }

            holder.schoolchatgroupname.setText(profilelistModel.getSchoolChatGroupName());
            // For a model with 12 staff posts this reads "12 Topics".
            holder.nostaffposts.setText(profilelistModel.getNoOfStaffPosts().toString() + " Topics");
            // With 3 unread the label reads "3 - Unread "; with none it is still given the count
            // but hidden.
            if (profilelistModel.getNoOfUnreadCount() > 0) {
                holder.nounreadstaffposts.setText(profilelistModel.getNoOfUnreadCount().toString() + " - Unread ");
                holder.nounreadstaffposts.setVisibility(View.VISIBLE);
            } else {
                holder.nounreadstaffposts.setText(profilelistModel.getNoOfUnreadCount().toString());
                holder.nounreadstaffposts.setVisibility(View.GONE);
            }


            holder.ll_groups.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group's ID and name go to the conversation screen under fixed extra
                    // keys, along with an empty topic ID.
                    Intent viewDetails = new Intent(mContext, ViewGroupConversationsActivity.class);
                    viewDetails.putExtra("SchoolChatGroupID",profilelistModel.getSchoolChatGroupID());
                    viewDetails.putExtra("SchoolChatGroupName",profilelistModel.getSchoolChatGroupName());
                    viewDetails.putExtra("RectschoolConversationTopicID","");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the stored context is not
                    // an Activity.
                    viewDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(viewDetails);
                }
            });
        } else {
            holder.ll_groups.setVisibility(View.GONE);
            holder.nostaffposts.setVisibility(View.GONE);
            holder.viewline.setVisibility(View.GONE);

        }

        return convertView;
    }
    /**
     * Maps a letter onto one of four colours by its distance from 'A' modulo four, so 'A' and 'E'
     * share cyan and 'C' gives light green. Lower and upper case match because the letter is
     * upper-cased first. For '3', 51 minus 65 is -14, -14 % 4 is -2, and adding 4 then taking % 4
     * gives index 2.
     */
    private int getColorBasedOnLetter(char letter) {
        int[] colors = {
                Color.parseColor("#00BCD4"), // Cyan
                Color.parseColor("#FF5722"), // Deep Orange
                Color.parseColor("#8BC34A"), // Light Green
                Color.parseColor("#FF9800")  // Orange
        };

        // keep the index non-negative for characters that sort before 'A'
        int index = ((Character.toUpperCase(letter) - 'A') % colors.length + colors.length) % colors.length;
        return colors[index];
    }



    /**
     * Caches the item's sub-views in the view's tag, so findViewById runs only when a view is
     * first inflated.
     */
    public static class ViewHolder {
        TextView schoolchatgroupname, nostaffposts, nounreadstaffposts,chatGroupNameTextView;
        LinearLayout ll_groups;
        View viewline;
    }
}
