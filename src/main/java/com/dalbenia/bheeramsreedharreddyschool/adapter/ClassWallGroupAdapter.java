/*
 * Shows class-wall groups as a scrolling list in which each row carries a group type heading and a
 * nested list of that group's sub-groups. Each bind takes the group model at the row's position
 * and writes its type into the heading. It then hands the group's data list to a fresh
 * ClassWallSubGroupsAdapter set on the row's nested list view, which draws one item per sub-group.
 */
package com.dalbenia.bheeramsreedharreddyschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.bheeramsreedharreddyschool.R;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallGroupNameModelClass;
import com.dalbenia.bheeramsreedharreddyschool.model.ClassWallSubGroupModelClass;
import com.dalbenia.bheeramsreedharreddyschool.utils.NonScrollListView;

import java.util.ArrayList;

public class ClassWallGroupAdapter extends RecyclerView.Adapter<ClassWallGroupAdapter.GroupTypeViewHolder> {

    private ArrayList<ClassWallGroupNameModelClass> groupTypeList;
    private Context context;
    /**
     * Holds the sub-group list of whichever group was bound last; each bind replaces it, so it
     * keeps no state for any other row.
     */
    ArrayList<ClassWallSubGroupModelClass> classwallsublist = new ArrayList<>();

    public ClassWallGroupAdapter(Context context, ArrayList<ClassWallGroupNameModelClass> groupTypeList) {
        this.groupTypeList = groupTypeList;
        this.context = context;
    }

    @Override
    public GroupTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_group_type, parent, false);
        return new GroupTypeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GroupTypeViewHolder holder, int i) {
        ClassWallGroupNameModelClass groupType = groupTypeList.get(i);
        holder.groupTypeTextView.setText(groupType.getGroupType());

        classwallsublist = groupType.getData();

        // A new adapter is made on every bind, so a recycled row never keeps the sub-groups of the
        // group it showed before.
        ClassWallSubGroupsAdapter adapter = new ClassWallSubGroupsAdapter(context, classwallsublist);

        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return groupTypeList.size();
    }

    public static class GroupTypeViewHolder extends RecyclerView.ViewHolder {
        TextView groupTypeTextView;
        NonScrollListView recyclerView;

        public GroupTypeViewHolder(View itemView) {
            super(itemView);
            groupTypeTextView = itemView.findViewById(R.id.group_type_text);
            recyclerView = itemView.findViewById(R.id.group_details_recycler_view);
        }
    }
}
